/*
 * Checks InterestActivity's four pager pages, each a followed list of activities, users, stages or
 * tutors, against rows the test inserts on the server. page() moves the pager and waits for that
 * page's list to show a text. refresh() calls onRefresh on the fragment that holds a list, and
 * scrollToEnd triggers load-more. Adapter counts after each step show paging in tens, retry of a
 * failed page, pulls that restart from page one, and pages rebuilt by the pager. serverUp also
 * clears toasts, so each wait sees only new ones.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InterestActivityTest extends ActiveTest {

    private InterestActivity a;

    /**
     * Ordered by pager position: the list on page i has the id LISTS[i].
     */
    private static final int[] LISTS = {R.id.recyclerView_Campaign, R.id.recyclerView_Plaing, R.id.listView_station, R.id.recyclerView_techer};

    /** the list of the page at index, once it shows text */
    private View page(int index, String text) {
        ((ViewPager) a.findViewById(R.id.vp_interest)).setCurrentItem(index);
        // The list is looked up on every poll, since its page's view may not exist yet when the
        // pager moves.
        waitFor(() -> a.findViewById(LISTS[index]) != null && shown(a.findViewById(LISTS[index]), text) != null);
        return a.findViewById(LISTS[index]);
    }

    private void refresh(int listId) {
        // Finds the fragment by the list inside its view and casts it to
        // SwipeRefreshLayout.OnRefreshListener; a fragment that is not one would fail the cast.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(listId) != null) {
                ((SwipeRefreshLayout.OnRefreshListener) f).onRefresh();
            }
        }
    }

    private static void scrollToEnd(RecyclerView list) {
        // Jumps to the last item and lets layout run, then a small smooth scroll with a second of
        // looper time lets the list reach its end and start load-more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollBy(0, 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** the next requests reach the server, or fail; the toasts so far are forgotten */
    @Override
    protected void serverUp(boolean up) {
        super.serverUp(up);
        // Without the reset, a toast from an earlier failure would satisfy a later waitForToast.
        ShadowToast.reset();
    }

    @Test
    public void showsTheFourFollowedLists() {
        login(1, true);
        JSONObject stage = null;
        // Keeps the last stage that has a title; user 1 is then made to follow it.
        for (JSONObject st : server.where("stages", null, null)) {
            stage = st.getString("title") != null ? st : stage;
        }
        server.insert("stage_follows", row("userId", "1", "stageId", stage.getString("id")));
        a = Robolectric.buildActivity(InterestActivity.class).setup().get();
        assertNotNull(page(0, "插花沙龙"));
        assertNotNull(shown(page(1, "婉清"), "上海"));
        assertNotNull(page(2, stage.getString("title")));
        assertNotNull(page(3, "林静"));
    }

    @Test
    public void followedPagesLoadTheNextPageAndRefreshFromTheFirst() {
        login(1, true);
        // Eleven more followed users plus the one already followed make twelve rows: ten on page
        // one and two on page two.
        for (int i = 1; i <= 11; i++) {
            JSONObject user = server.insert("users", row("nickName", "素女" + i, "city", "杭州"));
            server.insert("follows", row("userId", "1", "liveUserId", user.getString("id")));
        }
        a = Robolectric.buildActivity(InterestActivity.class).setup().get();
        page(1, "婉清");
        RecyclerView girls = (RecyclerView) a.findViewById(R.id.recyclerView_Plaing);
        waitFor(() -> girls.getAdapter().getItemCount() == 10);
        // a failed page is told and asked for again
        serverUp(false);
        // With the server down, load-more fails with a toast and the count stays 10; once the
        // server is back the same page is asked for and the count reaches 12.
        scrollToEnd(girls);
        waitForToast("网络连接失败");
        serverUp(true);
        scrollToEnd(girls);
        waitFor(() -> girls.getAdapter().getItemCount() == 12);
        // A pull drops back to the first page of 10, and scrolling to the end loads page two
        // again.
        refresh(R.id.recyclerView_Plaing);
        waitFor(() -> girls.getAdapter().getItemCount() == 10);
        scrollToEnd(girls);
        waitFor(() -> girls.getAdapter().getItemCount() == 12);
        girls.scrollToPosition(11);
        shadowOf(Looper.getMainLooper()).idle();
        // Row index 11, the twelfth, shows the last inserted user, so page two holds the right
        // rows.
        assertNotNull(shown(a.getWindow().getDecorView(), "素女11"));
        // a scroll before the pull's answer finds the emptied list
        refresh(R.id.recyclerView_Plaing);
        // Scrolling before the pull's answer arrives must not add a stale page: the list still
        // settles at 10.
        girls.scrollBy(0, -300);
        waitFor(() -> girls.getAdapter().getItemCount() == 10);

        page(0, "插花沙龙");
        // After a new follow, a pull on the first page shows two activities.
        server.insert("activity_follows", row("userId", "1", "activityId", "11"));
        refresh(R.id.recyclerView_Campaign);
        RecyclerView followed = (RecyclerView) a.findViewById(R.id.recyclerView_Campaign);
        waitFor(() -> followed.getAdapter().getItemCount() == 2);

        View tutors = page(3, "林静");
        // The Tv_tea view is INVISIBLE once the tutor page shows its rows.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.Tv_tea).getVisibility());
        server.insert("mentor_follows", row("userId", "1", "mentorId", "5"));
        refresh(R.id.recyclerView_techer);
        waitFor(() -> shown(tutors, "周婷") != null);
        click(row(tutors, "周婷"));
        // Tapping a tutor row starts a screen with that tutor's id as the tutorId extra.
        assertEquals("5", shadowOf(a).getNextStartedActivity().getStringExtra("tutorId"));
    }

    @Test
    public void pagesMadeAgainByThePagerShowTheirRows() {
        login(1, true);
        a = Robolectric.buildActivity(InterestActivity.class).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.vp_interest);
        // a jump to the last page lets the first two pages' views go, a jump back the last two's
        pager.setCurrentItem(3, false);
        page(3, "林静");
        pager.setCurrentItem(0, false);
        page(0, "插花沙龙");
        page(1, "婉清");
        page(3, "林静");
    }

    @Test
    public void failuresAreToldAndTheFailedTutorPageIsAskedForAgain() {
        login(1, true);
        // Ten followed tutors, mentorIds 2 to 11, are added to user 1's follows, so the tutor list
        // runs past one page of ten.
        for (int i = 2; i <= 11; i++) {
            server.insert("mentor_follows", row("userId", "1", "mentorId", "" + i));
        }
        a = Robolectric.buildActivity(InterestActivity.class).setup().get();
        RecyclerView followed = (RecyclerView) page(0, "插花沙龙");
        // a failed load more is told, and the next rest at the end asks again
        serverUp(false);
        // Each failed load-more is told by its own toast, so a failure does not stop later
        // requests.
        scrollToEnd(followed);
        waitForToast("网络连接失败");
        ShadowToast.reset();
        scrollToEnd(followed);
        waitForToast("网络连接失败");
        // a failed pull is told after its 刷新成功
        ShadowToast.reset();
        // A pull with the server down still ends with the failure toast.
        refresh(R.id.recyclerView_Campaign);
        waitForToast("网络连接失败");

        // a failed first tutor page is told, and its empty list asks for no later page
        ShadowToast.reset();
        ((ViewPager) a.findViewById(R.id.vp_interest)).setCurrentItem(3);
        waitForToast("网络连接失败");
        serverUp(true);
        RecyclerView tutors = (RecyclerView) a.findViewById(R.id.recyclerView_techer);
        TutorActivityTest.settle(tutors);
        refresh(R.id.recyclerView_techer);
        waitFor(() -> tutors.getAdapter() != null && tutors.getAdapter().getItemCount() == 10);
        // a failed page 2 is asked for again, not page 3
        serverUp(false);
        // A failed page 2 must be asked for again as page 2; asking for page 3 would leave the
        // count short of the server's total.
        scrollToEnd(tutors);
        waitForToast("网络连接失败");
        serverUp(true);
        scrollToEnd(tutors);
        // The final count equals all of user 1's tutor follows on the server.
        waitFor(() -> tutors.getAdapter().getItemCount() == server.where("mentor_follows", "userId", 1).size());
    }
}
