/*
 * Combines a BundleEngine and a QuickJsSoNames engine behind one process-wide instance, and
 * reports readiness to callers based only on the QuickJsSoNames engine. checkEngine answers at
 * once when that engine is ready. Otherwise it queues the caller's InitCallback in
 * pendingCallbacks and starts that engine's check with a listener that drains the queue. It also
 * starts a BundleEngine check whose outcome only clears bundleInitializing. The two volatile
 * initializing flags feed getState alongside the value stored through setState.
 */
package com.meituan.android.mrn.engine.quickjs;

import com.meituan.android.mrn.config.horn.EngineSelector;

import java.util.ArrayList;
import java.util.List;

public class CompositeQuickJSEngine implements QjsEngine {

    public final static int STATE_NONE = -1;
    public final static int STATE_BUNDLE_FAIL = 0;
    public final static int STATE_BUNDLE_DOWNLOADING = 1;
    public final static int STATE_DYN_LOADER_DOWNLOADING = 3;
    public final static int STATE_DYN_LOADER_SUCCESS = 4;

    /**
     * Double-checked locking in getInstance relies on this field being volatile, so no thread sees
     * a reference to a partly constructed engine.
     */
    public volatile static CompositeQuickJSEngine instance;
    public BundleEngine bundleEngine;
    public QuickJsSoNames dynLoaderEngine;
    public int state = STATE_NONE;

    public volatile boolean bundleInitializing = false;
    public volatile boolean dynLoaderInitializing = false;

    public static CompositeQuickJSEngine getInstance() {
        if (instance == null) {
            synchronized (CompositeQuickJSEngine.class) {
                if (instance == null) {
                    instance = new CompositeQuickJSEngine();
                }
            }
        }
        return instance;
    }

    public Object lock = new Object();

    /**
     * Holds callbacks waiting for the QuickJsSoNames result. They are added under lock and drained
     * all at once by notifyFinalResult, so each queued callback is notified by the first drain
     * after it was added.
     */
    public List<InitCallback> pendingCallbacks = new ArrayList<>();

    public CompositeQuickJSEngine() {
        bundleEngine = new BundleEngine();
        dynLoaderEngine = new QuickJsSoNames();
    }

    /**
     * Returns true only when the QuickJsSoNames engine was already ready, in which case the
     * callback has already run. False means the callback, if given, was queued for
     * notifyFinalResult. The bundle check starts in either case.
     */
    public final boolean checkEngine(final InitCallback initCallback) {
        EngineSelector.logEngineMessage("CompositeQuickJSEngine", "checkEngine", "start");

        boolean dynLoaderReady = checkDynLoaderEngine(initCallback);
        checkBundleEngine();
        return dynLoaderReady;
    }

    private boolean checkDynLoaderEngine(final InitCallback initCallback) {
        if (dynLoaderEngine.isEngineReady()) {
            if (initCallback != null) {
                EngineSelector.logEngineMessage("CompositeQuickJSEngine", "checkEngine isEngineReady", "onSucceed");
                initCallback.onSuccess();
            }
            return true;
        }

        // The initializing flag is only logged here, not used to skip work. Every call that finds
        // the engine not ready queues its callback and starts another dynLoaderEngine.checkEngine.
        synchronized (lock) {
            if (dynLoaderInitializing) {
                EngineSelector.logEngineMessage("CompositeQuickJSEngine", "checkEngine", "初始化中");
            }
            dynLoaderInitializing = true;

            if (initCallback != null) {
                EngineSelector.logEngineMessage("CompositeQuickJSEngine", "checkEngine", "pendingCallbacks add callback");
                pendingCallbacks.add(initCallback);
            }
        }

        QjsEngine.InitCallback dynLoaderInitListener = new QjsEngine.InitCallback() {
            @Override
            public void onSuccess() {
                onDynLoaderResult(true);
            }

            @Override
            public void onFailure() {
                onDynLoaderResult(false);
            }
        };

        EngineSelector.logEngineMessage("CompositeQuickJSEngine", "checkEngine", "dynLoaderEngine start");
        dynLoaderEngine.checkEngine(dynLoaderInitListener);
        return false;
    }

    private void checkBundleEngine() {
        if (bundleEngine.isEngineReady()) {
            return;
        }
        // Unlike the dyn loader path, a running bundle check makes later calls return at once, so
        // no new BundleEngine check starts until the pending one's callback clears the flag.
        synchronized (lock) {
            if (bundleInitializing) {
                EngineSelector.logEngineMessage("CompositeQuickJSEngine", "checkBundleEngine", "bundleEngineInitializing + " + bundleInitializing);
                return;
            }
            bundleInitializing = true;
        }

        EngineSelector.logEngineMessage("CompositeQuickJSEngine", "checkBundleEngine", "QJSBundleEngine start");
        QjsEngine.InitCallback initCallback = new QjsEngine.InitCallback() {
            @Override
            public void onSuccess() {
                EngineSelector.logEngineMessage("CompositeQuickJSEngine", "checkBundleEngine", "QJSBundleEngine succeed");
                bundleInitializing = false;
            }

            @Override
            public void onFailure() {
                EngineSelector.logEngineMessage("CompositeQuickJSEngine", "checkBundleEngine", "QJSBundleEngine failed");
                bundleInitializing = false;
            }
        };
       bundleEngine.checkEngine(initCallback);
    }

    /**
     * Clears dynLoaderInitializing and passes success through unchanged, so one failure fails
     * every queued callback and one success succeeds every one.
     */
    private void onDynLoaderResult(boolean success) {
        synchronized (lock) {
            EngineSelector.logEngineMessage("CompositeQuickJSEngine", "checkEngine", "onDynLoaderEngineInitialized = "
                    +success + "  bundleEngineInitializing = " + bundleInitializing
            + "  dynLoaderEngineInitializing = " + dynLoaderInitializing);
            dynLoaderInitializing = false;
            if (!success) {
                notifyFinalResult(false);
            } else {
                notifyFinalResult(true);
            }
        }
    }

    private void notifyFinalResult(boolean notifyFinalResult) {
        List<InitCallback> callbacksToNotify = new ArrayList<>();
        // The queue is copied and cleared first, so a callback that calls checkEngine again cannot
        // disturb the iteration. onDynLoaderResult already holds lock (it is reentrant), so the
        // callbacks run with lock held and other threads wait until they return.
        synchronized (lock) {
            callbacksToNotify.addAll(pendingCallbacks);
            pendingCallbacks.clear();
        }

        EngineSelector.logEngineMessage("CompositeQuickJSEngine", "checkEngine",
                "notifyFinalResult = "+notifyFinalResult + " callbacksToNotify = " + callbacksToNotify.size());

        for (InitCallback callback : callbacksToNotify) {
            if (notifyFinalResult) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }
    }

    private boolean isDynLoaderReady() {
        return dynLoaderEngine.isEngineReady();
    }

    public final void setState(int state) {
        this.state = state;
    }

    /**
     * Live flags win over the stored state. Both initializing gives STATE_BUNDLE_DOWNLOADING, the
     * dyn loader alone gives STATE_DYN_LOADER_DOWNLOADING, and a ready dyn loader gives
     * STATE_DYN_LOADER_SUCCESS. Only otherwise is the setState value returned, STATE_NONE by
     * default. Example: a bundle check running alone with the dyn loader not ready returns the
     * stored state.
     */
    public final int getState() {
        if (bundleInitializing && dynLoaderInitializing) {
            return STATE_BUNDLE_DOWNLOADING;
        }
        if (dynLoaderInitializing) {
            return STATE_DYN_LOADER_DOWNLOADING;
        }
        if (isDynLoaderReady()) {
            return STATE_DYN_LOADER_SUCCESS;
        }
        return state;
    }

    public final boolean isBundleReady() {
        return bundleEngine.isEngineReady();
    }

}
