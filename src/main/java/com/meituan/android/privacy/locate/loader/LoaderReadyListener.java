package com.meituan.android.privacy.locate.loader;

/**
 * Told of each loader that a factory made with this listener (PrivacyLocationLoaderFactory.createWithListener)
 * makes, once it is made.
 */
public interface LoaderReadyListener {
    void onLoaderReady(PrivacyLoader loader);
}
