/*
 * Carries a text string alongside each share result: the inherited two-argument onResult is final
 * and empty, so subclasses implement only the three-argument form taking that text.
 */
package com.sankuai.android.share.callback;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class ShareTextResultAdapter implements ShareCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.sankuai.android.share.callback.ShareCallback
    public final void onResult(ShareChannel.ShareChannelType shareChannelType, ShareCallback.ShareStatus shareStatus) {
    }

    public abstract void onResult(ShareChannel.ShareChannelType shareChannelType, ShareCallback.ShareStatus shareStatus, String text);

    public ShareTextResultAdapter() {
    }
}
