/*
 * Holds a page result as an integer code plus a string payload. It is used as the request of
 * setPageResult, as the response of getPageResult, and as the stored value in ActivityResultStore.
 * The string constants name the Intent extras that carry those values between pages.
 */
package com.meituan.msi.api.result;

import android.app.Activity;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@MsiSupport
public class PageResult {
    /**
     * DEFAULT_RESULT_CODE and RESULT_CANCEL are both Activity.RESULT_CANCELED (0), so a page that
     * returns nothing reads as cancelled.
     */
    public static final int DEFAULT_RESULT_CODE = Activity.RESULT_CANCELED;
    public static final String DEFAULT_RESULT = "";
    public static final String SET_RESULT_KEY = "resultData";
    public static final String SET_RESULT_CODE = "resultCode";
    public static final int RESULT_CANCEL = Activity.RESULT_CANCELED;
    public static final int RESULT_OK = Activity.RESULT_OK;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 返回的内容
     */
    public String resultData;
    /**
     * 返回码
     */
    public int resultCode;

    /**
     * Leaves resultData null and resultCode 0, so saveResult assigns both fields explicitly.
     */
    public PageResult() {

    }

    public PageResult(int resultCode, String resultData) {
        Object[] args = {resultCode, resultData};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 894540)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 894540);
            return;
        }
        this.resultCode = resultCode;
        this.resultData = resultData;
    }
}
