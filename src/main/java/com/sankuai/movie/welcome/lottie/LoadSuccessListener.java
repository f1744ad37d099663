/*
 * Holds the view, callback, key and resolved URL while a composition downloads, then hands the
 * loaded composition to LottieHelper.onCompositionLoaded, which sets it on the view and logs the
 * outcome.
 */
package com.sankuai.movie.welcome.lottie;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

public final class LoadSuccessListener implements LottieListener {
    public final LottieAnimationView view;
    public final LoadCallback callback;
    public final String key;
    /**
     * The resolved URL, later reported in analytics as val; the constructor receives it as lotUrl.
     */
    public final String localizedUrl;

    public LoadSuccessListener(LottieAnimationView view, LoadCallback callback, String key, String lotUrl) {
        this.view = view;
        this.callback = callback;
        this.key = key;
        this.localizedUrl = lotUrl;
    }

    @Override
    public final void onResult(Object composition) {
        LottieHelper.onCompositionLoaded(view, callback, key, localizedUrl, (LottieComposition) composition);
    }
}
