/*
 * Shows the stored user's transaction details in a WebView. onCreate binds the views, sets the
 * title, hides the share icon, reads the saved userId and loads the profit page with that id as a
 * query parameter. The search icon acts as the back control and simply finishes the activity.
 */
package com.talsalia.talsalia.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.utils.SharedPreUtil;

/**
 * 交易明细
 */

public class TransactionActivity extends AppCompatActivity {

    @BindView(R.id.wv_transaction)
    WebView wvTransaction;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_search)
    ImageView ibSearch;
    @BindView(R.id.ib_share)
    ImageView ibShare;
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        ButterKnife.bind(this);
        tvTitle.setText("交易明细");
        ibShare.setVisibility(View.INVISIBLE);

        // The cast needs the stored value to be an Integer; when the key is absent the default 0
        // is used, so the page is requested with user_id=0.
        userId = (int) SharedPreUtil.getParam(TransactionActivity.this, "userId", 0);
        initWebView();
    }

    private void initWebView() {
        WebSettings settings = wvTransaction.getSettings();
        // JavaScript is turned on before loadUrl so the page's scripts run from the first load.
        settings.setJavaScriptEnabled(true);
        wvTransaction.loadUrl("https://h5.mentorapp.example/h5/profit.html?user_id=" + userId);
    }

    @OnClick(R.id.ib_search)
    public void onClick() {
        finish();
    }
}
