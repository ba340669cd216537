/*
 * Submits an application for a stage. The entered title and address, the stored userId and the
 * coordinates held in App are sent as a parameter map, and a 200 code closes the screen. The
 * server's message is shown for every response, and a network failure shows a generic hint.
 */
package com.talsalia.talsalia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.BaseBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 申请驿站：名称和地址交给服务器，通过后驿站归当前用户
 */
public class Stage_shenqingActivity extends Activity {

    private EditText et_stage_title, et_stage_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stage_shenqing);
        et_stage_title = (EditText) findViewById(R.id.et_stage_title);
        et_stage_address = (EditText) findViewById(R.id.et_stage_address);
        findViewById(R.id.btn_stage_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apply();
            }
        });
    }

    private void apply() {
        Map<String, Object> params = new HashMap<>();
        // The stored userId, or 0 when none is saved, passed as read without a cast.
        params.put("userId", SharedPreUtil.getParam(this, "userId", 0));
        // Sent untrimmed and possibly empty, since the client makes no check on it.
        params.put("title", et_stage_title.getText().toString());
        params.put("address", et_stage_address.getText().toString());
        // Whatever the App fields hold at the moment of tapping is sent.
        params.put("longitude", App.longitude);
        params.put("latitude", App.latitude);
        try {
            OkHttpManager.getInstance().postAsync("http://service.stagehub.example/m/stage/apply", new OkHttpUICallback.ResultCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean result) {
                    // Shown before the code check, so the user also sees the server's reason when
                    // the application is refused.
                    ToastUtil.showToast(result.message);
                    if (result.code == 200) {
                        // Only code 200 leaves the form, and other codes keep the typed values for
                        // another attempt.
                        finish();
                    }
                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToast("请检查您的网络");
                }
            }, params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
