/*
 * Holds the arguments of a Lottie URL load until the library reports a failure, then forwards them
 * with the Throwable to LottieHelper.onAnimationFailed, which applies the local fallback.
 */
package com.sankuai.movie.welcome.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;

public final class LoadFailureListener implements LottieListener {
    /**
     * Image assets folder, filled from the caller's path argument; LottieHelper applies it only
     * when it is non-empty.
     */
    public final String imageFolder;
    public final LottieAnimationView lottieAnimationView;
    public final Context context;
    public final String lottieImageUrl;
    public final LoadCallback loadCallback;
    public final String key;
    public final String localizedUrl;

    public LoadFailureListener(String imageFolder, LottieAnimationView lottieAnimationView, Context context, String lottieImageUrl, LoadCallback loadCallback, String key, String localizedUrl) {
        this.imageFolder = imageFolder;
        this.lottieAnimationView = lottieAnimationView;
        this.context = context;
        this.lottieImageUrl = lottieImageUrl;
        this.loadCallback = loadCallback;
        this.key = key;
        this.localizedUrl = localizedUrl;
    }

    @Override
    public final void onResult(Object th) {
        LottieHelper.onAnimationFailed(imageFolder, lottieAnimationView, context, lottieImageUrl, loadCallback, key, localizedUrl, (Throwable) th);
    }
}
