/*
 * Implements LottieConfig by routing both loadLottie overloads to LottieHelper, wrapping each
 * StateCallback in a CallbackDelegate; init does nothing. The url argument reaches LottieHelper in
 * the key position, where it is resolved to an address through copy-writer text or the default
 * map.
 */
package com.sankuai.movie.welcome.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.drarevel.android.presentation.comment.LottieConfig;
import com.drarevel.android.presentation.comment.StateCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LottieConfigImpl implements LottieConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {
    }

    @Override
    public void loadLottie(LottieAnimationView lottieAnimationView, String url, StateCallback stateCallback) {
        Object[] objArr = {lottieAnimationView, url, stateCallback};
        ChangeQuickRedirect changeQuickRedirect = LottieConfigImpl.changeQuickRedirect;
        // When PatchProxy reports support for this method id, the call is dispatched there and
        // LottieHelper is not reached.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7391059)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7391059);
        } else {
            LottieHelper.loadLottie(lottieAnimationView, url, new CallbackDelegate(stateCallback));
        }
    }

    @Override
    public void loadLottie(LottieAnimationView lottieAnimationView, String url, String lottieImageUrl, String path, StateCallback stateCallback) {
        Object[] objArr = {lottieAnimationView, url, lottieImageUrl, path, stateCallback};
        ChangeQuickRedirect changeQuickRedirect = LottieConfigImpl.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11694685)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11694685);
        } else {
            // path becomes the image assets folder and lottieImageUrl the asset used only if the
            // URL load fails.
            LottieHelper.loadLottieAnimation(lottieAnimationView, url, lottieImageUrl, path, new CallbackDelegate(stateCallback));
        }
    }
}
