/*
 * Collects a phone number, password, confirmation and verification code, and posts them as JSON to
 * register an account. The register and code buttons both copy three text fields into tel, psd and
 * copy_psd and then call check(), so check() always sees the values just read. A code request
 * starts the countdown on the code button before any reply and stops it again if the server
 * answers with a code other than 200. On a 200 registration reply the activity hands the phone
 * number and typed password back to its caller through setResult and finishes. Google App Indexing
 * is connected in onStart and ended in onStop.
 */
package com.talsalia.talsalia.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.app.App;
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

/**
 * 注册界面
 */

public class RegisterActivity extends Activity {

    /**
     * Filled from the text fields on each register or code click; check() reads these copies
     * rather than the views, so they must be refreshed before it runs.
     */
    private String tel;
    private String psd;
    private String copy_psd;

    private TextView Temporarily;
    /**
     * Code button; its countdown starts before the request is sent and is stopped on a non-200
     * reply or a failed check().
     */
    private MyTimeButton register_button;
    private Button Button_zhuche;
    private EditText register_phonenumber;
    private EditText register_password;
    private EditText register_copyword;
    private EditText register_codeword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        Temporarily = (TextView) findViewById(R.id.Temporarily); //暂不注册
        register_button = (MyTimeButton) findViewById(R.id.register_button);// 验证码
        Button_zhuche = (Button) findViewById(R.id.Button_zhuche);//注册

        register_phonenumber = (EditText) findViewById(R.id.register_phonenumber);
        register_password = (EditText) findViewById(R.id.register_password);
        register_copyword = (EditText) findViewById(R.id.register_copyword);
        register_codeword = (EditText) findViewById(R.id.register_codeword);


        //注册
        Button_zhuche.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Read before check(), which validates these copies and not the views.
                tel = register_phonenumber.getText().toString();
                psd = register_password.getText().toString();
                copy_psd = register_copyword.getText().toString();
                if (check()) {
                    postRequest("https://service.app.example/m/user/register");
                }
            }


            // Builds the body from the views directly rather than from tel and psd; both passwords
            // are Base64-encoded with the DEFAULT flag, which ends the output with a line break
            // (for example "abc" becomes "YWJj\n"), while the phone number and code go as plain
            // text.
            private void postRequest(String post) {
                RegisterBean bean = new RegisterBean();
                bean.setUserName(register_phonenumber.getText().toString());
                bean.setPwd(Base64.encodeToString(register_password.getText().toString().getBytes(), Base64.DEFAULT));
                bean.setConfirmPwd(Base64.encodeToString(register_copyword.getText().toString().getBytes(), Base64.DEFAULT));
                bean.setCaptcha(register_codeword.getText().toString());
                // fastjson serialises the bean through its getters into a JSON object string.
                String s = JSON.toJSONString(bean);
                try {
                    // An IOException thrown while postAsyncJson sets up the call lands in the
                    // catch below; failures reported later arrive in onError instead.
                    OkHttpManager.getInstance().postAsyncJson(post, s, new OkHttpUICallback.ResultCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                            // A null body is ignored and no toast is shown.
                            if (response != null) {
                                JSONObject json = JSON.parseObject(response);
                                // Re-serialises the parsed object and binds it to CodeBean to read
                                // code and message.
                                CodeBean Bean = JSON.parseObject(JSON.toJSONString(json), CodeBean.class);
                                int code = Bean.getCode();
                                final String message = Bean.getMessage();
                                // Only 200 counts as success; any other code shows the server
                                // message and leaves the form open for another try.
                                if (code == 200) {
                                    ToastUtil.showToast("注册成功，请重新登陆");
                                    Intent intent = new Intent();
                                    // The caller receives the phone number and the unencoded
                                    // password as read at click time, under result code 10.
                                    intent.putExtra("mobile",tel);
                                    intent.putExtra("psd",psd);
                                    setResult(10,intent);
                                    RegisterActivity.this.finish();
                                } else {
                                    ToastUtil.showToast(message);
                                    Log.d("RRRRRRR", "onSuccess: " + message);
                                }
                            }

                        }

                        @Override
                        public void onError(Call call, IOException e) {
                            // Transport failures show the exception message directly.
                            ToastUtil.showToast(e.getMessage());
                            Log.d("RRRRRRR", "onError: " + e.getMessage());
                        }
                    });
                } catch (IOException e) {
                    ToastUtil.showToast("网络连接失败...");
                    e.printStackTrace();
                }
            }


        });


        //暂不注册
        Temporarily.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Finishes this screen, then every activity held in App.activityLists, and empties
                // the list afterwards.
                RegisterActivity.this.finish();
                for (int i = 0;i<App.activityLists.size();i++){
                    App.activityLists.get(i).finish();
                }
                App.activityLists.clear();
            }
        });


        //验证码
        register_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The code request runs the same full check(), so the password and its
                // confirmation must already match before a code can be requested.
                tel = register_phonenumber.getText().toString();
                psd = register_password.getText().toString();
                copy_psd = register_copyword.getText().toString();
                if (check()) {
                    // Format check kept apart from check(), which only tests for emptiness and
                    // equality.
                    boolean b = CommonUtil.regexPhoneNumber(tel);
                    if (b == false) {
                        ToastUtil.showToasts("请输入正确的手机号码");
                    } else {
                        // Countdown starts as soon as the request is sent, whatever the reply.
                        register_button.startCountdown();

                        ForgetBean bean = new ForgetBean();
                        bean.setMobile(tel);
                        bean.setType(2);
                        String s = JSON.toJSONString(bean);
                        try {
                            OkHttpManager.getInstance().postAsyncJson("http://service.app.example/m/user/captcha", s,
                                    new OkHttpUICallback.ResultCallback<String>() {
                                        @Override
                                        public void onSuccess(String response) {

                                            JSONObject json = JSON.parseObject(response);
                                            CodeBean Bean = JSON.parseObject(JSON.toJSONString(json), CodeBean.class);

                                            int code = Bean.getCode();
                                            final String message = Bean.getMessage();
                                            // A 200 reply leaves the countdown running; other
                                            // codes stop it, re-enable the button and relabel it
                                            // so the user can ask again.
                                            if (code != 200) {
                                                ToastUtil.showToast(message);
                                                register_button.stop();
                                                register_button.setEnabled(true);
                                                register_button.setText("重新获取验证码");
                                            }


                                        }

                                        @Override
                                        public void onError(Call call, IOException e) {
                                            // Network errors only show a toast; the countdown
                                            // keeps running.
                                            ToastUtil.showToast(e.getMessage());
                                        }
                                    }
                            );
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Stops any countdown still running from an earlier request.
                    register_button.stop();
                }
            }
        });
        // Built here but only connected in onStart, which runs after onCreate.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }


    /**
     * Connected in onStart and disconnected in onStop, paired with the AppIndexApi start and end
     * calls.
     */
    private GoogleApiClient client;

    /**
     * Describes this page as a completed view action; a new Action is built on each call, so
     * onStart and onStop each build their own.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("Register Page") // TODO: Define a title for the content shown.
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
        // start needs the client connected first, and onStop mirrors this by calling end before
        // disconnect.
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    /**
     * Checks in order and stops at the first failure, showing one toast: empty phone, empty
     * password, then mismatch. Example: tel "" and psd "a" shows only the empty-phone message and
     * returns false. The comparison is exact, so a trailing space in only one password fails.
     */
    private boolean check() {
        boolean result = false;
        if (TextUtils.isEmpty(tel))
            ToastUtil.showToast("手机号不能为空");
        else if (TextUtils.isEmpty(psd))
            ToastUtil.showToast("密码不能为空");
        else if (!psd.equals(copy_psd))
            ToastUtil.showToast("两次输入密码不一致");
        else
            result = true;
        return result;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
