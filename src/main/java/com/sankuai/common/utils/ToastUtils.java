package com.sankuai.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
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

    private static ImageTextToast createImageToast(Context context, Bitmap bitmap, CharSequence text) {
        return ImageTextToast.make(context, bitmap, text);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {}
}
