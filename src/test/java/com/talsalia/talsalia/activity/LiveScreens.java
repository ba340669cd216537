/*
 * Shared helpers for the live screens' tests, built on ServerTest and its stub server. login sets
 * the stored user and the IM connection that the screens read. openList, rows and row drive
 * LiveListActivity's RecyclerView, laying it out at a fixed size before every read, because an
 * unlaid RecyclerView holds no row views. started consumes and class-checks the next intent a
 * screen started, so each call sees a different start.
 */
package com.talsalia.talsalia.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.app.LiveKit;
import com.talsalia.talsalia.utils.SharedPreUtil;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import org.robolectric.Robolectric;

/** Helpers of the live screens' tests: a logged-in user, the device's surface, chat texts. */
abstract class LiveScreens extends ServerTest {

    /** logs the user in as EntryActivity and MainActivity do (0: nobody), with the IM */
    static void login(int userId, String nickName) {
        // The screens read the user from these stored preferences, and userId 0 leaves nobody
        // logged in.
        SharedPreUtil.setParam(App.context, "userId", userId);
        SharedPreUtil.setParam(App.context, "nickName", nickName);
        // The IM is logged out first, so the previous user's connection does not carry over into
        // this login.
        RongIMClient.getInstance().logout();
        if (userId != 0) {
            LiveKit.setCurrentUser(new UserInfo(String.valueOf(userId), nickName, null));
            // The callbacks are empty, so nothing waits for the connection's outcome.
            LiveKit.connect(String.valueOf(userId), new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                }

                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }

    /** whether the server keeps that user following that anchor */
    boolean follows(int userId, int anchor) {
        // Scans the user's follow records for one whose liveUserId is the anchor.
        for (com.alibaba.fastjson.JSONObject f : server.where("follows", "userId", userId)) {
            if (f.getIntValue("liveUserId") == anchor) {
                return true;
            }
        }
        return false;
    }

    /** the device creates the player's surface, the first child of the frame */
    static void surfaceCreated(Activity a, int frameId) {
        // The fake holder's callbacks are called by hand because Robolectric creates no surface on
        // its own; the surface is taken to be the frame's first child.
        SurfaceView surface = (SurfaceView) ((ViewGroup) a.findViewById(frameId)).getChildAt(0);
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback cb : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(holder);
        }
    }

    static LiveListActivity openList() {
        LiveListActivity a = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        // Returns only after the first page has arrived, so tests can read rows at once.
        waitFor(() -> rows(a).getAdapter().getItemCount() > 0);
        return a;
    }

    static RecyclerView rows(LiveListActivity a) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.livelist_recyclerview);
        // A fixed 480 by 800 measure and layout pass makes the RecyclerView bind the rows that
        // fit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    /** the row of that title, scrolled into view */
    static View row(LiveListActivity a, String title) {
        RecyclerView rv = rows(a);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // A scroll takes effect at the next layout, so rows is called again before asking for
            // the holder; without that, the holder of an off-screen position would be null.
            rv.scrollToPosition(i);
            rv = rows(a);
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            if (title.equals(text(row, R.id.title_LiveList))) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** the texts of a chat list's rows */
    static List<String> chat(Activity a, int listId) {
        ListView list = (ListView) a.findViewById(listId);
        ListAdapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh, with no recycled view, and its text is read from its first
            // child TextView.
            texts.add(((TextView) ((ViewGroup) adapter.getView(i, null, list)).getChildAt(0)).getText().toString());
        }
        return texts;
    }

    /** the next activity the screen started, checked for its class */
    static Intent started(Activity a, Class<?> expected) {
        // getNextStartedActivity removes the intent from the queue, so a second call returns the
        // next start. A null intent or a wrong class fails with the intent shown in the message.
        Intent intent = shadowOf(a).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", got " + intent);
        }
        return intent;
    }
}
