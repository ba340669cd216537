/*
 * Checks the settings screen without the fake server. Its links start the feedback, customer
 * service and agreement screens, and logging out clears the login preferences. The agreement
 * intent is replayed into privacyActivity to check its title, hidden share button, loaded page and
 * back button. The logout test stores five preferences first, so it can show which are reset and
 * which one is kept.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs on the plain Robolectric runner, since nothing here talks to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallActivityTest {

    @Test
    public void opensTheAgreementAndTheFeedback() {
        InstallActivity a = Robolectric.buildActivity(InstallActivity.class).setup().get();
        a.findViewById(R.id.TextView_install_fankui).performClick();
        assertEquals(TicklingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Runs the main looper's pending tasks before the next click, so work queued by the first
        // click is done first.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.TextView_install_kefu).performClick();
        assertEquals(GroupChatActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.TextView_install_xieyi).performClick();
        Intent agreement = shadowOf(a).getNextStartedActivity();
        assertEquals(privacyActivity.class.getName(), agreement.getComponent().getClassName());

        privacyActivity p = Robolectric.buildActivity(privacyActivity.class, agreement).setup().get();
        assertEquals("注册协议", ((TextView) p.findViewById(R.id.tv_title)).getText().toString());
        // The share button is INVISIBLE on the agreement page, so it keeps its space in the title
        // bar.
        assertEquals(View.INVISIBLE, p.findViewById(R.id.ib_share).getVisibility());
        assertEquals("http://h5.appservice.example/h5/agreement.html", shadowOf((WebView) p.findViewById(R.id.WebView_privacy)).getLastLoadedUrl());
        // The ib_search button works as back and finishes the page.
        p.findViewById(R.id.ib_search).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void logsOutButKeepsTheGuideSeen() {
        SharedPreUtil.setParam(App.context, "isLogin", true);
        SharedPreUtil.setParam(App.context, "userId", 3);
        SharedPreUtil.setParam(App.context, "isHasSunv", true);
        SharedPreUtil.setParam(App.context, "isBindingPhone", true);
        SharedPreUtil.setParam(App.context, "isGuide", true);
        InstallActivity a = Robolectric.buildActivity(InstallActivity.class).setup().get();
        a.findViewById(R.id.Button_install_tuichu).performClick();
        // Logout finishes the screen at once, with no server call to wait for.
        assertTrue(a.isFinishing());
        assertFalse((boolean) SharedPreUtil.getParam(App.context, "isLogin", false));
        assertEquals(0, SharedPreUtil.getParam(App.context, "userId", 0));
        assertFalse((boolean) SharedPreUtil.getParam(App.context, "isHasSunv", false));
        assertFalse((boolean) SharedPreUtil.getParam(App.context, "isBindingPhone", false));
        // isGuide survives logout, so the guide is not shown again; isLogin, userId, isHasSunv and
        // isBindingPhone are reset.
        assertTrue((boolean) SharedPreUtil.getParam(App.context, "isGuide", false));
    }
}
