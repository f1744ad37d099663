/*
 * Builds "WebReceivedSSLError" records from a single factory. Each record stores titansVersion,
 * inherited from WebContainerInfo, plus an integer error code, the main page URL and the URL that
 * failed.
 */
package com.sankuai.titans.statistics.impl.container;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SSLFailInfo extends WebContainerInfo {
    /**
     * 错误码
     */
    @Expose
    @SerializedName("errorCode")
    public int errorCode;
    /**
     * 主 URL
     */
    @Expose
    @SerializedName("mainUrl")
    public String mainUrl;
    /**
     * 失败的 URL
     */
    @Expose
    @SerializedName("failUrl")
    public String failUrl;

    /**
     * WebReceivedSSLError
     */
    public static SSLFailInfo sslFail(String titansVersion, int errorCode, String mainUrl, String failUrl) {
        // mainUrl and failUrl are both plain strings, given in the same order as the fields, so
        // swapping them at a call site still compiles but mislabels the two URLs.
        SSLFailInfo sslFailInfo = new SSLFailInfo();
        sslFailInfo.type = "WebReceivedSSLError";
        sslFailInfo.code = "12350";
        sslFailInfo.recordTime = System.currentTimeMillis();
        sslFailInfo.titansVersion = titansVersion;
        sslFailInfo.errorCode = errorCode;
        sslFailInfo.mainUrl = mainUrl;
        sslFailInfo.failUrl = failUrl;
        return sslFailInfo;
    }
}
