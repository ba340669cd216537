/*
 * First step of live authentication. Both buttons close this screen, and the start button first
 * opens LiveRZTwoActivity, so step one never stays on the back stack under step two.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.talsalia.talsalia.R;

/**
 * Live authentication, step 1: what it takes; on to the phone check (LiveRZTwoActivity).
 */
public class LiveRZOneActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_rzone);
        findViewById(R.id.rengzheng_nav_back).setOnClickListener(this);
        findViewById(R.id.bt_rengzheng_start).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_rengzheng_start) {
            startActivity(new Intent(this, LiveRZTwoActivity.class));
        }
        // Runs for either button, including right after step two has been launched.
        finish();
    }
}
