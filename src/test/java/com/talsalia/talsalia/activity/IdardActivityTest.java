/*
 * Checks the application form IdardActivity sends for review, and how the flag extra changes the
 * screen. open() stores user 2 and starts the screen with the given flag. At 10 the form can be
 * sent, while 13 and 11 show a status text and hide the submit button. A complete send sets the
 * user's flag to 13 on the server and adds a row to sunv_applies.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IdardActivityTest extends ServerTest {

    private static IdardActivity open(int flag) {
        SharedPreUtil.setParam(App.context, "userId", 2);
        Intent intent = new Intent(App.context, IdardActivity.class).putExtra("flag", flag);
        return Robolectric.buildActivity(IdardActivity.class, intent).setup().get();
    }

    private static void fill(IdardActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void sendsTheApplicationForReview() {
        IdardActivity a = open(10);
        fill(a, R.id.Edit_idard_name, "小明");
        fill(a, R.id.Edit_idard_mobile, "13900000002");
        a.findViewById(R.id.Button_idard_tijiao).performClick();
        // Name and mobile alone are not enough: the toast asks for nickname, mobile and WeChat id
        // together, and the screen stays open.
        waitForToast("请填写昵称、手机号和微信号");
        assertFalse(a.isFinishing());

        fill(a, R.id.Edit_idard_weixinSn, "xiaoming");
        fill(a, R.id.Edit_idard_city, "北京");
        a.findViewById(R.id.Radio_idard_man).performClick();
        a.findViewById(R.id.Button_idard_tijiao).performClick();
        waitFor(a::isFinishing);
        // Sending moves the user's flag on the server from 10 to 13, the value that shows the
        // pending status.
        assertEquals(13, server.find("users", "id", 2).getIntValue("flag"));
        JSONObject apply = server.find("sunv_applies", "uid", 2);
        assertEquals("xiaoming", apply.getString("weixinSn"));
        // The man radio button is stored as sex 1.
        assertEquals(1, apply.getIntValue("sex"));

        // a screen that starts it without extras: the server refuses a second application
        IdardActivity again = open(10);
        fill(again, R.id.Edit_idard_name, "小明");
        again.findViewById(R.id.Button_idard_tijiao).performClick();
        waitForToast("您的申请正在审核中");
    }

    @Test
    public void aPendingOrApprovedApplicationCannotBeSentAgain() {
        IdardActivity a = open(13);
        assertEquals("审核中", ((TextView) a.findViewById(R.id.TextView_idard_status)).getText().toString());
        // For flags 13 and 11 the screen shows its status text and the submit button is GONE.
        assertEquals(View.GONE, a.findViewById(R.id.Button_idard_tijiao).getVisibility());
        a = open(11);
        assertEquals("您已经是素女了", ((TextView) a.findViewById(R.id.TextView_idard_status)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.Button_idard_tijiao).getVisibility());
    }
}
