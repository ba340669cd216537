/*
 * Robolectric tests of ActiveFragment, the activities tab, run against the server fixture
 * inherited from ActiveTest, whose tables the tests seed and read. Each test hosts the fragment,
 * either in a bare FragmentActivity through open or inside MainActivity. It then drives the tab
 * through its list, its pull-down refresh (onRefresh) and its host button, and checks the rows
 * shown, the toasts and the intents started. open, or the same three steps written out, must run
 * before anything reads host, tab or root. Rows are inserted before the fragment loads or before a
 * refresh, so that the next load sees them.
 */
package com.talsalia.talsalia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.MainActivity;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.activity.ActiveApplyActivity;
import com.talsalia.talsalia.activity.ActiveDetailActivity;
import com.talsalia.talsalia.activity.ActiveTest;
import com.talsalia.talsalia.activity.EntryActivity;
import com.talsalia.talsalia.activity.IdardActivity;
import com.talsalia.talsalia.activity.Stage_shenqingActivity;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ActiveFragmentTest extends ActiveTest {

    /**
     * Set by open, or directly in failedLoadsSaysoAndPagingGoesOn, and read by every step after
     * it, so each test must build its host first.
     */
    private FragmentActivity host;
    private ActiveFragment tab;
    private View root;

    /**
     * Adds a new ActiveFragment into the content view of a bare activity and waits until a row
     * titled first is shown, which marks the first page as loaded; callers pass a title known to
     * be on page one.
     */
    private void open(String first) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow rather than commit makes the fragment's views exist before the next line looks
        // them up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab = new ActiveFragment()).commitNow();
        root = host.findViewById(android.R.id.content);
        waitFor(() -> shown(root, first) != null);
    }

    /**
     * Takes the next intent started anywhere in the application and removes it from the queue, so
     * each call sees a different start and gives null once none is left.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** scrolls the list to its last row and lets it come to rest there */
    private static void scrollToEnd(RecyclerView list) {
        // The jump to the last row is followed by a short smooth scroll that is idled for a
        // second, so the list really moves while it is already at its end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollBy(0, 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Inserts n rows titled 新活动1 to 新活动n, all with status 11; with n = 10 the test then opens on
     * 新活动10, the last one inserted, so that title must be on the first page.
     */
    private void addActivities(int n) {
        for (int i = 1; i <= n; i++) {
            JSONObject a = new JSONObject();
            a.put("title", "新活动" + i);
            a.put("host", "测试");
            a.put("status", 11);
            server.insert("activities", a);
        }
    }

    @Test
    public void listsActivitiesLoadsMoreAndOpensOne() {
        addActivities(10);
        open("新活动10");
        RecyclerView list = (RecyclerView) host.findViewById(R.id.rlv_active);
        // The first page holds exactly 10 rows, although the table now has the seeded rows plus
        // the 10 new ones.
        assertEquals(10, list.getAdapter().getItemCount());
        scrollToEnd(list);
        // all is read after the inserts, so reaching it proves that the end-of-list load brought
        // in every remaining row.
        int all = server.table("activities").size();
        waitFor(() -> list.getAdapter().getItemCount() == all);
        // 读书分享会 (id 11) comes after every newer activity
        list.scrollToPosition((int) server.where("activities", null, null).stream().filter(r -> r.getIntValue("id") > 11).count());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shown(root, "主办方：小雅的驿站"));
        assertNotNull(shown(root, "1人报名"));

        click(row(root, "读书分享会"));
        Intent detail = started();
        assertEquals(ActiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the id as the string extra "activeId", not as an int.
        assertEquals("11", detail.getStringExtra("activeId"));

        // Everything is loaded by now, so another scroll to the end must ask for a page that is
        // empty and say so.
        scrollToEnd(list);
        waitForToast("没有更多数据了");

        // after a pull down the list's end loads page 2 again
        tab.onRefresh();
        // Back to 10 rows shows that the refresh dropped the pages loaded before and began again
        // from page one.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == all);
    }

    @Test
    public void failedLoadsSaySoAndPagingGoesOn() {
        // The server is down before the fragment exists, so its first load fails; open is not used
        // because it would wait for a row that never appears.
        serverUp(false);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab = new ActiveFragment()).commitNow();
        root = host.findViewById(android.R.id.content);
        waitForToast("网络连接失败");
        // a swipe up on the empty list
        RecyclerView list = (RecyclerView) host.findViewById(R.id.rlv_active);
        // Three events with one timestamp drag from y 300 to y 100, an upward swipe of 200 px on
        // the empty list; no assertion follows, so the test only requires this not to throw.
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));

        serverUp(true);
        addActivities(10);
        tab.onRefresh();
        waitFor(() -> shown(root, "新活动10") != null);
        // a pull down takes the shown rows away at once; its failure is told
        serverUp(false);
        tab.onRefresh();
        // Only 100 ms are idled before the check, so the rows must be removed by the refresh
        // itself and not by its failed answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(shown(root, "新活动10"));
        waitForToast("网络连接失败");

        serverUp(true);
        tab.onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // With the server down, the end-of-list request for page 2 fails.
        serverUp(false);
        scrollToEnd(list);
        waitForToast("网络连接失败");
        // the failed page is asked for again
        serverUp(true);
        scrollToEnd(list);
        // The count reaches the whole table only if page 2 is requested again, rather than being
        // skipped for page 3.
        waitFor(() -> list.getAdapter().getItemCount() == server.table("activities").size());
    }

    @Test
    public void theTabMadeAgainByThePagerShowsPageOne() {
        // The full app screen: rb_show and then rb_home move the pager away, and rb_active brings
        // it back, so the pager builds the tab anew; the test waits for an adapter other than the
        // first one.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_show));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rlv_active);
        waitFor(() -> list.getAdapter() != null);
        RecyclerView.Adapter first = list.getAdapter();
        click(main.findViewById(R.id.rb_home));
        click(main.findViewById(R.id.rb_active));
        waitFor(() -> list.getAdapter() != first);
        assertEquals(server.table("activities").size(), list.getAdapter().getItemCount());
    }

    @Test
    public void pullingDownReloadsPageOne() {
        open("春日徒步");
        // The row is added after the first load, so only the refresh can show it.
        addActivities(1);
        tab.onRefresh();
        waitForToast("刷新成功");
        waitFor(() -> shown(root, "新活动1") != null);
        assertEquals(server.table("activities").size(), ((RecyclerView) host.findViewById(R.id.rlv_active)).getAdapter().getItemCount());
    }

    @Test
    public void hostingAsksForLoginThen素女ThenAStage() {
        open("春日徒步");
        View open = host.findViewById(R.id.tv_active_open);
        click(open);
        // When logged out, the host button toasts and opens EntryActivity.
        waitForToast("您尚未登录,请先登录");
        assertEquals(EntryActivity.class.getName(), started().getComponent().getClassName());

        login(2, false);
        click(open);
        waitForToast("您还不是素女，请先申请为素女");
        assertEquals(IdardActivity.class.getName(), started().getComponent().getClassName());

        // logged in after the tab was built: the check is sent as the user now logged in
        login(1, true);
        click(open);
        // started() consumes one intent on each poll, so the loop passes once the
        // ActiveApplyActivity start reaches the queue.
        waitFor(() -> {
            Intent i = started();
            return i != null && ActiveApplyActivity.class.getName().equals(i.getComponent().getClassName());
        });

        // Only userId changes, and the rest of the login state from login(1, true) stays; user 2
        // is sent to Stage_shenqingActivity.
        SharedPreUtil.setParam(App.context, "userId", 2);
        click(open);
        waitForToast("您还没有驿站,请先申请驿站");
        assertEquals(Stage_shenqingActivity.class.getName(), started().getComponent().getClassName());
        // Nothing else is queued, so each click above started one screen at most.
        assertNull(started());
    }
}
