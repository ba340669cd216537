/*
 * Robolectric tests for StageFragment's stage list: the first page, loading more at the end,
 * refresh, row clicks, taking up a location fix, and the apply button's checks of two
 * SharedPreUtil flags. Every test calls open first, which sets App's coordinates and grants fine
 * location before adding the fragment to a bare FragmentActivity; rows and scrollToEnd then read
 * and drive its list. Results arrive asynchronously, so the tests poll with waitFor and
 * waitForToast from ServerTest.
 */
package com.talsalia.talsalia.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.activity.EntryActivity;
import com.talsalia.talsalia.activity.IdardActivity;
import com.talsalia.talsalia.activity.Stage_shenqingActivity;
import com.talsalia.talsalia.activity.StagedetailedActivity;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class StageFragmentTest extends ServerTest {

    private FragmentActivity host;
    private StageFragment fragment;
    private RecyclerView list;

    /**
     * The coordinates go into App before the fragment is added, so they are in place when it
     * starts; commitNow attaches it synchronously, so its list can be found right after.
     */
    private void open(double longitude, double latitude) {
        App.longitude = longitude;
        App.latitude = latitude;
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new StageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = (RecyclerView) host.findViewById(R.id.rlv_stage);
    }

    private int rows() {
        // A list with no adapter yet counts as 0 rows, so waitFor can poll before the first load
        // sets one.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private void scrollToEnd() {
        list.scrollToPosition(rows() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Reads RecyclerView's private field for the listener given to setOnScrollListener and
        // calls it with SCROLL_STATE_IDLE, as if a scroll had just stopped at the end; this needs
        // the fragment to have set its listener that way, or l is null.
        RecyclerView.OnScrollListener l = ReflectionHelpers.getField(list, "mScrollListener");
        l.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void listsNearbyStagesLoadsMoreAndRefreshes() {
        open(116.404, 39.915);
        waitFor(() -> rows() == 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("后海小院", ((TextView) list.getChildAt(0).findViewById(R.id.it_fragemnt_stage_Textview1)).getText().toString());
        assertEquals("477m", ((TextView) list.getChildAt(0).findViewById(R.id.it_fragemnt_stage_Textview3)).getText().toString());
        // Reaching the end adds one more page of 4 rows, giving 14; the refresh then goes back to
        // the first 10, and a second scroll checks that paging still works after it.
        scrollToEnd();
        waitFor(() -> rows() == 14);
        fragment.onRefresh();
        waitFor(() -> rows() == 10);
        scrollToEnd();
        waitFor(() -> rows() == 14);

        list.getChildAt(0).performClick();
        assertEquals(StagedetailedActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oneLocationFixLoadsTheFirstPageOnce() throws Exception {
        LocationManager lm = (LocationManager) App.context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLongitude(116.404);
        fix.setLatitude(39.915);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        // Here App starts at 0,0 and the only location is the network provider's last known fix,
        // so App reaching 39.915 shows the fix was taken up.
        open(0, 0);
        waitFor(() -> rows() == 10);
        assertEquals(39.915, App.latitude, 1e-6);

        Location later = new Location(fix);
        later.setLatitude(31.2);
        // A second fix at another latitude must change neither App.latitude nor the row count:
        // only the first fix loads a page.
        shadowOf(lm).simulateLocation(later);
        shadowOf(Looper.getMainLooper()).idle();
        // Gives work handed to another thread time to post back to the main looper, whose posts
        // the second idle then runs.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(39.915, App.latitude, 1e-6);
        assertEquals(10, rows());
    }

    @Test
    public void applyingNeedsALoginAndASunv() {
        open(116.404, 39.915);
        // getNextStartedActivity removes the intent it returns, so each assert sees only the
        // latest click: logged out leads to EntryActivity, logged in without isHasSunv to a toast
        // and IdardActivity.
        host.findViewById(R.id.item_fragment_stage_header_Button).performClick();
        assertEquals(EntryActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        SharedPreUtil.setParam(App.context, "isLogin", true);
        host.findViewById(R.id.item_fragment_stage_header_Button).performClick();
        waitForToast("只有素女才能申请驿站，请先申请素女");
        assertEquals(IdardActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        SharedPreUtil.setParam(App.context, "isHasSunv", true);
        host.findViewById(R.id.item_fragment_stage_header_Button).performClick();
        assertEquals(Stage_shenqingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
