/*
 * Robolectric tests of StationFragment, a list of the stages a user follows, hosted in a bare
 * FragmentActivity. The user id is written to SharedPreUtil before the fragment is added. The
 * tests check the rows and the screen a row opens, the empty-state text for a user who follows
 * nothing, and that a view made again after detach and attach lists each stage once.
 */
package com.talsalia.talsalia.fragment.Interest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.activity.StagedetailedActivity;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StationFragmentTest extends ServerTest {

    /**
     * The userId is written before the fragment exists, then the fragment is added with commitNow
     * so its views can be found at once.
     */
    private FragmentActivity open(int userId) {
        SharedPreUtil.setParam(App.context, "userId", userId);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new StationFragment()).commitNow();
        return host;
    }

    @Test
    public void listsFollowedStagesAndOpensOne() {
        FragmentActivity host = open(2);
        ListView lv = (ListView) host.findViewById(R.id.listView_station);
        waitFor(() -> lv.getAdapter() != null);
        assertEquals(2, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("国子监书房", ((TextView) row.findViewById(R.id.it_fragemnt_stage_Textview1)).getText().toString());
        // A click on position 1 opens StagedetailedActivity with that stage's id and owner uid,
        // both 3.
        lv.performItemClick(row, 1, 1);
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(StagedetailedActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("stageid", 0));
        assertEquals(3, detail.getIntExtra("uid", 0));
    }

    @Test
    public void noFollowsShowTheEmptyText() {
        FragmentActivity host = open(1);
        // User 1 follows no stage, so Tv_sta becomes visible.
        waitFor(() -> host.findViewById(R.id.Tv_sta).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aViewMadeAgainListsEachStageOnce() {
        FragmentActivity host = open(2);
        waitFor(() -> ((ListView) host.findViewById(R.id.listView_station)).getAdapter() != null);
        Fragment page = host.getSupportFragmentManager().getFragments().get(0);
        // Detach and attach rebuild the fragment's view; the new adapter must hold 2 rows, not 4
        // from the load being added to the old rows.
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        ListView lv = (ListView) host.findViewById(R.id.listView_station);
        ListAdapter before = lv.getAdapter();
        waitFor(() -> lv.getAdapter() != before);
        assertEquals(2, lv.getAdapter().getCount());
    }
}
