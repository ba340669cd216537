/*
 * Stands in for the WeChat SDK's IWXAPIEventHandler: what a wxapi entry activity implements to
 * get WeChat's requests and answers from IWXAPI.handleIntent.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
