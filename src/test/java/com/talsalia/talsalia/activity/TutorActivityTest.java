/*
 * Tests the tutor list and tutor detail screens against the test server. The list loads pages of
 * ten and asks for the next page when scrolled to the end; failed pages toast and are requested
 * again. On the detail screen, follow and praise toggle on the server and show as filled icons on
 * reopening, while reward and share start their screens. Logged out, every action leads to the
 * login entry screen instead. The helpers read started intents and drawable resource ids through
 * Robolectric shadows.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class TutorActivityTest extends ServerTest {

    /**
     * Pops the oldest intent the application started that has not been read yet, so each call
     * consumes one; it returns null when none is left.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The id goes in as a String extra, and the wait on the name view makes sure the detail
     * request has come back before the caller checks icons.
     */
    private TutorDetailActivity detail(int tutorId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TutorDetailActivity.class).putExtra("tutorId", "" + tutorId);
        TutorDetailActivity a = Robolectric.buildActivity(TutorDetailActivity.class, i).setup().get();
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_tutordea_name)).length() > 0);
        return a;
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, so icons can be compared
     * with R.mipmap constants.
     */
    private static int icon(TutorDetailActivity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsTutorsPageByPageAndOpensOne() {
        TutorActivity a = Robolectric.buildActivity(TutorActivity.class).setup().get();
        assertEquals("导师列表", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rlv_tutor);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // The first page holds ten tutors; the next page grows the count to 12, so the server's
        // default data has 12 mentors.
        assertEquals(10, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("林静/形象顾问", ((TextView) first.findViewById(R.id.tv_tutor_tutordesc)).getText().toString());
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_tutor_tutorzan)).getText().toString());

        first.findViewById(R.id.iv_tutor_tutorimg).performClick();
        // Tapping the first row's image starts the detail screen with that tutor's id as the
        // String "1".
        assertEquals("1", next().getStringExtra("tutorId"));

        list.smoothScrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void praiseAndFollowAreKeptByTheServer() {
        SharedPreUtil.setParam(App.context, "userId", 2);
        SharedPreUtil.setParam(App.context, "isLogin", true);
        // User 2, marked logged in, sees tutor 1 as not followed and not praised on the first
        // open.
        TutorDetailActivity a = detail(1);
        assertEquals(R.mipmap.gaunzhu, icon(a, R.id.iv_tutordea_focus));
        assertEquals(R.mipmap.icon_up_big_empty, icon(a, R.id.iv_tutordea_zan));

        click(a, R.id.iv_tutordea_focus);
        waitForToast("关注");
        click(a, R.id.rl_tutordea_zan);
        waitForToast("点赞");
        // The praise count for mentor 1 goes from 1 to 2, and a follow row for user 2 appears.
        waitFor(() -> server.find("mentors", "id", 1).getIntValue("praiseCount") == 2);
        waitFor(() -> server.find("mentor_follows", "userId", 2) != null);

        // A fresh detail screen reads the new state from the server, so the icons come back
        // filled.
        TutorDetailActivity again = detail(1);
        assertEquals(R.mipmap.yiguanzhu, icon(again, R.id.iv_tutordea_focus));
        assertEquals(R.mipmap.icon_up_big_full, icon(again, R.id.iv_tutordea_zan));
        click(again, R.id.iv_tutordea_focus);
        waitForToast("取消关注");
        click(again, R.id.rl_tutordea_zan);
        waitForToast("取消点赞");
        // Both toggles are undone on the server: the follow row goes and the praise count returns
        // to 1.
        waitFor(() -> server.find("mentor_follows", "userId", 2) == null);
        waitFor(() -> server.find("mentors", "id", 1).getIntValue("praiseCount") == 1);

        click(again, R.id.rl_tutordea_shang);
        // Reward opens the pay screen with payFrom 4, the mentor id as itemId and 3 as receiverId.
        Intent pay = next();
        assertEquals(LivePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(4, pay.getIntExtra("payFrom", 0));
        assertEquals(1, pay.getIntExtra("itemId", 0));
        assertEquals(3, pay.getIntExtra("receiverId", 0));

        click(again, R.id.ib_share);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // The first item of the share board leads to a started chooser whose wrapped intent
        // carries share text ending in the mentor share path for mentor 1.
        shadowOf(board).clickOnItem(0);
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/h5/mentorShare?mentorId=1"));
        waitForToast(SHARE_MEDIA.WEIXIN + " 分享成功啦");
    }

    @Test
    public void loggedOutTapsAskForLogin() {
        TutorDetailActivity a = detail(2);
        // Each of the four actions, with no login preference set, must start the entry screen.
        for (int id : new int[]{R.id.iv_tutordea_focus, R.id.rl_tutordea_zan, R.id.rl_tutordea_shang, R.id.ib_share}) {
            click(a, id);
            assertEquals(EntryActivity.class.getName(), next().getComponent().getClassName());
        }
        // The loop must leave the server unchanged: mentor 2 keeps its existing follow row, gains
        // none for mentor 3 and keeps a praise count of 0.
        assertNull(server.find("mentor_follows", "mentorId", 3));
        assertNotNull(server.find("mentor_follows", "mentorId", 2));
        assertEquals(0, server.find("mentors", "id", 2).getIntValue("praiseCount"));
    }

    /** a scroll of the list that comes to rest at once */
    static void settle(RecyclerView list) {
        // stopScroll ends the smooth scroll at once and puts the list back into the idle scroll
        // state, which is what the list screen's paging reacts to.
        list.smoothScrollBy(0, 50);
        list.stopScroll();
    }

    @Test
    public void failedPagesAreToldAndAskedForAgainAndARestTwiceAsksOnce() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Ten more mentors on top of the default 12 make 22, so pages of ten come back as 10,
            // 20 and then 22.
            server.insert("mentors", row("fullname", "导师" + i, "title", "讲师"));
        }
        serverUp(false);
        TutorActivity a = Robolectric.buildActivity(TutorActivity.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rlv_tutor);
        waitForToast("加载数据出错，请稍等。。。");
        // The first page failed, so the adapter stays empty until something asks again.
        serverUp(true);
        // the empty list asks for no later page; a pull asks for page 1
        settle(list);
        a.onRefresh();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        // Two idle events at the bottom must request the second page only once: after the wait,
        // 300 ms and a drained looper, the count must be exactly 20, not 30.
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        settle(list);
        settle(list);
        waitFor(() -> list.getAdapter().getItemCount() >= 20);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, list.getAdapter().getItemCount());

        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        // Earlier toasts are cleared so the following wait can only match the toast from this
        // failed third page.
        ShadowToast.reset();
        serverUp(false);
        settle(list);
        waitForToast("加载数据出错，请稍等。。。");
        serverUp(true);
        // Once the server is back, another idle scroll requests the failed page again, adding the
        // last two mentors for 22.
        settle(list);
        waitFor(() -> list.getAdapter().getItemCount() == 22);
    }
}
