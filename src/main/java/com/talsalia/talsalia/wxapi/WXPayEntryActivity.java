/*
 * Receives the WeChat payment result: onCreate hands its intent to the SDK, which reports the
 * outcome through onResp, and the activity then finishes. Success shows a toast and posts a plain
 * String event on the default EventBus for a subscriber to close a screen. Every other result code
 * shows only a failure toast. onReq does nothing.
 */
package com.talsalia.talsalia.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.talsalia.talsalia.utils.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果: WeChat starts it with the answer; on success the sign-up screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 0 is the SDK's success code; cancellation and all errors take the failure branch.
        if (resp.errCode == 0) {
            ToastUtil.showToast("支付成功");
            // Subscribers match this exact string, so renaming it breaks the screen that listens
            // for it.
            EventBus.getDefault().post("finishApplyActiveActivity");
        } else {
            ToastUtil.showToast("支付失败");
        }
    }
}
