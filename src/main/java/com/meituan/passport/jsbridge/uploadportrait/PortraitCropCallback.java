/*
 * Takes a loaded bitmap from BitmapLoader, drops it if the activity is gone, rejects it above 1024
 * KB, and otherwise uploads it with AvatarUploader. Results reach the CropResultCallback:
 * onSuccess2 when the upload returns a user, and onError otherwise. The error codes are -11 for a
 * load failure, -10 for too large, -8 for a null user, and the ApiException code (or -999) for an
 * upload failure. Width and height are always stored as 120, whatever the caller passes.
 */
package com.meituan.passport.jsbridge.uploadportrait;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.passport.R;
import com.meituan.passport.api.ICallbackBase;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.report.ErrorReporter2;
import com.meituan.passport.image.BitmapLoader;
import com.meituan.passport.pojo.User;
import com.meituan.passport.service.avatar.AvatarUploader;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 裁减头像后的回调处理
 */

public final class PortraitCropCallback extends BitmapLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int width;
    public int height;
    public FragmentActivity activity;

    interface CropResultCallback {
        /**
         * 裁剪成功
         */
        void onSuccess2();

        /**
         * 异常回调
         *
         * @param errorCode 异常code
         * @param msg       异常message
         */
        void onError(int errorCode, String msg);
    }

    public CropResultCallback callback;


    public PortraitCropCallback(FragmentActivity activity, int width, int height,
                         CropResultCallback cropResultCallback) {
        // The patch dispatch also receives 120 for both sizes rather than the arguments, matching
        // the fixed values stored below.
        Object[] args = new Object[]{activity, 120, 120, cropResultCallback};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1068155)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1068155);
            return;
        }
        // 宽高固定为 120，传入的宽高不生效
        this.width = 120;
        this.height = 120;
        this.activity = activity;
        this.callback = cropResultCallback;
    }

    @Override
    public final void onLoadFailed() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4866209)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4866209);
            return;
        }
        PassportLogger.logWarn("ReSizeDownload.onLoadFailed", "crop image load failed", "");
        Sniffer.smell("default", "homepage", "avatar", "裁剪失败", "图片加载失败");
        if (callback != null) {
            callback.onError(-11, "裁剪图片加载失败");
        }
    }

    /**
     * 图片加载完成后调用此方法
     */
    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        Object[] args = new Object[]{bitmap};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8854766)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8854766);
            return;
        }
        // In these two early returns no callback is made, so the caller hears nothing for a
        // finishing activity or a null bitmap.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        // Size is in kilobytes, from bytes per row times rows divided by 1024. For example, a
        // 1000x1000 ARGB_8888 bitmap gives 4000*1000/1024 = 3906 and is rejected, while a 500x500
        // one gives 976 and passes.
        int bitmapSize = bitmap.getRowBytes() * bitmap.getHeight() / 1024;
        if (bitmapSize > 1024) {
            if (callback != null) {
                callback.onError(-10, activity.getString(R.string.passport_pic_too_large));
            }
            return;
        }
        // Turns the upload outcome into the crop callback; every branch checks callback for null
        // first.
        ICallbackBase<User> mCallback = new ICallbackBase<User>() {
            @Override
            public final void onSuccess(User user) {
                if (callback != null) {
                    // A successful call that carries no user is still reported as an error, with
                    // -8.
                    if (user == null) {
                        callback.onError(-8, activity.getString(R.string.passport_portrait_abnormal));
                    } else {
                        callback.onSuccess2();
                    }
                }
            }

            @Override
            public final void onFailed(Throwable t) {
                ApiException exception = null;
                // The ApiException is taken either from the throwable itself or from its direct
                // cause, one level only.
                if (t instanceof ApiException) {
                    exception = (ApiException) t;
                } else if (t != null && (t.getCause() instanceof ApiException)) {
                    exception = (ApiException) t.getCause();
                }
                // The report and the callback get the same code and message; any other throwable
                // yields -999 with an empty message.
                ErrorReporter2.reportError(
                        exception != null ? exception.code : -999,
                        exception != null ? exception.getMessage() : ""
                );
                if (callback != null) {
                    callback.onError(exception != null ? exception.code : -999,
                            exception != null ? exception.getMessage() : "");
                }
            }
        };
        AvatarUploader.uploadAvatar(mCallback, activity, bitmap);
    }
}
