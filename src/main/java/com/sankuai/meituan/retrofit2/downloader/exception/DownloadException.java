/*
 * An unchecked exception that pairs a message or cause with an integer errCode, normally one of
 * the negative constants -101 to -109 below. Each constructor first lets PatchProxy claim the call
 * by its numeric id, and only when no replacement is dispatched does it assign errCode. Under
 * dispatch the field keeps its default 0 unless the dispatched code sets it.
 */
package com.sankuai.meituan.retrofit2.downloader.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DownloadException extends RuntimeException {

    public static final int ERROR_CODE_NETWORK_NOT_MATCH = -101;
    public static final int ERROR_CODE_NULL_RESPONSE = -102;
    public static final int ERROR_CODE_RESPONSE_NOT_SUCCUESS = -103;
    public static final int ERROR_CODE_DOWNLOAD_NOT_COMPLETE = -104;
    public static final int ERROR_CODE_REPEATED_REQUEST = -105;
    public static final int ERROR_CODE_CREATE_BREAKPOINT_FILE_FAILED = -106;
    public static final int ERROR_CODE_RENAME_FILE_FAILED = -107;
    public static final int ERROR_CODE_DOWNLOAD_TIMEOUT = -108;
    public static final int ERROR_CODE_DEFAULT = -109;
    /**
     * Public and mutable; getErrCode reads it directly without going through PatchProxy.
     */
    public int errCode;

    public DownloadException(int errCode, String message, Throwable cause) {
        super(message, cause);
        if (PatchProxy.isSupport(new Object[]{errCode, message, cause}, this,
                changeQuickRedirect, 16750096)) {
            PatchProxy.accessDispatch(new Object[]{errCode, message, cause}, this, changeQuickRedirect, 16750096);
        } else {
            this.errCode = errCode;
        }
    }

    public DownloadException(int errCode, String message) {
        super(message);
        if (PatchProxy.isSupport(new Object[]{errCode, message}, this,
                changeQuickRedirect, 15919974)) {
            PatchProxy.accessDispatch(new Object[]{errCode, message}, this, changeQuickRedirect, 15919974);
        } else {
            this.errCode = errCode;
        }
    }

    /**
     * A cause-only exception always gets ERROR_CODE_DEFAULT (-109), and Throwable takes its
     * message from cause.toString(), or null when cause is null.
     */
    public DownloadException(Throwable cause) {
        super(cause);
        if (PatchProxy.isSupport(new Object[]{cause}, this,
                changeQuickRedirect, 3617435)) {
            PatchProxy.accessDispatch(new Object[]{cause}, this, changeQuickRedirect, 3617435);
        } else {
            this.errCode = ERROR_CODE_DEFAULT;
        }
    }

    public int getErrCode() {
        return errCode;
    }

    @Override
    public String toString() {
        if (!PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect,
                8330428)) {
            // Renders, for example, errCode -104 with message "partial" as
            // DownloadException{errCode=-104, message=partial}, and a null message as
            // message=null.
            return "DownloadException{errCode=" + errCode + ", " +
                    "message="
                    + getMessage
                    () + "}";
        } else {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8330428);
        }
    }

    static public ChangeQuickRedirect changeQuickRedirect;
}
