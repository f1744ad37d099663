/*
 * A CursorLoader that passes its query parameters straight to the superclass. Its only change to
 * loader behaviour is an empty onStopLoading.
 */
package com.sankuai.movie.community.images.pickimages;

import android.content.Context;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PickImageLoader extends CursorLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Parameters follow CursorLoader's order: context, content URI, projection, selection,
     * selection arguments and sort order. The superclass is initialised before the PatchProxy
     * check because a constructor must call super first.
     */
    public PickImageLoader(Context context, Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        super(context, uri, strArr, str, strArr2, str2);
        Object[] objArr = {context, uri, strArr, str, strArr2, str2};
        ChangeQuickRedirect changeQuickRedirect = PickImageLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8146509)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8146509);
        }
    }

    // Loading is intentionally not cancelled when the loader is stopped
    @Override
    public final void onStopLoading() {
    }
}
