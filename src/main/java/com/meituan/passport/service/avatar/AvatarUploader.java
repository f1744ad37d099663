// Stand-in for the account service's avatar upload, a sign-in service that is not rebuilt: each upload is refused.
package com.meituan.passport.service.avatar;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.ApiServiceProvider;
import com.meituan.passport.api.ICallbackBase;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;

/**
 * Uploads a bitmap as the signed-in account's avatar. The app does not carry the account service:
 * the upload fails on the main thread with an error that says so, as the other account requests do.
 */
public final class AvatarUploader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AvatarUploader() {
    }

    public static void uploadAvatar(final ICallbackBase<User> callback, FragmentActivity activity, Bitmap bitmap) {
        if (callback == null) {
            return;
        }
        MAIN.post(() -> callback.onFailed(new ApiException("The account service is not available (avatar upload)",
                ApiServiceProvider.CODE_UNAVAILABLE, "unavailable")));
    }
}
