/*
 * Collects free-text feedback and posts it as JSON, together with the user id and mobile number
 * stored in shared preferences. The id and mobile are read once in onCreate, while the text is
 * read from the input each time the send view is tapped. postRequest then builds a TicklingBean,
 * sends it, and closes the screen when the server answers with code 200.
 */
package com.talsalia.talsalia.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.bean.TickBean;
import com.talsalia.talsalia.bean.TicklingBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;

public class TicklingActivity extends AppCompatActivity {

    private TextView TextView_send;
    private TextView TextView_tick;
    private EditText editText_tick;
    private String Edit;
    private int userId;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tickling);
        // The defaults are 0 and an empty string when nothing has been stored, and those values
        // are then sent as they are in the request.
        userId = (int) SharedPreUtil.getParam(TicklingActivity.this, "userId", 0);
        mobile = (String) SharedPreUtil.getParam(TicklingActivity.this, "mobile", "");
        TextView_send = (TextView) findViewById(R.id.TextView_send);
        TextView_tick = (TextView) findViewById(R.id.TextView_tick);
        editText_tick = (EditText) findViewById(R.id.editText_tick);
        TextView_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Edit = editText_tick.getText().toString();
        TextView_tick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-read at tap time so the request carries what the user typed, not the text
                // that was present when onCreate ran.
                Edit = editText_tick.getText().toString();
                postRequest("http://service.app.example/m/suggestion/insert");
            }
        });
    }

    //发送post请求的json格式
    private void postRequest(String post) {
        TicklingBean bean = new TicklingBean();
        bean.setContent(Edit);
        bean.setMobile(mobile);
        bean.setUserId(userId);
        String jsonBean = JSON.toJSONString(bean);
        try {
            OkHttpManager.getInstance().postAsyncJson(post, jsonBean, new OkHttpUICallback.ResultCallback<String>() {
                @Override
                public void onSuccess(String results) {
                    JSONObject json = JSON.parseObject(results);
                    // The response text is parsed to a generic JSONObject, serialized back, and
                    // parsed again into TickBean, so only the fields TickBean maps, such as code,
                    // are used.
                    TickBean Bean = JSON.parseObject(JSON.toJSONString(json), TickBean.class);
                    //联网成功
                    if (Bean.getCode() == 200) {
                        ToastUtil.showToast("发送成功，感谢您的意见！");
                        finish();
                    } else {
                        ToastUtil.showToast("抱歉！网络异常，请重新发送！");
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
