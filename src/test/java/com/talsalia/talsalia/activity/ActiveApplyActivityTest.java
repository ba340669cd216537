/*
 * Tests creating and listing activities against the stub server's tables, using ActiveTest's
 * helpers login, shown, row and click. The first test keeps an ActiveFragment alive in a bare
 * FragmentActivity while ActiveApplyActivity sends a new activity. It then checks that the tab
 * refreshes in place, checks the stored row's fields, and checks the InitiatedActivity list and
 * its row tap. The second test checks ParticipatingActivity for a signed-up user and its empty
 * view for a user without sign-ups.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.fragment.ActiveFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ActiveApplyActivityTest extends ActiveTest {

    /**
     * Sets the text directly, which fires the fields' text watchers as typing would.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** a tap on the row showing title opens that activity's detail */
    private static void opensDetail(Activity a, String title, Object activeId) {
        // The detail must receive the id as a String extra. activeId + "" turns either a number
        // from the test or the stored id into the same text.
        click(row(a.getWindow().getDecorView(), title));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(activeId + "", detail.getStringExtra("activeId"));
    }

    @Test
    public void hostedActivityIsStoredAndShowsInTheTabAndInInitiated() {
        login(1, true);
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its first load starts before the new screen
        // exists. Waiting for the seeded title shows that load has finished.
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ActiveFragment()).commitNow();
        waitFor(() -> shown(tab.findViewById(R.id.rlv_active), "春日徒步") != null);
        ActiveApplyActivity a = Robolectric.buildActivity(ActiveApplyActivity.class).setup().get();
        type(a, R.id.et_activeapply_title, "周末烘焙课");
        type(a, R.id.et_activeapply_host, "小雅的驿站");
        type(a, R.id.et_activeapply_start, "2027-02-01 10:00");
        type(a, R.id.et_activeapply_fee, "30");
        // Sending must finish the screen. The fragment in the other activity then shows the new
        // title, so the send reaches the tab without rebuilding it.
        a.findViewById(R.id.tv_activeapply_send).performClick();
        waitFor(a::isFinishing);
        waitFor(() -> shown(tab.findViewById(R.id.rlv_active), "周末烘焙课") != null);
        JSONObject row = server.find("activities", "title", "周末烘焙课");
        // The stored row records the logged-in user 1 as creater, status 11, and the fee as a
        // number: the typed "30" becomes 30.0.
        assertEquals(1, row.getIntValue("creater"));
        assertEquals(11, row.getIntValue("status"));
        assertEquals(30.0, row.getDoubleValue("fee"), 0);

        InitiatedActivity list = Robolectric.buildActivity(InitiatedActivity.class).setup().get();
        // The Initiated list shows user 1's activities: the new one with its start date and the
        // seeded 茶艺体验, but not 插花沙龙.
        waitFor(() -> shown(list.getWindow().getDecorView(), "周末烘焙课") != null);
        assertNotNull(shown(list.getWindow().getDecorView(), "茶艺体验"));
        assertNotNull(shown(list.getWindow().getDecorView(), "2027-02-01"));
        assertNull(shown(list.getWindow().getDecorView(), "插花沙龙"));
        // row.get("id") is the id the server assigned when it stored the activity.
        opensDetail(list, "周末烘焙课", row.get("id"));
    }

    @Test
    public void participatingListsTheSignedUpActivitiesOnly() {
        login(3, true);
        ParticipatingActivity a = Robolectric.buildActivity(ParticipatingActivity.class).setup().get();
        waitFor(() -> shown(a.getWindow().getDecorView(), "读书分享会") != null);
        // User 3 is signed up for 读书分享会 (id 11) but not for 茶艺体验, so only the former is listed.
        assertNull(shown(a.getWindow().getDecorView(), "茶艺体验"));
        opensDetail(a, "读书分享会", 11);
        login(2, false);
        ParticipatingActivity none = Robolectric.buildActivity(ParticipatingActivity.class).setup().get();
        // User 2 has no sign-ups, so the list shows its empty view once loading completes.
        waitFor(() -> none.findViewById(R.id.tv_activelist_empty).isShown());
    }
}
