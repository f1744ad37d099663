/*
 * Builds "WebJumpAppFailure" records that hold a jump URL and an adapter version. The two
 * factories fill the same fields and differ in their code string. Only the exception variant also
 * stores a stack trace as the message.
 */
package com.sankuai.titans.statistics.impl.container;

import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.statistics.impl.base.BaseInfo;

public class JumpExceptionInfo extends BaseInfo {
    /**
     * jump 的 URL
     */
    @Expose
    @SerializedName("jumpUrl")
    public String jumpUrl;
    /**
     * adapter 的版本
     */
    @Expose
    @SerializedName("adapterVersion")
    public String adapterVersion;

    /**
     * WebJumpAppFailure
     */
    public static JumpExceptionInfo jumpNotHandle(String adapterVersion, String jumpUrl) {
        // No message is set here, so the inherited message field keeps whatever default BaseInfo
        // gives it.
        JumpExceptionInfo jumpExceptionInfo = new JumpExceptionInfo();
        jumpExceptionInfo.type = "WebJumpAppFailure";
        jumpExceptionInfo.code = "12051";
        jumpExceptionInfo.jumpUrl = jumpUrl;
        jumpExceptionInfo.recordTime = System.currentTimeMillis();
        jumpExceptionInfo.adapterVersion = adapterVersion;
        return jumpExceptionInfo;
    }

    /**
     * WebJumpAppFailure
     */
    public static JumpExceptionInfo jumpException(String adapterVersion, String jumpUrl, Throwable throwable) {
        JumpExceptionInfo jumpExceptionInfo = new JumpExceptionInfo();
        jumpExceptionInfo.type = "WebJumpAppFailure";
        jumpExceptionInfo.code = "12052";
        jumpExceptionInfo.jumpUrl = jumpUrl;
        jumpExceptionInfo.recordTime = System.currentTimeMillis();
        jumpExceptionInfo.adapterVersion = adapterVersion;
        // Log.getStackTraceString renders the throwable and its cause chain as text, so the whole
        // trace travels in the serialized message.
        jumpExceptionInfo.message = Log.getStackTraceString(throwable);
        return jumpExceptionInfo;
    }
}
