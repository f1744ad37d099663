/*
 * Supplies share-card code with its repository. provideShareCard returns
 * ShareCardRepositoryImpl.getInstance for the given context, unless a PatchProxy patch for this
 * method supplies the result.
 */
package com.drarevel.android.presentation.sharecard;

import android.content.Context;

import com.drarevel.android.data.sharecard.ShareCardRepositoryImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareCardProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ShareCardRepositoryImpl provideShareCard(Context context) {
        // The method is static, so null is passed as the target object.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 8278555)) {
            return (ShareCardRepositoryImpl) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 8278555);
        }
        return ShareCardRepositoryImpl.getInstance(context);
    }
}
