package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.app.App;
import com.talsalia.talsalia.utils.SharedPreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StageApplyTest extends ServerTest {

    private Stage_shenqingActivity apply(int userId, String title, String address) {
        SharedPreUtil.setParam(App.context, "userId", userId);
        Stage_shenqingActivity a = Robolectric.buildActivity(Stage_shenqingActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_stage_title)).setText(title);
        ((EditText) a.findViewById(R.id.et_stage_address)).setText(address);
        a.findViewById(R.id.btn_stage_apply).performClick();
        return a;
    }

    @Test
    public void aSunvsApplicationMakesTheStageHers() {
        App.longitude = 116.41;
        App.latitude = 39.92;
        Stage_shenqingActivity a = apply(1, "鼓楼小院", "北京市东城区鼓楼");
        waitFor(a::isFinishing);
        assertEquals(1, server.find("stages", "title", "鼓楼小院").getIntValue("uid"));
        assertEquals(12, server.find("stages", "title", "鼓楼小院").getIntValue("category"));
    }

    @Test
    public void theServerRefusesNonSunvAndEmptyForms() {
        Stage_shenqingActivity a = apply(2, "小明的家", "北京");
        waitForToast("只有素女才能申请驿站，请先申请素女");
        a = apply(1, "", "北京");
        waitForToast("请填写驿站名称和地址");
        assertFalse(a.isFinishing());
        assertNull(server.find("stages", "title", "小明的家"));
    }
}
