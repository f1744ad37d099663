/*
 * Event payload carrying the context of one page: bundle, bundle name, page id, router params, and
 * weak references to the scene container and React context. Setters return this so they can be
 * chained when building an event. The getters return null when a reference was never set or its
 * target has been collected. Because the container and context are held weakly, a retained event
 * does not keep them alive, while bundle and router are held strongly.
 */
package com.meituan.android.mrn.event;

import com.facebook.react.bridge.ReactContext;
import com.meituan.android.mrn.container.SceneContainer;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.router.MRNRouterParams;
import com.meituan.android.mrn.utils.event.BaseEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class MrnEventContext extends BaseEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MRNBundle bundle;
    public String bundleName;
    public WeakReference<SceneContainer> containerRef;
    /**
     * Set to -1 by the unpatched constructor as the unset value; the patched path leaves it 0.
     */
    public int pageId;
    public WeakReference<ReactContext> reactContextRef;
    public MRNRouterParams router;

    public MrnEventContext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8117219)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8117219);
        } else {
            this.pageId = -1;
        }
    }

    /**
     * Returns null both when setContainer was never called and when the container was collected,
     * so callers cannot tell these apart and must null-check.
     */
    public final SceneContainer getContainer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15708698)) {
            return (SceneContainer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15708698);
        }
        // Reading the field into a local once means a concurrent setContainer cannot swap it
        // between the null check and get.
        WeakReference<SceneContainer> weakReference = this.containerRef;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    public final ReactContext getReactContext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13533045)) {
            return (ReactContext) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13533045);
        }
        WeakReference<ReactContext> weakReference = this.reactContextRef;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    public final String getBundleName() {
        return this.bundleName;
    }

    public final MRNRouterParams getRouter() {
        return this.router;
    }

    public final MrnEventContext setContainer(SceneContainer sceneContainer) {
        if (PatchProxy.isSupport(new Object[]{sceneContainer}, this, changeQuickRedirect, 8557043)) {
            return (MrnEventContext) PatchProxy.accessDispatch(new Object[]{sceneContainer}, this, changeQuickRedirect, 8557043);
        }
        // Each call makes a new WeakReference; passing null stores a reference whose get returns
        // null, which getContainer then reports as null.
        this.containerRef = new WeakReference<>(sceneContainer);
        return this;
    }

    public final MrnEventContext setReactContext(ReactContext reactContext) {
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 6031138)) {
            return (MrnEventContext) PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 6031138);
        }
        // Same rule as setContainer: a null argument makes getReactContext return null.
        this.reactContextRef = new WeakReference<>(reactContext);
        return this;
    }

    public final MrnEventContext setBundle(MRNBundle mRNBundle) {
        // Held strongly, unlike the container and React context.
        this.bundle = mRNBundle;
        return this;
    }

    public final MrnEventContext setBundleName(String str) {
        this.bundleName = str;
        return this;
    }

    public final MrnEventContext setPageId(int i) {
        this.pageId = i;
        return this;
    }

    public final MrnEventContext setRouter(MRNRouterParams mRNRouterParams) {
        this.router = mRNRouterParams;
        return this;
    }
}
