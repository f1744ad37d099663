package com.meituan.android.paycommon.lib.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.meituan.android.context.AppContextHolder;

/**
 * Pictures of the pay pages, loaded from their address into a view.
 */
public final class PayImageUtils {
    private PayImageUtils() {
    }

    public static void loadImage(String url, ImageView imageView) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /**
     * The placeholder shows while the picture loads, the error picture when it can't be had.
     */
    public static void loadImageWithPlaceholder(String url, ImageView imageView, int placeholder, int error) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(error);
            return;
        }
        Glide.with(imageView.getContext()).load(url).placeholder(placeholder).error(error).into(imageView);
    }

    /**
     * The picture as a bitmap, handed to the target once loaded.
     */
    public static void loadBitmap(String url, SimpleTarget target) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(AppContextHolder.getContext()).load(url).asBitmap().into(target);
    }
}
