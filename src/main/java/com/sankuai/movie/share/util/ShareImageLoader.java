/*
 * Keeps one lazily created wrapper around the image-loading service and starts bitmap loads for
 * share images. getInstance creates the wrapper on the first call, and the loader is resolved from
 * that call's application context; later contexts are not used. loadImage builds request options
 * on each call and passes the caller's transformation and callback through to the service.
 */
package com.sankuai.movie.share.util;

import android.content.Context;
import android.net.Uri;

import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.GifTarget;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.option.Transformation2;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ShareImageLoader instance;
    public ImageLoader imageLoader;

    private ShareImageLoader(Context context) {
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 13082999)) {
            PatchProxy.accessDispatch(params, this, redirect, 13082999);
        } else {
            // Only the application context reaches the service; the passed context itself is not
            // stored.
            this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        }
    }

    public static ShareImageLoader getInstance(Context context) {
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 11838490)) {
            return (ShareImageLoader) PatchProxy.accessDispatch(params, null, redirect, 11838490);
        }
        // The instance is created once and kept in a static field, so later calls return it
        // whatever context they pass.
        if (instance == null) {
            instance = new ShareImageLoader(context);
        }
        return instance;
    }

    /**
     * A null uri is ignored, and the callback never fires. The uri must be absolute, since its
     * scheme is read. File URIs also get a cross-fade and the GifTarget.NONE gif target;
     * other URIs get only the transformation and the callback.
     */
    public final void loadImage(Uri uri, Transformation2 transformation, BitmapCallback bitmapCallback) {
        Object[] params = {uri, transformation, bitmapCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 4218479)) {
            PatchProxy.accessDispatch(params, this, redirect, 4218479);
        } else if (uri != null) {
            // A new builder on each call keeps the options of one request out of the next.
            RequestOptions.Builder builder = new RequestOptions.Builder();
            // The check is a prefix match on the scheme, so any scheme starting with "file" takes
            // this branch.
            if (uri.getScheme().startsWith("file")) {
                this.imageLoader.advanceLoad(null, uri, builder.crossFade(true).gifTarget(GifTarget.NONE)
                        .transformation(transformation).bitmapCallback(
                        bitmapCallback).build());
            } else {
                this.imageLoader.advanceLoad(null, uri, builder.transformation(transformation).bitmapCallback(
                        bitmapCallback).build());
            }
        }
    }
}
