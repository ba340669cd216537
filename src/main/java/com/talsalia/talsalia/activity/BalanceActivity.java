/*
 * Shows the user's transaction list in a WebView and lets the user filter it from a drop-down
 * popup. onCreate binds the views, reads userId, loads the full list and builds the popup once.
 * The popup's four option views share this activity's onClick with the three bound header views,
 * so one switch handles both. Each filter option reloads the page with a different deal_content
 * value and dismisses the popup.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.utils.SharedPreUtil;

public class BalanceActivity extends AppCompatActivity implements View.OnClickListener
{

	@BindView(R.id.iv_blance_back)
	ImageView ivBlanceBack;
	@BindView(R.id.tv_blance_title)
	TextView tvBlanceTitle;
	@BindView(R.id.tv_blance_wallet)
	TextView tvBlanceWallet;
	@BindView(R.id.wv_blance)
	WebView wvBlance;


	private PopupWindow mPopupWindow;

	private View popupView;
	/**
	 * 0 when no userId has been saved; it is sent as the user_id parameter on every load.
	 */
	private int userId;
	private Drawable dr1;
	private Drawable dr2;
	private boolean isShowPop = false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance);
		ButterKnife.bind(this);

		userId = (int) SharedPreUtil.getParam(this, "userId", 0);
		WebSettings settings = wvBlance.getSettings();
		settings.setJavaScriptEnabled(true);
		// Returning true blocks every navigation started from inside the page, so the WebView
		// stays on the pages this activity loads.
		wvBlance.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
			{
				return true;
			}
		});
		wvBlance.loadUrl("http://h5.app.example/h5/dealList.html?deal_content=allDeal&user_id="+userId);

		popupView = View.inflate(this, R.layout.blance_check_item, null);
		// Focusable, and with outside touch enabled and a background set, a tap outside the popup
		// dismisses it. The background is empty because its bitmap is null.
		mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		setOnClick(popupView);

	}

	private void setOnClick(View popupView)
	{

		TextView tv_total = (TextView) popupView.findViewById(R.id.tv_blance_chosetotal);
		TextView tv_in = (TextView) popupView.findViewById(R.id.tv_blance_chosein);
		TextView tv_out = (TextView) popupView.findViewById(R.id.tv_blance_choseaout);
		TextView tv_all = (TextView) popupView.findViewById(R.id.tv_blance_choseall);

		tv_total.setOnClickListener(this);
		tv_in.setOnClickListener(this);
		tv_out.setOnClickListener(this);
		tv_all.setOnClickListener(this);

	}


	@OnClick({R.id.iv_blance_back, R.id.tv_blance_title, R.id.tv_blance_wallet})
	@Override
	public void onClick(View v)
	{

		switch (v.getId())
		{
			case R.id.iv_blance_back:
				finish();
				break;
			case R.id.tv_blance_title:
				showPopupWwindow();
				break;
			case R.id.tv_blance_wallet:
				startActivity(new Intent(this, MyWalletActivity.class));
				break;
			// chosetotal and choseall load the same allDeal list.
			case R.id.tv_blance_chosetotal:
				wvBlance.loadUrl("http://h5.app.example/h5/dealList.html?deal_content=allDeal&user_id="+userId);
				mPopupWindow.dismiss();
				break;

			case R.id.tv_blance_chosein:
				wvBlance.loadUrl("http://h5.app.example/h5/dealList.html?deal_content=income&user_id="+userId);

				mPopupWindow.dismiss();
				break;
			case R.id.tv_blance_choseaout:
				wvBlance.loadUrl("http://h5.app.example/h5/dealList.html?deal_content=expend&user_id="+userId);

				mPopupWindow.dismiss();
				break;
			case R.id.tv_blance_choseall:
				wvBlance.loadUrl("http://h5.app.example/h5/dealList.html?deal_content=allDeal&user_id="+userId);

				mPopupWindow.dismiss();
				break;
		}
	}

	private void showPopupWwindow()
	{
		// Anchors the popup just below the title view that opened it.
		mPopupWindow.showAsDropDown(tvBlanceTitle);
	}

}
