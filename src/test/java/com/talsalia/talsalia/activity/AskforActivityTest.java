/*
 * Drives the screen where a user applies with name, WeChat id, nickname, address and phone,
 * against the fake server. The button text reflects the state loaded for the user in shared
 * preferences: 提交 while an application can be sent, 审核中 while one is under review, 审核成功 once it is
 * approved. Sending closes the screen at once and stores a keepsake row while the user's status
 * changes.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AskforActivityTest extends ServerTest {

    /**
     * The userId must be written before the build, since the screen loads the state for that user.
     */
    private AskforActivity open(int userId) {
        SharedPreUtil.setParam(App.context, "userId", userId);
        return Robolectric.buildActivity(AskforActivity.class).setup().get();
    }

    private static String text(AskforActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void appliesThenShowsTheApplicationUnderReview() {
        AskforActivity a = open(2);
        // The button reads 提交 only once the user's state has loaded, so the click waits for it. An
        // empty form is refused, and the screen stays open.
        waitFor(() -> "提交".equals(text(a, R.id.Button_Askfor)));
        a.findViewById(R.id.Button_Askfor).performClick();
        waitForToast("请完善资料");
        assertFalse(a.isFinishing());

        int[] fields = {R.id.Edittext_Askfor, R.id.EditText_Askfor_WX, R.id.Edittext_Askfor_WXNC,
                R.id.EditText_Askfor_Adress, R.id.EditText_Askfor_phone};
        String[] values = {"王小明", "xiaoming_bj", "小明", "北京市朝阳区建国路1号", "13900000002"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) a.findViewById(fields[i])).setText(values[i]);
        }
        a.findViewById(R.id.Button_Askfor).performClick();
        // The screen finishes before the request completes, so the keepsake row is awaited
        // afterwards instead of being asserted at once.
        assertTrue(a.isFinishing());
        waitFor(() -> server.find("keepsakes", "userId", 2) != null);
        // After the application, user 2's status reads 13.
        assertEquals(13, server.find("users", "id", 2).getIntValue("status"));

        AskforActivity again = open(2);
        // Reopening shows the review state with every field refilled from the stored application
        // and the note 资料已提交，等待审核.
        waitFor(() -> "审核中".equals(text(again, R.id.Button_Askfor)));
        for (int i = 0; i < fields.length; i++) {
            assertEquals(values[i], text(again, fields[i]));
        }
        assertEquals("资料已提交，等待审核", text(again, R.id.TextView_beizhu));
        again.findViewById(R.id.Button_Askfor).performClick();
        waitForToast("审核中...");
        assertFalse(again.isFinishing());
        // The click under review only shows a toast: user 2 still has exactly one keepsake row.
        assertEquals(1, server.where("keepsakes", "userId", 2).size());
    }

    @Test
    public void anApprovedApplicationIsNotSentAgain() {
        // User 3 is already approved, so a click shows 审核成功 and adds no second row.
        AskforActivity a = open(3);
        waitFor(() -> "审核成功".equals(text(a, R.id.Button_Askfor)));
        assertEquals("林婉清", text(a, R.id.Edittext_Askfor));
        a.findViewById(R.id.Button_Askfor).performClick();
        waitForToast("审核成功");
        assertFalse(a.isFinishing());
        assertEquals(1, server.where("keepsakes", "userId", 3).size());
    }

    /** the screen closes at once; an application that is not sent is told */
    @Test
    public void anApplicationThatFailsIsTold() {
        // The server is down from the start, so the failure toast comes only after the screen has
        // finished.
        serverUp(false);
        AskforActivity a = open(2);
        for (int id : new int[]{R.id.Edittext_Askfor, R.id.EditText_Askfor_WX, R.id.Edittext_Askfor_WXNC,
                R.id.EditText_Askfor_Adress, R.id.EditText_Askfor_phone}) {
            ((EditText) a.findViewById(id)).setText("王小明");
        }
        a.findViewById(R.id.Button_Askfor).performClick();
        assertTrue(a.isFinishing());
        waitForToast("提交失败，请检查网络");
    }
}
