/*
 * Shows the activity_live_rzfail layout and closes it when the rengzheng_nav_back image is tapped.
 * ButterKnife binds that click after setContentView.
 */
package com.talsalia.talsalia.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsalia.talsalia.R;

public class LiveRZFailActivity extends AppCompatActivity {

    @BindView(R.id.rengzheng_nav_back)
    ImageView mRengzhengNavBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_rzfail);
        ButterKnife.bind(this);

    }

    @OnClick(R.id.rengzheng_nav_back)
    public void onClick() {
        finish();
    }
}
