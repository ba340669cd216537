package com.talsalia.talsalia.fragment.Interest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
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
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TeacherFragment f = new TeacherFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.recyclerView_techer);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("林静", name(list, 0));
        assertEquals(View.INVISIBLE, f.getView().findViewById(R.id.Tv_tea).getVisibility());

        // a pull loads page 1 again, with the tutor followed meanwhile
        JSONObject follow = new JSONObject();
        follow.put("userId", 1);
        follow.put("mentorId", 5);
        server.table("mentor_follows").add(follow);
        f.onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        assertEquals("周婷", name(list, 2));

        list.getChildAt(1).performClick();
        assertEquals("2", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("tutorId"));
    }
}
