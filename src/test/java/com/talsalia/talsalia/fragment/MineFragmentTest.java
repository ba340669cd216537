/*
 * Robolectric tests of MineFragment, the Me tab of MainActivity, reached by clicking rb_mine. The
 * tests check which sections are visible for a logged-out user, a logged-in user and a sunv user,
 * and which screen each row opens. They also check that the tab follows a login made in
 * EntryActivity, an application sent from IdardActivity, a logout in InstallActivity and a sticky
 * EventBus event posted before it opened. State shared across the steps sits in SharedPreUtil
 * params and EventBus's default instance, so leave tears the screen down and drops sticky events
 * after every test.
 */
package com.talsalia.talsalia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.MainActivity;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.activity.EditActivity;
import com.talsalia.talsalia.activity.EntryActivity;
import com.talsalia.talsalia.activity.IdardActivity;
import com.talsalia.talsalia.activity.InstallActivity;
import com.talsalia.talsalia.activity.LiveRZSuccessActivity;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class MineFragmentTest extends ServerTest {

    private ActivityController<MainActivity> controller;
    private MainActivity host;
    private MineFragment mine;

    /** the app's main screen, on its Me tab */
    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        host = controller.get();
        host.findViewById(R.id.rb_mine).performClick();
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
    }

    @After
    public void leave() {
        // The default EventBus outlives the test, so sticky events are removed here, or the next
        // test's tab would receive them on registering.
        controller.pause().stop().destroy();
        EventBus.getDefault().removeAllStickyEvents();
    }

    private int shown(int id) {
        return mine.getView().findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) mine.getView().findViewById(id)).getText().toString();
    }

    /** clicks a row and returns the screen it starts */
    private Intent click(int id) {
        mine.getView().findViewById(id).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Sets isLogin and userId only, without isBindingPhone.
     */
    private static void login(int userId) {
        SharedPreUtil.setParam(App.context, "isLogin", true);
        SharedPreUtil.setParam(App.context, "userId", userId);
    }

    @Test
    public void loggedOutThenLoggedInThenApplying() {
        open();
        assertEquals(View.VISIBLE, shown(R.id.LinearLayout_denglu));
        assertEquals(View.VISIBLE, shown(R.id.LinearLayout_shenqing));
        assertEquals(View.VISIBLE, shown(R.id.LinearLay_jiaoyi));
        assertEquals(View.GONE, shown(R.id.LinearLayout_yidenglu));
        assertEquals(View.GONE, shown(R.id.LinearLay_money));
        // Logged-out rows lead to EntryActivity.
        assertEquals(EntryActivity.class.getName(), click(R.id.LinearLayout_shenqing).getComponent().getClassName());
        assertEquals(EntryActivity.class.getName(), click(R.id.LinearLay_MyShoucang).getComponent().getClassName());

        // A separate EntryActivity logs in through its form; the Me tab in the other activity must
        // update without being touched, hence the wait for the name.
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        ((EditText) entry.findViewById(R.id.username)).setText("13900000002");
        ((EditText) entry.findViewById(R.id.password)).setText("123456");
        entry.findViewById(R.id.Button_denglu).performClick();
        waitFor(() -> "小明".equals(text(R.id.TextView1)));
        assertEquals("1", text(R.id.TextView_guanzhu));
        assertEquals(View.GONE, shown(R.id.LinearLayout_denglu));
        assertEquals(View.GONE, shown(R.id.LinearLay_fensi));
        assertEquals(View.GONE, shown(R.id.LinearLay_sunvxiu));
        assertEquals(View.VISIBLE, shown(R.id.LinearLayout_shenqing));

        Intent apply = click(R.id.LinearLayout_shenqing);
        assertEquals(IdardActivity.class.getName(), apply.getComponent().getClassName());
        // The application screen is started with flag 10.
        assertEquals(10, apply.getIntExtra("flag", 0));
        IdardActivity idard = Robolectric.buildActivity(IdardActivity.class, apply).setup().get();
        ((EditText) idard.findViewById(R.id.Edit_idard_name)).setText("小明");
        ((EditText) idard.findViewById(R.id.Edit_idard_mobile)).setText("13900000002");
        ((EditText) idard.findViewById(R.id.Edit_idard_weixinSn)).setText("xiaoming");
        idard.findViewById(R.id.Button_idard_tijiao).performClick();
        // After submitting, the status row reads 审核中.
        waitFor(() -> "审核中".equals(text(R.id.TextView_shenqingzhuangtai)));
    }

    @Test
    public void aSunvSeesHerRowsUntilSheLogsOut() {
        login(3);
        // The extra fan row gives user 3 a fan count of 2.
        JSONObject fan = new JSONObject();
        fan.put("userId", 3);
        fan.put("fromId", 2);
        // 小雅 follows her in the live rooms too (seed-active.json)
        server.table("fans").add(fan);
        // a phone bound before the tab is first opened
        EventBus.getDefault().postSticky("updateMineFragment");
        open();
        // EventBus swallows the subscriber's crash and only logs it
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(l -> l.msg.startsWith("Could not dispatch")));
        waitFor(() -> text(R.id.TextView1).startsWith("婉清"));
        assertEquals("婉清(持信物素女)", text(R.id.TextView1));
        assertEquals("2", text(R.id.TextView_fensi));
        assertEquals("2", text(R.id.TextView_guanzhu));
        assertEquals("审核成功", text(R.id.TextView_renzheng));
        assertEquals(View.VISIBLE, shown(R.id.womantoken));
        assertEquals(View.GONE, shown(R.id.askfor_linearlayout));
        assertEquals(View.GONE, shown(R.id.LinearLayout_shenqing));
        assertEquals(View.VISIBLE, shown(R.id.askfor_linearlayout1));
        // The tab records isHasSunv in SharedPreUtil.
        assertTrue((boolean) SharedPreUtil.getParam(App.context, "isHasSunv", false));
        assertEquals(LiveRZSuccessActivity.class.getName(), click(R.id.LinearLay_renzheng).getComponent().getClassName());
        Intent edit = click(R.id.LinearLayout_edit);
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen is told by the boolean extra hasSunv.
        assertTrue(edit.getBooleanExtra("hasSunv", false));

        host.findViewById(R.id.ib_setting).performClick();
        Intent install = shadowOf(host).getNextStartedActivity();
        assertEquals(InstallActivity.class.getName(), install.getComponent().getClassName());
        InstallActivity settings = Robolectric.buildActivity(InstallActivity.class, install).setup().get();
        // Logging out finishes the settings screen, and the Me tab switches back to the logged-out
        // layout with no wait.
        settings.findViewById(R.id.Button_install_tuichu).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(View.VISIBLE, shown(R.id.LinearLayout_denglu));
        assertEquals(View.GONE, shown(R.id.LinearLayout_yidenglu));
    }
}
