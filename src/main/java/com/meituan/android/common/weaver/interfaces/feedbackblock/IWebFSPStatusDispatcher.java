/*
 * Takes one status listener through setListener and names a source key string.
 */
package com.meituan.android.common.weaver.interfaces.feedbackblock;

public interface IWebFSPStatusDispatcher {
    public static final String FB_WEB_FSP_SOURCE = "fb_web_fsp_source";

    void setListener(IWebFSPStatusListener listener);
}
