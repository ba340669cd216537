/*
 * Walks the wallet screens against the test server: adding a bank card through name, number,
 * phone, SMS code and a repeated six-digit password, plus rejecting bad input at each step. It
 * also covers deleting a card from a popup that dims the window and withdrawing with amount checks
 * and a password popup whose lock is held by the server. The account list filter and profit pages
 * are checked by the URLs their WebViews load. The helpers open each next screen from the intent
 * the previous one started, so extras pass along as in the app. They also wait on main-looper work
 * before asserting.
 */
package com.talsalia.talsalia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talsalia.talsalia.R;
import com.talsalia.talsalia.ServerTest;
import com.talsalia.talsalia.utils.SharedPreUtil;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class WalletTest extends ServerTest {

    /**
     * Only the userId preference is set, which is what these screens read as the logged-in user.
     */
    private static void login(int userId) {
        SharedPreUtil.setParam(RuntimeEnvironment.getApplication(), "userId", userId);
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** the next screen started, opened */
    private static <T extends Activity> T next(Class<T> cls) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return open(cls, started[0]);
    }

    /**
     * Runs pending main-looper work first, so a start posted by a handler is not missed, then
     * asserts nothing was started.
     */
    private static void noNext() {
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static View inPopup(int id) {
        return popup().getContentView().findViewById(id);
    }

    /** the window's alpha once the popup's dim animation has run */
    private static float alpha(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return a.getWindow().getAttributes().alpha;
    }

    /** waits for a shown dialog with this message (MyDialog's or an AlertDialog's) */
    private static Dialog dialog(String message) {
        // The message is looked up under the custom dialog's id first and the platform AlertDialog
        // message id second, so either kind of dialog matches.
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing()) {
                return false;
            }
            View m = d.findViewById(R.id.tv_mydialog_message);
            m = m != null ? m : d.findViewById(android.R.id.message);
            return m != null && message.equals(((TextView) m).getText().toString());
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns only once the balance text equals the expected value, meaning the wallet data has
     * been loaded from the server.
     */
    private MyWalletActivity wallet(String balance) {
        MyWalletActivity w = open(MyWalletActivity.class, null);
        waitFor(() -> balance.equals(text(w, R.id.tv_money_activity_my_wallet)));
        return w;
    }

    /**
     * User 1 has a balance of 1000.0 and a card. Recharge only shows a not-supported dialog, which
     * must be dismissed before withdraw can be tapped.
     */
    private TixianToBankActivity withdrawScreen() {
        login(1);
        click(wallet("1000.0"), R.id.ll_remaindmoney_activity_my_wallet);
        RemaindMoneyActivity r = next(RemaindMoneyActivity.class);
        assertEquals("1000.0", text(r, R.id.tv_money_activity_remaind_money));
        click(r, R.id.bt_chongzhi_activity_remaind_money);
        dialog("暂不支持开放").dismiss();
        click(r, R.id.bt_tixian_activity_remaind_money);
        return next(TixianToBankActivity.class);
    }

    /**
     * The extras the code and password screens expect when they are opened directly rather than
     * through the flow.
     */
    private static Intent extras(String phone, String bankId, String bankName) {
        return new Intent().putExtra("phoneNum", phone).putExtra("bankId", bankId).putExtra("bankName", bankName);
    }

    @Test
    public void addsACardAndTheWalletReturnsIt() {
        login(2);
        click(wallet("0.0"), R.id.ll_bankcard_activity_my_wallet);
        click(next(BankCardActivity.class), R.id.ll_activity_bank_card);

        AddBankCardActivity add = next(AddBankCardActivity.class);
        type(add, R.id.et_name_activity_add_bank_card, "小明");
        type(add, R.id.et_card_activity_add_bank_card, "6217000000556677882");
        // The 19-digit number is shown in groups of four, with a final group of three.
        assertEquals("6217 0000 0055 6677 882", text(add, R.id.et_card_activity_add_bank_card));
        click(add, R.id.bt_next_activity_add_bank_card);

        WriteBankMessageActivity msg = next(WriteBankMessageActivity.class);
        // The next screen names the bank and card type worked out from the number.
        assertEquals("中国建设银行 储蓄卡", text(msg, R.id.tv_bankcard_activity_write_bank_msg));
        type(msg, R.id.et_printphone_activity_write_bank_msg, "13800005555");
        click(msg, R.id.bt_next_activity_write_bank_msg);

        WriteYZcodeActivity code = next(WriteYZcodeActivity.class);
        // The phone is shown with its middle four digits masked.
        assertEquals("请输入手机号138****5555收到的短信验证码", text(code, R.id.tv_activity_write_yzcode));
        click(code, R.id.mtb_sendcode_activity_write_yzcode);
        // The server records the SMS code under the phone and 2; the test reads it back to type a
        // correct code.
        waitFor(() -> server.captcha("13800005555", 2) != null);
        type(code, R.id.et_messagecode_activity_write_yzcode, server.captcha("13800005555", 2));
        click(code, R.id.bt_next_activity_write_yzcode);

        SettingTixianCodeActivity pwd = next(SettingTixianCodeActivity.class);
        type(pwd, R.id.again_paypswd_pet_activity_setting_code, "654321");
        click(pwd, R.id.bt_next_activity_setting_tixian_code);
        // After the first entry the label switches to the confirm prompt and the field is reused
        // for the second entry.
        assertEquals("再次填写以确认", text(pwd, R.id.tv_activity_setting_tixian_code));
        type(pwd, R.id.again_paypswd_pet_activity_setting_code, "654321");
        click(pwd, R.id.bt_next_activity_setting_tixian_code);
        // The tail shown is the last four digits of the card number.
        assertEquals("中国建设银行（尾号7882）", text(next(MyBankCardActivity.class), R.id.tv_my_bank_card));

        // the card reached the server with the password: the wallet now opens it
        click(wallet("0.0"), R.id.ll_bankcard_activity_my_wallet);
        assertEquals("中国建设银行（尾号7882）", text(next(MyBankCardActivity.class), R.id.tv_my_bank_card));
        // Reopening the wallet now leads straight to the card screen, and the wallet row keeps the
        // password set in the flow.
        assertEquals("654321", server.find("wallets", "userId", 2).getString("password"));
    }

    @Test
    public void refusesABadCardAWrongSmsCodeAndUnequalPasswords() {
        login(2);
        AddBankCardActivity add = open(AddBankCardActivity.class, null);
        // Checks run in order: empty name, then empty number, then number format, then the
        // server's bank lookup.
        click(add, R.id.bt_next_activity_add_bank_card);
        waitForToast("持卡人姓名不能为空");
        type(add, R.id.et_name_activity_add_bank_card, "小明");
        click(add, R.id.bt_next_activity_add_bank_card);
        waitForToast("银行卡号不能为空");
        // This number differs from the accepted one only in its last digit, and it fails the
        // format check.
        type(add, R.id.et_card_activity_add_bank_card, "6217000000556677881");
        click(add, R.id.bt_next_activity_add_bank_card);
        waitForToast("银行卡号格式不正确");
        // This number passes the format check but the server answers with an error, so no next
        // screen is started.
        type(add, R.id.et_card_activity_add_bank_card, "4111111111111111");
        click(add, R.id.bt_next_activity_add_bank_card);
        waitForToast("服务器异常，请重试");
        noNext();

        WriteYZcodeActivity code = open(WriteYZcodeActivity.class, extras("13800006666", "6217000000556677882", "中国建设银行"));
        click(code, R.id.mtb_sendcode_activity_write_yzcode);
        waitFor(() -> server.captcha("13800006666", 2) != null);
        type(code, R.id.et_messagecode_activity_write_yzcode, "0000");
        click(code, R.id.bt_next_activity_write_yzcode);
        waitForToast("验证码错误，请重新获取...");
        noNext();

        SettingTixianCodeActivity pwd = open(SettingTixianCodeActivity.class, extras("13800006666", "6217000000556677882", "中国建设银行"));
        // Five digits fail the six-digit format check before any confirm step.
        type(pwd, R.id.again_paypswd_pet_activity_setting_code, "12345");
        click(pwd, R.id.bt_next_activity_setting_tixian_code);
        waitForToast("密码格式错误");
        type(pwd, R.id.again_paypswd_pet_activity_setting_code, "123456");
        click(pwd, R.id.bt_next_activity_setting_tixian_code);
        type(pwd, R.id.again_paypswd_pet_activity_setting_code, "123457");
        click(pwd, R.id.bt_next_activity_setting_tixian_code);
        // Unequal entries reset the label to the first prompt, so the user starts over with both
        // entries.
        waitForToast("两次密码不一致，请重新输入");
        assertEquals("请设置6位数字提现密码", text(pwd, R.id.tv_activity_setting_tixian_code));
        noNext();
        // None of the refused steps created a wallet row for user 2.
        assertNull(server.find("wallets", "userId", 2));
    }

    @Test
    public void deletesTheCardWhileThePopupDimsTheScreen() {
        login(1);
        click(wallet("1000.0"), R.id.ll_bankcard_activity_my_wallet);
        MyBankCardActivity card = next(MyBankCardActivity.class);
        assertEquals("中国工商银行（尾号3446）", text(card, R.id.tv_my_bank_card));
        click(card, R.id.tv_setting_activity_my_bank);
        assertTrue(popup().isShowing());
        // Opening the settings popup dims the window to 0.5, and cancel restores it to 1.0.
        assertEquals(0.5f, alpha(card), 0.01f);
        inPopup(R.id.tv_cancel_mybankcard_popup).performClick();
        assertEquals(1f, alpha(card), 0.01f);

        // the server out of reach: the delete says it failed
        serverUp(false);
        click(card, R.id.tv_setting_activity_my_bank);
        inPopup(R.id.tv_delete_mybankcard_popup).performClick();
        waitForToast("银行卡删除失败，请重试");
        serverUp(true);
        click(card, R.id.tv_setting_activity_my_bank);
        inPopup(R.id.tv_delete_mybankcard_popup).performClick();
        waitForToast("银行卡删除成功");
        // A successful delete starts the card list screen and finishes the card screen.
        next(BankCardActivity.class);
        assertTrue(card.isFinishing());

        // With the card gone, the wallet's bank card entry opens the card list rather than the
        // card detail.
        click(wallet("1000.0"), R.id.ll_bankcard_activity_my_wallet);
        next(BankCardActivity.class);
    }

    @Test
    public void withdrawsWithinTheBalanceOnly() {
        TixianToBankActivity t = withdrawScreen();
        assertEquals("中国工商银行（尾号3446）", text(t, R.id.tv_bankname_bankid_tixian_to_bank));
        assertEquals("可用余额1000.0元", text(t, R.id.tv_remaindmoney_activity_tixian_to_bank));
        // Checks run in order: empty, zero, unparsable ".", then above the balance, with 1000.5 >
        // 1000.0.
        click(t, R.id.bt_ok_activity_tixian_to_bank);
        waitForToast("金额不能为空");
        type(t, R.id.et_money_activity_tixian_to_bank, "0");
        click(t, R.id.bt_ok_activity_tixian_to_bank);
        waitForToast("金额不能为零");
        type(t, R.id.et_money_activity_tixian_to_bank, ".");
        click(t, R.id.bt_ok_activity_tixian_to_bank);
        waitForToast("金额格式不正确");
        type(t, R.id.et_money_activity_tixian_to_bank, "1000.5");
        click(t, R.id.bt_ok_activity_tixian_to_bank);
        waitForToast("金额超过可用余额");
        // Too large an amount also replaces the balance label with the error, and no password
        // popup opens.
        assertEquals("金额超过可用余额", text(t, R.id.tv_remaindmoney_activity_tixian_to_bank));
        assertNull(popup());

        type(t, R.id.et_money_activity_tixian_to_bank, "100");
        click(t, R.id.bt_ok_activity_tixian_to_bank);
        assertEquals(0.5f, alpha(t), 0.01f);
        ((EditText) inPopup(R.id.paypswd_pet_tixian_window_popup)).setText("123456");
        next(BalanceActivity.class);
        assertEquals(900.0, server.find("users", "id", 1).getDoubleValue("balance"), 0.001);
    }

    @Test
    public void threeWrongPasswordsLockTillANewOneIsSet() {
        TixianToBankActivity t = withdrawScreen();
        type(t, R.id.et_money_activity_tixian_to_bank, "100");
        click(t, R.id.bt_ok_activity_tixian_to_bank);
        EditText pwd = (EditText) inPopup(R.id.paypswd_pet_tixian_window_popup);
        pwd.setText("111111");
        waitForToast("密码错误!");
        // Each wrong password counts down the tries left: 2, then 1, then locked.
        dialog("提现密码错误，你还可以输入2次").findViewById(R.id.tv_mydialog_ok).performClick();
        // The field is cleared before each entry so the next full six digits submit again.
        pwd.setText("");
        pwd.setText("111112");
        dialog("提现密码错误，你还可以输入1次").findViewById(R.id.tv_mydialog_ok).performClick();
        pwd.setText("");
        pwd.setText("111113");
        Dialog locked = dialog("提现密码已经被锁定，请1小时后再试");
        TextView cancel = (TextView) locked.findViewById(R.id.tv_mydialog_cancle);
        assertEquals("取消", cancel.getText().toString());
        cancel.performClick();
        assertFalse(locked.isShowing());

        // the server holds the lock: the right password is refused too
        pwd.setText("");
        pwd.setText("123456");
        // With the lock on, the right password gets the locked dialog too, and the balance stays
        // at 1000.0.
        dialog("提现密码已经被锁定，请1小时后再试").findViewById(R.id.tv_mydialog_cancle).performClick();
        assertEquals(1000.0, server.find("users", "id", 1).getDoubleValue("balance"), 0.001);

        // 忘记密码: a new password unlocks
        inPopup(R.id.tv_forgetcode_tixian_window_popup).performClick();
        SettingTixianCodeActivity set = next(SettingTixianCodeActivity.class);
        type(set, R.id.again_paypswd_pet_activity_setting_code, "888888");
        click(set, R.id.bt_next_activity_setting_tixian_code);
        type(set, R.id.again_paypswd_pet_activity_setting_code, "888888");
        click(set, R.id.bt_next_activity_setting_tixian_code);
        // Setting and confirming a new password through forgot-password finishes that screen and
        // lifts the lock, so the new password withdraws 100.
        waitFor(set::isFinishing);
        click(t, R.id.bt_ok_activity_tixian_to_bank);
        ((EditText) inPopup(R.id.paypswd_pet_tixian_window_popup)).setText("888888");
        next(BalanceActivity.class);
        assertEquals(900.0, server.find("users", "id", 1).getDoubleValue("balance"), 0.001);
    }

    @Test
    public void accountPageFiltersAndOpensTheWalletAndProfitPageShows() {
        login(1);
        BalanceActivity b = open(BalanceActivity.class, null);
        WebView web = (WebView) b.findViewById(R.id.wv_blance);
        String list = "http://h5.app.example/h5/dealList.html?deal_content=";
        // The deal list URL carries the filter value and the logged-in user's id. Each popup
        // choice (income, expend, all) reloads it with the matching value and closes the popup.
        assertEquals(list + "allDeal&user_id=1", shadowOf(web).getLastLoadedUrl());
        click(b, R.id.tv_blance_title);
        inPopup(R.id.tv_blance_chosein).performClick();
        assertEquals(list + "income&user_id=1", shadowOf(web).getLastLoadedUrl());
        assertFalse(popup().isShowing());
        click(b, R.id.tv_blance_title);
        inPopup(R.id.tv_blance_choseaout).performClick();
        assertEquals(list + "expend&user_id=1", shadowOf(web).getLastLoadedUrl());
        click(b, R.id.tv_blance_title);
        inPopup(R.id.tv_blance_choseall).performClick();
        assertEquals(list + "allDeal&user_id=1", shadowOf(web).getLastLoadedUrl());

        assertEquals(View.VISIBLE, b.findViewById(R.id.tv_blance_wallet).getVisibility());
        click(b, R.id.tv_blance_wallet);
        next(MyWalletActivity.class);

        TransactionActivity p = open(TransactionActivity.class, null);
        assertEquals("交易明细", text(p, R.id.tv_title));
        assertEquals("https://h5.mentorapp.example/h5/profit.html?user_id=1",
                shadowOf((WebView) p.findViewById(R.id.wv_transaction)).getLastLoadedUrl());
        // On this screen the ib_search button finishes the activity.
        click(p, R.id.ib_search);
        assertTrue(p.isFinishing());
    }
}
