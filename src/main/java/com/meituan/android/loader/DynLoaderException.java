/*
 * Checked exception for loader failures, carrying a message and an int errorType; the constructor
 * does not check errorType against the ERROR_ constants 1 to 6 defined here.
 */
package com.meituan.android.loader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DynLoaderException extends Exception {
    /**
     * 初始下载后 engine is not available
     */
    public static final int ERROR_NOT_AVAILABLE_AFTER_INIT_DOWNLOAD = 1;

    /**
     * 初始下载后 engine load fail
     */
    public static final int ERROR_LOAD_FAIL_AFTER_INIT_DOWNLOAD = 2;


    /**
     * engine load fail
     */
    public static final int ERROR_LOAD_FAIL = 3;

    /**
     * Engine 开关下载后 engine load fail
     */
    public static final int ERROR_LOAD_FAIL_AFTER_TOGGLE_DOWNLOAD = 4;

    /**
     * Toggle 下载失败
     */
    public static final int ERROR_TOGGLE_DOWNLOAD_FAIL = 5;

    /**
     * SoLoader 加载失败
     */
    public static final int ERROR_SOLOADER_LOAD_FAIL = 6;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Separate copy of the message, which getMessage reads instead of the one Throwable stores.
     */
    public String message;
    public int errorType;

    public DynLoaderException(String detailMessage, int errorType) {
        // super receives the message before the patch check, so Throwable's own message is set
        // even when a patch takes over the rest of the constructor.
        super(detailMessage);
        if (PatchProxy.isSupport(new Object[]{detailMessage, errorType}, this, changeQuickRedirect, 9851478)) {
            PatchProxy.accessDispatch(new Object[]{detailMessage, errorType}, this, changeQuickRedirect, 9851478);
            return;
        }
        this.message = detailMessage;
        this.errorType = errorType;
    }

    /**
     * Returns the field, not Throwable's message; if a patch skipped the assignments, this returns
     * null while the superclass still holds the text.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public int getErrorType() {
        return errorType;
    }
}
