/*
 * Stands in for the WeChat SDK's BaseResp: WeChat's answer to a request; errCode 0 is success,
 * -1 an error, -2 cancelled by the user.
 */
package com.tencent.mm.sdk.modelbase;

/**
 * Has only errCode, without the SDK's errStr and ErrCode constants.
 */
public abstract class BaseResp {

    public int errCode;
}
