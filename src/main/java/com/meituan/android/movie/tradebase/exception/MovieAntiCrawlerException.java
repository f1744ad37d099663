/*
 * Unchecked exception that holds only a request code string. The code is set in the constructor
 * and read back by getRequestCode; no message or cause reaches RuntimeException.
 */
package com.meituan.android.movie.tradebase.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieAntiCrawlerException extends RuntimeException {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String requestCode;

    public MovieAntiCrawlerException(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MovieAntiCrawlerException.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 505798)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 505798);
            return;
        }
        this.requestCode = str;
    }

    public String getRequestCode() {
        return this.requestCode;
    }
}
