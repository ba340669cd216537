/*
 * Screen for setting a six-digit password in two steps: the user enters it once, then re-enters it
 * to confirm. The user comes from SharedPreUtil, and the phone number and card come from the
 * intent extras. The flag field drives the next button: at 0 it keeps the first entry and switches
 * the prompt, and at 1 it compares both entries and then either restarts at step 0 or submits.
 * Submission serialises a BankPasswordBean to JSON with fastjson and posts it asynchronously. A
 * result code of 200 then opens MyBankCardActivity or closes the screen, depending on whether a
 * bank id was passed.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.bean.AllResultBean;
import com.talsalia.talsalia.bean.BankPasswordBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;
import com.talsalia.talsalia.view.PasswordInputView;

import java.io.IOException;

import okhttp3.Call;

public class SettingTixianCodeActivity extends AppCompatActivity {
    @BindView(R.id.nav_back_setting_tixian_code)
    ImageView mNavBackSettingTixianCode;
    @BindView(R.id.tv_activity_setting_tixian_code)
    TextView mTvActivitySettingTixianCode;
    @BindView(R.id.again_paypswd_pet_activity_setting_code)
    PasswordInputView mAgainPaypswdPetActivitySettingCode;
    @BindView(R.id.bt_next_activity_setting_tixian_code)
    Button mBtNextActivitySettingTixianCode;
    /**
     * Current step of the next button: 0 while taking the first entry, 1 while taking the
     * confirmation.
     */
    private int flag;
    private String firstCode, secondCode;
    private BankPasswordBean mBankPasswordBean;
    private int userId;
    private String phoneNum, bankId, bankName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_tixian_code);
        ButterKnife.bind(this);
        // The value is read with a default of 0 and cast to Integer, so the stored value has to be
        // an int for the cast to succeed.
        userId = (Integer) SharedPreUtil.getParam(SettingTixianCodeActivity.this, "userId", 0);
        // The launching intent must carry extras, because getExtras returns null otherwise. A
        // missing key only leaves the corresponding field null.
        Bundle mBundle = getIntent().getExtras();
        phoneNum = mBundle.getString("phoneNum");
        bankId = mBundle.getString("bankId");
        bankName = mBundle.getString("bankName");
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        mTvActivitySettingTixianCode.setText(R.string.tv_setting_tixian_code);
        mBtNextActivitySettingTixianCode.setText("下一步");
        // Setting flag back to 0 is what makes a mismatch restart the whole two-step entry, not
        // just the confirmation.
        flag = 0;
    }

    @OnClick({R.id.nav_back_setting_tixian_code, R.id.bt_next_activity_setting_tixian_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_back_setting_tixian_code:
                finish();
                break;
            case R.id.bt_next_activity_setting_tixian_code:
                switch (flag) {
                    case 0:
                        firstCode = mAgainPaypswdPetActivitySettingCode.getText().toString();
                        if (!TextUtils.isEmpty(firstCode)) {
                            // The length comes from the PasswordInputView rather than from
                            // firstCode, and only exactly 6 advances. For example, 5 digits shows
                            // the format toast and stays at step 0.
                            if (mAgainPaypswdPetActivitySettingCode.getPasswordLength() == 6) {
                                // The field is cleared so that the same view can take the
                                // confirmation entry.
                                mAgainPaypswdPetActivitySettingCode.setText("");
                                mTvActivitySettingTixianCode.setText("再次填写以确认");
                                mBtNextActivitySettingTixianCode.setText("完成");
                                flag = 1;
                            } else {
                                ToastUtil.showToasts("密码格式错误");
                            }
                        } else {
                            ToastUtil.showToasts("密码不能为空");
                        }
                        break;
                    case 1:
                        secondCode = mAgainPaypswdPetActivitySettingCode.getText().toString();
                        if (!TextUtils.isEmpty(secondCode)) {
                            if (mAgainPaypswdPetActivitySettingCode.getPasswordLength() == 6) {
                                // firstCode is non-empty here, because step 1 is only reached
                                // after step 0 stored a non-empty value. For example, 123456
                                // followed by 123465 fails this check, clears the field and
                                // returns to step 0.
                                if (firstCode.equals(secondCode)) {
                                    settingCode();
                                } else {
                                    ToastUtil.showToasts("两次密码不一致，请重新输入");
                                    mAgainPaypswdPetActivitySettingCode.setText("");
                                    initView();
                                }
                            } else {
                                ToastUtil.showToasts("密码格式错误");
                            }
                        } else {
                            ToastUtil.showToasts("密码不能为空");
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 设置提现密码
     */
    private void settingCode() {
        // Sends the confirmed password with userId, the phone number and the card being added.
        mBankPasswordBean = new BankPasswordBean();
        mBankPasswordBean.setPassword(secondCode);
        mBankPasswordBean.setUserId(userId);
        mBankPasswordBean.setMobile(phoneNum);
        mBankPasswordBean.setBankId(bankId);
        mBankPasswordBean.setBankName(bankName);
        String json = JSON.toJSONString(mBankPasswordBean);
        try {
            OkHttpManager.getInstance().postAsyncJson("https://service.walletapp.example/m/wallet/save-password", json, new OkHttpUICallback.ResultCallback<AllResultBean>() {
                @Override
                public void onError(Call call, IOException e) {
                }

                @Override
                public void onSuccess(AllResultBean result) {
                    // Only code 200 counts as success; any other code keeps the user on this
                    // screen with a retry toast.
                    if (result.getCode() == 200) {
                        // A bank id that is empty or the literal text null counts as none, and the
                        // screen then just finishes. Otherwise MyBankCardActivity is started with
                        // the id and name, and this activity is not finished.
                        if (!TextUtils.isEmpty(bankId) && !bankId.equals("null")) {
                            //如果已经绑定银行卡，跳转到我的
                            Intent mIntent = new Intent(SettingTixianCodeActivity.this, MyBankCardActivity.class);
                            mIntent.putExtra("bankId", bankId);
                            mIntent.putExtra("bankName", bankName);
                            startActivity(mIntent);
                        } else {
                            finish();
                        }
                    } else {
                        ToastUtil.showToasts("网络或服务器异常，请重试");
                    }
                }
            });
        } catch (IOException e) {
            // postAsyncJson declares IOException; it is only printed here, and the user sees no
            // message.
            e.printStackTrace();
        }
    }
}
