/*
 * Serializable WeChat payment parameters that toPayReq copies into a WeChat open SDK PayReq.
 */
package com.drarevel.android.pay.cashier.model;

import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.Serializable;

public class WxPayParams implements Serializable {
    public String mwebUrl;

    public String appId;
    public String mchId;
    public String prePayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String paySign;
    public String signType;

    
    /**
     * Builds a new PayReq on each call and copies fields one to one, except that mchId goes into
     * partnerId and paySign into sign; mwebUrl and weixinH5PayFlag are not copied.
     */
    public PayReq toPayReq() {
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = mchId;
        request.prepayId = prePayId;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.packageValue = packageValue;
        request.sign = paySign;
        request.signType = signType;
        return request;
    }

    public boolean weixinH5PayFlag;
}
