/*
 * Tests the branch grid and the branch detail screen against the fake server. A location is faked
 * so the grid loads a first page of 12. Reaching the end loads 2 more, and a refresh goes back to
 * 12. Tapping a row's image opens the detail screen, where a comment and a reply are sent through
 * the comment dialog. Other tests cover the failure toasts with the server down and the share
 * board.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public class BranchActivityTest extends ServerTest {

    /**
     * Returns 0 while no adapter is set, so waits can poll before the first answer.
     */
    private static int rows(RecyclerView grid) {
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount();
    }

    /** the scroll goes idle at the end twice before the page arrives */
    private static void scrollToEnd(RecyclerView grid) {
        // Moves to the last row, then idles the looper so the layout runs before the listener is
        // called.
        grid.scrollToPosition(rows(grid) - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the listener RecyclerView keeps in mScrollListener and calls it directly, firing
        // the idle state twice as the screen needs.
        RecyclerView.OnScrollListener l = ReflectionHelpers.getField(grid, "mScrollListener");
        l.onScrollStateChanged(grid, RecyclerView.SCROLL_STATE_IDLE);
        l.onScrollStateChanged(grid, RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void gridPagesRefreshesAndOpensABranch() throws Exception {
        // Gives the screen a location: GPS is enabled, a last network fix is set and the
        // fine-location permission is granted.
        LocationManager lm = (LocationManager) App.context.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(116.404);
        here.setLatitude(39.915);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BranchActivity a = Robolectric.buildActivity(BranchActivity.class).setup().get();
        RecyclerView grid = (RecyclerView) a.findViewById(R.id.recycleView_branch);
        waitFor(() -> rows(grid) == 12);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京分会", ((TextView) grid.getChildAt(0).findViewById(R.id.item_branch_TextView1)).getText().toString());
        scrollToEnd(grid);
        // The grid reaches 14 rows after the end is reached. The pause and idle that follow make
        // the exact count of 14 also catch a page that arrives late.
        waitFor(() -> rows(grid) >= 14);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, rows(grid));
        // A refresh replaces the rows with the first page, so the count drops from 14 back to 12.
        a.onRefresh();
        waitFor(() -> rows(grid) == 12);

        grid.getChildAt(0).findViewById(R.id.item_branch_ImageView1).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(BranchdetailedActivity.class.getName(), detail.getComponent().getClassName());
        BranchdetailedActivity d = Robolectric.buildActivity(BranchdetailedActivity.class, detail).setup().get();
        ListView lv = (ListView) d.findViewById(R.id.lv_Branch_comments);
        waitFor(() -> lv.getAdapter() != null);
        assertEquals("北京分会", ((TextView) d.findViewById(R.id.TextView_Branch_Title)).getText().toString());
        // The detail screen opened from the first row shows the same title and 0 likes.
        assertEquals("0人点赞", ((TextView) d.findViewById(R.id.TextView_Branch_dianzan)).getText().toString());
        d.findViewById(R.id.btn_main_Branch_send).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_comments)).setText("分会见");
        dialog.findViewById(R.id.btn_send).performClick();
        // The comment counts as sent once the server holds exactly one stage_replys row with its
        // text, and the list then shows that one comment.
        waitFor(() -> server.where("stage_replys", "content", "分会见").size() == 1);
        assertEquals(1, lv.getAdapter().getCount());
        // getView with a null convertView builds a fresh row whose reply button opens the dialog
        // again, now for a reply.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_comment_reply).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_comments)).setText("回复分会见");
        dialog.findViewById(R.id.btn_send).performClick();
        waitFor(() -> server.where("stage_replys", "content", "回复分会见").size() == 1);
    }

    @Test
    public void failuresSaySo() {
        SharedPreUtil.setParam(App.context, "userId", 2);
        // The detail screen loads while the server is up; turning it off afterwards makes only the
        // comment send fail.
        Intent detail = new Intent(App.context, BranchdetailedActivity.class).putExtra("stageid", 15).putExtra("uid", 3);
        BranchdetailedActivity d = Robolectric.buildActivity(BranchdetailedActivity.class, detail).setup().get();
        waitFor(() -> ((ListView) d.findViewById(R.id.lv_Branch_comments)).getAdapter() != null);
        serverUp(false);
        d.findViewById(R.id.btn_main_Branch_send).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_comments)).setText("发不出去");
        dialog.findViewById(R.id.btn_send).performClick();
        waitForToast("评论失败，请检查您的网络");

        // A second detail screen, opened with the server down, answers the image click with the
        // delay toast.
        Robolectric.buildActivity(BranchdetailedActivity.class, detail).setup().get().findViewById(R.id.ImageView_Branch).performClick();
        waitForToast("网络延迟，请稍后重试");
        BranchActivity a = Robolectric.buildActivity(BranchActivity.class).setup().get();
        waitForToast("请检查您的网络");
        // With no rows loaded, rows is 0, so scrollToEnd scrolls to position -1 before firing the
        // idle state.
        scrollToEnd((RecyclerView) a.findViewById(R.id.recycleView_branch));
    }

    @Test
    public void sharesTheAppLink() {
        BranchActivity a = Robolectric.buildActivity(BranchActivity.class).setup().get();
        // The first item of the share board produces the success toast and starts a chooser. The
        // chooser wraps the send intent, which carries the download link and the app's subject.
        a.findViewById(R.id.ib_share).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(board).clickOnItem(0);
        waitForToast("WEIXIN 分享成功啦");
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/h5/shareDownload.html"));
        assertEquals("素女会-天下再大 处处是家", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
