package com.sankuai.movie.eventbus.events;

import java.io.Serializable;

/**
 * The result of a third-party sign-in: a code and, on failure, the error.
 */
public class ThirdOauthEvent implements Serializable {
    private final int code;
    private final Throwable error;

    public ThirdOauthEvent(int code, Throwable error) {
        this.code = code;
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public Throwable getError() {
        return error;
    }
}
