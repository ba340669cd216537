/*
 * Screen for writing a comment on an activity, or a reply to someone's comment. onCreate reads the
 * current user's id and avatar from stored preferences and the activity id and reply target from
 * the launching intent. initView picks the title and hint from those values. Tapping send builds a
 * JSON body and posts it asynchronously. On a 200 response it broadcasts an update event and
 * closes itself.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.bean.BaseBean;
import com.talsalia.talsalia.http.OkHttpManager;
import com.talsalia.talsalia.http.OkHttpUICallback;
import com.talsalia.talsalia.utils.JsonUtil;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ActiveReplyActivity extends AppCompatActivity {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_reply)
    EditText etReply;
    /**
     * Filled once in onCreate and read by sendReply. A replyTo of 0 means a plain comment rather
     * than a reply.
     */
    private String activityId;
    private int replyer;
    private String avatar;
    private int replyTo;
    private String replyToName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitiviy_reply);
        ButterKnife.bind(this);
        // Read with 0 and an empty string as the supplied defaults. They are sent as the replyer
        // and replyImgUrl fields.
        replyer = (Integer) SharedPreUtil.getParam(App.context, "userId", 0);
        avatar = (String) SharedPreUtil.getParam(App.context, "avatar","");
        Intent intent=getIntent();
        activityId=intent.getStringExtra("activityId");
        // Defaults to 0 when the extra is absent, which makes the screen act as a new comment
        // rather than a reply.
        replyTo=intent.getIntExtra("replyTo",0);
        replyToName=intent.getStringExtra("replyToName");
        Log.d("WWWWWWWWWW", "onCreate: replyTo  "+replyTo+"  replyToName "+replyToName);
        initView();
    }

    private void initView() {
        // The same 0 check decides the mode here and in sendReply, so the title and the request
        // body always agree.
        if (replyTo==0){
            tvTitle.setText("发评论");
            etReply.setHint("写评论...");
        }else {
            tvTitle.setText("回复评论");
            etReply.setHint("回复" + replyToName);
        }
        // Focus is requested before asking the input method service so the field is the one the
        // keyboard targets.
        etReply.requestFocus();
        etReply.setFocusable(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInputFromInputMethod(etReply.getWindowToken(), 0);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_send:
                sendReply();
                break;
        }
    }

    /**
     * The text is trimmed before sending. The request always carries activityId, replyer,
     * replyImgUrl and content.
     */
    private void sendReply() {
        String textReply = etReply.getText().toString().trim();
        Map map = new HashMap();
        map.put("activityId", activityId);
        map.put("replyer", replyer);
        map.put("replyImgUrl", avatar);
        map.put("content", textReply);
        // Reply fields are added only for a nonzero target that is not the current user. For
        // example, replyTo 7 with replyer 7 posts as a plain comment, while replyTo 7 with replyer
        // 3 includes replyTo and replyToName.
        if (replyTo != 0) {
            if (replyTo!=replyer){
                map.put("replyTo", replyTo);
                map.put("replyToName", replyToName);
            }
        }
        String json = JsonUtil.parseMapToJson(map);
        Log.d("WWWWWWWWW", "sendReply: "+json);
        try {
            OkHttpManager.getInstance().postAsyncJson("http://service.app.example/m/activity/reply", json, new OkHttpUICallback.ResultCallback<BaseBean>() {
                @Override
                public void onSuccess(BaseBean result) {
                    if (result != null) {
                        // Only code 200 counts as success. Any other code shows the server's
                        // message, and a null result shows a generic failure.
                        if (result.code == 200) {//返回结果成功
                            //回复成功，刷新活动详情页
                            EventBus.getDefault().post("updateActiveDetailActivity");
                            finish();
                        } else {//回复失败toast
                            ToastUtil.showToast("发送失败" + result.message);
                        }
                    } else {
                        ToastUtil.showToast("发送失败");
                    }
                }

                @Override
                public void onError(Call call, IOException e) {
                    ToastUtil.showToast("发送失败" + e.getMessage());
                }
            });
        } catch (IOException e) {
            // Only a failure raised while starting the call lands here. Network failures after
            // that arrive in onError.
            e.printStackTrace();
        }
    }
}
