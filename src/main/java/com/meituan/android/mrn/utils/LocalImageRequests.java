package com.meituan.android.mrn.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.react.views.imagehelper.ResourceDrawableIdHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * The image request for a component's image that is not on the web: a file, content or asset uri
 * is read from there, a bare name is the app's drawable of that name (as React Native names
 * bundled images); null when the name names no drawable.
 */
public final class LocalImageRequests {

    private LocalImageRequests() {
    }

    public static RequestCreator load(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if (!TextUtils.isEmpty(uri.getScheme())) {
            return Picasso.with(context).load(uri);
        }
        int resId = ResourceDrawableIdHelper.getInstance().getResourceDrawableId(context, uri.toString());
        return resId == 0 ? null : Picasso.with(context).load(resId);
    }
}
