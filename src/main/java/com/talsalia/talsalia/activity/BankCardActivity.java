/*
 * Shows the bank card screen with a back button and a tappable row that opens AddBankCardActivity.
 * Both clicks go to one handler that switches on the view id.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsalia.talsalia.R;

public class BankCardActivity extends AppCompatActivity
{

	@BindView(R.id.nav_back_bank_card)
	ImageView mNavBackBankCard;
	@BindView(R.id.ll_activity_bank_card)
	LinearLayout mLlActivityBankCard;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card);
		ButterKnife.bind(this);
	}

	/**
	 * Back finishes this screen. The row starts AddBankCardActivity without finishing, so pressing
	 * back there returns here.
	 */
	@OnClick({R.id.nav_back_bank_card, R.id.ll_activity_bank_card})
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.nav_back_bank_card:
				finish();
				break;
			case R.id.ll_activity_bank_card:
				Intent intent = new Intent(BankCardActivity.this, AddBankCardActivity.class);
				startActivity(intent);
				break;
		}
	}
}
