/*
 * Checks that both business-card screens render the name passed in the intent and save the card as
 * an image file. The first save is refused until the storage permission is granted and external
 * storage is mounted. Two saves then leave two non-empty files in the app's folder, and the button
 * row stays visible after saving and sharing. Both screens go through the same helper with their
 * own view ids.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.app.App;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

public class VisitingActivityTest extends ServerTest {

    @Test
    public void savesTheCardAsAnImage() throws Exception {
        savesAndShares(VisitingActivity.class, R.id.TextView_Vname, R.id.Button_baocun1, R.id.Button_fenxiang1);
    }

    @Test
    public void savesTheOtherCardAsAnImage() throws Exception {
        savesAndShares(BusinessActivity.class, R.id.TextView_Card_name, R.id.Button_baocun, R.id.Button_fenxiang);
    }

    /** a second save keeps the first image; the buttons stay after a save and a share */
    private void savesAndShares(Class<? extends Activity> type, int name, int save, int share) throws Exception {
        Intent card = new Intent(App.context, type).putExtra("name", "小雅").putExtra("city", "北京");
        Activity a = Robolectric.buildActivity(type, card).setup().get();
        assertEquals("小雅", ((TextView) a.findViewById(name)).getText().toString());
        a.findViewById(save).performClick();
        // Without WRITE_EXTERNAL_STORAGE the save only toasts a permission request and writes
        // nothing.
        waitForToast("请开启sd卡权限");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        a.findViewById(save).performClick();
        waitForToast("图片已保存成功");
        // Two files must exist afterwards, so the second save must not overwrite the first.
        Thread.sleep(5);
        a.findViewById(save).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "talsalia").listFiles();
        assertEquals(2, saved.length);
        // listFiles gives no order, so both files are checked for content.
        assertTrue(saved[0].length() > 0 && saved[1].length() > 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_button).getVisibility());
        a.findViewById(share).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_button).getVisibility());
    }
}
