/*
 * Robolectric tests of ManageActivity, which lists a user's stages loaded from the stub server. A
 * stage applied for in Stage_shenqingActivity appears after a refresh and opens its detail screen.
 * A failing or unreachable server still stops the refresh spinner, and a user without stages sees
 * the empty text.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.StubServer;

public class ManageActivityTest extends ServerTest {

    /**
     * Counts zero while no adapter is set, so waits can start before the list is filled.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void anAppliedStageShowsInMyStagesOnRefresh() {
        SharedPreUtil.setParam(App.context, "userId", 1);
        ManageActivity mine = Robolectric.buildActivity(ManageActivity.class).setup().get();
        RecyclerView list = (RecyclerView) mine.findViewById(R.id.rv_mystage);
        // User 1 starts with two stages, and the applied one makes three after the refresh.
        waitFor(() -> rows(list) == 2);

        Stage_shenqingActivity a = Robolectric.buildActivity(Stage_shenqingActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_stage_title)).setText("鼓楼小院");
        ((EditText) a.findViewById(R.id.et_stage_address)).setText("北京市东城区鼓楼");
        a.findViewById(R.id.btn_stage_apply).performClick();
        waitFor(a::isFinishing);
        mine.onRefresh();
        waitFor(() -> rows(list) == 3);
        // Idling lets the RecyclerView lay out the third row before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(2).performClick();
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(StagedetailedActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the new stage's id as stageid.
        assertEquals(server.find("stages", "title", "鼓楼小院").getIntValue("id"), detail.getIntExtra("stageid", 0));
        mine.findViewById(R.id.iv_mystage_back).performClick();
        assertTrue(mine.isFinishing());
    }

    @Test
    public void aRefreshThatFailsOrFindsNoListStopsTheSpinner() {
        SharedPreUtil.setParam(App.context, "userId", 1);
        ManageActivity mine = Robolectric.buildActivity(ManageActivity.class).setup().get();
        SwipeRefreshLayout srl = (SwipeRefreshLayout) mine.findViewById(R.id.srl_stage);
        waitFor(() -> rows((RecyclerView) mine.findViewById(R.id.rv_mystage)) == 2);
        // The list request now fails with 500. The spinner is switched on by hand so the test can
        // see onRefresh switch it off.
        server.route("GET", "/m/stage/stage/manage/1", req -> StubServer.fail(500, "服务器错误"));
        srl.setRefreshing(true);
        mine.onRefresh();
        waitFor(() -> !srl.isRefreshing());
        // With the server down the refresh also stops the spinner and shows the network toast.
        serverUp(false);
        srl.setRefreshing(true);
        mine.onRefresh();
        waitFor(() -> !srl.isRefreshing());
        waitForToast("请检查您的网络");
    }

    @Test
    public void noStagesShowTheEmptyText() {
        // User 2 has no stages, so the empty text Tv_par becomes visible.
        SharedPreUtil.setParam(App.context, "userId", 2);
        ManageActivity mine = Robolectric.buildActivity(ManageActivity.class).setup().get();
        waitFor(() -> mine.findViewById(R.id.Tv_par).getVisibility() == View.VISIBLE);
    }
}
