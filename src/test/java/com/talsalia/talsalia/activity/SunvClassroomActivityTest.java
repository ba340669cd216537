/*
 * Checks the lesson list and a lesson's page against the test server. The list loads pages of 10
 * and adds the rest when scrolled to its end; a pull reloads page 1, and a tap opens the lesson
 * with its id, title and counts. The lesson page updates its favourite and praise icons at once
 * and then keeps the change on the server. It also sends rewards to payment, offers sharing, and
 * sends logged-out users to the entry screen.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SunvClassroomActivityTest extends ServerTest {

    private static Intent next() {
        // This reads the next started intent from the application, not from one activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(RecyclerView list, int row, int id) {
        // row is a child index, so it means an on-screen position and matches the adapter position
        // only while the list is at its top.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private KeTangActivity lesson(int id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), KeTangActivity.class)
                .putExtra("id1", id).putExtra("title", "茶道基础").putExtra("praiseNum", 4).putExtra("rewardNum", 1);
        KeTangActivity a = Robolectric.buildActivity(KeTangActivity.class, i).setup().get();
        // The lesson is ready once its intro text has loaded from the server.
        waitFor(() -> ((TextView) a.findViewById(R.id.TextView_jianjie)).length() > 0);
        return a;
    }

    private static int icon(KeTangActivity a, int id) {
        // This returns the resource id the icon was made from, so the filled or empty state can be
        // compared with R.mipmap ids.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsLessonsPagesAndRefreshesThenOpensOne() {
        SunvClassroomActivity a = Robolectric.buildActivity(SunvClassroomActivity.class).setup().get();
        assertEquals("素女课堂列表", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycleView_Sunclass);
        waitFor(() -> list.getChildCount() > 0);
        // The first page holds 10 of the lessons, and the second page brings the total to 12.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("茶道基础", text(list, 1, R.id.TextView_class));

        list.smoothScrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // a pull loads page 1 again in place of the list
        server.find("lessons", "id", 2).put("title", "茶道进阶");
        a.onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 10 && list.getChildCount() > 0
                && "茶道进阶".equals(text(list, 1, R.id.TextView_class)));

        // Tapping the lesson's image opens it and passes id1, title and rewardNum from that row.
        list.getChildAt(1).findViewById(R.id.class_ImageView).performClick();
        Intent k = next();
        assertEquals(KeTangActivity.class.getName(), k.getComponent().getClassName());
        assertEquals(2, k.getIntExtra("id1", 0));
        assertEquals("茶道进阶", k.getStringExtra("title"));
        assertEquals(1, k.getIntExtra("rewardNum", -1));
    }

    @Test
    public void lessonShowsItsVideoAndKeepsPraiseAndFavourite() {
        SharedPreUtil.setParam(App.context, "userId", 2);
        KeTangActivity a = lesson(2);
        assertEquals("茶道基础", ((TextView) a.findViewById(R.id.textView_biaoti)).getText().toString());
        assertEquals("4", ((TextView) a.findViewById(R.id.TextView_praiseNum)).getText().toString());
        assertEquals("本课讲茶道基础。", ((TextView) a.findViewById(R.id.TextView_jianjie)).getText().toString());

        a.findViewById(R.id.ImageView_shoucang).performClick();
        // The icon changes before the server answers, and the favourite row appears afterward.
        assertEquals(R.mipmap.icon_collected, icon(a, R.id.ImageView_shoucang));
        waitFor(() -> server.find("lesson_favs", "userId", 2) != null);
        a.findViewById(R.id.ImageView_zan).performClick();
        assertEquals(R.mipmap.icon_up_big_full, icon(a, R.id.ImageView_zan));
        // Praising raises the stored praiseNum to 1, and a second tap takes it back to 0.
        waitFor(() -> server.find("lessons", "id", 2).getIntValue("praiseNum") == 1);

        a.findViewById(R.id.ImageView_shoucang).performClick();
        waitFor(() -> server.find("lesson_favs", "userId", 2) == null);
        a.findViewById(R.id.ImageView_zan).performClick();
        waitFor(() -> server.find("lessons", "id", 2).getIntValue("praiseNum") == 0);

        a.findViewById(R.id.ImageView_shang).performClick();
        Intent pay = next();
        assertEquals(LivePayActivity.class.getName(), pay.getComponent().getClassName());
        // payFrom 1 marks a lesson reward.
        assertEquals(1, pay.getIntExtra("payFrom", 0));
        assertEquals(2, pay.getIntExtra("receiverId", 0));

        a.findViewById(R.id.share_classrooom).performClick();
        // Item 1 of the share dialog hands a text intent to a chooser. The shared link ends with
        // this lesson's id.
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/h5/classroomShare?lessonId=2"));
    }

    @Test
    public void loggedOutFavouriteAsksForLogin() {
        // No user id is set in this test, so the favourite counts as logged out.
        KeTangActivity a = lesson(3);
        a.findViewById(R.id.ImageView_shoucang).performClick();
        assertEquals(EntryActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertNull(server.find("lesson_favs", "lessonId", 3));
    }

    @Test
    public void failedPagesAreToldAndARestTwiceAtTheEndAsksOnce() throws Exception {
        // The first page fails while the server is down, and a pull after it comes back loads 10
        // rows.
        serverUp(false);
        SunvClassroomActivity a = Robolectric.buildActivity(SunvClassroomActivity.class).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycleView_Sunclass);
        waitForToast("网络连接失败");
        serverUp(true);
        TutorActivityTest.settle(list);
        a.onRefresh();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing old toasts means the wait below can only match the failure of the next page.
        ShadowToast.reset();
        serverUp(false);
        TutorActivityTest.settle(list);
        waitForToast("网络连接失败");
        serverUp(true);
        TutorActivityTest.settle(list);
        // Two rests at the end must ask for the next page only once.
        TutorActivityTest.settle(list);
        waitFor(() -> list.getAdapter().getItemCount() >= 12);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // After the pause and idle, the count is still exactly 12, so no page was appended twice.
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
