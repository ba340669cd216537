/*
 * Resets a password with an SMS captcha. One button requests a captcha for the typed phone and
 * starts a countdown; the other posts the phone, the new password twice, and the captcha. Both
 * click handlers first copy the fields into tel, psd and copy_psd, then call check(), which reads
 * only those copies, so the copy must come first. On success the submit path sets result code 10
 * with mobile and psd extras and finishes. A GoogleApiClient reports a view action to App Indexing
 * between onStart and onStop.
 */
package com.talsalia.talsalia.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.bean.CodeBean;
import com.talsalia.talsalia.bean.ForgetBean;
import com.talsalia.talsalia.bean.RegisterBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.CommonUtil;
import com.talsalia.talsalia.utils.ToastUtil;
import com.talsalia.talsalia.view.MyTimeButton;

import java.io.IOException;

import okhttp3.Call;

public class ForgetActivity extends Activity {

    private EditText Forget_edittext,Forget_password,Forget_copyword,Forget_codeword;
    /**
     * Countdown button: startCountdown runs before the captcha request, and stop() plus
     * setEnabled(true) restore it when the server rejects that request.
     */
    private MyTimeButton Forget_button;
    private Button Button_tijiao;
    /**
     * Snapshots taken on each click; check() validates these copies, not the live EditText
     * contents.
     */
    private String tel,psd,copy_psd;
    /**
     * App Indexing API client.
     */
    private GoogleApiClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        Forget_edittext = (EditText) findViewById(R.id.Forget_edittext);
        Forget_button = (MyTimeButton) findViewById(R.id.Forget_button);
        Button_tijiao = (Button) findViewById(R.id.Button_tijiao);
        Forget_password = (EditText) findViewById(R.id.Forget_password);
        Forget_copyword = (EditText) findViewById(R.id.Forget_copyword);
        Forget_codeword = (EditText) findViewById(R.id.Forget_codeword);
        //提交按钮
        Button_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tel=Forget_edittext.getText().toString();
                psd=Forget_password.getText().toString();
                copy_psd = Forget_copyword.getText().toString();

                // check() toasts the first problem it finds and returns false, so an invalid form
                // sends nothing.
                if (check()) {
                        postRequest("https://service.shop.example/m/user/modifyPasswdByMessage");

                }
            }
            // Builds a RegisterBean whose userName is the phone, with both password fields
            // Base64-encoded using DEFAULT flags and the captcha copied as typed, then posts it as
            // JSON.
            private void postRequest(String post) {
                RegisterBean bean = new RegisterBean();
                bean.setUserName(Forget_edittext.getText().toString());
                bean.setPwd(Base64.encodeToString(Forget_password.getText().toString().getBytes(), Base64.DEFAULT));
                bean.setConfirmPwd(Base64.encodeToString(Forget_copyword.getText().toString().getBytes(), Base64.DEFAULT));
                bean.setCaptcha(Forget_codeword.getText().toString());
                final String s = JSON.toJSONString(bean);
                try {
                    OkHttpManager.getInstance().postAsyncJson(post, s, new OkHttpUICallback.ResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // A null reply is ignored without any message.
                            if (result != null) {
                                JSONObject json = JSON.parseObject(result);
                                CodeBean Bean = JSON.parseObject(JSON.toJSONString(json), CodeBean.class);
                                int code = Bean.getCode();
                                String message = Bean.getMessage();
                                if (code == 200) {
                                    ToastUtil.showToast("修改成功，请重新登陆");
                                    Intent intent = new Intent();
                                    intent.putExtra("mobile",tel);
                                    intent.putExtra("psd",psd);
                                    // Result code 10 with mobile and the plain psd matches what
                                    // EntryActivity.onActivityResult fills into its fields for
                                    // request 10.
                                    setResult(10,intent);
                                    finish();
                                } else {
                                    ToastUtil.showToast(message);
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, IOException e) {
                            ToastUtil.showToast(e.getMessage());
                        }
                    });
                } catch (IOException e) {
                    // Only a failure while setting up the call reaches here; request errors are
                    // toasted by onError above.
                    ToastUtil.showToast("网络连接失败...");
                    e.printStackTrace();
                }
            }
        });
        //点击发送验证码
        Forget_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tel=Forget_edittext.getText().toString();
                psd=Forget_password.getText().toString();
                copy_psd = Forget_copyword.getText().toString();
                if (check()) {
                    // Empty or mismatched passwords are rejected before the phone format check, so
                    // a captcha cannot be requested until both password fields agree.
                    boolean b = CommonUtil.regexPhoneNumber(tel);
                    if (!b) {
                        ToastUtil.showToasts("请输入正确的手机号码");
                    } else {
                        // The countdown starts before the request is sent; only a non-200 reply
                        // stops it, while a network error leaves it running.
                        Forget_button.startCountdown();
                        ForgetBean bean = new ForgetBean();
                        bean.setMobile(tel);
                        bean.setType(3);
                        String json = JSON.toJSONString(bean);
                        try {
                            OkHttpManager.getInstance().postAsyncJson("http://service.shop.example/m/user/captcha", json, new OkHttpUICallback.ResultCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    JSONObject json = JSON.parseObject(result);
                                    CodeBean Bean = JSON.parseObject(JSON.toJSONString(json), CodeBean.class);
                                    int code = Bean.getCode();
                                    String message = Bean.getMessage();
                                    // Nothing to do on 200, because the countdown is already
                                    // running.
                                    if (code == 200) {

                                    } else {
                                        ToastUtil.showToast(message);
                                        Forget_button.stop();
                                        Forget_button.setEnabled(true);
                                        Forget_button.setText("重新获取验证码");
                                    }
                                }

                                @Override
                                public void onError(Call call, IOException e) {
                                    ToastUtil.showToast(e.getMessage());
                                }
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // When check() fails, stop() is called on the button and no captcha request is
                    // made.
                    Forget_button.stop();
                }


            }
        });
        // Built here, connected in onStart and disconnected in onStop, so each visible period of
        // the screen gets one matched start/end pair.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Builds a new VIEW action marked completed on every call; onStart and onStop each build their
     * own instance.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Register Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    /**
     * Returns true only when tel and psd are non-empty and psd equals copy_psd. Each failure
     * toasts one message and falls through to return false. Example: tel "1", psd "a", copy_psd
     * "b" toasts the mismatch and returns false. The phone format is not checked here.
     */
    private boolean check() {
        if (TextUtils.isEmpty(tel)) {
           ToastUtil.showToast("手机号不能为空");
        } else if (TextUtils.isEmpty(psd)) {
            ToastUtil.showToast("密码不能为空");
        } else if (!psd.equals(copy_psd)) {
            ToastUtil.showToast("两次输入密码不一致");
        } else {
            return true;
        }
        return false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
