/*
 * Drives the message centre and the screens it opens against the test server. Three of those
 * screens are paged lists, and each one is checked the same way: a first page of 10 rows, a failed
 * next page that a later scroll retries, then a pull that reloads page 1 only. The current user is
 * switched through SharedPreUtil before each screen is built, because that user decides which rows
 * the server returns. A reply written as one user is then read back as another, and the notices
 * screen is checked both with rows and when empty.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The message centre: its four rows, the three paged lists and the system notices. */
public class MyxiaoxiActivityTest extends ServerTest {

    @Test
    public void eachRowOpensItsList() {
        MyxiaoxiActivity a = Robolectric.buildActivity(MyxiaoxiActivity.class).setup().get();
        int[] rows = {R.id.LinearLayout_pinglun, R.id.LinearLayout_dianzan, R.id.LinearLayout_xiaoxi, R.id.LinearLayout_haoyou};
        Class<?>[] opens = {MyPinglunActivity.class, MydianzanActivity.class, XiTongxiaoxiActivity.class, FriendActivity.class};
        // The rows and opens arrays are paired by index. Each getNextStartedActivity call takes
        // only the intent from that click.
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            assertEquals(opens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void commentsPageOnAndRefreshFromTheFirstPage() {
        // The first row shows the reply text, a newline, then "评论了：" and the body of the show that
        // was commented on.
        pagesThenRefreshes(MyPinglunActivity.class, R.id.RecyclerView_pinglun, "replies",
                row("userId", 20, "fromId", 3, "content", "好美", "body", "新做的旗袍"), "好美\n评论了：新做的旗袍");
    }

    @Test
    public void likesOfMyShowsPageOnAndRefreshFromTheFirstPage() {
        // The likes must point at a show that user 20 owns, so the show is inserted first and its
        // generated id goes into each like.
        JSONObject show = server.insert("shows", row("uid", 20, "body", "新做的旗袍"));
        pagesThenRefreshes(MydianzanActivity.class, R.id.RecyclerView_dianzan, "show_praises",
                row("showId", show.get("id"), "userId", 3), "赞了：新做的旗袍");
    }

    @Test
    public void liveFollowersPageOnAndRefreshFromTheFirstPage() {
        pagesThenRefreshes(FriendActivity.class, R.id.RecyclerView_friend, "follows",
                row("userId", 3, "liveUserId", 20), "关注了你");
    }

    @Test
    public void aCommentOnMyActivityShowsUnderComments() {
        SharedPreUtil.setParam(App.context, "userId", 3);
        Intent write = new Intent(App.context, ActiveReplyActivity.class).putExtra("activityId", "11");
        ActiveReplyActivity r = Robolectric.buildActivity(ActiveReplyActivity.class, write).setup().get();
        ((EditText) r.findViewById(R.id.et_reply)).setText("我一定到");
        r.findViewById(R.id.tv_send).performClick();
        waitFor(r::isFinishing);

        SharedPreUtil.setParam(App.context, "userId", 1);
        MyxiaoxiActivity m = Robolectric.buildActivity(MyxiaoxiActivity.class).setup().get();
        m.findViewById(R.id.LinearLayout_pinglun).performClick();
        MyPinglunActivity a = Robolectric.buildActivity(MyPinglunActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.RecyclerView_pinglun);
        waitFor(() -> list.getLayoutManager().findViewByPosition(0) != null);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("婉清", ((TextView) first.findViewById(R.id.tv_xiaoxi_nick)).getText().toString());
        assertEquals("我一定到\n评论了：读书分享会", ((TextView) first.findViewById(R.id.tv_xiaoxi_content)).getText().toString());
    }

    /** 12 rows by 婉清 about user 20: a full page of 10 and 2 on the next */
    private <T extends AppCompatActivity & SwipeRefreshLayout.OnRefreshListener> void pagesThenRefreshes(
            Class<T> type, int listId, String table, JSONObject row, String newest) {
        SharedPreUtil.setParam(App.context, "userId", 20);
        for (int i = 0; i < 12; i++) {
            // Each of the twelve rows added to the table is its own clone of the template.
            server.table(table).add(row.clone());
        }
        T a = Robolectric.buildActivity(type).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        // Ten rows is one full page. The test also waits for position 0 to have a view so that its
        // text can be read.
        waitFor(() -> count(list) == 10 && list.getLayoutManager().findViewByPosition(0) != null);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("婉清", ((TextView) first.findViewById(R.id.tv_xiaoxi_nick)).getText().toString());
        assertEquals(newest, ((TextView) first.findViewById(R.id.tv_xiaoxi_content)).getText().toString());

        // Bringing row 9 (the last loaded row) into view puts the list at its end, where a small
        // scroll asks for the next page.
        list.scrollToPosition(9);
        waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() == 9);
        // a page that fails is told and asked for again
        serverUp(false);
        // The 1-pixel scroll is stopped at once. The scroll event alone is what triggers the load.
        list.smoothScrollBy(0, 1);
        list.stopScroll();
        waitForToast("网络连接失败");
        serverUp(true);
        list.smoothScrollBy(0, 1);
        list.stopScroll();
        // The retried page adds the remaining 2 rows, for 10 + 2 = 12.
        waitFor(() -> count(list) == 12);

        // A refresh starts again from page 1, so the list goes back to 10 rows and does not stay
        // at 12.
        a.onRefresh();
        waitFor(() -> count(list) == 10);
    }

    /** a scroll before the first answer (here none comes) */
    @Test
    public void theListsScrollBeforeTheFirstAnswer() {
        serverUp(false);
        Class<?>[] types = {MyPinglunActivity.class, MydianzanActivity.class, FriendActivity.class};
        int[] lists = {R.id.RecyclerView_pinglun, R.id.RecyclerView_dianzan, R.id.RecyclerView_friend};
        for (int i = 0; i < types.length; i++) {
            RecyclerView list = (RecyclerView) Robolectric.buildActivity((Class<AppCompatActivity>) types[i]).setup().get().findViewById(lists[i]);
            // With no answer, the adapter is never set. The scroll must not fail, and count stays
            // at -1.
            list.smoothScrollBy(0, 1);
            list.stopScroll();
            assertEquals(-1, count(list));
        }
    }

    private static int count(RecyclerView list) {
        // -1 marks "no adapter yet" and keeps it apart from an adapter that holds 0 rows.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void noticesForAllAndForMe() {
        // User 2 gets two notices: one addressed to everyone and one addressed to them.
        SharedPreUtil.setParam(App.context, "userId", 2);
        XiTongxiaoxiActivity a = Robolectric.buildActivity(XiTongxiaoxiActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.ListView_xitong);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("绑定手机", ((TextView) second.findViewById(R.id.tv_xiaoxi_nick)).getText().toString());
        // The empty text is INVISIBLE, not GONE, while there are rows.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.Tv_xitong).getVisibility());

        // Once the table is emptied, a new screen must show the empty text after its answer
        // arrives.
        server.table("notices").clear();
        XiTongxiaoxiActivity empty = Robolectric.buildActivity(XiTongxiaoxiActivity.class).setup().get();
        waitFor(() -> empty.findViewById(R.id.Tv_xitong).getVisibility() == View.VISIBLE);
    }
}
