/*
 * Robolectric tests of LiveListActivity against the stub server. They cover the paged list of
 * lives with its row icons and countdown, pull-to-refresh, sharing from the menu, where a tapped
 * row leads, the checks in front of going live, and booking a live from the menu. Each test logs a
 * user in through LiveScreens.login and opens the list with openList, which waits for the first
 * page. Rows are then read through rows and row, which lay the RecyclerView out before each look.
 * Server records are read and edited directly to set up and check each case.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;

public class LiveListActivityTest extends LiveScreens {

    /**
     * Returns the resource id the row's ImageView drawable was created from, so that icons can be
     * compared with R.mipmap ids.
     */
    private static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Returns the popup most recently shown anywhere in the application, which here is the list's
     * more menu.
     */
    private static android.widget.PopupWindow menu() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Waits until the screen has queued a start, for starts that only follow a server answer, then
     * consumes and class-checks it through started.
     */
    private static Intent next(LiveListActivity a, Class<?> expected) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return started(a, expected);
    }

    @Test
    public void showsTheLivesPagesRefreshesAndShares() {
        // User 2 is logged in, and the eight extra lives of user 3 push the list past its first
        // page of ten rows, so scrolling has more to load.
        login(2, "小明");
        for (int i = 1; i <= 8; i++) {
            JSONObject live = new JSONObject();
            live.put("userId", 3);
            live.put("title", "旧回放" + i);
            live.put("status", 0);
            server.insert("lives", live);
        }
        // This is the expected length once every page is loaded: every live whose status is zero
        // or more, the eight added ones included.
        int total = 0;
        for (JSONObject live : server.where("lives", null, null)) {
            total += live.getIntValue("status") >= 0 ? 1 : 0;
        }
        LiveListActivity a = openList();
        assertEquals(10, rows(a).getAdapter().getItemCount());

        // scrolled to the end: the next page is added
        RecyclerView rv = rows(a);
        // The scroll goes far beyond the end, and the five idle seconds let the scroll and the
        // next page's load run on the main looper.
        rv.smoothScrollBy(0, 100_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // all is an effectively final copy of total, which the lambda needs because total was
        // changed in the loop.
        int all = total;
        waitFor(() -> rows(a).getAdapter().getItemCount() == all);

        View live = row(a, "小雅的春日直播");
        assertEquals("12人参与", text(live, R.id.text_livingNumber));
        assertEquals(R.mipmap.nowplaying, icon(live, R.id.img_nowplaying));
        assertEquals(R.mipmap.gaunzhu, icon(live, R.id.hasFocused_LiveList));
        View replay = row(a, "婉清的茶艺回放");
        assertEquals("30人参与", text(replay, R.id.text_livingNumber));
        assertEquals(R.mipmap.lookback, icon(replay, R.id.img_nowplaying));
        assertEquals(R.mipmap.yiguanzhu, icon(replay, R.id.hasFocused_LiveList));
        // A booked live hides its position row and shows a countdown instead of a viewer count.
        View booked = row(a, "婉清的周末预约");
        assertEquals(R.mipmap.icon_live_yuyue, icon(booked, R.id.img_nowplaying));
        assertEquals(View.GONE, booked.findViewById(R.id.position_linear_liveList).getVisibility());
        String countdown = text(booked, R.id.text_livingNumber);
        assertTrue(countdown, countdown.matches("距开播 \\d{3,}:\\d\\d:\\d\\d")); // years ahead, in hours
        // Two seconds later the countdown text has changed, so the countdown ticks on the main
        // looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(countdown, text(booked, R.id.text_livingNumber));


        assertNotEquals(0, rows(a).getChildCount());
        a.onRefresh();
        assertEquals(0, rows(a).getChildCount()); // no row of the cleared list is left to tap
        waitForToast("刷新成功");
        // A refresh reloads only the first page, so the list is back to ten rows.
        waitFor(() -> rows(a).getAdapter().getItemCount() == 10);

        // The first item of the more menu opens the share dialog, and that dialog's item 1 shares
        // to WEIXIN_CIRCLE.
        click(a, R.id.more_livelist);
        ((ViewGroup) menu().getContentView()).getChildAt(0).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitForToast("WEIXIN_CIRCLE 分享成功啦");
    }

    @Test
    public void aRowOpensTheReplayTheLiveOrTheBookedLive() {
        // Logged in as user 1, the evening booking tapped last is the user's own booking.
        login(1, "小雅");
        LiveListActivity a = openList();
        // A replay row opens LivingReviewActivity with its recorded link and the anchor's id, and
        // a live row opens LaLiuActivity with its pull link.
        row(a, "婉清的茶艺回放").performClick();
        Intent replay = started(a, LivingReviewActivity.class);
        assertEquals("http://video.app.example/live/room12.mp4", replay.getStringExtra("recLink"));
        assertEquals(3, replay.getIntExtra("userId", 0));
        row(a, "小雅的春日直播").performClick();
        assertEquals("rtmp://live.app.example/app/room11", started(a, LaLiuActivity.class).getStringExtra("pullLink"));
        // Another anchor's booking opens LaLiuActivity with flagtui 2, while the user's own
        // booking opens TuiLiuActivity with flagtui 1 and the room's chat id.
        row(a, "婉清的周末预约").performClick();
        assertEquals(2, started(a, LaLiuActivity.class).getIntExtra("flagtui", 0));
        row(a, "小雅的晚间预约").performClick();
        Intent own = started(a, TuiLiuActivity.class);
        assertEquals(1, own.getIntExtra("flagtui", 0));
        assertEquals("room14", own.getStringExtra("chatroomId"));
    }

    @Test
    public void goingLiveAsksForLoginSunvAndLiveRights() throws Exception {
        // With userId 0 the anchor button sends the user to EntryActivity and finishes the list.
        login(0, "");
        LiveListActivity a = openList();
        click(a, R.id.livelist_anchor);
        started(a, EntryActivity.class);
        assertTrue(a.isFinishing());

        login(2, "小明");
        a = openList();
        click(a, R.id.livelist_anchor);
        waitForToast("您不是素女，请先申请素女");
        // getBooleanExtra defaults to true here, so reading false proves the extra was set to
        // false.
        assertFalse(next(a, IdardActivity.class).getBooleanExtra("hasSunv", true));

        login(3, "婉清");
        a = openList();
        // Each pass changes authStatus on the record returned by find before the click, so 10, 12
        // and 13 each lead to their own screen.
        JSONObject user = server.find("users", "id", 3);
        Object[][] gates = {{10, LiveRZOneActivity.class}, {12, LiveRZFailActivity.class}, {13, LiveRZWaitingActivity.class}};
        for (Object[] gate : gates) {
            user.put("authStatus", gate[0]);
            click(a, R.id.livelist_anchor);
            next(a, (Class<?>) gate[1]);
        }
        // With authStatus 11 the click creates a live owned by user 3 and opens TuiLiuActivity on
        // that live's chat room.
        user.put("authStatus", 11);
        click(a, R.id.livelist_anchor);
        Intent anchor = next(a, TuiLiuActivity.class);
        JSONObject created = server.find("lives", "chatroomId", anchor.getStringExtra("chatroomId"));
        assertEquals(3, created.getIntValue("userId"));
        assertEquals(3, anchor.getIntExtra("userId", 0));

        // the live-rights answer, then the new room's answer, come without a result
        a.findViewById(R.id.livelist_anchor).performClick();
        serverAnswers(500, "服务器错误");
        waitForToast("服务器正在认证您的身份....");
        serverUp(true);
        click(a, R.id.livelist_anchor);
        waitForToast("素女您好");
        serverAnswers(500, "服务器错误");
        waitForToast("直播间创建失败");
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void bookingFromTheMenuShowsInMyBookings() {
        login(3, "婉清");
        LiveListActivity a = openList();
        click(a, R.id.more_livelist);
        ((ViewGroup) menu().getContentView()).getChildAt(1).performClick();
        // The form is built from the intent started by the menu's second item, so it gets that
        // intent's extras.
        OrderTwoActivity form = Robolectric.buildActivity(OrderTwoActivity.class, next(a, OrderTwoActivity.class)).setup().get();
        ((EditText) form.findViewById(R.id.et_title_order_two)).setText("婉清的花艺直播");
        click(form, R.id.bt_submit_order_two);
        // Submitting finishes the form and starts OrderThreeActivity, whose back button finishes
        // it.
        waitFor(form::isFinishing);
        OrderThreeActivity share = Robolectric.buildActivity(OrderThreeActivity.class, started(form, OrderThreeActivity.class)).setup().get();
        click(share, R.id.nav_back_order_three);
        assertTrue(share.isFinishing());

        OrderOneActivity bookings = Robolectric.buildActivity(OrderOneActivity.class).setup().get();
        RecyclerView list = (RecyclerView) bookings.findViewById(R.id.yuyueone_recyclerview);
        // The bookings screen should list every live of user 3 with status 2, the new booking
        // among them.
        int booked = 0;
        for (JSONObject live : server.where("lives", "userId", 3)) {
            booked += live.getIntValue("status") == 2 ? 1 : 0;
        }
        int all = booked;
        waitFor(() -> list.getAdapter().getItemCount() == all);
        // After a refresh the list shows the new booking with a countdown in place of a viewer
        // count.
        a.onRefresh();
        waitFor(() -> rows(a).getAdapter().getItemCount() > 0);
        assertTrue(text(row(a, "婉清的花艺直播"), R.id.text_livingNumber).startsWith("距开播"));
    }
}
