/*
 * Saves a business card through the card form and checks it in three places: the card screen that
 * opens next, the user's row on the server, and the form when it is opened again. The user id is
 * set before each form is built, because the form loads and saves that user's card.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PerfectActivityTest extends ServerTest {

    /**
     * The user id is set before building, so the activity already sees it when it is created.
     */
    private static PerfectActivity open(int userId) {
        SharedPreUtil.setParam(App.context, "userId", userId);
        return Robolectric.buildActivity(PerfectActivity.class).setup().get();
    }

    private static EditText field(PerfectActivity a, int id) {
        return (EditText) a.findViewById(id);
    }

    @Test
    public void aSunvSavesHerCardAndSeesIt() {
        PerfectActivity a = open(3);
        field(a, R.id.Edit_perfect_name).setText("苏婉清");
        field(a, R.id.Edit_perfect_WX).setText("wanqing_wx");
        field(a, R.id.Edit_perfect_geyan).setText("腹有诗书气自华");
        a.findViewById(R.id.Button_perfect_baocun).performClick();
        waitFor(a::isFinishing);
        // Saving finishes the form and starts the card screen, passing the name and motto as
        // extras.
        Intent card = shadowOf(a).getNextStartedActivity();
        assertEquals(VisitingActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("苏婉清", card.getStringExtra("name"));
        assertEquals("腹有诗书气自华", card.getStringExtra("geyan"));
        // The WeChat id is stored only on the server, in the card object nested in user 3's row.
        assertEquals("wanqing_wx", server.find("users", "id", 3).getJSONObject("card").getString("WX"));

        PerfectActivity again = open(3);
        // A second form fills its fields from the saved card once the server answers, so the test
        // waits for the name to appear.
        waitFor(() -> "苏婉清".equals(field(again, R.id.Edit_perfect_name).getText().toString()));
        assertEquals("腹有诗书气自华", field(again, R.id.Edit_perfect_geyan).getText().toString());
    }
}
