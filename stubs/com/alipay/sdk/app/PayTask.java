/*
 * Stands in for Alipay's PayTask (billing, not served by any registry here). It answers unpaid:
 * resultStatus "6001" (cancelled by the user). Only a test's own call to setAnswerPaid(true)
 * makes it answer "9000" (paid); nothing in the app calls it. Answering paid, it first tells the
 * merchant's server (POST /m/reward/notify at the talsalia.server property) that the order named
 * by out_trade_no in the order string is paid, as Alipay does.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean answerPaid;

    /**
     * The activity is ignored and no payment screen is shown, unlike Alipay's PayTask, which opens
     * its payment UI and blocks until the user finishes.
     */
    public PayTask(Activity activity) {
    }

    /** for tests only */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /** the result map holds resultStatus, result and memo */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        for (String pair : orderInfo.split("&")) {
            if (answerPaid && pair.startsWith("out_trade_no=")) {
                notifyPaid(pair.substring("out_trade_no=".length()));
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answerPaid ? "9000" : "6001");
        result.put("result", answerPaid ? orderInfo : "");
        result.put("memo", answerPaid ? "" : "用户取消");
        return result;
    }

    private static void notifyPaid(String orderId) {
        try {
            String server = System.getProperty("talsalia.server", "http://localhost:8080");
            HttpURLConnection c = (HttpURLConnection) new URL(server + "/m/reward/notify?orderId=" + orderId).openConnection();
            c.setRequestMethod("POST");
            c.getResponseCode();
            c.disconnect();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
