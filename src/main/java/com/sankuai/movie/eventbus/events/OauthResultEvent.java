package com.sankuai.movie.eventbus.events;

/**
 * The result of a third-party sign-in: a result code and, on failure, the error.
 */
public class OauthResultEvent {
    private final int resultCode;
    private final Object result;

    public OauthResultEvent(int resultCode, Object result) {
        this.resultCode = resultCode;
        this.result = result;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Object getResult() {
        return result;
    }
}
