/*
 * Second step of live authentication: the user enters a phone number, asks for an SMS code, then
 * submits the number and the code. Clicks arrive at onClick, which builds one JSON body and hands
 * it to post with a flag that tells the captcha request from the application. On a 200 reply the
 * captcha path starts the resend countdown, while the apply path opens LiveRZWaitingActivity and
 * closes this screen.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.bean.CodeBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;
import com.talsalia.talsalia.view.MyTimeButton;

import java.io.IOException;

import okhttp3.Call;

/**
 * Live authentication, step 2: the phone and its SMS code; the application then waits for review.
 * Its views and clicks are bound by the committed LiveRZTwoActivity_ViewBinding.
 */
public class LiveRZTwoActivity extends AppCompatActivity {

    /**
     * Non-private so that ButterKnife.bind in onCreate can fill them; they are null until that
     * call.
     */
    ImageView mRengzhengNavBack;
    EditText mEtRengzhengPrintPhonenum;
    MyTimeButton mBtRengzhengFayanzheng;
    EditText mEtRengzhengYanzhengma;
    Button mBtRengzhengNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_rztwo);
        ButterKnife.bind(this);
    }

    public void onClick(View view) {
        // The body is built before the switch, so userId and the trimmed mobile go into every
        // request, and even a back click reads the phone field.
        JSONObject body = new JSONObject();
        body.put("userId", SharedPreUtil.getParam(this, "userId", 0));
        body.put("mobile", mEtRengzhengPrintPhonenum.getText().toString().trim());
        switch (view.getId()) {
            case R.id.rengzheng_nav_back:
                finish();
                break;
            case R.id.bt_rengzheng_fayanzheng:
                post("http://service.liveapp.example/m/live/captcha", body, false);
                break;
            case R.id.bt_rengzheng_next:
                // Only the application carries the captcha; the code request sends userId and
                // mobile alone.
                body.put("captcha", mEtRengzhengYanzhengma.getText().toString().trim());
                post("http://service.liveapp.example/m/live/apply", body, true);
                break;
        }
    }

    private void post(String url, JSONObject body, final boolean apply) {
        try {
            OkHttpManager.getInstance().postAsyncJson(url, body.toJSONString(), new OkHttpUICallback.ResultCallback<CodeBean>() {
                @Override
                public void onSuccess(CodeBean result) {
                    // The server message is shown for every reply, successful or not, before the
                    // code is checked.
                    ToastUtil.showToasts(result.getMessage());
                    if (result.getCode() != 200) {
                        return;
                    }
                    if (apply) {
                        startActivity(new Intent(LiveRZTwoActivity.this, LiveRZWaitingActivity.class));
                        finish();
                    } else {
                        mBtRengzhengFayanzheng.startCountdown();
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
}
