/*
 * Shows the authentication-passed layout; its back view only finishes the activity, returning to
 * the screen that started it.
 */
package com.talsalia.talsalia.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.talsalia.talsalia.R;

/**
 * Live authentication passed.
 */
public class LiveRZSuccessActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_rzsuccess);
        // This is the only listener set on this screen.
        findViewById(R.id.rengzheng_nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
