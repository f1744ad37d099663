/*
 * Lets the passport library load images through the app's image loader service. The constructor
 * resolves the loader once, and loadImage forwards each URL to it and passes the result back
 * through the passport's callback.
 */
package com.sankuai.movie.account.passport;

import android.content.Context;
import android.graphics.Bitmap;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.passport.j.ImageProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PassportImageLoader extends ImageProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public com.drarevel.android.image.service.ImageLoader imageLoader;

    public PassportImageLoader(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5716446)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5716446);
            return;
        }
        // Resolved once per instance and reused by every loadImage call.
        this.imageLoader = ServiceLoaderFacade.load(context, com.drarevel.android.image.service.ImageLoader.class);
    }

    /**
     * Bridges the loader's callback to the passport callback. Success hands over the bitmap. Error
     * calls onError() and drops the exception, so the caller learns only that loading
     * failed.
     */
    @Override
    public final void loadImage(String str, final ImageProvider.Callback callback) {
        Object[] objArr = {str, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 483271)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 483271);
        } else {
            // The anonymous callback captures the final callback parameter, so each load reports
            // to the callback passed with it, even when several loads overlap.
            this.imageLoader.loadTarget(str, new BitmapCallback() {
                @Override
                public final void onSuccess(Bitmap bitmap) {
                    callback.onSuccess(bitmap);
                }

                @Override
                public final void onError(Exception exc) {
                    callback.onError();
                }
            });
        }
    }
}
