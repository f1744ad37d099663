package com.meituan.android.mrn.engine;

import com.facebook.react.bridge.JSBundleLoader;
import com.facebook.react.bridge.JSBundleLoaderDelegate;

import java.io.File;

/**
 * Makes the loaders that hand an installed bundle's script to the React Native engine. The script
 * is loaded from its file (the file's path is its source URL); the callback runs once the script
 * has been handed over. The React Native runtime in the build reads no code cache: a loader given
 * one loads the plain script and tells the code cache callback that the cache was not taken.
 */
public final class BundleLoaderFactory {

    private BundleLoaderFactory() {
    }

    public static JSBundleLoader createLoader(String bundlePath, String entryFile, String jsFilePath, boolean loadSynchronously, Runnable callback) {
        return createLoader(bundlePath, entryFile, jsFilePath, null, null, 0, loadSynchronously, callback);
    }

    public static JSBundleLoader createLoader(String bundlePath, String entryFile, final String jsFilePath, final String codeCachePath,
                                              final CodeCacheLoaderCallback codeCacheCallback, int codeCacheMode,
                                              final boolean loadSynchronously, final Runnable callback) {
        final String scriptPath = jsFilePath != null ? jsFilePath : new File(bundlePath, entryFile).getAbsolutePath();
        return new JSBundleLoader() {
            @Override
            public String loadScript(JSBundleLoaderDelegate delegate) {
                delegate.loadScriptFromFile(scriptPath, scriptPath, loadSynchronously);
                if (codeCacheCallback != null) {
                    codeCacheCallback.onCodeCacheResult(codeCachePath, false);
                }
                if (callback != null) {
                    callback.run();
                }
                return scriptPath;
            }
        };
    }
}
