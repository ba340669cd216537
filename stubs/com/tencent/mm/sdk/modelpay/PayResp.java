/*
 * Stands in for the WeChat SDK's PayResp: WeChat's answer to a PayReq.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Empty; the SDK's version carries prepayId, returnKey and extData.
 */
public class PayResp extends BaseResp {
}
