/*
 * Covers sign-up by SMS code against the test server. register_button checks the form and asks for
 * a code, and Button_zhuche sends the code and creates the account. On success, the result handed
 * back is result code 10 plus the phone number and password. The form checks must stop any code
 * request when the input is bad.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterActivityTest extends ServerTest {

    private RegisterActivity open() {
        return Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    /**
     * Sets all three fields at once, so each call fully replaces the previous input.
     */
    private static void fill(RegisterActivity a, String phone, String pwd, String again) {
        ((EditText) a.findViewById(R.id.register_phonenumber)).setText(phone);
        ((EditText) a.findViewById(R.id.register_password)).setText(pwd);
        ((EditText) a.findViewById(R.id.register_copyword)).setText(again);
    }

    @Test
    public void registersWithTheSmsCodeAndHandsTheAccountBack() {
        RegisterActivity a = open();
        fill(a, "13800001111", "secret1", "secret1");
        a.findViewById(R.id.register_button).performClick();
        // server.captcha returns the code issued for that phone, so it stays null until the
        // request has reached the server.
        waitFor(() -> server.captcha("13800001111", 2) != null);
        // The code button stays disabled after a request, so it cannot ask again right away.
        assertFalse(a.findViewById(R.id.register_button).isEnabled());

        ((EditText) a.findViewById(R.id.register_codeword)).setText(server.captcha("13800001111", 2));
        a.findViewById(R.id.Button_zhuche).performClick();
        waitFor(a::isFinishing);

        // The caller receives result 10 with "mobile" and "psd", which lets it fill in its login
        // fields.
        assertEquals(10, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("13800001111", result.getStringExtra("mobile"));
        assertEquals("secret1", result.getStringExtra("psd"));
        assertNotNull(server.find("users", "mobile", "13800001111"));
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        RegisterActivity a = open();
        fill(a, "13800002222", "secret1", "secret1");
        a.findViewById(R.id.register_button).performClick();
        waitFor(() -> server.captcha("13800002222", 2) != null);
        ((EditText) a.findViewById(R.id.register_codeword)).setText("0000");
        a.findViewById(R.id.Button_zhuche).performClick();
        waitForToast("验证码错误");
        assertFalse(a.isFinishing());
    }

    @Test
    public void checksTheFormBeforeAsking() {
        RegisterActivity a = open();
        // An empty phone number is caught on submit, before any code is checked.
        fill(a, "", "secret1", "secret1");
        a.findViewById(R.id.Button_zhuche).performClick();
        waitForToast("手机号不能为空");
        // A password mismatch and a seven-digit number are each rejected when a code is requested.
        fill(a, "13800003333", "secret1", "other");
        a.findViewById(R.id.register_button).performClick();
        waitForToast("两次输入密码不一致");
        fill(a, "1380000", "secret1", "secret1");
        a.findViewById(R.id.register_button).performClick();
        waitForToast("请输入正确的手机号码");
        // Neither rejected request got as far as the server, so no code exists for either number.
        assertNull(server.captcha("13800003333", 2));
        assertNull(server.captcha("1380000", 2));
    }
}
