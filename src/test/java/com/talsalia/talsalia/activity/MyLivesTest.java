/*
 * Runs one user's bookings through the whole round trip against the test server: the bookings
 * list, the edit form, the share screen and the "my lives" list. Each screen is built from the
 * intent the screen before it started, so the four steps must run in this order and share one
 * server state. The server's lives table is checked after each write to confirm that the UI and
 * the stored rows agree. A second user with no bookings checks the empty state.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.bean.MyzhiboBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MyLivesTest extends LiveScreens {

    @Test
    public void editsABookingSharesItThenDeletesItFromMyLives() {
        login(1, "小雅");
        OrderOneActivity bookings = Robolectric.buildActivity(OrderOneActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) bookings.findViewById(R.id.yuyueone_recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // A RecyclerView under Robolectric creates no child views until it is measured and laid
        // out, so the row could not be found without this.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // A refresh clears the list before it reloads. Laying out again right away shows that no
        // stale row is left between the clear and the new answer.
        bookings.onRefresh();
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals(0, rows.getChildCount()); // no row of the cleared list is left to tap
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        TextView title = (TextView) rows.getChildAt(0).findViewById(R.id.title_orderOne);
        assertEquals("小雅的晚间预约", title.getText().toString());
        String countdown = text(rows.getChildAt(0), R.id.text_time_orderOne); // years ahead, in hours
        // The pattern needs at least three hour digits. A start time far ahead is shown as a total
        // count of hours (for example 123:04:05) and never rolls over into days.
        assertTrue(countdown, countdown.matches("距开播 \\d{3,}:\\d\\d:\\d\\d"));
        rows.getChildAt(0).findViewById(R.id.bt_edit_orderOne).performClick();

        OrderTwoActivity form = Robolectric.buildActivity(OrderTwoActivity.class, started(bookings, OrderTwoActivity.class)).setup().get();
        ((EditText) form.findViewById(R.id.et_title_order_two)).setText("");
        click(form, R.id.bt_submit_order_two);
        waitForToast("请输入直播标题");
        ((EditText) form.findViewById(R.id.et_title_order_two)).setText("小雅的夜谈");
        click(form, R.id.bt_submit_order_two);
        waitFor(form::isFinishing);
        assertEquals("小雅的夜谈", server.find("lives", "id", 14).getString("title"));
        // The stored appointment time must still equal this fixed value, so changing the title
        // must not touch the time.
        assertEquals(1924992000L, server.find("lives", "id", 14).getLongValue("appointmentTime"));

        OrderThreeActivity share = Robolectric.buildActivity(OrderThreeActivity.class, started(form, OrderThreeActivity.class)).setup().get();
        click(share, R.id.weChat_share_order_three);
        waitForToast("WEIXIN 分享成功啦");
        click(share, R.id.nav_back_order_three);
        MyzhiboActivity mine = Robolectric.buildActivity(MyzhiboActivity.class, started(share, MyzhiboActivity.class)).setup().get();

        ListView lives = (ListView) mine.findViewById(R.id.ListView_zhibo);
        waitFor(() -> lives.getAdapter() != null);
        int count = lives.getAdapter().getCount();
        int booked = 0;
        // This scans for the edited booking by its title because the list's order is not fixed.
        // There is no bound, so the row must be present.
        while (!"小雅的夜谈".equals(((MyzhiboBean.ResultBean) lives.getAdapter().getItem(booked)).getTitle())) {
            booked++;
        }
        // the booking, years ahead, counts down in hours; the live now, drawn in its row view, has no edit button
        View row = lives.getAdapter().getView(booked, null, lives);
        assertTrue(text(row, R.id.TextView_dizhi), text(row, R.id.TextView_dizhi).matches("距开播 \\d{3,}:\\d\\d:\\d\\d"));
        // 1 - booked picks the other of the first two rows, so the booking must be at index 0 or
        // 1. Passing the booking's view as convertView checks that a recycled row has its edit
        // button hidden again.
        row = lives.getAdapter().getView(1 - booked, row, lives);
        assertEquals(View.GONE, row.findViewById(R.id.bt_edit_mylive).getVisibility());
        // A long press on the booking opens a confirm dialog, and button1 is its positive button.
        lives.getOnItemLongClickListener().onItemLongClick(lives, null, booked, 0);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitForToast("直播删除成功");
        assertNull(server.find("lives", "id", 14));
        // The adapter drops the deleted row locally, so the count falls by exactly one.
        assertEquals(count - 1, lives.getAdapter().getCount());

        // With the server stopped, the same delete must report failure and leave the list as it
        // was.
        server.stop();
        lives.getOnItemLongClickListener().onItemLongClick(lives, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitForToast("抱歉，直播删除失败");
        assertEquals(count - 1, lives.getAdapter().getCount());
    }

    @Test
    public void noBookingsShowsTheEmptyText() {
        login(2, "小明");
        OrderOneActivity bookings = Robolectric.buildActivity(OrderOneActivity.class).setup().get();
        waitFor(() -> bookings.findViewById(R.id.tv_null_order_one).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bookings.findViewById(R.id.yuyueone_swipeRefresh).getVisibility());
    }
}
