package com.talsalia.talsalia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.talsalia.talsalia.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {

    @Test
    public void opensAtTheTappedImageAndSwipes() {
        Application app = RuntimeEnvironment.getApplication();
        ImagePagerActivity.startImagePagerActivity(app, Arrays.asList("http://a/1.jpg", "http://a/2.jpg", "http://a/3.jpg"), 1,
                new ImagePagerActivity.ImageSize(0, 0));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ImagePagerActivity a = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.vp_image_pager);
        TextView indicator = (TextView) a.findViewById(R.id.tv_image_indicator);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", indicator.getText().toString());
        pager.setCurrentItem(2);
        assertEquals("3/3", indicator.getText().toString());
        pager.getChildAt(0).performClick();
        assertTrue(a.isFinishing());
    }
}
