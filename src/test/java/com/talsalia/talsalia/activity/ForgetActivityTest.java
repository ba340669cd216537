/*
 * Checks the forgotten-password flow. The phone and both new-password fields are filled before the
 * send-code button, and the server then records a captcha. A wrong code is refused, while the
 * right one saves the new password and hands it back to the caller. The last step logs in through
 * EntryActivityTest.login with the new password to show it took effect.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForgetActivityTest extends ServerTest {

    private static void fill(ForgetActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void resetsThePasswordWithTheSmsCode() {
        ForgetActivity a = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        fill(a, R.id.Forget_edittext, "13900000002");
        fill(a, R.id.Forget_password, "newpass");
        fill(a, R.id.Forget_copyword, "newpass");
        a.findViewById(R.id.Forget_button).performClick();
        // The code is read straight from the server, with 3 as the second argument to captcha.
        waitFor(() -> server.captcha("13900000002", 3) != null);

        fill(a, R.id.Forget_codeword, "0000");
        a.findViewById(R.id.Button_tijiao).performClick();
        // A wrong code is told by a toast and the screen stays open for another try.
        waitForToast("验证码错误");
        assertFalse(a.isFinishing());

        fill(a, R.id.Forget_codeword, server.captcha("13900000002", 3));
        a.findViewById(R.id.Button_tijiao).performClick();
        waitFor(a::isFinishing);
        // The screen finishes with result code 10 and the new password as the psd extra, the same
        // shape EntryActivity copies into its fields.
        assertEquals(10, shadowOf(a).getResultCode());
        assertEquals("newpass", shadowOf(a).getResultIntent().getStringExtra("psd"));
        // The server keeps pwd in an encoded form, not as the plain text typed.
        assertEquals("bmV3cGFzcw==", server.find("users", "id", 2).getString("pwd"));

        EntryActivity login = EntryActivityTest.login("13900000002", "newpass");
        waitFor(login::isFinishing);
        assertEquals(2, SharedPreUtil.getParam(App.context, "userId", 0));
    }

    @Test
    public void anUnknownNumberGetsNoCodeAndTheButtonComesBack() {
        ForgetActivity a = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        fill(a, R.id.Forget_edittext, "13811112222");
        fill(a, R.id.Forget_password, "newpass");
        fill(a, R.id.Forget_copyword, "newpass");
        a.findViewById(R.id.Forget_button).performClick();
        // An unregistered number gets a toast, no captcha is made, and the send button becomes
        // enabled again so the user can retry.
        waitForToast("该手机号未注册");
        assertNull(server.captcha("13811112222", 3));
        waitFor(() -> a.findViewById(R.id.Forget_button).isEnabled());
    }
}
