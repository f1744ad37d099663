/*
 * Chooser-based share option that sends plain text. Setting the share URL also copies it into
 * shareContent, and createShareIntent builds one ACTION_SEND intent per package with a fixed
 * subject and textPrefix followed by the content, or by the URL when the content is empty.
 * getMimeType supplies text/plain for the app query in ShareMoreBase.
 */
package com.sankuai.movie.share.type;

import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareText extends ShareMoreBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written by syncShareContent from the share URL; createShareIntent prefers it over
     * getShareUrl() whenever it is non-empty.
     */
    public String shareContent;
    /**
     * Put before the shared text; empty unless a caller sets it.
     */
    public String textPrefix = "";

    private String getShareContent() {
        return this.shareContent;
    }

    private void setShareContent(String str) {
        this.shareContent = str;
    }

    private void syncShareContent() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShareText.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7413213)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7413213);
        } else {
            // Reads the URL back through getShareUrl(), which is why setShareUrl calls this only
            // after the base has stored the new value.
            setShareContent(getShareUrl());
        }
    }

    @Override
    public final void setShareUrl(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = ShareText.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 209365)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 209365);
            return;
        }
        // The base must store the URL first, or syncShareContent would copy the previous value.
        super.setShareUrl(str);
        syncShareContent();
    }

    @Override
    public final Intent createShareIntent(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = ShareText.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15412471)) {
            return (Intent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15412471);
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setPackage(str);
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", "分享");
        if (TextUtils.isEmpty(getShareContent())) {
            intent.putExtra("android.intent.extra.TEXT", textPrefix + getShareUrl());
        } else {
            intent.putExtra("android.intent.extra.TEXT", textPrefix + getShareContent());
        }
        return intent;
    }

    @Override
    public final String getMimeType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ShareText.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15888743)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15888743);
        }
        return "text/plain";
    }
}
