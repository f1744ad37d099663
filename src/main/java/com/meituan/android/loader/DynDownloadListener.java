package com.meituan.android.loader;

/**
 * Told by DynLoader how a fetch of dynamic files ended.
 */
public interface DynDownloadListener {
    void onDynDownloadSuccess();

    void onDynDownloadFailure();
}
