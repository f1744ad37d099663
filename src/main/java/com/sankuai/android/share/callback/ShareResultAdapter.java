/*
 * Lets callbacks receive a ShareError with each result: the two-argument onResult is final and
 * empty, so a two-argument call does nothing and subclasses implement only the three-argument
 * form.
 */
package com.sankuai.android.share.callback;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.android.share.constant.ShareErrorCodes.ShareError;

public abstract class ShareResultAdapter implements ShareCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.sankuai.android.share.callback.ShareCallback
    public final void onResult(ShareChannel.ShareChannelType shareChannelType, ShareCallback.ShareStatus shareStatus) {
    }

    public abstract void onResult(ShareChannel.ShareChannelType shareChannelType, ShareCallback.ShareStatus shareStatus, ShareError shareError);

    public ShareResultAdapter() {
    }
}
