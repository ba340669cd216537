/*
 * Gives subclasses onbind and unbind hooks, both empty by default.
 */
package com.talsalia.talsalia.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Binds and unbinds a screen's helpers around its life.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs inside super.onCreate, so in a subclass that sets its layout after calling
        // super, the views do not exist yet here.
        onbind();
    }

    @Override
    protected void onDestroy() {
        unbind();
        super.onDestroy();
    }

    public void onbind() {
    }

    public void unbind() {
    }
}
