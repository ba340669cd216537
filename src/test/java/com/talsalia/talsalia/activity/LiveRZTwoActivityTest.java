/*
 * Robolectric test of the phone step of the live application. LiveRZOneActivity leads to
 * LiveRZTwoActivity, which asks the stub server to send a code. Only the right code finishes the
 * step, moves the user's authStatus from 10 to 13 and opens LiveRZWaitingActivity.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.talsalia.talsalia.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LiveRZTwoActivityTest extends LiveScreens {

    @Test
    public void theApplicationWaitsForReviewOnceThePhoneIsChecked() {
        login(2, "小明");
        LiveRZOneActivity one = Robolectric.buildActivity(LiveRZOneActivity.class).setup().get();
        click(one, R.id.bt_rengzheng_start);
        LiveRZTwoActivity a = Robolectric.buildActivity(LiveRZTwoActivity.class, started(one, LiveRZTwoActivity.class)).setup().get();
        ((EditText) a.findViewById(R.id.et_rengzheng_printPhonenum)).setText("13900000002");
        click(a, R.id.bt_rengzheng_fayanzheng);
        // The code exists only after the server has sent it, and from then on the send button
        // stays disabled.
        waitFor(() -> server.captcha("13900000002", 5) != null);
        waitFor(() -> !a.findViewById(R.id.bt_rengzheng_fayanzheng).isEnabled());

        ((EditText) a.findViewById(R.id.et_rengzheng_yanzhengma)).setText("0000");
        click(a, R.id.bt_rengzheng_next);
        waitForToast("验证码错误");
        assertFalse(a.isFinishing());
        assertEquals(10, server.find("users", "id", 2).getIntValue("authStatus"));

        ((EditText) a.findViewById(R.id.et_rengzheng_yanzhengma)).setText(server.captcha("13900000002", 5));
        click(a, R.id.bt_rengzheng_next);
        waitFor(a::isFinishing);
        started(a, LiveRZWaitingActivity.class);
        assertEquals(13, server.find("users", "id", 2).getIntValue("authStatus"));
    }
}
