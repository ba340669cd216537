/*
 * Settings screen whose single onClick routes each row. The agreement, feedback and
 * customer-service screens open on top. Logout wipes stored data and closes, and any other
 * registered view, the back text, just closes.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.talsalia.talsalia.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置：注册协议、意见反馈、退出登录
 */
public class InstallActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install);
        findViewById(R.id.TextView_install_fanhui).setOnClickListener(this);
        findViewById(R.id.TextView_install_xieyi).setOnClickListener(this);
        findViewById(R.id.TextView_install_fankui).setOnClickListener(this);
        findViewById(R.id.TextView_install_kefu).setOnClickListener(this);
        findViewById(R.id.Button_install_tuichu).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TextView_install_xieyi:
                startActivity(new Intent(this, privacyActivity.class));
                break;
            case R.id.TextView_install_fankui:
                startActivity(new Intent(this, TicklingActivity.class));
                break;
            case R.id.TextView_install_kefu:
                startActivity(new Intent(this, GroupChatActivity.class));
                break;
            case R.id.Button_install_tuichu:
                //清除登录信息，保留引导页标记
                boolean isGuide = (boolean) SharedPreUtil.getParam(this, "isGuide", false);
                getSharedPreferences(SharedPreUtil.FILE_NAME, MODE_PRIVATE).edit().clear().putBoolean("isGuide", isGuide).apply();
                // Both string events go out after the wipe has been applied in memory, so
                // listeners that reload from preferences see the logged-out state.
                EventBus.getDefault().post("updateMineFragment");
                EventBus.getDefault().post("updataShowDemoFragment");
                ToastUtil.showToast("已退出登录");
                finish();
                break;
            // Among the registered views, only TextView_install_fanhui reaches this case.
            default:
                finish();
                break;
        }
    }
}
