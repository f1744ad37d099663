/*
 * Provider contract for loading a Lottie animation from a URL into a view, optionally with a
 * config and fallback config, passing a StateCallback listener.
 */
package com.drarevel.android.presentation.comment;

import com.airbnb.lottie.LottieAnimationView;
import com.drarevel.android.serviceloader.IProvider;

public interface LottieConfig extends IProvider {

    void loadLottie(LottieAnimationView view, String lottieURL, StateCallback listener);

    void loadLottie(LottieAnimationView view, String lottieURL, String config, String fallbackConfig, StateCallback listener);

}
