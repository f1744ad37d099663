package com.sankuai.meituan.mapsdk.mapcore.config;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of the map services' JSON replies: a status, its message, the data source and the
 * result.
 *
 * @param <T> the result type
 */
public class BaseBean<T> {

    @SerializedName("status")
    public int status;

    @SerializedName("msg")
    public String msg;

    @SerializedName("result")
    public T result;

    @SerializedName("source")
    public String source;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    /** Which data source answered the request. */
    public String getSource() {
        return source;
    }

    public T getResult() {
        return result;
    }
}
