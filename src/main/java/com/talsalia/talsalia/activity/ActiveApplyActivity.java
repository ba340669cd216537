/*
 * Screen that collects a new activity's fields from eleven EditTexts and posts them as one JSON
 * object to the create endpoint. On a 200 reply it broadcasts "updateActiveFragment" on EventBus
 * and closes. The reply's message is shown as a toast either way.
 */
package com.talsalia.talsalia.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 发起活动: the fields the list and the detail show; the new activity opens for sign-up.
 */
public class ActiveApplyActivity extends AppCompatActivity {

    /**
     * Paired with KEYS by index: IDS[i]'s text goes under KEYS[i], so both arrays must keep the
     * same length and order.
     */
    private static final int[] IDS = {R.id.et_activeapply_title, R.id.et_activeapply_host, R.id.et_activeapply_location,
            R.id.et_activeapply_type, R.id.et_activeapply_start, R.id.et_activeapply_end, R.id.et_activeapply_deadline,
            R.id.et_activeapply_fee, R.id.et_activeapply_limit, R.id.et_activeapply_tel, R.id.et_activeapply_demand};
    private static final String[] KEYS = {"title", "host", "location", "type", "startTimeStr", "endTimeStr",
            "applyDeadlineStrStr", "fee", "applyNumLimit", "tel", "demand"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_apply);
        ((TextView) findViewById(R.id.tv_active_title)).setText("发起活动");
        findViewById(R.id.tv_active_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_activeapply_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        // Every field goes out as a trimmed string, empty when untouched; numbers such as fee or
        // applyNumLimit are not converted.
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < IDS.length; i++) {
            map.put(KEYS[i], ((EditText) findViewById(IDS[i])).getText().toString().trim());
        }
        // The userId from shared preferences, 0 when none is stored, goes under the key creater.
        map.put("creater", SharedPreUtil.getParam(App.context, "userId", 0));
        try {
            OkHttpManager.getInstance().postAsyncJson("http://service.example/m/activity/create", JSON.toJSONString(map),
                    new OkHttpUICallback.ResultCallback<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean result) {
                            // The server's message is shown whether or not the code is 200; only
                            // 200 closes the screen, so a rejected form stays editable.
                            ToastUtil.showToast(result.message);
                            if (result.code == 200) {
                                EventBus.getDefault().post("updateActiveFragment");
                                finish();
                            }
                        }

                        @Override
                        public void onError(Call call, IOException e) {
                            // A network failure keeps the screen open and shows the exception text
                            // after the prefix.
                            ToastUtil.showToast("发布失败" + e.getMessage());
                        }
                    });
        } catch (IOException e) {
            // postAsyncJson can also throw before any request is made; that case is only printed,
            // with no toast.
            e.printStackTrace();
        }
    }
}
