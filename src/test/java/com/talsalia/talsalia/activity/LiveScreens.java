package com.talsalia.talsalia.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.app.LiveKit;
import com.talsalia.talsalia.utils.SharedPreUtil;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/** Helpers of the live screens' tests: a logged-in user, the device's surface, chat texts. */
abstract class LiveScreens extends ServerTest {

    /** logs the user in as EntryActivity and MainActivity do (0: nobody), with the IM */
    static void login(int userId, String nickName) {
        SharedPreUtil.setParam(App.context, "userId", userId);
        SharedPreUtil.setParam(App.context, "nickName", nickName);
        RongIMClient.getInstance().logout();
        if (userId != 0) {
            LiveKit.setCurrentUser(new UserInfo(String.valueOf(userId), nickName, null));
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
        for (com.alibaba.fastjson.JSONObject f : server.where("follows", "userId", userId)) {
            if (f.getIntValue("liveUserId") == anchor) {
                return true;
            }
        }
        return false;
    }

    /** the device creates the player's surface, the first child of the frame */
    static void surfaceCreated(Activity a, int frameId) {
        SurfaceView surface = (SurfaceView) ((ViewGroup) a.findViewById(frameId)).getChildAt(0);
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback cb : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(holder);
        }
    }

    /** the texts of a chat list's rows */
    static List<String> chat(Activity a, int listId) {
        ViewGroup list = (ViewGroup) a.findViewById(listId);
        ListAdapter adapter = ((android.widget.ListView) list).getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            texts.add(((TextView) ((ViewGroup) adapter.getView(i, null, list)).getChildAt(0)).getText().toString());
        }
        return texts;
    }

    /** the next activity the screen started, checked for its class */
    static Intent started(Activity a, Class<?> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", got " + intent);
        }
        return intent;
    }

    /** a tap, then the main looper runs (ButterKnife drops a second tap before that) */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
