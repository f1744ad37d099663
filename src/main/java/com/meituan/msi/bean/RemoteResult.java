package com.meituan.msi.bean;

/**
 * The answer of an API run in another process: failed or not, the error's code and message, and
 * the result itself. Sent across as JSON.
 */
public class RemoteResult<T> {
    private boolean failed;
    private int errCode;
    private String errMessage;
    private T realResult;

    public boolean getFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public T getRealResult() {
        return realResult;
    }

    public void setRealResult(T realResult) {
        this.realResult = realResult;
    }
}
