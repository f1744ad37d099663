package com.meituan.android.privacy.locate.loader;

/**
 * A location loader made by the privacy loader factory, as handed to the one who asked for it
 * through a LoaderReadyListener: stop() ends its loading.
 */
public interface PrivacyLoader {
    void stop();
}
