/*
 * Builds a tabbed pager of four fragments. The adapter hands out fixed fragment instances by
 * position, and the TabLayout takes its tab labels from getPageTitle once it is linked to the
 * pager.
 */
package com.talsalia.talsalia.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.fragment.Interest.CampaignFragment;
import com.talsalia.talsalia.fragment.Interest.PlaingirlFragment;
import com.talsalia.talsalia.fragment.Interest.StationFragment;
import com.talsalia.talsalia.fragment.Interest.TeacherFragment;

/**
 * 我的关注: the followed activities, 素女, stages and tutors, a page each.
 */
public class InterestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest);
        ((TextView) findViewById(R.id.tv_active_title)).setText("我的关注");
        findViewById(R.id.tv_active_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // pages and titles are parallel arrays. getCount uses pages.length while getPageTitle
        // indexes titles by the same position, so adding a page without a title would throw
        // ArrayIndexOutOfBoundsException.
        final Fragment[] pages = {new CampaignFragment(), new PlaingirlFragment(), new StationFragment(), new TeacherFragment()};
        final String[] titles = {"活动", "素女", "驿站", "导师"};
        ViewPager vpInterest = (ViewPager) findViewById(R.id.vp_interest);
        // FragmentPagerAdapter keeps created fragments in the fragment manager, so getItem is
        // asked for a position only when no fragment for it is held yet.
        vpInterest.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_interest)).setupWithViewPager(vpInterest);
    }
}
