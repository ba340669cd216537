/*
 * Tests the activity detail screen against the stub server. It covers what the screen shows for
 * open and ended activities, following and unfollowing, comments, replies to comments, deletion,
 * sharing, directions, and paging comments by pulling up. open builds the screen for an id and
 * waits until the title arrives; the controller field keeps the latest screen's lifecycle, so a
 * test can pause and resume it around a reply screen. Two tests hold the server object's monitor,
 * which the server takes while answering. This forces an order between the detail's answer and the
 * comment page that answer requests.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.talsalia.talsalia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class ActiveDetailActivityTest extends ActiveTest {

    private ActivityController<ActiveDetailActivity> controller;

    private ActiveDetailActivity open(String activeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActiveDetailActivity.class).putExtra("activeId", activeId);
        // Replaces controller, so later pause and resume calls act on the most recently opened
        // screen.
        ActiveDetailActivity a = (controller = Robolectric.buildActivity(ActiveDetailActivity.class, intent).setup()).get();
        // The title is set only once the detail answer arrives, so a non-empty title means the
        // screen has loaded.
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_activedetail_title)).length() > 0);
        return a;
    }

    private static String text(ActiveDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private JSONObject reply(String content) {
        // Looks up a stored comment by its content; the result is null once the comment is
        // deleted.
        return server.find("activity_replies", "content", content);
    }

    /** taps the comment row showing text and picks an entry of the sheet that opens */
    private static View sheet(ActiveDetailActivity a, String text) {
        // The tap must hit the row's rl_reply view, which opens the action sheet. The sheet's
        // decor view is returned so callers can find its reply and delete entries.
        click(row(a.getWindow().getDecorView(), text).findViewById(R.id.rl_reply));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d.getWindow().getDecorView();
    }

    /** writes in the reply screen the detail started, sends, and returns the screen */
    private static ActiveReplyActivity write(String content) {
        // Built from the intent the detail just started, so it gets the activity id and the reply
        // target the detail passed.
        ActiveReplyActivity r = Robolectric.buildActivity(ActiveReplyActivity.class, started()).setup().get();
        ((EditText) r.findViewById(R.id.et_reply)).setText(content);
        click(r.findViewById(R.id.tv_send));
        // The reply screen finishes only after the server accepts the comment.
        waitFor(r::isFinishing);
        return r;
    }

    @Test
    public void showsTheActivityAndKeepsTheFollow() {
        // User 2 is logged in but not signed up for activity 12, so apply is shown and the comment
        // button is not.
        login(2, false);
        ActiveDetailActivity a = open("12");
        assertEquals("插花沙龙", text(a, R.id.tv_activedetail_title));
        // The sign-up count, limit, deadline and price are formatted from the stored activity; the
        // fee shows as a double, 99.0.
        assertEquals("已有0人报名/限额20人", text(a, R.id.tv_activedetail_peoplenum));
        assertEquals("报名截止日期: 2027-01-14", text(a, R.id.tv_activedetail_endtime));
        assertEquals("￥99.0", text(a, R.id.tv_activedetail_price));
        assertEquals("http://h5.activities.example/h5/activityDetails?activity_id=12",
                shadowOf((WebView) a.findViewById(R.id.wv_active_detail)).getLastLoadedUrl());
        assertTrue(a.findViewById(R.id.button_activedetail_apply).isShown());
        assertFalse(a.findViewById(R.id.tv_activedetail_givereply).isShown());
        assertTrue(a.findViewById(R.id.iv_activedetail_focus).isShown());

        click(a.findViewById(R.id.iv_activedetail_focus));
        waitFor(() -> a.findViewById(R.id.iv_activedetail_focused).isShown());
        // Following stores a row for user 2. A fresh open of the same activity reads the follow
        // back, and unfollowing deletes the row.
        assertNotNull(server.find("activity_follows", "userId", 2));
        ActiveDetailActivity again = open("12");
        assertTrue(again.findViewById(R.id.iv_activedetail_focused).isShown());
        click(again.findViewById(R.id.iv_activedetail_focused));
        waitFor(() -> again.findViewById(R.id.iv_activedetail_focus).isShown());
        assertNull(server.find("activity_follows", "userId", 2));

        click(again.findViewById(R.id.button_activedetail_apply));
        Intent apply = started();
        assertEquals(ApplyActiveActivity.class.getName(), apply.getComponent().getClassName());
        // The apply screen receives the fee as a double extra.
        assertEquals(99.0, apply.getDoubleExtra("fee", 0), 0);

        // Activity 14 has ended: its status reads 活动结束, and apply and the photo gallery are
        // hidden. Activity 11 shows its gallery.
        ActiveDetailActivity over = open("14");
        assertEquals("活动结束", text(over, R.id.tv_activitydetail_status));
        assertFalse(over.findViewById(R.id.button_activedetail_apply).isShown());
        assertFalse(over.findViewById(R.id.ll_activedetail_photogallery).isShown());
        assertTrue(open("11").findViewById(R.id.ll_activedetail_photogallery).isShown());
    }

    @Test
    public void loggedOutTheFollowAsksForLogin() {
        // When logged out, a follow tap shows a toast, opens EntryActivity and closes the detail.
        ActiveDetailActivity a = open("12");
        click(a.findViewById(R.id.iv_activedetail_focus));
        waitForToast("您尚未登录");
        assertEquals(EntryActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aSignedUpUserCommentsAndRepliesToAReply() {
        login(3, true);
        ActiveDetailActivity a = open("11");
        // The counter shows the 2 seeded comments once the comment page has arrived after the
        // title.
        waitFor(() -> "留言 2".equals(text(a, R.id.tv_activedetail_reply)));
        click(a.findViewById(R.id.tv_activedetail_givereply));
        write("我也去");
        // A top-level comment stores writer 3 and replyTo 0.
        assertEquals(3, reply("我也去").getIntValue("replyer"));
        assertEquals(0, reply("我也去").getIntValue("replyTo"));
        waitFor(() -> "留言 3".equals(text(a, R.id.tv_activedetail_reply)));

        // 小雅's reply to 婉清: 婉清 answers 小雅, not herself
        click(sheet(a, "欢迎你来").findViewById(R.id.reply));
        // peek leaves the intent queued, so write can still build the reply screen from it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // replyTo is 1, the id of the user who wrote 欢迎你来, not the id of that comment's own
        // target.
        assertEquals(1, intent.getIntExtra("replyTo", 0));
        ActiveReplyActivity r = write("好的");
        // Replying to a reply titles the reply screen 回复评论.
        assertEquals("回复评论", ((TextView) r.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, reply("好的").getIntValue("replyTo"));
        // The stored reply keeps both the target's id and the target's name.
        assertEquals("小雅", reply("好的").getString("replyToName"));
        waitFor(() -> "留言 4".equals(text(a, R.id.tv_activedetail_reply)));
        // User 3 did not create activity 11, so the sheet for this comment offers no delete entry.
        assertFalse(sheet(a, "期待这次分享会").findViewById(R.id.delete).isShown());
    }

    @Test
    public void theCreatorDeletesAComment() {
        // User 1 created activity 11, so the comment button shows and the sheet offers delete.
        login(1, true);
        ActiveDetailActivity a = open("11");
        waitFor(() -> "留言 2".equals(text(a, R.id.tv_activedetail_reply)));
        assertTrue(a.findViewById(R.id.tv_activedetail_givereply).isShown());
        click(sheet(a, "期待这次分享会").findViewById(R.id.delete));
        waitForToast("删除成功");
        assertNull(reply("期待这次分享会"));
        // Deleting removes the stored row and drops the counter from 2 to 1.
        waitFor(() -> "留言 1".equals(text(a, R.id.tv_activedetail_reply)));
    }

    @Test
    public void sharesTheActivityAndLeadsToTheVenue() {
        ActiveDetailActivity a = open("12");
        click(a.findViewById(R.id.ib_share));
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 again leads to a chooser. Its send intent carries the share link for id 12 as
        // text and the activity title as subject.
        shadowOf(board).clickOnItem(0);
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("activityDetailsShare?activity_id=12"));
        assertEquals("插花沙龙", send.getStringExtra(Intent.EXTRA_SUBJECT));
        waitForToast("WEIXIN 分享成功啦");

        click(a.findViewById(R.id.iv_activedetail_gothere));
        // Without the map app installed, the screen shows a toast and opens the store page for it.
        waitForToast("您尚未安装百度地图");
        assertEquals("market://details?id=com.baidu.BaiduMap", started().getDataString());
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Once the package is registered with the shadow package manager, the same tap starts an
        // intent for that package whose data contains the venue address.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        click(a.findViewById(R.id.iv_activedetail_gothere));
        Intent map = started();
        assertEquals("com.baidu.BaiduMap", map.getPackage());
        assertTrue(map.getDataString().contains("上海市徐汇区衡山路"));
    }

    /** a finger pull upwards at the end of the scrolled-down detail */
    private static void pullUp(ActiveDetailActivity a) {
        PullToRefreshScrollView p = (PullToRefreshScrollView) a.findViewById(R.id.ptrs_activedetail);
        // Scrolls the inner scroll view far past its content so it rests at the bottom, where the
        // library accepts a pull from the end.
        p.getRefreshableView().scrollTo(0, 100000);
        long t = SystemClock.uptimeMillis();
        // Down at y 300, then move and up at y -100: a 400 px upward drag with a single timestamp,
        // sent straight to the pull view's onTouchEvent.
        p.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        p.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, -100, 0));
        p.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, -100, 0));
    }

    @Test
    public void pullingUpAfterTheFirstCommentsFailedShowsThem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActiveDetailActivity.class).putExtra("activeId", "11");
        // Holding the monitor during setup keeps the detail's answer waiting until the server URL
        // is switched to a closed port. The comment page the answer then requests fails to
        // connect.
        synchronized (server) {
            // the detail's answer waits for the server; the comment page it asks for goes to a closed port
            controller = Robolectric.buildActivity(ActiveDetailActivity.class, intent).setup();
            serverUp(false);
        }
        ActiveDetailActivity a = controller.get();
        waitFor(() -> text(a, R.id.tv_activedetail_title).length() > 0);
        // The server is reachable again. Pulling up must fetch the comments again, because the
        // failed first page left none shown.
        serverUp(true);
        pullUp(a);
        waitFor(() -> "留言 2".equals(text(a, R.id.tv_activedetail_reply)));
        assertNotNull(shown(a.getWindow().getDecorView(), "期待这次分享会"));
    }

    /** on the detail showing the first 10 of 11 comments, 留言 and sends 我也去 */
    private ActiveDetailActivity commentOnThePagedDetail() {
        // Nine more comments for activity 11 make 11 with the two seeded ones; the first page
        // shows 10 of them.
        for (int i = 1; i <= 9; i++) {
            server.insert("activity_replies", row("activityId", 11, "replyerName", "小明", "content", "第" + i + "条"));
        }
        login(3, true);
        ActiveDetailActivity a = open("11");
        // The counter shows the loaded count, 10, not the stored total of 11.
        waitFor(() -> "留言 10".equals(text(a, R.id.tv_activedetail_reply)));
        click(a.findViewById(R.id.tv_activedetail_givereply));
        // Pausing the detail before the reply screen lets a later resume stand for the return.
        // Meanwhile the reply's send posts an event that the paused detail receives.
        controller.pause();
        write("我也去");
        return a;
    }

    @Test
    public void afterACommentPullingUpLoadsTheNextPageOfComments() {
        ActiveDetailActivity a = commentOnThePagedDetail();
        // back on the detail: the reply's event and the return each reload page 1
        controller.resume();
        waitFor(() -> shown(a.getWindow().getDecorView(), "我也去") != null);
        // A 300 ms wall-clock pause lets both reloads of page 1 settle before the pull.
        long settled = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > settled);
        RecyclerView replies = (RecyclerView) a.findViewById(R.id.rv_activedetail_replylist);
        pullUp(a);
        waitForToast("刷新成功");
        // Page 2 appends to page 1: 10 rows, now including the new comment, plus the remaining 2
        // make 12.
        assertEquals(12, replies.getAdapter().getItemCount());
        pullUp(a);
        // A further pull finds nothing after the 12 comments.
        waitForToast("没有更多数据了");
    }

    @Test
    public void aReturnWhileTheFirstPageLoadsStillShowsTheFirstPage() throws InterruptedException {
        ActiveDetailActivity a = commentOnThePagedDetail();
        // the reply's event reloads the detail; the server's lock holds back the comment page its answer asks for
        Thread.sleep(300);
        synchronized (server) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(300);
        // the return reloads it again before that page is shown
        controller.resume();
        waitFor(() -> shown(a.getWindow().getDecorView(), "第9条") != null);
        long settled = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals("留言 10", text(a, R.id.tv_activedetail_reply));
        assertNotNull(shown(a.getWindow().getDecorView(), "我也去"));
    }
}
