/*
 * Lets a signed-in user bind a mobile number to their account in two steps. The send button checks
 * the typed number and posts it with type 5 to the captcha endpoint. The submit button posts the
 * number, the typed code and the stored userId to the binding endpoint. A reply with code 200 sets
 * the isBindingPhone preference, opens MainActivity and posts a sticky "updateMineFragment" event.
 * Between onStart and onStop a GoogleApiClient reports an App Indexing view action for this page.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.talsalia.talsalia.MainActivity;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.BindingBean;
import com.talsalia.talsalia.bean.CodeBean;
import com.talsalia.talsalia.bean.ForgetBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.CommonUtil;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;
import com.talsalia.talsalia.view.MyTimeButton;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class BindingActivity extends AppCompatActivity{

    private MyTimeButton Button_send_binding;
    private EditText Edit_code;
    private EditText Edit_Mobile;
    private Button Button_tijiao_binding;
    private ImageView ImageView_binging_fanhui;
    /**
     * Holds the number read by the last send click; the submit path reads the mobile field again
     * instead of using this.
     */
    private String Tel;
    private GoogleApiClient client;
    private static final String FILE_NAME="share_date";
    /**
     * User id read once in onCreate and sent with every binding request.
     */
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding);
        // Falls back to 0 when no userId was ever stored; the cast expects the stored value to be
        // an Integer.
        userId = (int) SharedPreUtil.getParam(this,"userId",0);
        Edit_code = (EditText) findViewById(R.id.Edit_code);
        Edit_Mobile = (EditText) findViewById(R.id.Edit_Mobile);
        ImageView_binging_fanhui = (ImageView) findViewById(R.id.ImageView_binging_fanhui);
        //提交绑定手机号码
        Button_tijiao_binding = (Button) findViewById(R.id.Button_tijiao_binding);
        Button_tijiao_binding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = Edit_Mobile.getText().toString();
                // Only the number's format guards submission; the code field is not checked and
                // its text, even if empty, goes into the request.
                boolean b = CommonUtil.regexPhoneNumber(mobile);
                if (b ){
                    postRequest("http://api.example/m/user/bindingMobile");
                }else {
                    ToastUtil.showToast("您输入的手机号码不正确");
                }
            }
        });

        ImageView_binging_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //获取验证码
        Button_send_binding = (MyTimeButton) findViewById(R.id.Button_send_binding);
        Button_send_binding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tel = Edit_Mobile.getText().toString();
                //构建请求实体
                ForgetBean bean = new ForgetBean();
                bean.setMobile(Tel);
                bean.setType(5);
                // The body is serialized before the checks below, so it is built even when the
                // number is then rejected.
                String str = JSON.toJSONString(bean);
                //输入框是否非空
                if (TextUtils.isEmpty(Tel)){
                    ToastUtil.showToasts("手机号不能为空");
                    // Both rejection branches call stop(), re-enable the button and set a retry
                    // label, so the user can try again at once.
                    Button_send_binding.stop();
                    Button_send_binding.setEnabled(true);
                    Button_send_binding.setText("重新获取验证码");
                }else {
                    boolean b1 = CommonUtil.regexPhoneNumber(Tel);
                    //输入框内容是否为手机号码
                    if (!b1){
                        ToastUtil.showToasts("请输入正确的手机号码");
                        Button_send_binding.stop();
                        Button_send_binding.setEnabled(true);
                        Button_send_binding.setText("重新获取验证码");
                    }else {
                        //获取接口数据
                        try {
                            // The reply body is never inspected: any reply that reaches onSuccess
                            // only moves focus to the code field, while onError shows the
                            // exception message.
                            OkHttpManager.getInstance().postAsyncJson("http://api.example/m/user/captcha", str, new OkHttpUICallback.ResultCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    Edit_code.requestFocus();
                                }
                                @Override
                                public void onError(Call call, IOException e) {
                                    ToastUtil.showToast(e.getMessage());
                                }
                            });
                        }catch (Exception e){
                            // Covers exceptions thrown while starting the request, as distinct
                            // from the asynchronous failures sent to onError.
                            ToastUtil.showToast("网络连接失败...");
                        }
                    }
                }
            }
        });
        // Built once here; onStart connects it and onStop disconnects it.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

    }
    /**
     * Builds a new view Action on each call, so onStart and onStop each pass their own instance
     * describing the same page.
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
        // Ends the indexing action before disconnecting, the reverse of the order in onStart.
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The argument is the endpoint URL; the body takes the field texts as they are at the moment
     * of the call.
     */
    private void postRequest(final String post){
        //构建请求实体
        BindingBean bean = new BindingBean();
        bean.setMobile(Edit_Mobile.getText().toString());
        bean.setCaptcha(Edit_code.getText().toString());
        bean.setUserId(userId);
        String str = JSON.toJSONString(bean);
        //获取接口数据
        try {
            OkHttpManager.getInstance().postAsyncJson(post, str, new OkHttpUICallback.ResultCallback<String>(){
                @Override
                public void onSuccess(String result) {
                    // The reply is parsed to a JSONObject, written back to text and mapped onto
                    // CodeBean, so it must be a JSON object; for example
                    // {"code":200,"message":"ok"} gives code 200 and takes the success branch.
                    JSONObject json = JSON.parseObject(result);
                    CodeBean Bean = JSON.parseObject(JSON.toJSONString(json), CodeBean.class);
                    int code = Bean.getCode();
                    String message= Bean.getMessage();
                    if (code == 200){
                        ToastUtil.showToast("绑定成功");
                        // Stored through the application context, so the flag does not depend on
                        // this activity.
                        SharedPreUtil.setParam(App.context,"isBindingPhone",true);
                        Intent intent = new Intent(BindingActivity.this, MainActivity.class);
                        // MainActivity is started without finishing this screen, and the event is
                        // sticky, so a subscriber that registers afterwards still receives it.
                        startActivity(intent);
                        EventBus.getDefault().postSticky("updateMineFragment");
                    }else {
                        // For any code other than 200 the server's message is shown, or a generic
                        // failure text when the message is empty.
                        if (!TextUtils.isEmpty(message)){
                            ToastUtil.showToast(message);
                        }else {
                            ToastUtil.showToast("绑定失败");
                        }
                    }

                }
                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToast(e.getMessage());
                }
            });
        } catch (IOException e) {
            // Reached only when the request cannot be started; network failures after that arrive
            // in onError instead.
            ToastUtil.showToast("网络连接失败..");
        }

    }
}
