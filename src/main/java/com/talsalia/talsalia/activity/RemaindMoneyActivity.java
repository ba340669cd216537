/*
 * Shows the balance passed in through the launching Intent and routes the screen's two action
 * buttons. Top-up only shows a notice dialog; withdrawal opens TixianToBankActivity with the card
 * and balance data when a bank name is present, and otherwise a dialog that can open
 * AddBankCardActivity. View fields are filled and clicks wired by the generated ButterKnife
 * binding, which sends all three views to onClick.
 */
package com.talsalia.talsalia.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsalia.talsalia.R;

/**
 * 个人余额
 */

public class RemaindMoneyActivity extends AppCompatActivity {

    /**
     * balance, bankName, bankId and phoneNum are copied from the starting Intent's extras and
     * forwarded unchanged to the withdrawal screen.
     */
    private double balance;//余额
    private String bankName;//银行卡
    private String bankId;//银行卡ID
    @BindView(R.id.nav_back_remaind_money)
    ImageView mNavBackRemaindMoney;
    @BindView(R.id.tv_money_activity_remaind_money)
    TextView mTvMoneyActivityRemaindMoney;
    @BindView(R.id.bt_chongzhi_activity_remaind_money)
    Button mBtChongzhiActivityRemaindMoney;
    @BindView(R.id.bt_tixian_activity_remaind_money)
    Button mBtTixianActivityRemaindMoney;
    private String phoneNum;//手机号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remaind_money);
        ButterKnife.bind(this);
        // getExtras() must return a bundle, so the launcher has to supply extras; a missing key
        // gives 0.0 for balance and null for the strings.
        Bundle bundle = getIntent().getExtras();
        balance = bundle.getDouble("balance");
        bankName = bundle.getString("bankName");
        bankId = bundle.getString("bankId");
        phoneNum = bundle.getString("phoneNum");
        setData();
    }

    private void setData() {
        // Concatenation uses Java's default double formatting, so 12.5 shows as "12.5" and 100 as
        // "100.0".
        mTvMoneyActivityRemaindMoney.setText(balance+"");

    }

    @OnClick({R.id.nav_back_remaind_money, R.id.bt_chongzhi_activity_remaind_money, R.id.bt_tixian_activity_remaind_money})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.nav_back_remaind_money:
                this.finish();
                break;
            //充值
            case R.id.bt_chongzhi_activity_remaind_money:
                dialogChongzhi();
                break;
            //提现
            case R.id.bt_tixian_activity_remaind_money:
                // A null or empty bank name, or the literal text "null", counts as having no card.
                if (TextUtils.isEmpty(bankName)||bankName.equals("null")){
                    dialogTixian();
                }else {
                    intent = new Intent(this,TixianToBankActivity.class);
                    intent.putExtra("bankName",bankName);
                    intent.putExtra("bankId",bankId);
                    intent.putExtra("balance",balance);
                    intent.putExtra("phoneNum",phoneNum);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Not cancellable, so the user must choose one of the two buttons; adding a card opens
     * AddBankCardActivity without finishing this screen.
     */
    private void dialogTixian() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("提现功能需要添加一张支持提现的储存卡");
        builder.setPositiveButton("添加银行卡", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(RemaindMoneyActivity.this,AddBankCardActivity.class);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Top-up notice only informs; its single button just closes the dialog.
     */
    private void dialogChongzhi() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("暂不支持开放");
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
