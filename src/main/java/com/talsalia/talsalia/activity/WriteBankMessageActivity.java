/*
 * Shows the chosen bank's name followed by "储蓄卡" and asks for a phone number. When the number is
 * non-empty and passes CommonUtil.regexPhoneNumber, it starts WriteYZcodeActivity with the phone,
 * bank id and bank name. The bank id and name arrive as extras and are only forwarded, never
 * changed.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.utils.CommonUtil;
import com.talsalia.talsalia.utils.ToastUtil;

/**
 * 填写银行卡信息，点击下一步
 */
public class WriteBankMessageActivity extends AppCompatActivity {


    @BindView(R.id.nav_back_write_bank_msg)
    ImageView mNavBackWriteBankMsg;
    @BindView(R.id.tv_bankcard_activity_write_bank_msg)
    TextView mTvBankcardActivityWriteBankMsg;
    @BindView(R.id.et_printphone_activity_write_bank_msg)
    EditText mEtPrintphoneActivityWriteBankMsg;
    @BindView(R.id.bt_next_activity_write_bank_msg)
    Button mBtNextActivityWriteBankMsg;

    private String bankId;
    private String bankName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_bank_message);
        // Must follow setContentView, since binding looks the annotated views up in the inflated
        // layout.
        ButterKnife.bind(this);
        // getExtras() is null when the intent carries no extras, so callers must always supply
        // bankId and bankName.
        Bundle bundle = getIntent().getExtras();
        bankId = bundle.getString("bankId");
        bankName = bundle.getString("bankName");
        setData();
    }

    private void setData() {
        mTvBankcardActivityWriteBankMsg.setText(bankName + " 储蓄卡");
    }

    /**
     * Both clickable views share this handler, which tells them apart by view id.
     */
    @OnClick({R.id.nav_back_write_bank_msg, R.id.bt_next_activity_write_bank_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_back_write_bank_msg:
                finish();

                break;
            case R.id.bt_next_activity_write_bank_msg:
                //下一步

                String printphone = mEtPrintphoneActivityWriteBankMsg.getText().toString();
                // The empty check comes first, so a blank field gets its own message instead of
                // failing the format check.
                if (!TextUtils.isEmpty(printphone)) {

                    boolean res = CommonUtil.regexPhoneNumber(printphone);
                    if (res) {
                        // This activity stays on the back stack, so going back from the code
                        // screen returns here with the number still entered.
                        Intent intent = new Intent(this, WriteYZcodeActivity.class);
                        intent.putExtra("phoneNum", printphone);
                        intent.putExtra("bankId", bankId);
                        intent.putExtra("bankName", bankName);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToasts("请输入正确的手机号");
                    }
                } else {
                    ToastUtil.showToasts("手机号不能为空");
                }
                break;

        }
    }
}
