package com.meituan.android.mrn.container;

import android.content.Context;
import android.os.Bundle;

import com.facebook.common.logging.FLog;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.meituan.android.mrn.config.ErrorInfo;
import com.meituan.android.mrn.engine.MRNEngine;

/**
 * Makes the engine a page's bundle runs in and starts its React context, telling its listener each
 * step: the engine, the context prepared, the context created (or the error why there is none).
 * The engine is the build's engine stand-in, which holds no React instance, so the context step
 * reports {@link #ERROR_NO_CONTEXT}.
 */
public class MRNInstanceLoader {

    public static final int ERROR_NO_CONTEXT = 1;

    public final Context context;
    public final String bundleName;
    public final String bundleVersion;
    public final String bundlePath;
    public final Bundle launchOptions;
    public final Bundle initialProperties;
    public final boolean preload;
    public final Bundle instanceOptions;
    public final InstanceLoadListener listener;
    public boolean quickJs;
    public String preloadConfig;
    public MRNEngine engine;
    // Set while the engine's instance is still creating its context
    private LongValueAction contextListener;

    public MRNInstanceLoader(Context context, String bundleName, String bundleVersion, String bundlePath, Bundle launchOptions,
                             Bundle initialProperties, boolean preload, Bundle instanceOptions, InstanceLoadListener listener) {
        this.context = context;
        this.bundleName = bundleName;
        this.bundleVersion = bundleVersion;
        this.bundlePath = bundlePath;
        this.launchOptions = launchOptions;
        this.initialProperties = initialProperties;
        this.preload = preload;
        this.instanceOptions = instanceOptions;
        this.listener = listener;
    }

    public void setQuickJs(boolean quickJs) {
        this.quickJs = quickJs;
    }

    public void setPreloadConfig(String preloadConfig) {
        this.preloadConfig = preloadConfig;
    }

    /**
     * Makes the engine (QuickJS or V8 as the bundle was built for) and starts its context, on the
     * calling thread.
     */
    public void start() {
        MRNEngine engine = new MRNEngine();
        engine.internalEngineType = quickJs ? MRNEngine.EngineType.QUICKJS : MRNEngine.EngineType.V8;
        engine.bundleName = bundleName;
        MRNEngine.initEngine(engine);
        this.engine = engine;
        if (listener != null) {
            listener.onEngineCreated(engine, null);
        }
        ReactContext reactContext = engine.getContext();
        ReactInstanceManager manager = engine.getReactInstanceManager();
        if (reactContext == null && manager != null) {
            // The steps go on when the engine's instance has created its context
            contextListener = new LongValueAction(this, manager);
            manager.addReactInstanceEventListener(contextListener);
            return;
        }
        if (reactContext == null) {
            FLog.i("MRNInstanceLoader", "no React context for " + bundleName);
            if (listener != null) {
                listener.onContextCreated(null, new ErrorInfo(ERROR_NO_CONTEXT));
            }
            return;
        }
        if (listener != null) {
            listener.onContextPrepared(reactContext);
            listener.onContextCreated(reactContext, null);
        }
    }

    /**
     * The context of the engine's instance is there: the listener is let go and the page told.
     */
    public static void onReactContextReady(MRNInstanceLoader loader, ReactInstanceManager manager, ReactContext reactContext) {
        if (loader.contextListener != null) {
            manager.removeReactInstanceEventListener(loader.contextListener);
            loader.contextListener = null;
        }
        if (loader.listener != null) {
            loader.listener.onContextPrepared(reactContext);
            loader.listener.onContextCreated(reactContext, null);
        }
    }

    /** The loader takes the engine: it holds it (USED) until it lets it go. */
    public static void bindEngine(MRNInstanceLoader loader, MRNEngine engine) {
        loader.engine = engine;
        engine.retain();
    }

    /** The loader lets the engine go; the last holder's release frees it. */
    public static void unbindEngine(MRNInstanceLoader loader, MRNEngine engine) {
        if (loader.engine == engine) {
            loader.engine = null;
        }
        engine.release();
    }

    /**
     * The steps of an instance load; the error of a step that failed comes with it (null on
     * success).
     */
    public abstract static class InstanceLoadListener {
        public void onEngineCreated(MRNEngine engine, ErrorInfo error) {
        }

        public void onContextPrepared(ReactContext reactContext) {
        }

        public void onContextCreated(ReactContext reactContext, ErrorInfo error) {
        }

        public void onContextAttached(ReactContext reactContext) {
        }
    }
}
