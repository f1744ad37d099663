package com.meituan.movie.model;

/**
 * Why paying for an order failed, as the server answered: its error code and message.
 */
public class PayFailInfo {
    public long errCode;
    public String errMsg;

    public PayFailInfo(long errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public long getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
