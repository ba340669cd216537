/*
 * Tests the favourites list against the fake server, with rows seeded straight into its tables and
 * the list opened for a user id taken from shared preferences. The list pages 10 at a time with
 * the newest favourite first. A scroll that stops at the end asks for the next page, and a refresh
 * goes back to the first page. Row buttons open a lesson, cancel a favourite through a popup,
 * toggle a like or open the reward screen. Each action is checked both on the server and in the
 * list.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CollectActivityTest extends ServerTest {

    /**
     * The userId must be written before the build, since the list loads that user's favourites.
     */
    private CollectActivity open(int userId) {
        SharedPreUtil.setParam(App.context, "userId", userId);
        return Robolectric.buildActivity(CollectActivity.class).setup().get();
    }

    private static RecyclerView list(CollectActivity a) {
        return (RecyclerView) a.findViewById(R.id.RecyclerView_collect);
    }

    /**
     * Returns -1 while no adapter is set, which tells the case where no answer has come apart from
     * an empty list.
     */
    private static int count(CollectActivity a) {
        return list(a).getAdapter() == null ? -1 : list(a).getAdapter().getItemCount();
    }

    /**
     * Scrolls first and waits until the layout manager has laid out the position, because
     * findViewByPosition returns null for a row off screen.
     */
    private static View cell(CollectActivity a, int position, int id) {
        list(a).scrollToPosition(position);
        waitFor(() -> list(a).getLayoutManager().findViewByPosition(position) != null);
        return list(a).getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    /**
     * Each call consumes the next intent started on the application, so a started screen is seen
     * only once.
     */
    private static Intent started() {
        return shadowOf((Application) App.context).getNextStartedActivity();
    }

    /** user 20: 11 favourite shows kept with their fields, then a lesson of the lessons table */
    @Test
    public void pagesOpensALessonAndRemovesTheTappedFavourite() {
        // Seeds 12 favourites: shows 900 to 910, then the lesson. The first page holds 10 of them,
        // so the hint stays invisible.
        for (int i = 0; i < 11; i++) {
            server.insert("favs", row("userId", 20, "favType", 1, "itemId", 900 + i, "uid", 3,
                    "sunv_title", "婉清", "body", "插花" + i, "praise_num", 0, "replyNum", "0", "rewardNum", "0"));
        }
        JSONObject lesson = server.insert("lessons", row("title", "茶道进阶", "praiseNum", 5, "rewardNum", 2));
        server.insert("favs", row("userId", 20, "favType", 2, "itemId", lesson.get("id")));
        CollectActivity a = open(20);
        waitFor(() -> count(a) == 10);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.Tv_collect).getVisibility());

        // Row 0 opens KeTangActivity with the lesson's id, title, praise and reward counts, so the
        // lesson favourite inserted last is shown first.
        cell(a, 0, R.id.ImageView_collect_watch).performClick();
        Intent keTang = started();
        assertEquals(KeTangActivity.class.getName(), keTang.getComponent().getClassName());
        assertEquals(lesson.getIntValue("id"), keTang.getIntExtra("id1", 0));
        assertEquals("茶道进阶", keTang.getStringExtra("title"));
        assertEquals(5, keTang.getIntExtra("praiseNum", 0));
        assertEquals(2, keTang.getIntExtra("rewardNum", 0));

        cell(a, 9, R.id.tv_show_itemnick);
        // Waits until row 9 is the last visible one, so the next scroll stops at the end of the
        // first page.
        waitFor(() -> ((LinearLayoutManager) list(a).getLayoutManager()).findLastVisibleItemPosition() == 9);
        // a page that fails is told and asked for again
        serverUp(false);
        // A tiny scroll that is stopped at once puts the list back in the idle state at the end,
        // which is what asks for the next page.
        list(a).smoothScrollBy(0, 1);
        list(a).stopScroll();
        waitForToast("网络连接失败");
        serverUp(true);
        list(a).smoothScrollBy(0, 1);
        list(a).stopScroll();
        // The second page adds the remaining 2 favourites, making 12.
        waitFor(() -> count(a) == 12);

        // the newest show (910) is tapped; the lesson row was bound last; a failed cancel keeps it
        serverUp(false);
        cell(a, 1, R.id.imageView_collect_show).performClick();
        // The first item of the popup cancels the favourite; while the server is down, the row
        // stays and the count remains 12.
        shadowOf((Application) App.context).getLatestPopupWindow().getContentView().findViewById(R.id.first).performClick();
        waitForToast("取消收藏失败");
        assertEquals(12, count(a));
        serverUp(true);
        cell(a, 1, R.id.imageView_collect_show).performClick();
        PopupWindow popup = shadowOf((Application) App.context).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.first).performClick();
        waitForToast("取消收藏");
        // Only the tapped show's favourite is removed, so the count drops from 12 to 11 and the
        // lesson favourite remains on the server.
        assertEquals(11, count(a));
        assertNull(server.find("favs", "itemId", 910));
        assertNotNull(server.find("favs", "itemId", lesson.get("id")));

        a.onRefresh();
        // A refresh reloads only the first 10 of the remaining 11.
        waitFor(() -> count(a) == 10);

        CollectActivity none = open(21);
        // User 21 has no favourites, so the empty hint becomes visible.
        waitFor(() -> none.findViewById(R.id.Tv_collect).getVisibility() == View.VISIBLE);
    }

    @Test
    public void likesUnlikesAndRewardsAFavouriteShow() {
        // The returned object is the stored row, which is why the praise_num asserts below see the
        // server's changes.
        JSONObject show = server.insert("shows", row("uid", 3, "sunv_title", "婉清", "body", "插花小记",
                "praise_num", 0, "replyNum", "0", "rewardNum", "0"));
        server.insert("favs", row("userId", 20, "favType", 1, "itemId", show.get("id")));
        CollectActivity a = open(20);
        waitFor(() -> count(a) == 1);

        // The same view toggles: the first click adds a praise row and sets praise_num to 1, and
        // the second click removes the row and sets it back to 0. A third click with the server
        // down shows the failure toast.
        View zan = cell(a, 0, R.id.tv_show_itemzan);
        zan.performClick();
        waitFor(() -> server.find("show_praises", "showId", show.get("id")) != null);
        assertEquals(1, show.getIntValue("praise_num"));
        zan.performClick();
        waitFor(() -> server.find("show_praises", "showId", show.get("id")) == null);
        assertEquals(0, show.getIntValue("praise_num"));
        serverUp(false);
        zan.performClick();
        waitForToast("网络连接失败");
        serverUp(true);

        // Rewarding opens LivePayActivity with receiverId 3 (the show's uid), payFrom 3 and the
        // show's id as itemId.
        cell(a, 0, R.id.tv_show_itemshang).performClick();
        Intent pay = started();
        assertEquals(LivePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(3, pay.getIntExtra("receiverId", 0));
        assertEquals(3, pay.getIntExtra("payFrom", 0));
        assertEquals(show.getIntValue("id"), pay.getIntExtra("itemId", 0));
    }

    /** the liked show is tapped after the other one was bound; a refresh binds the 2 photos again */
    @Test
    public void eachShowKeepsItsOwnLikeAndItsPhotoSpacing() {
        String photos = "[{\"url\": \"http://cdn.app.example/a.jpg\"}, {\"url\": \"http://cdn.app.example/b.jpg\"}]";
        // The liked show already has user 20's praise. Its favourite is inserted after the other
        // show's favourite, so it is row 0 and the other is row 1.
        JSONObject liked = server.insert("shows", row("uid", 3, "body", "插花", "praise_num", 1, "img_list", photos));
        server.insert("show_praises", row("showId", liked.get("id"), "userId", 20));
        JSONObject other = server.insert("shows", row("uid", 3, "body", "茶道", "praise_num", 0, "img_list", photos));
        server.insert("favs", row("userId", 20, "favType", 1, "itemId", other.get("id")));
        server.insert("favs", row("userId", 20, "favType", 1, "itemId", liked.get("id")));
        CollectActivity a = open(20);
        waitFor(() -> count(a) == 2);
        cell(a, 1, R.id.tv_show_itemzan);

        // Tapping row 0 removes the praise of the liked show, not one of the row bound last.
        // Tapping row 1 then adds a praise for the other show.
        cell(a, 0, R.id.tv_show_itemzan).performClick();
        waitFor(() -> server.find("show_praises", "showId", liked.get("id")) == null);
        cell(a, 1, R.id.tv_show_itemzan).performClick();
        waitFor(() -> server.find("show_praises", "showId", other.get("id")) != null);

        a.onRefresh();
        waitFor(() -> count(a) == 2);
        // After the refresh binds the row again, waits until both photos are laid out before
        // measuring.
        RecyclerView grid = (RecyclerView) cell(a, 0, R.id.rlv_show_itemimg);
        waitFor(() -> grid.getChildCount() == 2 && !grid.isLayoutRequested());
        // The bottom spacing under a photo stays 8 after the row is bound a second time.
        assertEquals(8, grid.getLayoutManager().getBottomDecorationHeight(grid.getChildAt(0)));
    }

    /** a scroll before the first answer (here none comes) */
    @Test
    public void scrollsBeforeTheFirstAnswer() {
        serverUp(false);
        CollectActivity a = open(20);
        list(a).smoothScrollBy(0, 1);
        list(a).stopScroll();
        // No answer arrives, so no adapter is set and the scroll leaves the count at -1.
        assertEquals(-1, count(a));
    }
}
