/*
 * Robolectric test of LivePayActivity paying a tip on a live. The amount must be given, a preset
 * button can fill it, and the pay popup places an order with the stub server. The test checks the
 * stored order's fields and, for the WeChat layout, that WXPayEntryActivity is started. It then
 * runs both pay layouts against a failing server.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talsalia.talsalia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LivePayActivityTest extends LiveScreens {

    /**
     * Clicks the pay button and returns the popup it opened; callers must put an amount in the
     * field first.
     */
    private static PopupWindow pay(LivePayActivity a) {
        click(a, R.id.payV2);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aTipForTheLiveIsOrderedAndAnsweredUnpaid() throws Exception {
        login(2, "小明");
        // These are the extras the stored order must carry: receiverId 1, payFrom 6 and itemId 11,
        // with payer 2 taken from the login.
        Intent tip = new Intent().putExtra("receiverId", 1).putExtra("payFrom", 6).putExtra("itemId", 11);
        LivePayActivity a = Robolectric.buildActivity(LivePayActivity.class, tip).setup().get();
        click(a, R.id.payV2);
        waitForToast("输入金额不能为空");

        // Button_3 fills 22.2 into the amount field and switches to its chosen drawable.
        click(a, R.id.Button_3);
        assertEquals("22.2", ((EditText) a.findViewById(R.id.EditText_shuru)).getText().toString());
        assertEquals(R.mipmap.btn3_chosed,
                shadowOf(((ImageButton) a.findViewById(R.id.Button_3)).getDrawable()).getCreatedFromResId());
        PopupWindow popup = pay(a);
        assertEquals("22.2", ((TextView) popup.getContentView().findViewById(R.id.tv_paymoney_pay_window_popup)).getText().toString());
        // Closing the popup with no layout chosen toasts a failure, yet it still leaves an order
        // with mode 0 holding the amount and the extras.
        popup.getContentView().findViewById(R.id.cancel_popupWindow).performClick();
        waitForToast("支付失败");
        JSONObject order = server.find("orders", "mode", 0);
        assertEquals(22.2, order.getDoubleValue("amount"), 0.001);
        assertEquals(2, order.getIntValue("payerId"));
        assertEquals(1, order.getIntValue("receiverId"));
        assertEquals(6, order.getIntValue("payFrom"));
        assertEquals(11, order.getIntValue("itemId"));

        ((EditText) a.findViewById(R.id.EditText_shuru)).setText("8.8");
        popup = pay(a);
        // With the WeChat layout chosen, the order is stored with mode 1 and WXPayEntryActivity is
        // started on the application context, which is why the application's shadow is polled.
        popup.getContentView().findViewById(R.id.layout_wechat_popupWindow).performClick();
        popup.getContentView().findViewById(R.id.cancel_popupWindow).performClick();
        waitForToast("获取订单中...");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent wx = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.talsalia.talsalia.wxapi.WXPayEntryActivity", wx.getComponent().getClassName());
        assertEquals(8.8, server.find("orders", "mode", 1).getDoubleValue("amount"), 0.001);

        // a lone decimal point is no amount; an order answer without result fails
        serverAnswers(500, "服务器错误");
        // mode holds the id of the payment layout clicked in each pass, and each pass first shows
        // that "." alone counts as no amount.
        for (int mode : new int[]{R.id.layout_alipay_popupWindow, R.id.layout_wechat_popupWindow}) {
            ((EditText) a.findViewById(R.id.EditText_shuru)).setText(".");
            click(a, R.id.payV2);
            waitForToast("输入金额不能为空");
            ((EditText) a.findViewById(R.id.EditText_shuru)).setText("8.8");
            popup = pay(a);
            popup.getContentView().findViewById(mode).performClick();
            popup.getContentView().findViewById(R.id.cancel_popupWindow).performClick();
            waitForToast("获取订单失败");
        }
    }
}
