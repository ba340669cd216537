/*
 * Exercises the mobile-binding screen for user 2. A short number is refused, a real code is
 * requested, a wrong code is refused, and a second number leaves no stored code. Throughout, user
 * 2's mobile stays as seeded and no other screen is started.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BindingActivityTest extends ServerTest {

    @Test
    public void refusesABadNumberAWrongCodeAndATakenNumber() {
        SharedPreUtil.setParam(App.context, "userId", 2);
        BindingActivity b = Robolectric.buildActivity(BindingActivity.class).setup().get();
        EditText mobile = (EditText) b.findViewById(R.id.Edit_Mobile);
        // Seven digits are refused by both buttons, each with its own message.
        mobile.setText("1380000");
        b.findViewById(R.id.Button_send_binding).performClick();
        waitForToast("请输入正确的手机号码");
        b.findViewById(R.id.Button_tijiao_binding).performClick();
        waitForToast("您输入的手机号码不正确");

        mobile.setText("13800006666");
        b.findViewById(R.id.Button_send_binding).performClick();
        // The wrong code is typed only once the server holds a code for the new number.
        waitFor(() -> server.captcha("13800006666", 5) != null);
        ((EditText) b.findViewById(R.id.Edit_code)).setText("0000");
        b.findViewById(R.id.Button_tijiao_binding).performClick();
        waitForToast("验证码错误");

        // Clears the toasts seen so far, so the next wait cannot pass on the earlier 验证码错误.
        ShadowToast.reset();
        mobile.setText("13900000001");
        b.findViewById(R.id.Button_send_binding).performClick();
        b.findViewById(R.id.Button_tijiao_binding).performClick();
        waitForToast("验证码错误");
        // No code is ever stored for this number, and confirming still gives 验证码错误.
        assertNull(server.captcha("13900000001", 5));
        assertEquals("13900000002", server.find("users", "id", 2).getString("mobile"));
        assertNull(shadowOf(b).getNextStartedActivity());
    }
}
