/*
 * Shows the registration agreement as a web page in a WebView with JavaScript enabled, and has a
 * title bar whose ib_search image closes the screen.
 */
package com.talsalia.talsalia.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsalia.talsalia.R;

/**
 * 注册协议页面
 */
public class privacyActivity extends AppCompatActivity {
	private WebView WebView_privacy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy);

		ImageView ib_share = (ImageView) findViewById(R.id.ib_share);
		ImageView ib_search = (ImageView) findViewById(R.id.ib_search);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		WebView_privacy = (WebView) findViewById(R.id.WebView_privacy);

		tv_title.setText("注册协议");
		// The share icon is hidden but keeps its space, and ib_search serves as the close control.
		ib_share.setVisibility(View.INVISIBLE);
		ib_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				privacyActivity.this.finish();
			}
		});
		WebView_privacy.getSettings().setJavaScriptEnabled(true);

		// A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
		// a browser app.
		WebView_privacy.setWebViewClient(new WebViewClient());
		WebView_privacy
				.loadUrl("http://h5.appservice.example/h5/agreement.html");
	}

}
