/*
 * Drives the sign-up screen for an activity, opened with an intent that carries the activity id
 * and fee, against the fake server. A free activity counts the user once when the form is
 * confirmed. A paid one first creates an order, then opens a popup to choose Alipay or WeChat. The
 * stubbed PayTask and WXAPIFactory answer paid or unpaid, and the assertions check which order,
 * apply and count rows the server holds after each answer. The WeChat result only arrives when the
 * test builds WXPayEntryActivity from the intent the app started.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.talsalia.talsalia.R;
import com.talsalia.talsalia.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ApplyActiveActivityTest extends ActiveTest {

    /**
     * Resets both payment stubs after every test so a paid answer set in one test never leaks into
     * the next.
     */
    @After
    public void unpaid() {
        PayTask.setAnswerPaid(false);
        WXAPIFactory.setAnswerPaid(false);
    }

    /**
     * A fee of 0 opens the free form and 99.0 opens the paid one. The wait holds back the test
     * until the profile answer has filled the phone field, because typing earlier would be
     * overwritten.
     */
    private static ApplyActiveActivity open(String activeId, double fee) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyActiveActivity.class)
                .putExtra("title", "活动").putExtra("startTime", "10:00").putExtra("endTime", "12:00")
                .putExtra("location", "北京").putExtra("activeId", activeId).putExtra("fee", fee);
        ApplyActiveActivity a = Robolectric.buildActivity(ApplyActiveActivity.class, intent).setup().get();
        // the form is filled from the profile when it arrives
        waitFor(() -> ((EditText) a.findViewById(R.id.et_applyactive_tel)).length() > 0);
        return a;
    }

    /**
     * Sets the five fields pairwise, ids[i] to texts[i], so both arrays must stay the same length
     * and order.
     */
    private static void fill(ApplyActiveActivity a) {
        int[] ids = {R.id.et_applyactive_wei, R.id.et_applyactive_name, R.id.et_applyactive_city, R.id.et_applyactive_sex, R.id.et_applyactive_tel};
        String[] texts = {"xiaoming", "王明", "北京", "男", "13900000002"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) a.findViewById(ids[i])).setText(texts[i]);
        }
    }

    /** confirms the form and picks a way to pay in the popup that the 286 answer opens */
    private static void pay(ApplyActiveActivity a, int way) {
        // The popup seen before the click is remembered because getLatestPopupWindow would
        // otherwise return an earlier popup, from the first pay call, as if the new one had
        // already opened.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(a.findViewById(R.id.tv_applyactive_conf));
        waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p != before && p.isShowing();
        });
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's Alipay label must end with the 99.0 fee followed by 元.
        assertTrue(((TextView) popup.findViewById(R.id.txt_alipay_popupWindow)).getText().toString().endsWith("99.0元"));
        click(popup.findViewById(way));
    }

    /**
     * Scans the apply rows of one activity for the user's row; it returns null when the user never
     * applied.
     */
    private JSONObject apply(int activityId, int uid) {
        for (JSONObject r : server.where("activity_applies", "activityId", activityId)) {
            if (r.getIntValue("uid") == uid) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void freeSignUpCountsOnce() {
        login(2, false);
        ApplyActiveActivity a = open("11", 0);
        assertEquals("活动详情-免费", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(a.findViewById(R.id.ll_applyactive_money).isShown());
        // Waits for the phone of user 2's profile before confirming, so the first confirm is
        // refused only because the WeChat id is still empty.
        waitFor(() -> "13900000002".equals(((EditText) a.findViewById(R.id.et_applyactive_tel)).getText().toString()));
        click(a.findViewById(R.id.tv_applyactive_conf));
        waitForToast("请输入微信号");
        fill(a);
        click(a.findViewById(R.id.tv_applyactive_conf));
        waitForToast("报名成功");
        assertTrue(a.isFinishing());
        // applyNum reads 2 after this sign-up, and the repeat below must leave it at 2.
        assertEquals(2, server.find("activities", "id", 11).getIntValue("applyNum"));
        assertEquals("男", apply(11, 2).getString("sex"));

        // A second sign-up by the same user is refused with 您已报名, and the screen stays open.
        ApplyActiveActivity again = open("11", 0);
        fill(again);
        click(again.findViewById(R.id.tv_applyactive_conf));
        waitForToast("您已报名");
        assertFalse(again.isFinishing());
        assertEquals(2, server.find("activities", "id", 11).getIntValue("applyNum"));
    }

    @Test
    public void theFormIsFilledFromTheProfile() {
        // User 1's profile supplies every field, so the form is confirmed without calling fill.
        login(1, true);
        ApplyActiveActivity a = open("11", 0);
        waitFor(() -> "林小雅".equals(((EditText) a.findViewById(R.id.et_applyactive_name)).getText().toString()));
        assertEquals("女", ((EditText) a.findViewById(R.id.et_applyactive_sex)).getText().toString());
        click(a.findViewById(R.id.tv_applyactive_conf));
        waitForToast("报名成功");
        assertEquals("xiaoya_wx", apply(11, 1).getString("weixinSn"));
        assertEquals("北京", apply(11, 1).getString("city"));
    }

    @Test
    public void paidSignUpCountsOnlyOnceTheAlipayOrderIsPaid() {
        login(2, false);
        ApplyActiveActivity a = open("12", 99.0);
        assertEquals("活动详情-收费", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("99.0", ((TextView) a.findViewById(R.id.tv_applyactive_money)).getText().toString());
        fill(a);
        pay(a, R.id.layout_alipay_popupWindow);
        // With the stub answering unpaid, the order is still created: mode 0 for Alipay, payFrom
        // 5, payer 2 and amount 99. The apply row exists but is not marked paid.
        waitForToast("支付失败");
        assertFalse(a.isFinishing());
        JSONObject order = server.find("orders", "itemId", 12);
        assertEquals(0, order.getIntValue("mode"));
        assertEquals(5, order.getIntValue("payFrom"));
        assertEquals(2, order.getIntValue("payerId"));
        assertEquals(99.0, order.getDoubleValue("amount"), 0);
        assertFalse(apply(12, 2).getBooleanValue("paid"));

        // Only the paid answer marks the apply row paid and raises applyNum to 1.
        PayTask.setAnswerPaid(true);
        pay(a, R.id.layout_alipay_popupWindow);
        waitForToast("支付成功");
        assertTrue(a.isFinishing());
        assertTrue(apply(12, 2).getBooleanValue("paid"));
        assertEquals(1, server.find("activities", "id", 12).getIntValue("applyNum"));
    }

    @Test
    public void wechatAnswerReachesTheAppThroughWXPayEntryActivity() {
        login(2, false);
        ApplyActiveActivity a = open("12", 99.0);
        fill(a);
        // The holder lets the lambda keep the intent, because getNextStartedActivity hands each
        // intent out only once. On the first poll that finds one, getAndSet returns the old null,
        // and started.get() then sees the stored intent, so the wait stops.
        AtomicReference<Intent> started = new AtomicReference<>();
        pay(a, R.id.layout_wechat_popupWindow);
        waitFor(() -> started.getAndSet(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || started.get() != null);
        // The WeChat order is stored with mode 1, whereas the Alipay order is stored with mode 0.
        assertEquals(1, server.find("orders", "itemId", 12).getIntValue("mode"));
        // Building WXPayEntryActivity from the started intent is what delivers the stubbed WeChat
        // answer to the sign-up screen.
        Robolectric.buildActivity(WXPayEntryActivity.class, started.get()).setup();
        waitForToast("支付失败");
        assertFalse(a.isFinishing());

        WXAPIFactory.setAnswerPaid(true);
        // Cleared so the second wait captures the new start instead of returning at once with the
        // old intent.
        started.set(null);
        pay(a, R.id.layout_wechat_popupWindow);
        waitFor(() -> started.getAndSet(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || started.get() != null);
        Robolectric.buildActivity(WXPayEntryActivity.class, started.get()).setup();
        waitForToast("支付成功");
        assertTrue(a.isFinishing());
        assertTrue(apply(12, 2).getBooleanValue("paid"));
    }

    @Test
    public void anOrderAnswerWithoutAResultIsShown() throws Exception {
        login(2, false);
        ApplyActiveActivity a = open("12", 99.0);
        fill(a);
        // a server whose every answer is code 286 with no result: the sign-up asks to pay, the order fails
        serverAnswers(286, "订单未生成");
        pay(a, R.id.layout_alipay_popupWindow);
        waitForToast("订单未生成");
        // The WeChat path shows 微信支付中 before the failure, so both toasts are awaited in that
        // order.
        pay(a, R.id.layout_wechat_popupWindow);
        waitForToast("微信支付中");
        waitForToast("订单未生成");
    }
}
