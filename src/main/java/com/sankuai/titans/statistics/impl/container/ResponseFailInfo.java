/*
 * Builds failure records that extend WebContainerInfo, so each one carries titansVersion as well
 * as an integer error code, a description and the failing URL. The three factories fill these
 * fields in the same way and vary only the type and code strings. Two of them share the type
 * "WebResponseFailure" and are told apart by code, while the third uses "WebReceivedError".
 */
package com.sankuai.titans.statistics.impl.container;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseFailInfo extends WebContainerInfo {
    /**
     * 错误码
     */
    @Expose
    @SerializedName("errorCode")
    public int errorCode;
    /**
     * 错误描述
     */
    @Expose
    @SerializedName("description")
    public String description;
    /**
     * 失败的 URL
     */
    @Expose
    @SerializedName("failUrl")
    public String failUrl;

    /**
     * WebResponseFailure
     */
    public static ResponseFailInfo responseFailure(String titansVersion, int errorCode, String description, String failUrl) {
        ResponseFailInfo responseFailInfo = new ResponseFailInfo();
        responseFailInfo.type = "WebResponseFailure";
        responseFailInfo.code = "12080";
        responseFailInfo.recordTime = System.currentTimeMillis();
        responseFailInfo.titansVersion = titansVersion;
        responseFailInfo.errorCode = errorCode;
        responseFailInfo.description = description;
        responseFailInfo.failUrl = failUrl;
        return responseFailInfo;
    }

    /**
     * WebResponseFailure
     */
    public static ResponseFailInfo responseResourceFailure(String titansVersion, int errorCode, String description, String failUrl) {
        // Takes the same steps as responseFailure, and only the code string differs, so the two
        // records can be told apart only by code and not by type.
        ResponseFailInfo responseFailInfo = new ResponseFailInfo();
        responseFailInfo.type = "WebResponseFailure";
        responseFailInfo.code = "12081";
        responseFailInfo.recordTime = System.currentTimeMillis();
        responseFailInfo.titansVersion = titansVersion;
        responseFailInfo.errorCode = errorCode;
        responseFailInfo.description = description;
        responseFailInfo.failUrl = failUrl;
        return responseFailInfo;
    }

    /**
     * WebReceivedError
     */
    public static ResponseFailInfo receivedError(String titansVersion, int errorCode, String description, String failUrl) {
        // Copies the same four arguments as the other two factories, so any change to the field
        // set has to be made in all three builders.
        ResponseFailInfo responseFailInfo = new ResponseFailInfo();
        responseFailInfo.type = "WebReceivedError";
        responseFailInfo.code = "12360";
        responseFailInfo.recordTime = System.currentTimeMillis();
        responseFailInfo.titansVersion = titansVersion;
        responseFailInfo.errorCode = errorCode;
        responseFailInfo.description = description;
        responseFailInfo.failUrl = failUrl;
        return responseFailInfo;
    }
}
