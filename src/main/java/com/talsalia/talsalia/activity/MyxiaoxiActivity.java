/*
 * Acts as a menu screen. onCreate inflates the layout, looks up four LinearLayout rows and a back
 * ImageView, and gives each a click listener. Each row starts a separate activity with an explicit
 * Intent and no extras, which leaves this screen on the back stack. The back image finishes this
 * activity. No state is kept beyond the view references, and they are only used during onCreate.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talsalia.talsalia.R;

public class MyxiaoxiActivity extends AppCompatActivity {


    private ImageView ImageView_xiaoxi_fanhui;
    private LinearLayout LinearLayout_pinglun;
    private LinearLayout LinearLayout_dianzan;
    private LinearLayout LinearLayout_xiaoxi;
    private LinearLayout LinearLayout_haoyou;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myxiaoxi);
        ImageView_xiaoxi_fanhui = (ImageView) findViewById(R.id.ImageView_xiaoxi_fanhui);
        LinearLayout_pinglun = (LinearLayout) findViewById(R.id.LinearLayout_pinglun);
        LinearLayout_dianzan = (LinearLayout) findViewById(R.id.LinearLayout_dianzan);
        LinearLayout_xiaoxi = (LinearLayout) findViewById(R.id.LinearLayout_xiaoxi);
        LinearLayout_haoyou = (LinearLayout) findViewById(R.id.LinearLayout_haoyou);
        // Listeners are attached right after the findViewById calls. If the layout lacks one of
        // these ids, findViewById returns null and this call throws.
        LinearLayout_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyxiaoxiActivity.this, MyPinglunActivity.class);
                startActivity(intent);
            }
        });
        LinearLayout_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyxiaoxiActivity.this, MydianzanActivity.class);
                startActivity(intent);
            }
        });
        LinearLayout_xiaoxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyxiaoxiActivity.this, XiTongxiaoxiActivity.class);
                startActivity(intent);
            }
        });
        LinearLayout_haoyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyxiaoxiActivity.this, FriendActivity.class);
                startActivity(intent);
            }
        });
        // finish() closes only this screen, returning to the activity that started it.
        ImageView_xiaoxi_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyxiaoxiActivity.this.finish();
            }
        });
    }
}
