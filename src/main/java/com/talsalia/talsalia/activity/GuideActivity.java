/*
 * Shows a first-run guide made of three scaled-down images in a ViewPager. If the stored "isGuide"
 * flag is already true, it opens MainActivity and finishes. Otherwise the images are decoded at a
 * reduced sample size and wrapped in ImageViews that MyAdapter serves as pages. The ViewPager's
 * private edge-effect fields are read by reflection, and a scroll-state change while the right
 * edge glow is active is taken as dragging past the last page. In that case the flag is saved and
 * MainActivity is opened.
 */
package com.talsalia.talsalia.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talsalia.talsalia.MainActivity;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener{
    /**
     * Page order follows this array: guide_1, guide_2, then guide_3.
     */
    private Bitmap[] bps;
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    private List<ImageView> views;
    private MyAdapter adapter;

    /**
     * Both fields are taken from the ViewPager by reflection in initViewPager. If that lookup
     * fails they stay null, and the guide can then never be left by dragging past the end.
     */
    private EdgeEffectCompat leftEdge;
    private EdgeEffectCompat rightEdge;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        //读取配置文件中键为"isGuide"的数据，如果获取不到，默认值为false
        boolean isGuide = (boolean) SharedPreUtil.getParam(GuideActivity.this, "isGuide", false);
         //  判断值是否为true，如果为true，直接打开主界面
        if (isGuide) {
            Intent intent = new Intent(GuideActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }

          initView();
    }

    private void initView() {

        Bitmap bp1 = compressImageView(R.drawable.guide_1);
        Bitmap bp2 = compressImageView(R.drawable.guide_2);
        Bitmap bp3= compressImageView(R.drawable.guide_3);
        // Must be filled before initData, which builds one page per bitmap.
        bps = new Bitmap[]{bp1, bp2,bp3};
        initViewPager();
        initData();
    }
    /**
     *  压缩图片
     * @param resId   需要压缩的图片资源id
     * @return   返回压缩后的图片
     */
    private Bitmap compressImageView(int resId) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel with no alpha channel, half the memory of ARGB_8888.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        // This first pass fills only outWidth and outHeight, without allocating any pixels.
        opts.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(getResources(), resId, opts);
        //获取bitmap的宽和高
        int w = opts.outWidth;
        int h = opts.outHeight;
        //获取屏幕的宽和高
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int windowW = manager.getDefaultDisplay().getWidth();
        int windowH = manager.getDefaultDisplay().getHeight();

        //计算大图 片的宽度与屏幕宽度之间的比  (取整)
        int scarleH = (int) (1f * h / windowH);
        int scarleW = (int) (1f * w / windowW);

        opts.inJustDecodeBounds = false;
        //设置缩放的比例
        opts.inSampleSize = Math.max(1, Math.max(scarleH, scarleW));
        // Second decode, with bounds-only off, returns the scaled bitmap.
        return BitmapFactory.decodeResource(getResources(), resId, opts);
    }
    /**
     * 初始化数据
     */
    private void initData() {
        views = new ArrayList<>();
        // One ImageView per bitmap, so the page count equals bps.length.
        for (int i = 0; i < bps.length; i++) {
            ImageView iv = new ImageView(GuideActivity.this);
            iv.setImageBitmap(bps[i]);
            views.add(iv);
        }

        adapter = new MyAdapter();
        vpGuide.setAdapter(adapter);
        vpGuide.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * 监听是否拖动结束，如果已经拖动到最后一页，
     * 再拖动就跳转到主页面并且记录=true
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        //右边缘效果未结束，说明在最后一页继续拖动
        if (rightEdge != null && rightEdge.isFinished() == false) {
            // Persisting the flag makes onCreate skip the guide on later launches.
            SharedPreUtil.setParam(App.context, "isGuide", true);
            startActivity(new Intent(GuideActivity.this, MainActivity.class));
            finish();
        }
    }

    /**
     * 把(ViewPager) vpGuide 里面的成员变量"mLeftEdge"和mRightEdge传给这里来
     * 利用反射来实现。
     */

    private void initViewPager() {
        try {
            // getDeclaredField looks only at the exact class of vpGuide. If the field is absent it
            // throws NoSuchFieldException, which the catch below swallows, leaving both edges
            // null.
            Field leftEdgeField = vpGuide.getClass().getDeclaredField("mLeftEdge");
            Field rightEdgeField = vpGuide.getClass().getDeclaredField("mRightEdge");

            if (leftEdgeField != null && rightEdgeField != null) {
                leftEdgeField.setAccessible(true);
                rightEdgeField.setAccessible(true);

                // A value of another type throws ClassCastException, which is also caught.
                leftEdge = (EdgeEffectCompat) leftEdgeField.get(vpGuide);
                rightEdge = (EdgeEffectCompat) rightEdgeField.get(vpGuide);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Pages are the prebuilt ImageViews, and each view is its own key object, which is why
     * isViewFromObject compares by identity.
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same ImageView that instantiateItem added for this position.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt view and returns it as the page key.
            container.addView(views.get(position));
            return views.get(position);
        }
    }
}
