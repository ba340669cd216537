/*
 * Full-screen image viewer opened through startImagePagerActivity. That method packs the URL list,
 * the start index and an optional thumbnail size into the intent, and onCreate reads them back.
 * onCreate fills a ViewPager whose pages are built on demand, each an ImageView loaded by Glide. A
 * text indicator shows the page as position out of total and is updated on every page change.
 */
package com.talsalia.talsalia.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.talsalia.talsalia.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen images, swiped one by one; a tap closes it.
 */
public class ImagePagerActivity extends AppCompatActivity {

    /**
     * Intent extra keys shared by the starter and by onCreate.
     */
    private static final String URLS = "image_urls";
    private static final String POSITION = "image_index";
    private static final String SIZE = "image_size";

    /** the size of the tapped thumbnail: shown first while the full image loads */
    public static class ImageSize implements Serializable {
        /**
         * onCreate reads these fields through the enclosing class; a size of zero or less in
         * either field disables the thumbnail.
         */
        private final int width;
        private final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static void startImagePagerActivity(Context context, List<String> urls, int position, ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // putStringArrayListExtra needs an ArrayList, so any List is copied into one.
        intent.putStringArrayListExtra(URLS, new ArrayList<>(urls));
        intent.putExtra(POSITION, position);
        intent.putExtra(SIZE, imageSize);
        // Needed when the context is not an Activity, because such a context cannot start an
        // activity otherwise.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        final List<String> urls = getIntent().getStringArrayListExtra(URLS);
        // May be null; pages then load without a thumbnail.
        final ImageSize size = (ImageSize) getIntent().getSerializableExtra(SIZE);
        final TextView indicator = (TextView) findViewById(R.id.tv_image_indicator);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_image_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so an identity check matches each
                // page to its key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePagerActivity.this);
                DrawableRequestBuilder<String> request = Glide.with(ImagePagerActivity.this).load(urls.get(position)).fitCenter();
                // With a usable size, a second request for the same URL, limited to that size, is
                // shown until the fitCenter image arrives.
                if (size != null && size.width > 0 && size.height > 0) {
                    request.thumbnail(Glide.with(ImagePagerActivity.this).load(urls.get(position)).override(size.width, size.height));
                }
                request.into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages the pager drops are removed from the container.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The indicator is 1-based: page 0 of 5 reads 1/5.
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        int position = getIntent().getIntExtra(POSITION, 0);
        pager.setCurrentItem(position);
        // When the start page is 0 the pager does not move and sends no page-selected event, so
        // the indicator is set here as well.
        indicator.setText((position + 1) + "/" + urls.size());
    }
}
