/*
 * Collects a cardholder name and card number, checks the number with the Luhn checksum, then asks
 * the server for the bank's name. On success it opens WriteBankMessageActivity with the number and
 * bank name. The cleaned number is kept in a field: onClick sets it and the asynchronous response
 * reads it. Empty fields or a failed checksum stop the flow with a toast before any request is
 * made.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.bean.BankIdBean;
import com.talsalia.talsalia.bean.BankNameBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.ToastUtil;
import com.talsalia.talsalia.view.PhoneAndBankEditText;

import java.io.IOException;

import okhttp3.Call;

public class AddBankCardActivity extends AppCompatActivity {
    @BindView(R.id.nav_back_add_bank_card)
    ImageView mNavBackAddBankCard;
    @BindView(R.id.et_name_activity_add_bank_card)
    EditText mEtNameActivityAddBankCard;
    @BindView(R.id.et_card_activity_add_bank_card)
    PhoneAndBankEditText mEtCardActivityAddBankCard;
    @BindView(R.id.bt_next_activity_add_bank_card)
    Button mBtNextActivityAddBankCard;
    /**
     * Card number with spaces removed. onClick writes it and getBankName's callback reads it when
     * the response arrives, so a later tap before the response changes the number forwarded.
     */
    private String replace;
    private BankIdBean mBankIdBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.nav_back_add_bank_card, R.id.bt_next_activity_add_bank_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_back_add_bank_card:
                finish();
                break;
            case R.id.bt_next_activity_add_bank_card:
                // Fields are checked in order, name first then card number, and only the first
                // problem is shown.
                if (TextUtils.isEmpty(mEtNameActivityAddBankCard.getText().toString())) {
                    ToastUtil.showToasts("持卡人姓名不能为空");
                } else if (TextUtils.isEmpty(mEtCardActivityAddBankCard.getText().toString())) {
                    ToastUtil.showToasts("银行卡号不能为空");
                } else {
                    // Spaces are removed before the checksum, so grouped input such as "6222 0212"
                    // validates as "62220212".
                    replace = mEtCardActivityAddBankCard.getText().toString().replace(" ", "");
                    boolean matchLuhn = matchLuhn(replace);
                    if (matchLuhn) {
                        //调用接口
                        getBankName();
                    } else {
                        ToastUtil.showToasts("银行卡号格式不正确");
                    }
                }
                break;
        }
    }

    //查询银行名称，在新界面填写银行卡信息
    private void getBankName() {
        // The cleaned number is wrapped in a bean and serialized with fastjson to form the request
        // body.
        mBankIdBean = new BankIdBean();
        mBankIdBean.setBankId(replace);
        String string = JSON.toJSONString(mBankIdBean);
        try {
            OkHttpManager.getInstance().postAsyncJson("http://service.app.example/m/wallet/bankname",
                    string, new OkHttpUICallback.ResultCallback<BankNameBean>() {

                        @Override
                        public void onSuccess(BankNameBean result) {
                            // Moving on needs both a 200 code and a non-null result payload; each
                            // failure has its own toast.
                            if (result.getCode() == 200) {
                                if (result.getResult() != null) {
                                    String bankName = result.getResult().getBankName();
                                    Intent intent = new Intent(AddBankCardActivity.this, WriteBankMessageActivity.class);
                                    intent.putExtra("bankId", replace);
                                    intent.putExtra("bankName", bankName);
                                    startActivity(intent);
                                } else {
                                    ToastUtil.showToasts("网络异常，请重试");
                                }
                            } else {
                                ToastUtil.showToasts("服务器异常，请重试");
                            }
                        }

                        @Override
                        public void onError(Call call, IOException e) {

                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Luhn check: from the second-to-last digit leftwards, every other digit is doubled and
     * reduced to its digit sum, then all digits are added. For example, "059" becomes [0, 1, 9]
     * because 5 doubles to 10, which becomes 1. The total is 10, so it passes.
     */
    public static boolean matchLuhn(String cardNo) {
        int[] cardNoArr = new int[cardNo.length()];
        for (int i = 0; i < cardNo.length(); i++) {
            // Each character must be a decimal digit. Any other character makes Integer.valueOf
            // throw NumberFormatException.
            cardNoArr[i] = Integer.valueOf(String.valueOf(cardNo.charAt(i)));
        }
        for (int i = cardNoArr.length - 2; i >= 0; i -= 2) {
            cardNoArr[i] <<= 1; // 偶数位乘以2
            // A doubled digit is at most 18, so adding its tens and units digits always yields a
            // single digit (18 becomes 9).
            cardNoArr[i] = cardNoArr[i] / 10 + cardNoArr[i] % 10; // 其个位十位相加
        }
        int sum = 0;
        for (int i = 0; i < cardNoArr.length; i++) {
            sum += cardNoArr[i];
        }
        // The number passes only when the total is a multiple of 10.
        return sum % 10 == 0 ? true : false;
    }
}
