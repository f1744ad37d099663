/*
 * Loads a remote image into an ImageView through an ImageLoader, using a URL that ImageUrlUtils
 * resizes to the view's size. If the view already has a measured size, that size is used at once.
 * Otherwise the placeholder is shown and the real load waits for the first pre-draw pass, after
 * layout. loadWithDefault is a shortcut with a fixed gray placeholder and an error resource of 0.
 */
package com.sankuai.common.image;

import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class ImageHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    // The resource argument is ignored; the default gray placeholder is always used.
    public static void loadWithDefault(ImageLoader imageLoader, ImageView imageView, String str, int resId) {
        Object[] objArr = {imageLoader, imageView, str, Integer.valueOf(R.drawable.bg_default_cat_gray)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 11867624)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 11867624);
            return;
        }
        loadWithPlaceholder(imageLoader, imageView, str, R.drawable.bg_default_cat_gray, 0);
    }

    public static void loadWithPlaceholder(final ImageLoader imageLoader, final ImageView imageView, final String str, final int placeholderRes, final int errorRes) {
        Object[] objArr = {imageLoader, imageView, str, Integer.valueOf(placeholderRes), Integer.valueOf(errorRes)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 15978683)) {
            PatchProxy.accessDispatch(objArr, null, redirect, 15978683);
        } else if (imageView != null && !TextUtils.isEmpty(str) && placeholderRes >= 0) {
            int measuredWidth = imageView.getMeasuredWidth();
            int measuredHeight = imageView.getMeasuredHeight();
            // A width or height of 0 defers the load; a view measured at 300 by 200 gets the URL
            // resized to 300 by 200 straight away below.
            if (measuredWidth == 0 || measuredHeight == 0) {
                // Not measured yet: show the placeholder and load once the view is about to draw.
                imageLoader.load(imageView, placeholderRes);
                imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public final boolean onPreDraw() {
                        // By pre-draw the view has been laid out, so getWidth and getHeight give
                        // the size that will be drawn.
                        imageLoader.loadWithPlaceHoderAndError(imageView, ImageUrlUtils.getResizedUrlWithFlag(str, true, imageView.getWidth(), imageView.getHeight()), placeholderRes, errorRes);
                        // Removing the listener makes this load run once rather than on every
                        // draw, and returning true lets the current draw go ahead.
                        imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
                return;
            }
            imageLoader.loadWithPlaceHoderAndError(imageView, ImageUrlUtils.getResizedUrlWithFlag(str, true, measuredWidth, measuredHeight), placeholderRes, errorRes);
        }
    }
}
