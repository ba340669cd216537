/*
 * Shows a total passed in through the launching Intent, with a button that closes the screen.
 * onCreate reads the extra, finds both views, makes this activity the button's listener and only
 * then writes the total into the text view.
 */
package com.talsalia.talsalia.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talsalia.talsalia.R;

/**
 *     直播结束的界面
 */
public class LivingEndActivity extends AppCompatActivity implements View.OnClickListener{
    private Button mButton_backLiveList;
    private TextView living_number;
    private String totalNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_living_end);
        // The Intent must carry extras, or getExtras() returns null and this call throws. A
        // missing "totalNum" key only leaves the text empty.
        totalNum = getIntent().getExtras().getString("totalNum");
        //初始化控件
        initView();
        //设置监听
        setListener();

        living_number.setText(totalNum);

    }

    //设置监听
    private void setListener() {
       mButton_backLiveList.setOnClickListener(this);
    }

    //初始化控件
    private void initView() {
        mButton_backLiveList = ((Button) findViewById(R.id.button_backLiveList));
        living_number = ((TextView) findViewById(R.id.living_number));
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered, so this is the only id that can arrive here.
        switch (v.getId()) {
            case  R.id.button_backLiveList:
                finish();
                break;
        }
    }
}
