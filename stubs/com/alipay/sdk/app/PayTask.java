/*
 * Stands in for Alipay's PayTask (billing, not served by any registry here). It answers unpaid:
 * resultStatus "6001" (cancelled by the user). Only a test's own call to setAnswerPaid(true)
 * makes it answer "9000" (paid); nothing in the app calls it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /** for tests only */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /** the result map holds resultStatus, result and memo */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answerPaid ? "9000" : "6001");
        result.put("result", answerPaid ? orderInfo : "");
        result.put("memo", answerPaid ? "" : "用户取消");
        return result;
    }
}
