/*
 * Fans container and page lifecycle callbacks out to three collaborators held in fields: an
 * ApiManager, an ApiDispatcher and a PageEventManager. Container callbacks map onto the
 * dispatcher's start, resume, pause and stop. Per-container Activity callbacks reach only the
 * manager and the page event manager. Page pause and resume reuse the Activity pause and resume
 * calls with a null payload and a shorter page-event sequence. Every method first offers itself to
 * PatchProxy, and when a patch claims it, nothing else runs.
 */
package com.meituan.msi;

import com.meituan.msi.api.ApiDispatcher;
import com.meituan.msi.api.ApiManager;
import com.meituan.msi.bean.EventPayload;
import com.meituan.msi.lifecycle.ApiInvokeBase;
import com.meituan.msi.lifecycle.ContainerLifecycle;
import com.meituan.msi.lifecycle.PageCallback;
import com.meituan.msi.view.PageEventManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The three collaborator fields are public and not final, so each callback uses whatever they hold
 * at the moment it is called.
 */
public final class CompositeLifecycle extends ApiInvokeBase implements ContainerLifecycle, PageCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ApiManager apiHandler;
    public ApiDispatcher apiDispatcher;
    public PageEventManager viewManager;

    /**
     * Arguments are stored without null checks, so a null collaborator fails with a
     * NullPointerException at the first callback that uses it. If a patch handles construction,
     * all three fields stay null.
     */
    public CompositeLifecycle(ApiManager apiHandler, ApiDispatcher apiDispatcher, PageEventManager viewManager) {
        if (PatchProxy.isSupport(new Object[]{apiHandler, apiDispatcher, viewManager}, this, changeQuickRedirect, 4708701)) {
            PatchProxy.accessDispatch(new Object[]{apiHandler, apiDispatcher, viewManager}, this, changeQuickRedirect, 4708701);
            return;
        }
        this.apiHandler = apiHandler;
        this.apiDispatcher = apiDispatcher;
        this.viewManager = viewManager;
    }

    @Override
    public final void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15371240)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15371240);
            return;
        }
        // The order is apiHandler, then apiDispatcher, then viewManager. onShow, onHide and onDestroy
        // keep this same order, and onDestroy does not reverse it.
        apiHandler.onCreate();
        // The dispatcher is started here rather than created. onShow, onHide and onDestroy then
        // drive it with resume, pause and stop.
        apiDispatcher.start();
        viewManager.onCreate();
    }

    @Override
    public final void onShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3454873)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3454873);
            return;
        }
        // Nothing here catches exceptions, so if an earlier callee throws, the later callees in
        // the sequence are not called.
        apiHandler.onShow();
        apiDispatcher.resume();
        viewManager.onShow();
    }

    @Override
    public final void onHide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3598488)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3598488);
            return;
        }
        apiHandler.onHide();
        apiDispatcher.pause();
        viewManager.onHide();
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3131265)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3131265);
            return;
        }
        // The dispatcher is stopped between the two destroy calls. If apiHandler.onDestroy throws,
        // neither stop nor viewManager.onDestroy runs.
        apiHandler.onDestroy();
        apiDispatcher.stop();
        viewManager.onDestroy();
    }

    @Override
    public final void onActivityCreate(int containerId, EventPayload eventPayload) {
        if (PatchProxy.isSupport(new Object[]{containerId, eventPayload}, this, changeQuickRedirect, 16077393)) {
            PatchProxy.accessDispatch(new Object[]{containerId, eventPayload}, this, changeQuickRedirect, 16077393);
            return;
        }
        // Activity-level callbacks leave apiDispatcher untouched; only onCreate, onShow, onHide
        // and onDestroy drive it.
        apiHandler.onActivityCreate(containerId, eventPayload);
        viewManager.onActivityCreate(containerId, eventPayload);
    }

    @Override
    public final void onActivityStart(int containerId, EventPayload eventPayload) {
        if (PatchProxy.isSupport(new Object[]{containerId, eventPayload}, this, changeQuickRedirect, 13602454)) {
            PatchProxy.accessDispatch(new Object[]{containerId, eventPayload}, this, changeQuickRedirect, 13602454);
            return;
        }
        apiHandler.onActivityStart(containerId, eventPayload);
        viewManager.onActivityStart(containerId, eventPayload);
    }

    @Override
    public final void onActivityResume(int containerId, EventPayload eventPayload) {
        if (PatchProxy.isSupport(new Object[]{containerId, eventPayload}, this, changeQuickRedirect, 15057827)) {
            PatchProxy.accessDispatch(new Object[]{containerId, eventPayload}, this, changeQuickRedirect, 15057827);
            return;
        }
        // viewManager is called after apiHandler, in a fixed order: onActivityResume, notifyCallbackEnd,
        // then resetState, all for the same containerId.
        apiHandler.onActivityResume(containerId, eventPayload);
        viewManager.onActivityResume(containerId, eventPayload);
        viewManager.notifyCallbackEnd(containerId);
        // onPageResume stops before this call, so only a resume that arrives as an Activity event
        // reaches resetState for the container.
        viewManager.resetState(containerId);
    }

    @Override
    public final void onActivityPause(int containerId, EventPayload eventPayload) {
        if (PatchProxy.isSupport(new Object[]{containerId, eventPayload}, this, changeQuickRedirect, 12162530)) {
            PatchProxy.accessDispatch(new Object[]{containerId, eventPayload}, this, changeQuickRedirect, 12162530);
            return;
        }
        // This is onPagePause's sequence plus a final onStateEvent, with the caller's payload in
        // place of null.
        apiHandler.onActivityPause(containerId, eventPayload);
        viewManager.onActivityPause(containerId, eventPayload);
        // Pause paths call notifyCallbackStart and resume paths call notifyCallbackEnd, in both
        // cases for the same containerId.
        viewManager.notifyCallbackStart(containerId);
        viewManager.onStateEvent(containerId);
    }

    @Override
    public final void onActivityStop(int containerId, EventPayload eventPayload) {
        if (PatchProxy.isSupport(new Object[]{containerId, eventPayload}, this, changeQuickRedirect, 12204455)) {
            PatchProxy.accessDispatch(new Object[]{containerId, eventPayload}, this, changeQuickRedirect, 12204455);
            return;
        }
        // Stop and destroy are plain pass-throughs to both callees, with no notifyCallback or
        // state calls on viewManager.
        apiHandler.onActivityStop(containerId, eventPayload);
        viewManager.onActivityStop(containerId, eventPayload);
    }

    @Override
    public final void onActivityDestroy(int containerId, EventPayload eventPayload) {
        if (PatchProxy.isSupport(new Object[]{containerId, eventPayload}, this, changeQuickRedirect, 12308609)) {
            PatchProxy.accessDispatch(new Object[]{containerId, eventPayload}, this, changeQuickRedirect, 12308609);
            return;
        }
        apiHandler.onActivityDestroy(containerId, eventPayload);
        viewManager.onActivityDestroy(containerId, eventPayload);
    }

    @Override
    public final void onPagePause(int containerId) {
        if (PatchProxy.isSupport(new Object[]{containerId}, this, changeQuickRedirect, 11423692)) {
            PatchProxy.accessDispatch(new Object[]{containerId}, this, changeQuickRedirect, 11423692);
            return;
        }
        // Runs onActivityPause's sequence with a null payload and without onStateEvent. apiHandler
        // and viewManager must therefore accept a null EventPayload.
        apiHandler.onActivityPause(containerId, null);
        // Callees can tell this apart from an Activity pause only by the null payload and by
        // onStateEvent not following.
        viewManager.onActivityPause(containerId, null);
        viewManager.notifyCallbackStart(containerId);
    }

    @Override
    public final void onPageResume(int containerId) {
        if (PatchProxy.isSupport(new Object[]{containerId}, this, changeQuickRedirect, 912244)) {
            PatchProxy.accessDispatch(new Object[]{containerId}, this, changeQuickRedirect, 912244);
            return;
        }
        // Mirrors onActivityResume with a null payload, but resetState is not called.
        apiHandler.onActivityResume(containerId, null);
        // As in onPagePause, the payload is null, so both resume callees must accept a null
        // EventPayload here as well.
        viewManager.onActivityResume(containerId, null);
        viewManager.notifyCallbackEnd(containerId);
    }
}
