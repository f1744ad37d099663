/*
 * Finds an already initialized engine that a scene can reuse and, when one is found, drives the
 * scene through its loading callbacks with it. findReusableEngine returns null unless several
 * checks pass: both names are present, the per-bundle config allows high-speed reuse, the
 * container qualifies, and the stored engine has a current React context and a bundle and already
 * holds this scene's container. loadWithReusedEngine dereferences engine.bundle and its instance
 * manager, so it needs a non-null engine such as one returned by findReusableEngine. Both methods
 * first offer the call to PatchProxy, which can take over the whole body.
 */
package com.meituan.android.mrn.container;

import android.text.TextUtils;

import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.android.mrn.engine.BundleStore;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.utils.ObjectUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Set;

public final class MRNNestedLoadHelper {
    /**
     * Consulted by PatchProxy.isSupport at the top of each method; when a redirect is reported,
     * the dispatched result is returned and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static MRNEngine findReusableEngine(final MRNSceneCompatDelegate compatDelegate) {
        if (PatchProxy.isSupport(new Object[]{compatDelegate}, null, changeQuickRedirect, 8517515)) {
            return (MRNEngine) PatchProxy.accessDispatch(new Object[]{compatDelegate}, null, changeQuickRedirect, 8517515);
        }
        final String bundleName = compatDelegate.getBundleName();
        final String componentName = compatDelegate.getComponentName();
        // A null or empty bundle or component name leaves nothing to look up, so no engine is
        // reused.
        if (TextUtils.isEmpty(bundleName) || TextUtils.isEmpty(componentName)) {
            return null;
        }
        // The per-bundle switch is logged whether or not it allows reuse, before the result is
        // acted on.
        boolean canHighSpeedReuseEngine = CommonConfig2.getInstance().isHighSpeedReuseEngineAllowed(bundleName);
        com.facebook.common.logging.FLog.i("MRNNestedLoadProcessor", "needHighPerformanceReuse bundleName:" + bundleName + ", componentName:" + componentName + ", canHighSpeedReuseEngine:" + canHighSpeedReuseEngine);
        if (!canHighSpeedReuseEngine) {
            return null;
        }

        SceneContainer container = compatDelegate.getContainer();
        // Reuse needs the container to be a ContainerHost or, failing that, the delegate itself to
        // allow engine reuse; with neither, null is returned.
        if (!(container instanceof ContainerHost) && !compatDelegate.canReuseEngine()) {
            return null;
        }
        // The chain below rejects the stored engine unless its instance manager exists, has
        // initialized a React context that is still current, and the engine holds a bundle.
        MRNEngine engine = BundleStore.getInstance().getEngine(bundleName, Boolean.FALSE);
        if (engine != null
                && engine.getReactInstanceManager() != null
                && engine.getReactInstanceManager().hasInitializeReactContext()
                && engine.getReactInstanceManager().getCurrentReactContext() != null
                && engine.bundle != null) {
            Set<SceneContainer> containers = engine.getContainers();
            // The engine is returned only if this scene's container is already among the engine's
            // containers, as judged by ObjectUtils.isSame; a null or empty set means no match and
            // null.
            if (containers != null && containers.size() != 0) {
                for (SceneContainer c : containers) {
                    if (ObjectUtils.isSame(c, container)) {
                        com.facebook.common.logging.FLog.i("MRNNestedLoadProcessor", "needHighPerformanceReuse bundleName:" + bundleName + ", componentName:" + componentName + ", 开始复用引擎：" + engine);
                        return engine;
                    }
                }
            }
        }
        return null;
    }


    /**
     * 高性能复用逻辑
     *
     * @param compatDelegate 兼容代理
     * @param engine         复用的引擎
     */
    public static void loadWithReusedEngine(final MRNSceneCompatDelegate compatDelegate, final MRNEngine engine) {
        if (PatchProxy.isSupport(new Object[]{compatDelegate, engine}, null, changeQuickRedirect, 9481590)) {
            PatchProxy.accessDispatch(new Object[]{compatDelegate, engine}, null, changeQuickRedirect, 9481590);
            return;
        }
        // Each stage is timed on its own with wall-clock milliseconds and logged; the delegate
        // gets the bundle first, then the engine, then the React instance manager.
        long start = System.currentTimeMillis();
        compatDelegate.onFetchBundleReady(engine.bundle, 0);
        com.facebook.common.logging.FLog.i("MRNNestedLoadProcessor", "highPerformanceReuseLoad.onFetchBundleReady costTime:" + (System.currentTimeMillis() - start) + "ms");

        start = System.currentTimeMillis();
        compatDelegate.onFetchInstanceReady(engine);
        com.facebook.common.logging.FLog.i("MRNNestedLoadProcessor", "highPerformanceReuseLoad.onFetchInstanceReady costTime:" + (System.currentTimeMillis() - start) + "ms");

        start = System.currentTimeMillis();
        compatDelegate.onFetchContextReady(engine.getReactInstanceManager());
        com.facebook.common.logging.FLog.i("MRNNestedLoadProcessor", "highPerformanceReuseLoad.onFetchContextReady(MRNInstance is ready) costTime:" + (System.currentTimeMillis() - start) + "ms");

        String bundleName = compatDelegate.getBundleName();
        // With a root view present and the bundle already loaded in this engine, reloading is
        // cleared and the React app is started directly; otherwise the app is started from
        // engine.bundle.
        if (compatDelegate.getReactRootView() != null && engine.hasLoadedBundle(bundleName)) {
            com.facebook.common.logging.FLog.d("MRNNestedLoadProcessor", "highPerformanceReuse MRNInstance 直接复用，startReactApplication component:" + compatDelegate.getMainComponentName());
            compatDelegate.setReloading(false);
            compatDelegate.startReactApplication();
        } else {
            com.facebook.common.logging.FLog.d("MRNNestedLoadProcessor", "highPerformanceReuse MRNInstance 直接复用，startApplication component:" + compatDelegate.getMainComponentName());
            compatDelegate.getContainer();
            compatDelegate.startApplication(engine.bundle);
        }
    }
}
