/*
 * Handles the step where the user types the SMS verification code sent to the phone number passed
 * in by the previous screen. onCreate reads phoneNum, bankId and bankName from the launching
 * intent, and setData shows the masked number in a templated label. The send-code button posts the
 * number with type 2 to the captcha endpoint. The next button posts the number and the typed code
 * to the verify endpoint and, on code 200, opens SettingTixianCodeActivity with the same three
 * extras. Both requests are asynchronous JSON posts through the shared OkHttpManager instance.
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

import com.alibaba.fastjson.JSON;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.bean.AllResultBean;
import com.talsalia.talsalia.bean.CheckPhoneNumBean;
import com.talsalia.talsalia.bean.CodeBean;
import com.talsalia.talsalia.bean.ForgetBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.ToastUtil;
import com.talsalia.talsalia.view.MyTimeButton;

import java.io.IOException;

import okhttp3.Call;

public class WriteYZcodeActivity extends AppCompatActivity {

    @BindView(R.id.nav_back_write_yzcode)
    ImageView mNavBackWriteYzcode;
    @BindView(R.id.tv_activity_write_yzcode)
    TextView mTvActivityWriteYzcode;
    @BindView(R.id.et_messagecode_activity_write_yzcode)
    EditText mEtMessagecodeActivityWriteYzcode;
    @BindView(R.id.mtb_sendcode_activity_write_yzcode)
    MyTimeButton mMtbSendcodeActivityWriteYzcode;
    @BindView(R.id.bt_next_activity_write_yzcode)
    Button mBtNextActivityWriteYzcode;
    /**
     * bankId and bankName are not used on this screen; they are only passed on to
     * SettingTixianCodeActivity after a successful check.
     */
    private String bankId;
    private String bankName;
    private String phoneNum;
    private ForgetBean mForgetBean;
    /**
     * Sent as the captcha request type in sendCode; nothing in this class changes it.
     */
    private int type=2;
    private CheckPhoneNumBean mCheckPhoneNumBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_yzcode);
        ButterKnife.bind(this);
        // getExtras returns null when the intent carries no extras, so the caller must supply a
        // bundle holding phoneNum, bankId and bankName.
        Bundle bundle = getIntent().getExtras();
        phoneNum = bundle.getString("phoneNum");
        bankId = bundle.getString("bankId");
        bankName = bundle.getString("bankName");
        // Must follow the read of phoneNum, because setData formats it.
        setData();


    }


    private void setData() {
              String template=  getResources().getString(R.string.tv_write_yzcode);
        // Masks the middle four of the first run of eleven digits, e.g. 12345678901 becomes
        // 123****8901; a string with no eleven consecutive digits is left unchanged.
        String phone = phoneNum.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
        // The masked number fills the first format specifier in the tv_write_yzcode string
        // resource.
        String format = String.format(template, phone);
        mTvActivityWriteYzcode.setText(format);
    }

    @OnClick({R.id.nav_back_write_yzcode, R.id.mtb_sendcode_activity_write_yzcode, R.id.bt_next_activity_write_yzcode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_back_write_yzcode:
                finish();
                break;
            case R.id.mtb_sendcode_activity_write_yzcode:
                sendCode();
                break;
            case R.id.bt_next_activity_write_yzcode:
                // Only an empty field is rejected here; any other text, including spaces, goes to
                // the server to be checked.
                String yzmCode = mEtMessagecodeActivityWriteYzcode.getText().toString();
                if (!TextUtils.isEmpty(yzmCode)) {
                  checkCode();
                }else {
                    ToastUtil.showToasts("验证码不能为空");
                }

                break;
        }
    }

    /**
     * Reads the code from the field again instead of reusing yzmCode from onClick, so it sends
     * whatever the field holds when this runs.
     */
    private void checkCode() {
        mCheckPhoneNumBean = new CheckPhoneNumBean();
        mCheckPhoneNumBean.setMobile(phoneNum);
        mCheckPhoneNumBean.setCaptcha(mEtMessagecodeActivityWriteYzcode.getText().toString());
        String jsonString =  JSON.toJSONString(mCheckPhoneNumBean);
        try {
            OkHttpManager.getInstance().postAsyncJson("https://api.appservice.example/m/wallet/verify-captcha",jsonString, new OkHttpUICallback.ResultCallback<AllResultBean>() {

                @Override
                public void onSuccess(AllResultBean  response) {
                    int code = response.getCode();
                    // Only status 200 moves on; finish is not called, so this screen stays on the
                    // back stack under the next one.
                    if (code==200){
                        Intent intent = new Intent(WriteYZcodeActivity.this, SettingTixianCodeActivity.class);
                        intent.putExtra("phoneNum",phoneNum);
                        intent.putExtra("bankId", bankId);
                        intent.putExtra("bankName", bankName);
                        startActivity(intent);
                    }else {
                        ToastUtil.showToasts("验证码错误，请重新获取...");

                    }


                }

                @Override
                public void onError(Call request, IOException e) {

                }
            });
        } catch (IOException e) {
            // An IOException raised while queuing the request is only logged, and the user sees no
            // message.
            e.printStackTrace();
        }

    }

    /**
     * Asks the server to send a new code to phoneNum; only a non-200 reply is shown to the user,
     * as the server's own message.
     */
    private void sendCode() {
        mForgetBean = new ForgetBean();
        mForgetBean.setMobile(phoneNum);
        mForgetBean.setType(type);
        String forgetJsonString = JSON.toJSONString(mForgetBean);
        try {
            OkHttpManager.getInstance().postAsyncJson("https://api.appservice.example/m/user/captcha",forgetJsonString, new OkHttpUICallback.ResultCallback<CodeBean>() {
                @Override
                public void onSuccess(CodeBean  response) {
                    int code = response.getCode();
                    String message = response.getMessage();
                    if (code!=200){
                        ToastUtil.showToast(message);
                    }
                }

                @Override
                public void onError(Call request, IOException e) {

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
