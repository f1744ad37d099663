/*
 * Builds records of type "HornParseException" for a Horn key and version, with a message supplied
 * by the caller. The three public factories each pick a fixed code string and hand off to one
 * private builder. Each record is stamped with the wall-clock time at the moment its factory runs.
 */
package com.sankuai.titans.statistics.impl.container;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.statistics.impl.base.BaseInfo;

public class HornParseException extends BaseInfo {
    /**
     * 版本号
     */
    @Expose
    @SerializedName("version")
    public String version;
    /**
     * 对应 Horn 的 key
     */
    @Expose
    @SerializedName("hornKey")
    public String hornKey;

    public static HornParseException hornWebViewParseException(String version, String hornKey, String message) {
        return getHornParseException("12331", version, hornKey, message);
    }

    public static HornParseException hornOfflineParseException(String version, String hornKey, String message) {
        return getHornParseException("12330", version, hornKey, message);
    }

    public static HornParseException hornOfflineReportParseException(String version, String hornKey, String message) {
        return getHornParseException("12332", version, hornKey, message);
    }

    /**
     * Here code is the first parameter, ahead of version, hornKey and message, unlike the count
     * builder. Because all four are strings, swapping them at a call site still compiles but
     * stores values in the wrong fields.
     */
    private static HornParseException getHornParseException(String code, String version, String hornKey, String message) {
        HornParseException hornParseException = new HornParseException();
        hornParseException.code = code;
        hornParseException.type = "HornParseException";
        hornParseException.recordTime = System.currentTimeMillis();
        hornParseException.version = version;
        hornParseException.hornKey = hornKey;
        hornParseException.message = message;
        return hornParseException;
    }
}
