// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), the sign-in, share and payment SDK: written from the app's calls only; WeChat is never installed, so no request is sent.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    /**
     * Which request this answers: 1 sign-in, 2 message share, 5 payment.
     */
    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
        int ERR_SENT_FAILED = -3;
        int ERR_AUTH_DENIED = -4;
    }
}
