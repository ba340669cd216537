/*
 * Checks the feedback screen's send button against the test server. A logged-in user is faked
 * through shared preferences, and a send with an empty text field must fail and leave the screen
 * open. A send with text must succeed, finish the screen and store one suggestions row built from
 * the typed text and the stored mobile.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TicklingActivityTest extends ServerTest {

    @Test
    public void sendsFeedbackAndRefusesAnEmptyOne() {
        SharedPreUtil.setParam(App.context, "userId", 2);
        SharedPreUtil.setParam(App.context, "mobile", "13900000002");
        TicklingActivity a = Robolectric.buildActivity(TicklingActivity.class).setup().get();
        // The field is still empty here, and the expected result is the network-error toast with
        // the activity left running.
        a.findViewById(R.id.TextView_tick).performClick();
        waitForToast("抱歉！网络异常，请重新发送！");
        assertFalse(a.isFinishing());

        ((EditText) a.findViewById(R.id.editText_tick)).setText("希望多开几节茶道课");
        a.findViewById(R.id.TextView_tick).performClick();
        waitForToast("发送成功，感谢您的意见！");
        assertTrue(a.isFinishing());
        // The row is looked up by the userId written to preferences above, and its mobile must
        // equal the preference value, so the screen takes both from preferences rather than from
        // input.
        JSONObject row = server.find("suggestions", "userId", 2);
        assertEquals("希望多开几节茶道课", row.getString("content"));
        assertEquals("13900000002", row.getString("mobile"));
    }
}
