package com.meituan.android.mrn.engine;

import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.meituan.android.mrn.container.SceneContainer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One JS runtime with the React instance that runs in it. No JS engine ships in this build, so an
 * engine holds no React instance and never loads a bundle.
 */
public class MRNEngine {

    /**
     * The kind of JS runtime; a bundle's product type names the runtime its code was built for.
     */
    public enum EngineType {
        V8(0, "v8"),
        QUICKJS(1, "quickjs");

        private final int value;
        private final String name;

        EngineType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        // Unknown values give null
        public static EngineType fromValue(int value) {
            for (EngineType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }

        // A missing or unknown product type is built for V8
        public static EngineType fromProductType(String productType) {
            return TextUtils.equals(productType, QUICKJS.name) ? QUICKJS : V8;
        }

        public static boolean matches(EngineType a, EngineType b) {
            return a != null && a == b;
        }

        public static boolean matchesProductType(EngineType type, String productType) {
            return type != null && type == fromProductType(productType);
        }
    }

    public EngineType internalEngineType;
    public MRNBundle bundle;
    public String bundleName;
    // Where the bundle's code was loaded from; no bundle is loaded in this build
    public String bundleUrl;
    public String componentName;
    public String pagePath;
    public int fetchBridgeType;
    // USED while a container holds the engine
    public EngineStatus status = EngineStatus.IDLE;
    // The time an unused engine is kept, set from the dev panel; no engine is kept in this build
    private static int recycleTime;
    private ReactInstanceManager reactInstanceManager;
    private final Set<SceneContainer> containers = new HashSet<>();
    private int refCount;
    private final List<EngineReleaseListener> releaseListeners = new ArrayList<>();

    // Hears the engine freed by the last container that held it
    public interface EngineReleaseListener {
        void onRelease();
    }

    // Without a JS runtime there is nothing to start: the engine stays without a React instance
    public static void initEngine(MRNEngine engine) {
    }

    public static void releaseEngine(MRNEngine engine) {
        engine.containers.clear();
        engine.bundle = null;
        engine.reactInstanceManager = null;
    }

    public synchronized void addReleaseListener(EngineReleaseListener listener) {
        releaseListeners.add(listener);
    }

    // The engine lets go of its bundle and React instance
    public void unload() {
        releaseEngine(this);
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    public ReactContext getContext() {
        return reactInstanceManager == null ? null : reactInstanceManager.getCurrentReactContext();
    }

    public Set<SceneContainer> getContainers() {
        return containers;
    }

    // No runtime runs the bundle, so none is ever loaded
    public void loadBundle(MRNBundle mrnBundle) {
    }

    public boolean hasLoadedBundle(String name) {
        return bundle != null && TextUtils.equals(bundleName, name);
    }

    public static void setRecycleTime(int time) {
        recycleTime = time;
    }

    public synchronized int getReferenceCount() {
        return refCount;
    }

    public synchronized void retain() {
        refCount++;
        status = EngineStatus.USED;
    }

    // The last release frees the engine
    public synchronized void release() {
        if (refCount > 0 && --refCount == 0) {
            status = EngineStatus.IDLE;
            releaseEngine(this);
            List<EngineReleaseListener> listeners = new ArrayList<>(releaseListeners);
            releaseListeners.clear();
            for (EngineReleaseListener listener : listeners) {
                listener.onRelease();
            }
        }
    }
}
