/*
 * Stage detail screen: it inflates its layout, binds the back, share, pager and toolbar views with
 * ButterKnife, tints the toolbar and status bar with one color, and sets the ViewPager's page
 * spacing and transformer.
 */
package com.talsalia.talsalia.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.DensityUtil;
import com.talsalia.talsalia.utils.StatusBarUtils;
import com.talsalia.talsalia.view.ScaleTransformer;

public class StageDetailActivity extends AppCompatActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.vp_stagepic)
    ViewPager vpStagepic;


    @BindView(R.id.tl)
    Toolbar tl;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stagedetailed_new);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        //沉浸状态栏
        int color = App.context.getResources().getColor(R.color.colorRadioButton1);
        tl.setBackgroundColor(color);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorRadioButton1);


// ViewPager左右两边间隔
        vpStagepic.setPageMargin(DensityUtil.dp2px(this, 30));
        // Passing true reverses the drawing order of the pages, and ScaleTransformer is applied to
        // them as they scroll.
        vpStagepic.setPageTransformer(true, new ScaleTransformer());
    }


    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                break;
            case R.id.iv_share:
                break;
        }
    }

}
