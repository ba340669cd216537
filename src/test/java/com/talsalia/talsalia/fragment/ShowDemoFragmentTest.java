/*
 * Robolectric tests of ShowDemoFragment, the feed of shows, hosted in a plain AppCompatActivity,
 * together with the screens it opens: SendShowActivity, ImagePagerActivity, MyzhibobofangActivity,
 * and the MyshowActivity list. The feed is a PullToRefreshRecyclerView; pull sends touch events to
 * that wrapper to refresh from the top or to load more from the bottom, and row scrolls a position
 * into view so its bound holder exists. login and answer come from SendShowActivityTest. After a
 * login the tests post the string event "updataShowDemoFragment" so the open tab sees the new
 * user. App.city is set before open, because the feed and the same-city filter read it.
 */
package com.talsalia.talsalia.fragment;

import static com.talsalia.talsalia.activity.SendShowActivityTest.answer;
import static com.talsalia.talsalia.activity.SendShowActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.activity.EntryActivity;
import com.talsalia.talsalia.activity.IdardActivity;
import com.talsalia.talsalia.activity.LivePayActivity;
import com.talsalia.talsalia.activity.MyshowActivity;
import com.talsalia.talsalia.activity.MyzhibobofangActivity;
import com.talsalia.talsalia.activity.SendShowActivity;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.view.ImagePagerActivity;
import com.talsalia.talsalia.view.PullToRefreshRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

public class ShowDemoFragmentTest extends ServerTest {

    private AppCompatActivity host;
    private ShowDemoFragment fragment;

    /** the tab hosted in a plain activity, once its first page is in */
    private RecyclerView open() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new ShowDemoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The wrapper is found by its tag "pttr_show", and the wait ends once at least one row is
        // in.
        RecyclerView list = ptr(fragment.getView().findViewWithTag("pttr_show"));
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @After
    public void unregister() {
        if (fragment != null) {
            EventBus.getDefault().unregister(fragment);
        }
    }

    private static RecyclerView ptr(View v) {
        return ((PullToRefreshRecyclerView) v).getRefreshableView();
    }

    /** a finger pull of dy on the list, at the end it pulls from */
    private static void pull(RecyclerView list, float dy) {
        PullToRefreshRecyclerView p = (PullToRefreshRecyclerView) list.getParent();
        // A negative dy pulls up from the last row and a positive one pulls down from the first;
        // pull(list, -400) moves the finger from y 300 to y -100.
        list.scrollToPosition(dy < 0 ? list.getAdapter().getItemCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        p.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        p.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        p.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // list is scrolled and idled first.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private void choose(int id) {
        // Opens the filter popup and clicks the option id inside the most recent popup window.
        fragment.getView().findViewById(R.id.tv_show_chose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void feedRefreshesAndLoadsMore() {
        App.city = "北京市";
        RecyclerView list = open();
        // The first page has 10 rows, the first showing 古琴雅集.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("古琴雅集", text(list, 0, R.id.tv_show_itemcom));
        pull(list, -400);
        // One pull up loads the rest of the table; a second finds nothing more.
        waitFor(() -> list.getAdapter().getItemCount() == server.table("shows").size());
        pull(list, -400);
        waitForToast("没有更多数据了");

        // A copy of show 12 with a new body and the current time is inserted; after a pull down it
        // is first, and the list is back to 10 rows.
        JSONObject show = (JSONObject) server.find("shows", "id", 12).clone();
        show.put("body", "刚刚发的");
        show.put("created", System.currentTimeMillis());
        server.insert("shows", show);
        pull(list, 400);
        waitFor(() -> "刚刚发的".equals(text(list, 0, R.id.tv_show_itemcom)));
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void theRemovedTabLeavesTheEventBus() {
        App.city = "北京市";
        open();
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(fragment));
    }

    @Test
    public void filtersHottestSameCityAndFollowed() {
        // With no city, the same-city option fails with 定位失败 and keeps the popup open; the hottest
        // option is disabled once it is chosen.
        App.city = null;
        login(2);
        RecyclerView list = open();
        choose(R.id.hot_pop);
        waitFor(() -> "一盏清茶".equals(text(list, 0, R.id.tv_show_itemcom)));
        assertEquals("9", text(list, 0, R.id.tv_show_itemzan));

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertFalse(popup.getContentView().findViewById(R.id.hot_pop).isEnabled());
        choose(R.id.samecity_pop);
        waitForToast("定位失败");
        assertTrue(popup.isShowing());

        App.city = "上海市";
        popup.getContentView().findViewById(R.id.samecity_pop).performClick();
        // With 上海市, 4 rows remain, each located at 上海·外滩.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        for (int i = 0; i < 4; i++) {
            assertEquals("上海·外滩", text(list, i, R.id.tv_show_itemloca));
        }
        JSONObject follow = new JSONObject();
        follow.put("userId", 2);
        follow.put("liveUserId", 1);
        server.insert("follows", follow);
        choose(R.id.concern_pop);
        // After user 2 follows user 1, the followed filter lists exactly user 1's shows.
        waitFor(() -> list.getAdapter().getItemCount() == server.where("shows", "uid", 1).size());
    }

    @Test
    public void likeIsKeptByTheServerForWhoeverLoggedInSinceTheTabOpened() {
        App.city = "北京市";
        RecyclerView list = open();
        View zan = row(list, 0).findViewById(R.id.tv_show_itemzan);
        zan.performClick();
        // A like while logged out toasts and opens EntryActivity.
        waitForToast("您尚未登录");
        assertEquals(EntryActivity.class.getName(), nextStarted().getComponent().getClassName());

        login(2);
        EventBus.getDefault().post("updataShowDemoFragment");
        row(list, 0).findViewById(R.id.tv_show_itemzan).performClick();
        waitFor(() -> server.find("show_praises", "userId", 2) != null);
        // The like is stored for show 12 and raises praise_num from 7 to 8; after a refresh shows
        // 8, a second tap removes the record and sets it back to 7.
        assertEquals(12, server.find("show_praises", "userId", 2).getIntValue("showId"));
        assertEquals(8, server.find("shows", "id", 12).getIntValue("praise_num"));
        pull(list, 400);
        waitFor(() -> "8".equals(text(list, 0, R.id.tv_show_itemzan)));
        row(list, 0).findViewById(R.id.tv_show_itemzan).performClick();
        waitFor(() -> server.find("show_praises", "userId", 2) == null);
        assertEquals(7, server.find("shows", "id", 12).getIntValue("praise_num"));
    }

    @Test
    public void rowsOpenRewardImagesAndVideo() {
        App.city = "北京市";
        login(2);
        RecyclerView list = open();
        row(list, 0).findViewById(R.id.tv_show_itemshang).performClick();
        Intent pay = nextStarted();
        assertEquals(LivePayActivity.class.getName(), pay.getComponent().getClassName());
        // The reward screen gets payFrom 3, receiverId 3 and itemId 12 for the first row's show.
        assertEquals(3, pay.getIntExtra("payFrom", 0));
        assertEquals(3, pay.getIntExtra("receiverId", 0));
        assertEquals(12, pay.getIntExtra("itemId", 0));
        row(list, 0).findViewById(R.id.tv_show_itemask).performClick();
        waitForToast("功能正在完善中");

        // a pull down binds the rows again; the gaps between images stay as wide
        pull(list, 400);
        // The refresh gives no signal when it ends, so the test waits 300 ms of wall time.
        long settled = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > settled);
        RecyclerView images = (RecyclerView) row(list, 0).findViewById(R.id.rlv_show_itemimg);
        assertEquals(5, images.getAdapter().getItemCount());
        images.measure(0, 0);
        // Laying out at 600 by 600 applies the item decorations; the decorated right minus the
        // view's right is the first image's right gap, 6 px.
        images.layout(0, 0, 600, 600);
        View first = images.getChildAt(0);
        assertEquals(6, images.getLayoutManager().getDecoratedRight(first) - first.getRight());
        images.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent pager = nextStarted();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals("http://cdn.app.example/show/12_4.jpg", pager.getStringArrayListExtra("image_urls").get(4));
        ImagePagerActivity shown = Robolectric.buildActivity(ImagePagerActivity.class, pager).setup().get();
        TextView counter = (TextView) shown.findViewById(R.id.tv_image_indicator);
        // Tapping the third image opens the pager at index 2, and the counter reads index plus one
        // over the count, 3/5; moving to page 3 gives 4/5.
        assertEquals("3/5", counter.getText().toString());
        ViewPager pages = (ViewPager) shown.findViewById(R.id.vp_image_pager);
        pages.setCurrentItem(3);
        assertEquals("4/5", counter.getText().toString());
        pages.getChildAt(0).performClick();
        // Tapping a page closes the pager.
        assertTrue(shown.isFinishing());

        View video = row(list, 7).findViewById(R.id.rl_show_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        video.performClick();
        Intent play = nextStarted();
        assertEquals(MyzhibobofangActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://cdn.app.example/show/v5.mp4", play.getStringExtra("path"));
        // The player started with the video path is not finishing right after setup.
        assertFalse(Robolectric.buildActivity(MyzhibobofangActivity.class, play).setup().get().isFinishing());
    }

    @Test
    public void postedShowTopsTheFeedAfterTheGates() {
        App.city = "上海市";
        RecyclerView list = open();
        click(host, R.id.tv_show_send);
        // Logged out, the send button opens EntryActivity; user 2, who is not a sunv, gets
        // IdardActivity; user 3 gets SendShowActivity for a result.
        assertEquals(EntryActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        login(2);
        EventBus.getDefault().post("updataShowDemoFragment");
        click(host, R.id.tv_show_send);
        waitForToast("您不是素女,请先申请素女");
        assertEquals(IdardActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        login(3);
        EventBus.getDefault().post("updataShowDemoFragment");
        click(host, R.id.tv_show_send);
        Intent compose = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(SendShowActivity.class.getName(), compose.getComponent().getClassName());
        SendShowActivity send = Robolectric.buildActivity(SendShowActivity.class, compose).setup().get();
        ((EditText) send.findViewById(R.id.et_send_showbody)).setText("新的一秀");
        click(send, R.id.tv_send_showphoto);
        // The content uri is given a one-byte stream so the picked image can be read; answer
        // delivers the picker's result to the screen.
        shadowOf(send.getContentResolver()).registerInputStream(Uri.parse("content://media/external/images/media/9"), new ByteArrayInputStream(new byte[]{1}));
        answer(send, new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        waitFor(() -> ((GridView) send.findViewById(R.id.gv_send_show)).getCount() == 1);
        click(send, R.id.tv_send_showsend);
        waitFor(send::isFinishing);
        // Delivering RESULT_OK to the host leads the feed to show the new show first, with its
        // text, author and one image.
        shadowOf(host).receiveResult(compose, Activity.RESULT_OK, null);
        waitFor(() -> "新的一秀".equals(text(list, 0, R.id.tv_show_itemcom)));
        assertEquals("婉清", text(list, 0, R.id.tv_show_itemnick));
        assertEquals(1, ((RecyclerView) row(list, 0).findViewById(R.id.rlv_show_itemimg)).getAdapter().getItemCount());
    }

    @Test
    public void myShowsListMineAndDeleteOne() {
        login(2);
        MyshowActivity none = Robolectric.buildActivity(MyshowActivity.class).setup().get();
        // User 2 has no shows, so the empty text is shown.
        waitFor(() -> none.findViewById(R.id.tv_myshow).getVisibility() == View.VISIBLE);

        login(1);
        MyshowActivity a = Robolectric.buildActivity(MyshowActivity.class).setup().get();
        RecyclerView list = ptr(a.findViewById(R.id.pttr_myshow));
        int mine = server.where("shows", "uid", 1).size();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == mine);
        // Delete through the row icon and the snackbar action: the row goes at once, and show 11
        // leaves the server afterwards.
        row(list, 0).findViewById(R.id.imageView_collect_show).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals(mine - 1, list.getAdapter().getItemCount());
        waitFor(() -> server.find("shows", "id", 11) == null);
    }
}
