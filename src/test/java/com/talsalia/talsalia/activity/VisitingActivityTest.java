package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
    public void savesTheCardAsAnImage() {
        Intent card = new Intent(App.context, VisitingActivity.class).putExtra("name", "小雅").putExtra("city", "北京");
        VisitingActivity a = Robolectric.buildActivity(VisitingActivity.class, card).setup().get();
        assertEquals("小雅", ((TextView) a.findViewById(R.id.TextView_Vname)).getText().toString());
        a.findViewById(R.id.Button_baocun1).performClick();
        waitForToast("请开启sd卡权限");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        a.findViewById(R.id.Button_baocun1).performClick();
        waitForToast("图片已保存成功");
        assertTrue(new File(Environment.getExternalStorageDirectory(), "talsalia/Screen_2.png").length() > 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_button).getVisibility());
    }
}
