/*
 * Static helpers that build or show toasts. Plain text toasts come from SafeToast.makeText through
 * makeToastWithDuration, and resource-id variants first resolve their text through the context's
 * resources. Custom toasts and image-text toasts are handed to CustomToast and ImageTextToast. The
 * show aliases all end in show(context, text, duration), which builds the toast and shows it at
 * once. The make methods return the toast unshown, so the caller decides when to show it.
 */
package com.sankuai.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.sankuai.common.views.CustomToast;
import com.sankuai.common.views.ImageTextToast;
import com.sankuai.common.views.SafeToast;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ToastUtils {

    /**
     * @return 获得一个资源文本的Toast，时长短
     */
    public static Toast makeToastFromResId(Context context, int resId) {
        // A duration of 0 is Toast.LENGTH_SHORT.
        return makeToastFromResIdWithDuration(context, resId, 0);
    }

    /**
     * @return 获得一个文本的Toast，时长短
     */
    public static Toast makeToast(Context context, CharSequence text) {
        return makeToastWithDuration(context, text, 0);
    }

    /**
     * @return 获得一个资源文本、时长可变的Toast。
     */
    public static Toast makeToastFromResIdWithDuration(Context context, int resId, @Duration int duration) {
        return makeToastWithDuration(context, context.getResources().getText(resId), duration);
    }

    /**
     * @return 获得一个Toast, 时长可变的Toast。
     */
    public static Toast makeToastWithDuration(Context context, CharSequence text, @Duration int duration) {
        return SafeToast.makeText(context, text, duration);
    }

    /**
     * Passes 0 as the gravity to CustomToast.make.
     */
    public static CustomToast makeCustomToastFromResId(Context context, int resId, @Duration int duration) {
        return makeCustomToast(context, resId, duration, 0);
    }

    public static CustomToast makeCustomToast(Context context, int resId, @Duration int duration, int gravity) {
        return CustomToast.make(context, resId, duration, gravity);
    }

    public static ImageTextToast makeTextToast(Context context, CharSequence text) {
        return createTextToast(context, text);
    }

    private static ImageTextToast createTextToast(Context context, CharSequence text) {
        return ImageTextToast.make(context, text);
    }

    public static ImageTextToast makeImageToast(Context context, Bitmap bitmap, CharSequence text) {
        return createImageToast(context, bitmap, text);
    }

    /**
     * A toast of the string resource with the drawable resource above it.
     */
    public static ImageTextToast makeImageToast(Context context, int imageResId, int textResId) {
        // Decodes the image resource into a Bitmap first. BitmapFactory.decodeResource returns
        // null when the resource cannot be decoded, and that null is passed on unchanged.
        return createImageToast(context, BitmapFactory.decodeResource(context.getResources(), imageResId), context.getText(textResId));
    }

    private static ImageTextToast createImageToast(Context context, Bitmap bitmap, CharSequence text) {
        return ImageTextToast.make(context, bitmap, text);
    }

    /**
     * makeText and makeTextRes forward unchanged to the make methods above. Unlike show, none of
     * them checks for a null context.
     */
    public static Toast makeText(Context context, CharSequence text) {
        return makeToast(context, text);
    }

    public static Toast makeText(Context context, int resId) {
        return makeToastFromResId(context, resId);
    }

    public static Toast makeText(Context context, CharSequence text, @Duration int duration) {
        return makeToastWithDuration(context, text, duration);
    }

    public static Toast makeTextRes(Context context, int resId) {
        return makeToastFromResId(context, resId);
    }

    /**
     * Shows a short toast of the text; a null context (a screen already gone) shows nothing.
     */
    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Every text-based show alias ends in this overload, so this one null check covers all of
     * them.
     */
    public static void show(Context context, CharSequence text, @Duration int duration) {
        if (context != null) {
            makeToastWithDuration(context, text, duration).show();
        }
    }

    /**
     * The text is resolved only after the null check, because getResources needs a live context.
     * The nested show call then checks again.
     */
    public static void show(Context context, int resId) {
        if (context != null) {
            show(context, context.getResources().getText(resId));
        }
    }

    public static void show(Context context, int resId, @Duration int duration) {
        if (context != null) {
            show(context, context.getResources().getText(resId), duration);
        }
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, CharSequence text, @Duration int duration) {
        show(context, text, duration);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showShort(Context context, int resId) {
        show(context, resId);
    }

    /**
     * Same as show(context, resId), but with Toast.LENGTH_LONG instead of the short default.
     */
    public static void showLong(Context context, int resId) {
        if (context != null) {
            show(context, context.getResources().getText(resId), Toast.LENGTH_LONG);
        }
    }

    /**
     * showText through showSuccessToast are aliases of show(context, text) with a short duration.
     * The tip and success names do not change how the toast looks.
     */
    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToastText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showTip(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showSuccess(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showSuccessToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showWithDuration(Context context, CharSequence text, @Duration int duration) {
        show(context, text, duration);
    }

    /**
     * showRes through showMessageRes are aliases of show(context, resId).
     */
    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showTextRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showResource(Context context, int resId) {
        show(context, resId);
    }

    public static void showMessageRes(Context context, int resId) {
        show(context, resId);
    }

    /**
     * Source-only retention means the annotation is dropped at compile time. It declares no
     * allowed values, so it restricts nothing and only marks duration parameters.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {}
}
