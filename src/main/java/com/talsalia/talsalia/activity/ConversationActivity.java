/*
 * Shows a conversation screen whose header text comes from the launching Uri's title query
 * parameter; onClick closes it.
 */
package com.talsalia.talsalia.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talsalia.talsalia.R;

/**
 * The IM's conversation screen, opened by rong://<package>/conversation/<type>?targetId=&title=.
 * Its views and click are bound by the committed ConversationActivity_ViewBinding.
 */
public class ConversationActivity extends AppCompatActivity {

    ImageView mConversationNavBack;
    TextView mTxtConversationNumber;
    TextView mTxtConversationSetting;
    LinearLayout mConversationLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        // Must come before the next line, which uses the bound mTxtConversationNumber.
        ButterKnife.bind(this);
        // getData() is the Uri the activity was started with; getQueryParameter gives null when
        // title is absent.
        mTxtConversationNumber.setText(getIntent().getData().getQueryParameter("title"));
    }

    public void onClick() {
        finish();
    }
}
