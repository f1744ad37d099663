/*
 * Holds a request's outcome: an error code, an error message and a boxed success flag that stays
 * null until it is set.
 */
package com.meituan.movie.model.datarequest;

public class RequestLogicResult {
    public int errCode;
    public String errMsg;
    public Boolean success;

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
