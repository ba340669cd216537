/*
 * Robolectric tests of the home tab inside MainActivity: a RecyclerView of ten blocks, in order
 * banner, guide, shows, tutor, lessons, lives, activities, branches, stages and foot, each filled
 * from a server table of the ServerTest fixture. row(position) makes a fresh row through the
 * list's own adapter, so blocks below the visible area can be checked without scrolling. started
 * clicks a view in such a row and takes the next started intent. Login state is kept in
 * SharedPreUtil params that login writes; tests change it before or after the rows are built to
 * show that taps read it when they happen. refresh calls onRefresh on the HomeFragment, the same
 * path a pull down takes.
 */
package com.talsalia.talsalia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.daimajia.slider.library.SliderLayout;
import com.talsalia.talsalia.MainActivity;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.activity.ActiveDetailActivity;
import com.talsalia.talsalia.activity.BindingActivity;
import com.talsalia.talsalia.activity.BranchdetailedActivity;
import com.talsalia.talsalia.activity.EntryActivity;
import com.talsalia.talsalia.activity.InterestActivity;
import com.talsalia.talsalia.activity.KeTangActivity;
import com.talsalia.talsalia.activity.LaLiuActivity;
import com.talsalia.talsalia.activity.LivingReviewActivity;
import com.talsalia.talsalia.activity.StagedetailedActivity;
import com.talsalia.talsalia.activity.Stage_shenqingActivity;
import com.talsalia.talsalia.activity.TutorDetailActivity;
import com.talsalia.talsalia.adapter.viewholder.PageViewHolder;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HomeFragmentTest extends ServerTest {

    private MainActivity main;
    private RecyclerView list;

    /**
     * Builds the whole app screen and waits until the home list has an adapter, which the tests
     * treat as the page being built.
     */
    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = (RecyclerView) main.findViewById(R.id.rlv_home);
        waitFor(() -> list.getAdapter() != null);
    }

    /** the home row at position, built by the screen's own adapter */
    private View row(int position) {
        RecyclerView.Adapter a = list.getAdapter();
        // createViewHolder does not call onBindViewHolder, so the checks on these rows read what
        // the adapter set while creating the holder; each call gives a new view, unconnected to
        // the rows on screen.
        return a.createViewHolder(list, a.getItemViewType(position)).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view id in row and returns the next started intent, or null if none; a non-null
     * screen also asserts its class, and callers pass null to inspect the intent or to poll.
     */
    private static Intent started(View row, int id, Class<?> screen) {
        row.findViewById(id).performClick();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (screen != null) {
            assertEquals(screen.getName(), i.getComponent().getClassName());
        }
        return i;
    }

    /**
     * Walks the activity's fragments and calls onRefresh on the HomeFragment found there.
     */
    private void refresh() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                ((HomeFragment) f).onRefresh();
            }
        }
    }

    /**
     * Writes userId, isLogin and isBindingPhone as a logged-in user with a bound phone.
     */
    private static void login(int userId) {
        SharedPreUtil.setParam(App.context, "userId", userId);
        SharedPreUtil.setParam(App.context, "isLogin", true);
        SharedPreUtil.setParam(App.context, "isBindingPhone", true);
    }

    @Test
    public void blocksShowTheServersDataAndOpenTheirScreens() {
        login(2);
        open();
        // The ten blocks, from banner to foot.
        assertEquals(10, list.getAdapter().getItemCount());
        SliderLayout banners = (SliderLayout) row(0).findViewById(R.id.slider);
        assertTrue(banners.getCurrentSlider().getUrl().startsWith("http://cdn.app.example/banner/"));

        View show = row(2);
        assertEquals(server.table("shows").getJSONObject(0).getString("sunv_title"), text(show, R.id.tv_home_shownick1));
        assertEquals(server.table("shows").getJSONObject(1).getString("praise_num"), text(show, R.id.tv_home_showzan2));
        show.findViewById(R.id.iv_home_showtop).performClick();
        // Tapping the top of the show block checks the third button (index 2) of MainActivity's
        // radio group.
        assertTrue(((RadioButton) main.rgGroup.getChildAt(2)).isChecked());

        View tutor = row(3);
        assertEquals("林静/形象顾问", text(tutor, R.id.tv_home_tutordesc));
        // The tutor id goes as a string extra, "1" for the first tutor.
        assertEquals("1", started(tutor, R.id.iv_home_tutorimg, TutorDetailActivity.class).getStringExtra("tutorId"));

        View lesson = row(4);
        assertEquals("茶道基础", text(lesson, R.id.tv_hoome_classtitle2));
        Intent k = started(lesson, R.id.iv_home_class1, KeTangActivity.class);
        // The int extra id1 and the title extra carry the first lesson; the title is not the one
        // shown in the second slot checked above.
        assertEquals(1, k.getIntExtra("id1", 0));
        assertEquals("穿搭入门", k.getStringExtra("title"));

        // a live room opens with its anchor's id, not the viewer's, and the room's id
        View live = row(5);
        int[] liveImages = {R.id.iv_home_liveimg1, R.id.iv_home_liveimg2, R.id.iv_home_liveimg3};
        for (int i = 0; i < 3; i++) {
            JSONObject l = server.table("lives").getJSONObject(i);
            // Status 0 means a replay: it opens LivingReviewActivity with no "id" extra, so 0 is
            // read; any other status opens LaLiuActivity with the room id. Both carry the anchor's
            // userId.
            boolean replay = l.getIntValue("status") == 0;
            Intent room = started(live, liveImages[i], replay ? LivingReviewActivity.class : LaLiuActivity.class);
            assertEquals(l.getIntValue("userId"), room.getIntExtra("userId", 0));
            assertEquals(replay ? 0 : l.getIntValue("id"), room.getIntExtra("id", 0));
        }
        // The first live slot shows its totalNum followed by 人参与.
        assertEquals(server.table("lives").getJSONObject(0).get("totalNum") + "人参与", text(live, R.id.tv_home_livenum1));

        View active = row(6);
        JSONObject a1 = server.table("activities").getJSONObject(0);
        // Places left are applyNumLimit minus applyNum; a limit of 20 with 5 applied reads
        // 还有15个名额.
        assertEquals("还有" + (a1.getIntValue("applyNumLimit") - a1.getIntValue("applyNum")) + "个名额", text(active, R.id.tv_home_activenum1));
        assertEquals(server.table("activities").getJSONObject(2).getString("id"),
                started(active, R.id.rl_home_activerl3, ActiveDetailActivity.class).getStringExtra("activeId"));

        // branch and stage detail get their owner's uid
        JSONObject b2 = server.where("stages", "category", 11).get(1);
        View branch = row(7);
        assertEquals(b2.getString("name"), text(branch, R.id.tv_home_chapterdesc2));
        Intent b = started(branch, R.id.iv_home_chapterimg2, BranchdetailedActivity.class);
        assertEquals(b2.getIntValue("id"), b.getIntExtra("stageid", 0));
        assertEquals(b2.getIntValue("uid"), b.getIntExtra("uid", 0));
        JSONObject s6 = server.where("stages", "category", 12).get(5);
        Intent st = started(row(8), R.id.iv_home_stageimg6, StagedetailedActivity.class);
        assertEquals(s6.getIntValue("id"), st.getIntExtra("stageid", 0));
        assertEquals(s6.getIntValue("uid"), st.getIntExtra("uid", 0));
        assertEquals(s6.getString("name"), st.getStringExtra("title"));
    }

    @Test
    public void pullToRefreshReloadsTheBlocksAndTheFootFollowsTheLogin() {
        open();
        // The rows are built while logged out, and they are reused after the login below.
        View guide = row(1);
        View foot = row(9);
        started(guide, R.id.iv_guide_focus, EntryActivity.class);
        started(foot, R.id.iv_home_apply, EntryActivity.class);
        assertEquals("您尚未登录,请先登录", ShadowToast.getTextOfLatestToast());
        started(foot, R.id.iv_home_consult, EntryActivity.class);
        // isLogin alone, with isBindingPhone unset, sends the woman button to BindingActivity.
        SharedPreUtil.setParam(App.context, "isLogin", true);
        started(foot, R.id.iv_home_woman, BindingActivity.class);

        // a login made after the rows were built counts
        login(1);
        started(guide, R.id.iv_guide_focus, InterestActivity.class);
        // Once logged in, consult starts an intent whose data has the scheme "rong" rather than a
        // class, so no screen is asserted.
        assertEquals("rong", started(foot, R.id.iv_home_consult, null).getData().getScheme());

        // The old adapter and banner holder are kept so the rebuild can be seen.
        RecyclerView.Adapter before = list.getAdapter();
        PageViewHolder banner = (PageViewHolder) list.findViewHolderForAdapterPosition(0);
        // The title is changed directly in the table, so only a reload can show it.
        server.table("shows").getJSONObject(0).put("sunv_title", "小雅新秀");
        refresh();
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
        // the page is built again as each block's answer arrives, and the replaced banner stops
        waitFor(() -> list.getAdapter() != before && "小雅新秀".equals(text(row(2), R.id.tv_home_shownick1)));
        assertNull(banner.slider);
        // and the foot's permission answer for the logged-in 素女 too
        waitFor(() -> {
            Intent i = started(row(9), R.id.iv_home_apply, null);
            return i != null && Stage_shenqingActivity.class.getName().equals(i.getComponent().getClassName());
        });
        row(9).findViewById(R.id.iv_home_woman).performClick();
        assertEquals("您已经是素女了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blocksShorterThanTheirSlotsLeaveThemEmptyAndTapsOnThemOpenNothing() {
        // Shows and activities are cut to 2 rows, lessons to 1 and category-12 stages to 1, fewer
        // than their slots, so the extra slots show empty text.
        server.table("shows").subList(2, server.table("shows").size()).clear();
        server.table("activities").subList(2, server.table("activities").size()).clear();
        server.table("lessons").subList(1, server.table("lessons").size()).clear();
        List<JSONObject> stages = server.where("stages", "category", 12);
        server.table("stages").removeAll(stages.subList(1, stages.size()));
        open();
        assertEquals("", text(row(2), R.id.tv_home_shownick1));
        assertEquals("", text(row(8), R.id.iv_home_stagedesc1));
        View lesson = row(4);
        assertEquals("穿搭入门", text(lesson, R.id.tv_hoome_classtitle1));
        // The queue is cleared so that any start from the taps below would be seen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        lesson.findViewById(R.id.iv_home_class2).performClick();
        row(6).findViewById(R.id.rl_home_activerl1).performClick();
        row(8).findViewById(R.id.iv_home_stageimg1).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // with no lesson at all the page is built too
        server.table("lessons").clear();
        refresh();
        // Even with no lesson, a refresh builds the page, and row 4's first slot is empty.
        waitFor(() -> text(row(4), R.id.tv_hoome_classtitle1).isEmpty());
        row(4).findViewById(R.id.iv_home_class1).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFailedBlockIsToldAndAPullFillsThePage() {
        // The first load fails with the server down; after it is back up, one refresh must still
        // produce the list.
        serverUp(false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForToast("网络连接失败");
        serverUp(true);
        refresh();
        list = (RecyclerView) main.findViewById(R.id.rlv_home);
        waitFor(() -> list.getAdapter() != null);
    }
}
