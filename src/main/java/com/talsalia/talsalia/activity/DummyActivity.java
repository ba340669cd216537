/*
 * Ends itself in onCreate without ever setting a layout, so it shows no content.
 */
package com.talsalia.talsalia.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * 退出程序：主界面按返回键时打开它，它随即结束
 */
public class DummyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
