package com.meituan.android.yoda.plugins;

import com.meituan.android.yoda.util.Consts;

/**
 * Holds the hooks that the host registers with the verification SDK.
 */
public final class YodaPlugins {
    private static final YodaPlugins INSTANCE = new YodaPlugins();
    private volatile NetEnvHook netEnvHook = new NetEnvHook() {
    };

    private final java.util.List<Runnable> netEnvChangeListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    private final java.util.List<com.meituan.android.yoda.YodaFaceDetectionResponseListener> faceDetectionListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    private YodaPlugins() {
    }

    /** The host's listeners of the face verification (the live list: the host adds to it). */
    public java.util.List<com.meituan.android.yoda.YodaFaceDetectionResponseListener> getFaceDetectionsListeners() {
        return this.faceDetectionListeners;
    }

    public static YodaPlugins getInstance() {
        return INSTANCE;
    }

    public void registerNetEnvHook(NetEnvHook hook) {
        if (hook != null) {
            this.netEnvHook = hook;
            for (Runnable listener : this.netEnvChangeListeners) {
                listener.run();
            }
        }
    }

    public NetEnvHook getNetEnvHook() {
        return this.netEnvHook;
    }

    private volatile FingerPrintHook fingerPrintHook = new FingerPrintHook() {
    };

    public void registerFingerPrintHook(FingerPrintHook hook) {
        if (hook != null) {
            this.fingerPrintHook = hook;
        }
    }

    public FingerPrintHook getFingerPrintHook() {
        return this.fingerPrintHook;
    }

    /** Each listener runs whenever the host registers another environment hook. */
    public void registerNetEnvChangeListener(Runnable listener) {
        if (listener != null) {
            this.netEnvChangeListeners.add(listener);
        }
    }

    private final java.util.List<Runnable> hooks = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** A hook that {@link #initialize()} runs once the host's plugins are registered. */
    public void registerHook(Runnable hook) {
        if (hook != null) {
            this.hooks.add(hook);
        }
    }

    /** Runs the registered hooks, each once, after the host has registered its plugins. */
    public void initialize() {
        for (Runnable hook : this.hooks) {
            this.hooks.remove(hook);
            hook.run();
        }
    }

    /** The verification server of the host's environment: 2 test, 3 staging, 4 dev, else online. */
    public String getURL() {
        switch (this.netEnvHook.getNetEnv()) {
            case 2:
                return Consts.BASE_URL_TEST;
            case 3:
                return Consts.BASE_URL_ST;
            case 4:
                return Consts.BASE_URL_DEV;
            default:
                return Consts.BASE_URL_ONLINE;
        }
    }

    /** The base of the verification web pages, the same server as {@link #getURL()}. */
    public String getURL(boolean forWebPage) {
        return getURL();
    }
}
