/*
 * Holds the face-open response: a numeric code, the JSON msg field mapped onto message, and a
 * type.
 */
package com.meituan.passport.pojo.response;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class FaceOpenResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int code;

    @SerializedName("msg")
    public String message;

    public String type;
}
