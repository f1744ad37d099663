package com.meituan.passport.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.callback.LoginSuccessCallback;
import com.meituan.passport.exception.mapper.ErrorMapper;

/**
 * Loads the WeChat profile (name, avatar) of a WeChat grant's token and openid. The app reaches no
 * WeChat service: the load fails, on the main thread, to the error mapper with a message that says
 * so, and the callback is not called.
 */
public final class UserInfoLoader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UserInfoLoader() {
    }

    public static void loadUserInfo(LoginSuccessCallback<Object> callback, ErrorMapper errorMapper, FragmentActivity activity, String token, String openid) {
        MAIN.post(() -> {
            if (errorMapper != null && !activity.isFinishing()) {
                errorMapper.map(new IllegalStateException("The WeChat profile service is not available"));
            }
        });
    }
}
