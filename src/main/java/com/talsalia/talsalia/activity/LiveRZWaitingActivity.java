/*
 * Shows its layout with a back arrow that finishes the activity. ButterKnife.bind must follow
 * setContentView, because it looks the arrow up in the inflated layout.
 */
package com.talsalia.talsalia.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsalia.talsalia.R;

/**
 * 提交申请直播资料
 */
public class LiveRZWaitingActivity extends AppCompatActivity {

    @BindView(R.id.rengzheng_nav_back)
    ImageView mRengzhengNavBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_rzwaiting);
        //绑定初始化
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rengzheng_nav_back)
    public void onClick() {
        finish();
    }
}
