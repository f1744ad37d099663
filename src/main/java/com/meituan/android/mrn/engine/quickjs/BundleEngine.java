package com.meituan.android.mrn.engine.quickjs;

import com.meituan.android.mrn.config.horn.EngineSelector;

/**
 * The QuickJS engine as the app itself carries it: its native libraries (the names of
 * {@link QuickJsSoNames}) loaded from the app's own library folder, off the calling thread.
 * Ready once every library has loaded; a failed check can be retried.
 */
public final class BundleEngine implements QjsEngine {

    public volatile boolean engineReady = false;

    public final boolean isEngineReady() {
        return engineReady;
    }

    /**
     * Reports at once when ready; else loads the libraries on a new thread and reports there.
     */
    public final void checkEngine(InitCallback callback) {
        if (engineReady) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        new Thread(new LoadTask(this, callback), "mrn-qjs-bundle-engine").start();
    }

    public static void load(BundleEngine engine, InitCallback callback) {
        boolean loaded = true;
        for (String soName : QuickJsSoNames.SO_LIBRARY_NAMES) {
            try {
                System.loadLibrary(soName);
            } catch (Throwable e) {
                EngineSelector.logEngineMessage("BundleEngine", "load", soName + " failed: " + e.getMessage());
                loaded = false;
                break;
            }
        }
        engine.engineReady = loaded;
        if (callback != null) {
            if (loaded) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }
    }
}
