// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), the sign-in, share and payment SDK: written from the app's calls only; WeChat is never installed, so no request is sent.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String signType;
}
