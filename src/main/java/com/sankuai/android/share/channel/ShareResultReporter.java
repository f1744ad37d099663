/*
 * Static entry points that report share outcomes through a ShareResultBase and do nothing when it
 * is null. Fail and cancel reports take the page name from ShareContext. The uninstalled and
 * data-error helpers are fail reports with preset error codes and messages.
 */
package com.sankuai.android.share.channel;

import com.meituan.android.base.share.ShareContext;
import com.sankuai.android.share.constant.ShareErrorCodes.ShareError;

public final class ShareResultReporter {

    public static void reportSuccess(final ShareResultBase shareResponse) {
        if (shareResponse != null) {
            shareResponse.reportSuccess();
        }
    }

    public static void reportFail(final ShareResultBase shareResponse, final int errorCode, final String errorMsg) {
        if (shareResponse != null) {
            // The page name is read at report time, not stored on the result.
            shareResponse.reportFail(ShareContext.getPageName(), errorCode, errorMsg);
        }
    }

    public static void reportCancel(ShareResultBase shareResponse, int errorCode, String errorMsg) {
        if (shareResponse != null) {
            shareResponse.reportCancel(ShareContext.getPageName(), errorCode, errorMsg);
        }
    }

    public static void reportUninstalled(final ShareResultBase shareResponse) {
        // Goes through reportFail, so a null result is skipped here too.
        reportFail(shareResponse, ShareError.Uninstalled.code, ShareError.Uninstalled.message);
    }

    public static void reportDataError(final ShareResultBase shareResponse) {
        reportFail(shareResponse, ShareError.Data.code, ShareError.Data.message);
    }
}
