package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            assertEquals(opens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void commentsPageOnAndRefreshFromTheFirstPage() {
        pagesThenRefreshes(MyPinglunActivity.class, R.id.RecyclerView_pinglun, "replies", "好美\n评论了：新做的旗袍");
    }

    @Test
    public void likesPageOnAndRefreshFromTheFirstPage() {
        pagesThenRefreshes(MydianzanActivity.class, R.id.RecyclerView_dianzan, "praises", "赞了：新做的旗袍");
    }

    @Test
    public void fansPageOnAndRefreshFromTheFirstPage() {
        pagesThenRefreshes(FriendActivity.class, R.id.RecyclerView_friend, "fans", "关注了你");
    }

    /** rows from 婉清 fill user 1's table up to 12: a full page of 10 and 2 on the next */
    private <T extends AppCompatActivity & SwipeRefreshLayout.OnRefreshListener> void pagesThenRefreshes(
            Class<T> type, int listId, String table, String newest) {
        SharedPreUtil.setParam(App.context, "userId", 1);
        while (server.where(table, "userId", 1).size() < 12) {
            JSONObject row = new JSONObject();
            row.put("userId", 1);
            row.put("fromId", 3);
            row.put("content", "好美");
            row.put("body", "新做的旗袍");
            row.put("created", "2025-12-09 10:00");
            server.insert(table, row);
        }
        T a = Robolectric.buildActivity(type).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        waitFor(() -> count(list) == 10);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("婉清", ((TextView) first.findViewById(R.id.tv_xiaoxi_nick)).getText().toString());
        assertEquals(newest, ((TextView) first.findViewById(R.id.tv_xiaoxi_content)).getText().toString());

        list.scrollToPosition(9);
        waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() == 9);
        list.smoothScrollBy(0, 1);
        list.stopScroll();
        waitFor(() -> count(list) == 12);

        a.onRefresh();
        waitFor(() -> count(list) == 10);
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void noticesForAllAndForMe() {
        SharedPreUtil.setParam(App.context, "userId", 2);
        XiTongxiaoxiActivity a = Robolectric.buildActivity(XiTongxiaoxiActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.ListView_xitong);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("绑定手机", ((TextView) second.findViewById(R.id.tv_xiaoxi_nick)).getText().toString());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.Tv_xitong).getVisibility());

        server.table("notices").clear();
        XiTongxiaoxiActivity empty = Robolectric.buildActivity(XiTongxiaoxiActivity.class).setup().get();
        waitFor(() -> empty.findViewById(R.id.Tv_xitong).getVisibility() == View.VISIBLE);
    }
}
