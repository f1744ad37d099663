/*
 * Gson-mapped response: an int code plus a payload read from the JSON key "body".
 */
package com.meituan.met.mercury.load.bean;

import com.google.gson.annotations.SerializedName;

public final class ApiResponse2<D> {

    public int code;

    @SerializedName("body")
    public D data;

}
