/*
 * Stands in for the WeChat SDK's WXAPIFactory (billing, not served by any registry here). Its
 * IWXAPI answers a PayReq as WeChat would: it starts the app's wxapi.WXPayEntryActivity with the
 * answer, which handleIntent hands to the activity as a PayResp. The answer is unpaid
 * (errCode -2, cancelled); only a test's own call to setAnswerPaid(true) makes it 0 (paid);
 * nothing in the app calls it. Answering paid, it first tells the merchant's server (POST
 * /m/reward/notify at the talsalia.server property) that the PayReq's order is paid, as WeChat does.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class WXAPIFactory {

    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static volatile boolean answerPaid;

    /** for tests only */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * Both appId and checkSignature are ignored here, whereas the SDK keeps the id and can check
     * WeChat's signature.
     */
    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Always true; nothing is registered with WeChat.
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (answerPaid) {
                    // the server's prepay id is "wx" and the order id
                    notifyPaid(((PayReq) req).prepayId.substring(2));
                }
                Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .putExtra(EXTRA_ERR_CODE, answerPaid ? 0 : -2)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Posted to the main looper, so the entry activity starts only after sendReq has
                // returned true, whatever the request.
                new Handler(Looper.getMainLooper()).post(() -> context.startActivity(intent));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                PayResp resp = new PayResp();
                // Always a PayResp, whatever request was sent.
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
                handler.onResp(resp);
                return true;
            }
        };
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
