/*
 * Covers the login screen end to end against the fake server: password login, the register and
 * forget links, and WeChat login followed by phone binding. login() builds a fresh EntryActivity,
 * fills the credentials and taps the login button. It returns the activity so the caller can wait
 * for a toast or for the screen to finish. Success is judged by the next started activity and by
 * the values SharedPreUtil holds afterwards. The WeChat path continues into BindingActivity with
 * the captcha the server recorded for the phone.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.MainActivity;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class EntryActivityTest extends ServerTest {

    /**
     * Package-private so ForgetActivityTest can reuse it; it only taps the button, so the caller
     * must do the waiting.
     */
    static EntryActivity login(String user, String pwd) {
        EntryActivity a = Robolectric.buildActivity(EntryActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.username)).setText(user);
        ((EditText) a.findViewById(R.id.password)).setText(pwd);
        a.findViewById(R.id.Button_denglu).performClick();
        return a;
    }

    private static Object pref(String key, Object def) {
        return SharedPreUtil.getParam(App.context, key, def);
    }

    /**
     * Returns null when nothing was started; getNextStartedActivity also takes the intent off the
     * queue, so a second call sees the one after it.
     */
    private static String nextStarted(android.app.Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void logsInAndStoresTheAccount() {
        // An empty username is refused with a toast and a wrong password by the server; neither
        // attempt sets isLogin.
        login("", "123456");
        waitForToast("用户名或密码不能为空");
        login("13900000001", "654321");
        waitForToast("用户名或密码错误");
        assertFalse((boolean) pref("isLogin", false));

        // Only the right password finishes the screen and opens MainActivity; the preferences
        // checked below come from the server's user row, the token included.
        EntryActivity b = login("13900000001", "123456");
        waitFor(b::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(b));
        assertTrue((boolean) pref("isLogin", false));
        assertEquals(1, pref("userId", 0));
        assertEquals("小雅", pref("nickName", ""));
        assertEquals("13900000001", pref("mobile", ""));
        assertEquals("http://cdn.app.example/avatar/1.jpg", pref("avatar", ""));
        assertEquals(server.find("users", "id", 1).getString("token"), pref("token", ""));
        // For this seeded account the binding, guide and isHasSunv flags all come back true after
        // login.
        assertTrue((boolean) pref("isBindingPhone", false));
        assertTrue((boolean) pref("isGuide", false));
        assertTrue((boolean) pref("isHasSunv", false));
    }

    @Test
    public void theRegisterLinkFillsInTheNewAccount() {
        EntryActivity a = Robolectric.buildActivity(EntryActivity.class).setup().get();
        a.findViewById(R.id.click_register).performClick();
        // Register is started for a result; receiveResult hands back code 10 with mobile and psd
        // extras, which the screen copies into its two fields.
        Intent register = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        shadowOf(a).receiveResult(register, 10, new Intent().putExtra("mobile", "13800001111").putExtra("psd", "secret1"));
        assertEquals("13800001111", ((EditText) a.findViewById(R.id.username)).getText().toString());
        assertEquals("secret1", ((EditText) a.findViewById(R.id.password)).getText().toString());

        a.findViewById(R.id.TextView_forget).performClick();
        assertEquals(ForgetActivity.class.getName(), nextStarted(a));
        // The forget link starts ForgetActivity and closes this screen as well.
        assertTrue(a.isFinishing());
    }

    /**
     * The WeChat button opens a dialog whose view is an EditText; the name typed there is what the
     * login sends, and the server keys the user by an openid built from it.
     */
    private static EntryActivity wechatLogin(String name) {
        EntryActivity a = Robolectric.buildActivity(EntryActivity.class).setup().get();
        a.findViewById(R.id.wechat_login).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return a;
    }

    @Test
    public void aNewWechatUserBindsAPhoneThenGoesStraightIn() {
        EntryActivity a = wechatLogin("阿花");
        // The first WeChat login creates the user on the server, so the row is looked up only
        // after it exists.
        waitFor(() -> server.find("users", "openid", "wx-阿花") != null);
        JSONObject user = server.find("users", "openid", "wx-阿花");
        // The binding screen is started only after the server answers, so the intent is peeked at
        // until it appears and only then taken.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent binding = shadowOf(a).getNextStartedActivity();
        assertEquals(BindingActivity.class.getName(), binding.getComponent().getClassName());
        // Login state is already stored before the phone is bound.
        assertEquals(user.getIntValue("id"), pref("userId", 0));
        assertEquals("阿花", pref("nickName", ""));
        assertTrue((boolean) pref("isLogin", false));

        // The captured intent is replayed into a real BindingActivity, and the code typed is the
        // one the server recorded for that phone, asked for with 5 as the second argument.
        BindingActivity b = Robolectric.buildActivity(BindingActivity.class, binding).setup().get();
        ((EditText) b.findViewById(R.id.Edit_Mobile)).setText("13800005555");
        b.findViewById(R.id.Button_send_binding).performClick();
        waitFor(() -> server.captcha("13800005555", 5) != null);
        ((EditText) b.findViewById(R.id.Edit_code)).setText(server.captcha("13800005555", 5));
        b.findViewById(R.id.Button_tijiao_binding).performClick();
        waitForToast("绑定成功");
        assertEquals(MainActivity.class.getName(), nextStarted(b));
        // Binding saves the phone on the user's server row and turns isBindingPhone on.
        assertEquals("13800005555", user.getString("mobile"));
        assertTrue((boolean) pref("isBindingPhone", false));

        // the second time WeChat is already authorised: the old grant goes, the new one lands in the app
        EntryActivity again = wechatLogin("阿花");
        // The second WeChat login for the same name keeps the same user id and skips binding,
        // going straight to MainActivity after the toast.
        waitForToast("授权成功");
        waitFor(again::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(again));
        assertEquals(user.getIntValue("id"), pref("userId", 0));
    }
}
