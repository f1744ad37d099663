/*
 * Appends the preLoadPageID parameter from KnbPageManager when a page id is set; otherwise it
 * returns the URL as given. Any exception is printed, and the original URL is returned.
 */
package com.drarevel.android.mysshow.knb.urlwrap;

import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.android.mysshow.webcache.KnbPageManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 为页面携带页面id
 */
public final class PreLoadPageWrapper implements UrlWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String wrapUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, 2404417)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, 2404417);
        }

        try {
            String pageId = KnbPageManager.getInstance().getPageId();
            if (!TextUtils.isEmpty(pageId)) {
                // No host check is made, and an existing preLoadPageID is not looked for. Every
                // URL that passes through while a page id is set gets the pair appended.
                return Uri.parse(url)
                        .buildUpon()
                        .appendQueryParameter("preLoadPageID", pageId)
                        .build()
                        .toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }
}
