/*
 * Loads the user's wallet summary once on creation and keeps the returned balance and bank details
 * in fields for later navigation. getData posts a JSON body holding only the stored userId; on a
 * 200 response that has a result it caches balance, bankName, bankId and phoneNum and shows the
 * balance. The click handler forwards those cached values to the withdrawal and bank card screens,
 * so a tap made before the response arrives passes the field defaults (0.0 and null).
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.bean.MyWalletBean;
import com.talsalia.talsalia.bean.PostUserIdBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;

/**
 * 钱包账户
 */
public class MyWalletActivity extends AppCompatActivity {

    @BindView(R.id.nav_back_my_wallet)
    ImageView mNavBackMyWallet;
    @BindView(R.id.tv_money_activity_my_wallet)
    TextView mTvMoneyActivityMyWallet;
    @BindView(R.id.ll_remaindmoney_activity_my_wallet)
    LinearLayout mLlRemaindmoneyActivityMyWallet;
    @BindView(R.id.ll_paydetail_activity_my_wallet)
    LinearLayout mLlPaydetailActivityMyWallet;
    @BindView(R.id.ll_bankcard_activity_my_wallet)
    LinearLayout mLlBankcardActivityMyWallet;

    private int userId;//用户id
    private PostUserIdBean mPostUserIdBean;

    private double balance;//余额
    private String bankName;//银行卡中文名
    private String bankId;//银行卡号
    private String phoneNum;//银行预览手机号码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // Binds the @BindView fields and the @OnClick handler; it must run after setContentView so
        // the view IDs can be found.
        ButterKnife.bind(this);
        //获取用户id
        userId = (int) SharedPreUtil.getParam(MyWalletActivity.this, "userId", 0);
        //获取钱包数据
        getData();
    }

    /**
     * 获取钱包数据
     */
    private void getData() {
        //请求体只包含userId
        mPostUserIdBean = new PostUserIdBean();
        mPostUserIdBean.setUserId(userId);
        // fastjson serialises the bean, so the body carries the userId field, e.g. 0 when no id
        // was stored.
        String json = JSON.toJSONString(mPostUserIdBean);
        try {
            OkHttpManager.getInstance().postAsyncJson("https://api.shop.example/m/wallet/my-wallet", json,
                    new OkHttpUICallback.ResultCallback<MyWalletBean>() {
                        @Override
                        public void onSuccess(MyWalletBean result) {
                            int code = result.getCode();
                            Log.i("my wallet code >>>>>", "code:" + code);
                            // Only code 200 with a non-null result updates the fields; any other
                            // code, or a missing result, keeps the earlier values and shows a
                            // toast instead.
                            if (code == 200) {
                                if (result.getResult() != null) {
                                    balance = result.getResult().getBalance();
                                    bankName = result.getResult().getBankName();
                                    bankId = result.getResult().getBankId();
                                    phoneNum = result.getResult().getMobile();
                                    Log.i("my wallet balance >>>>>", "balance:" + balance);
                                    // Concatenating a double with an empty string uses Java's
                                    // double formatting, so 12.5 shows as "12.5" and 100 as
                                    // "100.0".
                                    mTvMoneyActivityMyWallet.setText(balance + "");
                                } else {
                                    ToastUtil.showToasts("网络异常，请重试");
                                }
                            } else {
                                ToastUtil.showToasts("服务器异常，请重试");
                            }
                        }

                        // Network failures are silent: the balance text and cached fields stay as
                        // they were.
                        @Override
                        public void onError(Call call, IOException e) {
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.nav_back_my_wallet, R.id.ll_remaindmoney_activity_my_wallet,
            R.id.ll_paydetail_activity_my_wallet, R.id.ll_bankcard_activity_my_wallet})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.nav_back_my_wallet://回到上一级
                finish();
                break;
            case R.id.ll_remaindmoney_activity_my_wallet://提现
                intent = new Intent(MyWalletActivity.this, RemaindMoneyActivity.class);
                // These extras carry whatever getData last cached; if it has not yet succeeded,
                // balance is 0.0 and the strings are null.
                intent.putExtra("balance", balance);
                intent.putExtra("bankName", bankName);
                intent.putExtra("bankId", bankId);
                intent.putExtra("phoneNum", phoneNum);
                startActivity(intent);
                break;
            case R.id.ll_paydetail_activity_my_wallet://账户明细
                intent = new Intent(MyWalletActivity.this, BalanceActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_bankcard_activity_my_wallet://我的银行卡
                // A bank name that is null, empty or the literal text "null" counts as no card and
                // opens BankCardActivity; otherwise MyBankCardActivity receives the balance, name
                // and card number, but not the phone number.
                if (TextUtils.isEmpty(bankName) || bankName.equals("null")) {
                    intent = new Intent(MyWalletActivity.this, BankCardActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(MyWalletActivity.this, MyBankCardActivity.class);
                    intent.putExtra("balance", balance);
                    intent.putExtra("bankName", bankName);
                    intent.putExtra("bankId", bankId);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
