package com.talsalia.talsalia.fragment.Interest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.activity.InterestActivity;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class TeacherFragmentTest extends ServerTest {

    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.TextView_teacher_name)).getText().toString();
    }

    @Test
    public void listsFollowedTutorsAndRefreshReloadsThem() {
        SharedPreUtil.setParam(App.context, "userId", 1);
        InterestActivity a = Robolectric.buildActivity(InterestActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.vp_interest)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView_techer);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("林静", name(list, 0));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.Tv_tea).getVisibility());

        // a pull loads page 1 again, with the tutor followed meanwhile
        JSONObject follow = new JSONObject();
        follow.put("userId", 1);
        follow.put("mentorId", 5);
        server.table("mentor_follows").add(follow);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof TeacherFragment) {
                ((TeacherFragment) f).onRefresh();
            }
        }
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        assertEquals("周婷", name(list, 2));

        list.getChildAt(1).performClick();
        assertEquals("2", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("tutorId"));
    }
}
