/*
 * Turns the QQ SDK's UI callbacks into the share module's result flow. The constructor stores the
 * share callback, the context, the channel type and the shared data. Each of onComplete, onError
 * and onCancel packs them into a new ShareState with a matching status and passes it to
 * QQShareService.share. onWarning has an empty body.
 */
package com.sankuai.android.share.keymodule.shareChannel.qq;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;
import com.sankuai.android.share.common.result.ShareState;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public final class QqShareListener implements IUiListener {
    /**
     * A patch hook: when PatchProxy.isSupport accepts a method's id, accessDispatch handles the
     * call and the method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ShareBaseBean shareBean;
    public ShareCallback shareListener;
    public Context context;
    public ShareChannelType shareType;

    public QqShareListener(ShareCallback shareCallback, Context context, ShareChannelType shareChannelType, ShareBaseBean shareBaseBean) {
        Object[] objArr = {shareCallback, context, shareChannelType, shareBaseBean};
        // If a patch handles construction, the four field assignments below never run.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3006308)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3006308);
            return;
        }
        this.shareListener = shareCallback;
        this.context = context;
        this.shareType = shareChannelType;
        this.shareBean = shareBaseBean;
    }

    @Override // com.tencent.tauth.IUiListener
    public final void onComplete(Object obj) {
        Object[] objArr = {obj};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15029236)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15029236);
            return;
        }
        // A fresh ShareState is built on every callback, so no state carries over between reports
        // from the same listener.
        ShareState shareState = new ShareState();
        shareState.data = this.shareBean;
        shareState.shareListener = this.shareListener;
        // Only shareStatus differs among the three handlers; data, listener and type always come
        // from the constructor arguments.
        shareState.shareStatus = ShareCallback.ShareStatus.COMPLETE;
        shareState.type = this.shareType;
        // The result is sent through QQShareService with the stored context, not to shareListener
        // directly; the listener travels inside the ShareState.
        QQShareService.share(this.context, shareState);
    }

    @Override // com.tencent.tauth.IUiListener
    public final void onError(UiError uiError) {
        Object[] objArr = {uiError};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3971374)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3971374);
            return;
        }
        ShareState shareState = new ShareState();
        shareState.data = this.shareBean;
        shareState.shareListener = this.shareListener;
        // The UiError argument is not copied into the ShareState; only the FAILED status reaches
        // the service.
        shareState.shareStatus = ShareCallback.ShareStatus.FAILED;
        shareState.type = this.shareType;
        QQShareService.share(this.context, shareState);
    }

    @Override // com.tencent.tauth.IUiListener
    public final void onCancel() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14999296)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14999296);
            return;
        }
        ShareState shareState = new ShareState();
        shareState.data = this.shareBean;
        shareState.shareListener = this.shareListener;
        // Cancellation is reported with the same stored fields, marked CANCEL.
        shareState.shareStatus = ShareCallback.ShareStatus.CANCEL;
        shareState.type = this.shareType;
        QQShareService.share(this.context, shareState);
    }

    /**
     * Warning codes from the SDK are dropped: no ShareState is built or sent.
     */
    @Override // com.tencent.tauth.IUiListener
    public final void onWarning(int i) {
    }
}
