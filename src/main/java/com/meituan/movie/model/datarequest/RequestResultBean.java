/*
 * Wraps one result string, read through getResult.
 */
package com.meituan.movie.model.datarequest;

public class RequestResultBean {
    public String result;

    public String getResult() {
        return result;
    }
}
