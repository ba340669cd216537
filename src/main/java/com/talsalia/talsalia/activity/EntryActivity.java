/*
 * Runs the login screen: a username/password login posted as JSON, and a WEIXIN login driven
 * through UMShareAPI. Either path, on a successful reply, saves userId, nickname, token and the
 * isLogin/isGuide flags through SharedPreUtil. It then calls isSunv, which fetches the user record
 * in the background, saves isHasSunv, posts refresh strings on EventBus and finishes this
 * activity. The register screen is started for result with request code 10, and its reply with
 * result code 10 pre-fills both fields. onActivityResult must also hand every result to mShareAPI
 * so the WEIXIN authorization can report back to umAuthListener.
 */
package com.talsalia.talsalia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.MainActivity;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.Constant;
import com.talsalia.talsalia.bean.PersonBean;
import com.talsalia.talsalia.bean.PostWechatLoginBean;
import com.talsalia.talsalia.bean.RegisterBean;
import com.talsalia.talsalia.bean.UserBean;
import com.talsalia.talsalia.bean.WechatBackBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class EntryActivity extends AppCompatActivity {
    /**
     * Preferences file that the exit icon wipes completely before returning to MainActivity.
     */
    private static final String FILE_NAME = "share_date";
    private boolean isLogin;
    private ImageView ImageView_tuichu;
    private EditText username, password;
    private Button Button_denglu;
    private TextView TextView_forget, click_register, wechat_login;
    /**
     * Obtained first thing in onCreate, because the WEIXIN click handler and onActivityResult both
     * dereference it.
     */
    private UMShareAPI mShareAPI;
    /**
     * Assigned on every WEIXIN click before any auth call, so the delete-then-reauthorize callback
     * reads the same platform the click chose.
     */
    private SHARE_MEDIA platform; //记录要授权的平台

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        mShareAPI = UMShareAPI.get(this);
        ImageView_tuichu = (ImageView) findViewById(R.id.ImageView_tuichu);
        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        click_register = (TextView) findViewById(R.id.click_register);
        TextView_forget = (TextView) findViewById(R.id.TextView_forget);
        Button_denglu = (Button) findViewById(R.id.Button_denglu);
        wechat_login = (TextView) findViewById(R.id.wechat_login);
        //读取已保存的用户id
        int userId = (int) SharedPreUtil.getParam(this,"userId",0);

        ImageView_tuichu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes every key in the share_date file with apply(), which writes in the
                // background. It then opens MainActivity without finishing this screen.
                SharedPreferences sp = App.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.clear();
                edit.apply();
                startActivity(new Intent(App.context, MainActivity.class));

            }
        });
        Button_denglu = (Button) findViewById(R.id.Button_denglu);
        Button_denglu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the URL is passed; postRequest reads both fields itself and just toasts
                // when either is empty.
                postRequest("https://service.shop.example/m/login");

            }
        });
        final TextInputLayout user = (TextInputLayout) findViewById(R.id.usernameWrapper);
        TextInputLayout pass = (TextInputLayout) findViewById(R.id.passwordWrapper);
        //点击注册按钮
        click_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EntryActivity.this, RegisterActivity.class);
                // Request code 10 is matched in onActivityResult, which fills the fields only when
                // the register screen also returns result code 10.
                startActivityForResult(intent, 10);
            }
        });
        //点击忘记密码

        TextView_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens password recovery and finishes this activity, so the login screen is not
                // kept on the back stack behind it.
                Intent intent = new Intent(EntryActivity.this, ForgetActivity.class);
                startActivity(intent);
                finish();
            }
        });
        //微信登陆
        wechat_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("WEIXIN", "onClick: 点击登录");
                    platform = SHARE_MEDIA.WEIXIN;
                    // isAuthorize reports whether the SDK already holds a WEIXIN authorization. If
                    // it does, that authorization is deleted first, so getPlatformInfo always runs
                    // a fresh authorization and umAuthListener gets current profile data.
                    boolean authorize = mShareAPI.isAuthorize(EntryActivity.this, platform);
                    Log.d("BBBBBB", "EntryActivity: 注销前" + authorize);

                    if (authorize){
                        ToastUtil.showToast("已经微信授权");
                        //先删除已有授权，再重新授权
                        mShareAPI.deleteOauth(EntryActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                            @Override
                            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                mShareAPI.release();
                                // Both branches end in the same getPlatformInfo call with the
                                // shared umAuthListener; here it only runs after the old
                                // authorization has been deleted.
                                mShareAPI.getPlatformInfo(EntryActivity.this, platform, umAuthListener);
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                                // If deleting the old authorization fails, only the error message
                                // is shown and no new authorization is attempted.
                                ToastUtil.showToast(throwable.getMessage());
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media, int i) {

                            }
                        });
                    }else {
                        //没有授权的话就开始授权
                        mShareAPI.getPlatformInfo(EntryActivity.this, platform, umAuthListener);

                    }
            }
        });
    }

    //普通登陆
    private void postRequest(String post) {
        // Validates both fields, builds a RegisterBean with the password Base64-encoded and posts
        // it asynchronously. On code 200 with a non-null result, the callback saves the session
        // and opens MainActivity. Example: user "abc" with password "x" posts userName abc and pwd
        // "eA==" followed by a newline, because the DEFAULT flag ends the encoded text with a line
        // break.
        final String usernameText = username.getText().toString();
        String passWord = password.getText().toString();
        if (TextUtils.isEmpty(usernameText) || TextUtils.isEmpty(passWord)) {
            ToastUtil.showToast("用户名或密码不能为空");
        } else {
            String s;
            RegisterBean bean = new RegisterBean();
            bean.setUserName(username.getText().toString());
            bean.setPwd(Base64.encodeToString(password.getText().toString().getBytes(), Base64.DEFAULT));
            s = JSON.toJSONString(bean);
            try {
                // postAsyncJson can throw IOException while setting up the call, which the catch
                // below turns into a generic network toast; failures of the request itself arrive
                // in onError instead.
                OkHttpManager.getInstance().postAsyncJson(post, s, new OkHttpUICallback.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        // The reply is parsed to a JSONObject and serialized again before binding
                        // to UserBean, so the bean is filled from exactly the fields of the raw
                        // reply.
                        UserBean userBean = JSON.parseObject(jsonObject.toJSONString(), UserBean.class);
                        Log.d("EEEEEEEEEE", "onSuccess: "+userBean.getMessage());
                        // Both a 200 code and a non-null result are required; otherwise the server
                        // message is toasted and nothing is saved.
                        if (userBean.getCode() == 200 && userBean.getResult() != null) {
                            final String nickName = userBean.getResult().getNickName();
                            final String token = userBean.getResult().getToken();
                            final int userId = userBean.getResult().getUserId();
                            final String mobile =userBean.getResult().getMobile();
                            // Avatar is stored only when present, so an earlier saved avatar stays
                            // in place when the reply omits it.
                            if (userBean.getResult().getAvatar() != null) {
                                String avatar = userBean.getResult().getAvatar().toString();
                                SharedPreUtil.setParam(EntryActivity.this, "avatar", avatar);
                                Log.d("AAAAAAAA", "onSuccess: avatar : "+avatar);
                            }

                            SharedPreUtil.setParam(EntryActivity.this, "userId", userId);
                            SharedPreUtil.setParam(EntryActivity.this, "nickName", nickName);
                            SharedPreUtil.setParam(EntryActivity.this, "token", token);
                            SharedPreUtil.setParam(EntryActivity.this, "mobile", mobile);
                            // isLogin is read back in the log below to confirm it was written
                            // through SharedPreUtil.
                            SharedPreUtil.setParam(EntryActivity.this, "isLogin", true);
                            SharedPreUtil.setParam(App.context,"isGuide",true);
                            Log.d("AAAAAAAA", "onSuccess: 普通登录成功");
                            Log.d("AAAAAAAA", "onSuccess: userId : "+userId);
                            Log.d("AAAAAAAA", "onSuccess: nickname : "+nickName);
                            Log.d("AAAAAAAA", "onSuccess: moblie : "+mobile);
                            Log.d("AAAAAAAA", "onSuccess: isLogin : "+SharedPreUtil.getParam(EntryActivity.this,"isLogin",false));

                            //请求用户有没有仙女
                            isSunv(userId);
                            //判断是否绑定手机
                            if (!TextUtils.isEmpty(mobile)){
                                // Only a non-empty mobile sets isBindingPhone; an empty one leaves
                                // any earlier value of the key as it was.
                                SharedPreUtil.setParam(App.context, "isBindingPhone", true);
                            }
                            // MainActivity starts immediately without waiting for isSunv; this
                            // login screen is finished later by isSunv's callback once the user
                            // record arrives.
                            Intent intent = new Intent(EntryActivity.this, MainActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(EntryActivity.this, userBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, IOException e) {
                        // Network failures are logged and their message toasted; no session keys
                        // are written.
                        Log.d("EEEEEE", "onError: message : "+e.getMessage());
                        ToastUtil.showToast(e.getMessage());
                    }
                });
            } catch (IOException e) {
                ToastUtil.showToast("网络连接失败");
            }
        }

    }
    /**
     * Fetches the personal-center record with a GET that appends userId to the query string. When
     * both the reply and its result are present, it saves isHasSunv, posts two refresh strings to
     * EventBus subscribers and finishes this activity. On a network error it posts the same
     * strings but leaves the activity open; a null reply or result does nothing at all.
     */
    private void isSunv(int userId) {
        try {
            OkHttpManager.getInstance().getAsync("http://service.shop.example/m/personal-center/get-user?id="+userId, new OkHttpUICallback.ResultCallback<PersonBean>() {
                @Override
                public void onSuccess(PersonBean result) {
                    if (result != null) {
                        if (result.getResult() != null) {
                            boolean isHasSunv = result.getResult().isHasSunv();
                            SharedPreUtil.setParam(App.context,"isHasSunv",isHasSunv);
                            Log.d("AAAAAAAAAA", "onSuccess: isHasSunv : "+isHasSunv);
                            // These strings are posted only after setParam has been called for
                            // isHasSunv, so a subscriber that reloads the flag runs after that
                            // write.
                            EventBus.getDefault().post("updateMineFragment");
                            EventBus.getDefault().post("updataShowDemoFragment");
                            EntryActivity.this.finish();

                        }
                    }
                }

                @Override
                public void onError(Call call, IOException e) {
                    EventBus.getDefault().post("updateMineFragment");
                    EventBus.getDefault().post("updataShowDemoFragment");
                }
            });

        } catch (IOException e) {
            // An IOException while setting up the call is only printed; no refresh strings are
            // posted in that case.
            e.printStackTrace();
        }


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 10: request 10 comes from the register button, and result 10 carries
        // the mobile and psd extras used to fill the form.
        if (requestCode == 10 && resultCode == 10) {
            Log.d("111111111", "onActivityResult: ");
            username.setText(data.getStringExtra("mobile"));
            password.setText(data.getStringExtra("psd"));

        }
        // Called for every result, not only request 10, so the share SDK gets the authorization
        // outcome it launched and can invoke umAuthListener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);


    }
    /**
     * Receives the WEIXIN profile from getPlatformInfo and posts name, iconurl, openid and
     * accessToken as a PostWechatLoginBean. On code 200 it saves the session much like the
     * password login, and also into Constant's static fields. Unlike the password path, it opens
     * BindingActivity with the userId when no mobile comes back; otherwise it sets isBindingPhone
     * and opens MainActivity.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
            // A null map skips the server login entirely, so only the success toast is shown.
            if (map != null) {
                //获取返回信息
                String name = map.get("name");
                String iconurl = map.get("iconurl");
                String openid = map.get("openid");
                String accessToken = map.get("accessToken");
                PostWechatLoginBean postWechatLoginBean = new PostWechatLoginBean();
                postWechatLoginBean.setNickname(name);
                postWechatLoginBean.setAvatar(iconurl);
                postWechatLoginBean.setOpenid(openid);
                postWechatLoginBean.setAccessToken(accessToken);
                String s = JSON.toJSONString(postWechatLoginBean);
                try {
                    OkHttpManager.getInstance().postAsyncJson("http://service.shop.example/m/weixin/login", s, new OkHttpUICallback.ResultCallback<WechatBackBean>() {
                        @Override
                        public void onSuccess(WechatBackBean result) {
                            //微信登录 返回json信息
                            if (result != null) {
                                int code = result.getCode();
                                int userId = result.getResult().getUserId();
                                String nickname = result.getResult().getNickname();
                                String avatar = result.getResult().getAvatar();
                                String token = result.getResult().getToken();
                                String mobile = result.getResult().getMobile();
                                if (code == 200) {
                                    // Nickname and avatar are kept in Constant's static fields in
                                    // memory, in addition to the preferences written below.
                                    Constant.mNickName = nickname;
                                    Constant.mAvatar = avatar;
                                    Log.d("ZZZZZZZZZZZZZ", "微信登录userId " + userId);
                                    // Preferences are written through App.context rather than this
                                    // activity, and mobile is not stored on this path.
                                    SharedPreUtil.setParam(App.context,"userId",userId);
                                    SharedPreUtil.setParam(App.context,"nickName",nickname);
                                    SharedPreUtil.setParam(App.context,"avatar",avatar);
                                    SharedPreUtil.setParam(App.context,"token",token);
                                    SharedPreUtil.setParam(App.context,"isLogin",true);
                                    SharedPreUtil.setParam(App.context,"isGuide",true);
                                    Log.d("AAAAAAAA", "onSuccess: 微信授权成功");
                                    Log.d("AAAAAAAA", "onSuccess: userId : "+userId);
                                    Log.d("AAAAAAAA", "onSuccess: nickname : "+nickname);
                                    Log.d("AAAAAAAA", "onSuccess: avatar : "+avatar);
                                    Log.d("AAAAAAAA", "onSuccess: moblie : "+mobile);
                                    Log.d("AAAAAAAA", "onSuccess: isLogin : "+SharedPreUtil.getParam(EntryActivity.this,"isLogin",false));

                                    //判断当前用户有没有仙女
                                    isSunv(userId);
                                    //判断是否绑定手机
                                    if (TextUtils.isEmpty(mobile)){
                                        // With no mobile the account goes to BindingActivity,
                                        // which gets userId as an int extra; isBindingPhone is
                                        // left unchanged.
                                        Intent intent = new Intent(EntryActivity.this, BindingActivity.class);
                                        intent.putExtra("userId",userId);
                                        startActivity(intent);
                                    }else {
                                        SharedPreUtil.setParam(App.context, "isBindingPhone", true);
                                        startActivity(new Intent(EntryActivity.this, MainActivity.class));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, IOException e) {
                            // A failed server login only toasts the message; the screen stays
                            // open.
                            ToastUtil.showToast(e.getMessage());
                        }
                    });
                } catch (IOException e) {
                    // An IOException while setting up the server call is only printed, so the user
                    // has seen the success toast and remains on this screen.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.d("WEIXIN", "onClick: 失败" + throwable.getMessage());
            // Authorization failure only logs and toasts; nothing is posted to the server.
            Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.d("WEIXIN", "onClick: 取消");
            // A cancelled authorization likewise only toasts and leaves the login form open.
            Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };
}
