/*
 * Wraps one success flag, which is false until it is set.
 */
package com.meituan.movie.model.datarequest;

public class RequestSuceessBean {
    public boolean success;

    public boolean isSuccess() {
        return success;
    }
}
