/*
 * Turns a share outcome into a callback call for three cases, success, failure and cancel, each
 * logging the channel type first. A ShareResultAdapter receives the three-argument onResult,
 * because its two-argument form is empty; any other non-null ShareCallback gets the two-argument
 * form, and a null callback is only logged. Only handleFailed passes a ShareError, which plain
 * callbacks never see.
 */
package com.sankuai.android.share.callback.dispatch;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel;
import com.sankuai.android.share.callback.ShareResultAdapter;
import com.sankuai.android.share.constant.ShareErrorCodes.ShareError;
import com.sankuai.android.share.helper.ShareLogger;

public final class ShareResultDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void handleSuccess(ShareChannel.ShareChannelType shareType, ShareCallback callback) {
        Object[] args = {shareType, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 15895944)) {
            PatchProxy.accessDispatch(args, null, redirect, 15895944);
            return;
        }
        ShareLogger.log("handleShareSuccess: shareType=" + shareType);
        // The instanceof check must come before the generic branch; calling the two-argument
        // onResult on an adapter would reach its empty final method and the result would be lost.
        if (callback instanceof ShareResultAdapter) {
            ((ShareResultAdapter) callback).onResult(shareType, ShareCallback.ShareStatus.COMPLETE, null);
        } else if (callback != null) {
            callback.onResult(shareType, ShareCallback.ShareStatus.COMPLETE);
        }
    }

    public static void handleFailed(ShareChannel.ShareChannelType shareType, ShareCallback callback, ShareError shareError) {
        Object[] args = {shareType, callback, shareError};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 15979699)) {
            PatchProxy.accessDispatch(args, null, redirect, 15979699);
            return;
        }
        // Logged before the null check, so the failure is recorded even with no callback.
        ShareLogger.log("handleShareFailed: shareType=" + shareType);
        if (callback instanceof ShareResultAdapter) {
            ((ShareResultAdapter) callback).onResult(shareType, ShareCallback.ShareStatus.FAILED, shareError);
        } else if (callback != null) {
            // Plain callbacks learn only FAILED; the ShareError is dropped on this branch.
            callback.onResult(shareType, ShareCallback.ShareStatus.FAILED);
        }
    }

    public static void handleCancel(ShareChannel.ShareChannelType shareType, ShareCallback callback) {
        Object[] args = {shareType, callback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 1155807)) {
            PatchProxy.accessDispatch(args, null, redirect, 1155807);
            return;
        }
        ShareLogger.log("handleShareCancel: shareType=" + shareType);
        // Cancel, like success, hands adapters a null error, so adapter code must allow null
        // there.
        if (callback instanceof ShareResultAdapter) {
            ((ShareResultAdapter) callback).onResult(shareType, ShareCallback.ShareStatus.CANCEL, null);
        } else if (callback != null) {
            callback.onResult(shareType, ShareCallback.ShareStatus.CANCEL);
        }
    }
}
