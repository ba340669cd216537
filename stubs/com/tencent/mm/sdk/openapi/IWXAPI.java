/*
 * Stands in for the WeChat SDK's IWXAPI, made by WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Holds only three of the SDK interface's methods.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    /** WeChat answers later by starting the app's wxapi.WXPayEntryActivity */
    boolean sendReq(BaseReq req);

    /** hands the answer in an intent that WeChat started to the handler; false if it holds none */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
