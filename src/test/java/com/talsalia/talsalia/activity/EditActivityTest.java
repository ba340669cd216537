/*
 * Drives the profile editor against the fake server. Each test stores a userId and starts
 * EditActivity with a hasSunv extra, then waits for the fetched profile to fill the form. It edits
 * fields, taps save and reads the saved row back from the server's users table. With hasSunv true
 * the extra section stays visible and its values survive the save. With it false that section is
 * GONE, its fields are not sent, and an empty nickname blocks the save with a toast.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class EditActivityTest extends ServerTest {

    /**
     * Stores the userId before the activity is built, so the screen it loads is that user's;
     * hasSunv decides whether the extra section shows.
     */
    private static EditActivity open(int userId, boolean hasSunv) {
        SharedPreUtil.setParam(App.context, "userId", userId);
        Intent intent = new Intent(App.context, EditActivity.class).putExtra("hasSunv", hasSunv);
        return Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    }

    private static EditText field(EditActivity a, int id) {
        return (EditText) a.findViewById(id);
    }

    @Test
    public void aSunvEditsAlsoHerSunvDetails() {
        EditActivity a = open(3, true);
        // The profile loads asynchronously, so the test waits for the nickname field before
        // checking any other field.
        waitFor(() -> "婉清".equals(field(a, R.id.Edit_nickName).getText().toString()));
        assertEquals("wanqing_wx", field(a, R.id.Edit_weixinSn).getText().toString());
        assertTrue(((RadioButton) a.findViewById(R.id.Radio_woman)).isChecked());
        assertEquals(View.VISIBLE, a.findViewById(R.id.LinearLayout_edit_sunv).getVisibility());

        field(a, R.id.Edit_nickName).setText("婉清儿");
        field(a, R.id.Edit_synopsis).setText("爱读书");
        a.findViewById(R.id.Button_edit_baocun).performClick();
        // Saving is asynchronous, and the activity finishing marks that the server has answered,
        // so the row is read only after this.
        waitFor(a::isFinishing);
        JSONObject user = server.find("users", "id", 3);
        assertEquals("婉清儿", user.getString("nickName"));
        assertEquals("爱读书", user.getString("synopsis"));
        assertEquals("wanqing_wx", user.getString("weixinSn"));
        // The new nickname is also written to shared preferences, not just to the server.
        assertEquals("婉清儿", SharedPreUtil.getParam(App.context, "nickName", ""));
    }

    @Test
    public void aPlainUserEditsOnlyHisProfileAndNeedsANickname() {
        EditActivity a = open(2, false);
        waitFor(() -> "小明".equals(field(a, R.id.Edit_nickName).getText().toString()));
        assertEquals(View.GONE, a.findViewById(R.id.LinearLayout_edit_sunv).getVisibility());
        assertTrue(((RadioButton) a.findViewById(R.id.Radio_man)).isChecked());

        field(a, R.id.Edit_nickName).setText("");
        a.findViewById(R.id.Button_edit_baocun).performClick();
        waitForToast("昵称不能为空");
        // Failed validation keeps the screen open, so the same activity can be edited and saved
        // again.
        assertFalse(a.isFinishing());

        field(a, R.id.Edit_nickName).setText("明明");
        // Text typed into the hidden section is not sent: the saved row ends up with no weixinSn
        // key at all.
        field(a, R.id.Edit_weixinSn).setText("hidden");
        a.findViewById(R.id.Radio_woman).performClick();
        a.findViewById(R.id.Button_edit_baocun).performClick();
        waitFor(a::isFinishing);
        JSONObject user = server.find("users", "id", 2);
        assertEquals("明明", user.getString("nickName"));
        // The woman radio button is stored as sex 2 on the server.
        assertEquals(2, user.getIntValue("sex"));
        assertFalse(user.containsKey("weixinSn"));
    }
}
