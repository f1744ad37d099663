/*
 * Serializable error record with a numeric code and a message. Its request code comes from the
 * JSON key "request_code".
 */
package com.meituan.passport.pojo;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class YodaError implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public String message;
    @SerializedName("request_code")
    public String requestCode;

}
