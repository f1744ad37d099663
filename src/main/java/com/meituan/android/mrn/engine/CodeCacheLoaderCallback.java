package com.meituan.android.mrn.engine;

import com.facebook.common.logging.FLog;
import com.meituan.android.mrn.cache.CodeCacheManager;

/**
 * Told by a bundle loader whether the engine took the bundle's code cache: a cache that the engine
 * refused is stale and is removed, so the next load goes without it.
 */
public class CodeCacheLoaderCallback {

    public final MRNBundle bundle;

    public CodeCacheLoaderCallback(MRNBundle bundle) {
        this.bundle = bundle;
    }

    public void onCodeCacheResult(String codeCachePath, boolean accepted) {
        if (accepted || bundle == null) {
            return;
        }
        FLog.i("MRNCodeCacheLoader", "code cache refused: " + codeCachePath);
        CodeCacheManager.getInstance().removeCodeCache(bundle.name, bundle.version, 1);
    }
}
