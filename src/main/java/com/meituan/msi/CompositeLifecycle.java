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
 * Fans each lifecycle call out to apiHandler, apiDispatcher and viewManager. apiDispatcher
 * receives only start, resume, pause and stop. It never receives the per-container dispatch calls,
 * closeView or hideView.
 */
public final class CompositeLifecycle extends ApiInvokeBase implements ContainerLifecycle, PageCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ApiManager apiHandler;
    public ApiDispatcher apiDispatcher;
    public PageEventManager viewManager;

    public CompositeLifecycle(ApiManager apiHandler, ApiDispatcher apiDispatcher, PageEventManager viewManager) {
        // When a redirect is registered, it replaces the whole body, and the three fields stay
        // null unless it sets them.
        if (PatchProxy.isSupport(new Object[]{apiHandler, apiDispatcher, viewManager}, this, changeQuickRedirect, 4708701)) {
            PatchProxy.accessDispatch(new Object[]{apiHandler, apiDispatcher, viewManager}, this, changeQuickRedirect, 4708701);
            return;
        }
        this.apiHandler = apiHandler;
        this.apiDispatcher = apiDispatcher;
        this.viewManager = viewManager;
    }

    @Override
    public final void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15371240)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15371240);
            return;
        }
        // The order is apiHandler, then apiDispatcher, then viewManager. resume, pause and stop
        // keep this same order, and stop does not reverse it.
        apiHandler.start();
        apiDispatcher.start();
        viewManager.onCreate();
    }

    @Override
    public final void resume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3454873)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3454873);
            return;
        }
        apiHandler.resume();
        apiDispatcher.resume();
        viewManager.onShow();
    }

    @Override
    public final void pause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3598488)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3598488);
            return;
        }
        apiHandler.pause();
        apiDispatcher.pause();
        viewManager.onHide();
    }

    @Override
    public final void stop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3131265)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3131265);
            return;
        }
        apiHandler.stop();
        apiDispatcher.stop();
        viewManager.onDestroy();
    }

    @Override
    public final void dispatchStart(int containerId, EventPayload eventPayload) {
        if (PatchProxy.isSupport(new Object[]{containerId, eventPayload}, this, changeQuickRedirect, 16077393)) {
            PatchProxy.accessDispatch(new Object[]{containerId, eventPayload}, this, changeQuickRedirect, 16077393);
            return;
        }
        // apiHandler always hears about a container event before viewManager does.
        apiHandler.dispatchStart(containerId, eventPayload);
        viewManager.onPageEvent(containerId, eventPayload);
    }

    @Override
    public final void dispatchResume(int containerId, EventPayload eventPayload) {
        if (PatchProxy.isSupport(new Object[]{containerId, eventPayload}, this, changeQuickRedirect, 13602454)) {
            PatchProxy.accessDispatch(new Object[]{containerId, eventPayload}, this, changeQuickRedirect, 13602454);
            return;
        }
        apiHandler.dispatchResume(containerId, eventPayload);
        viewManager.onPageStart(containerId, eventPayload);
    }

    @Override
    public final void dispatchPause(int containerId, EventPayload eventPayload) {
        if (PatchProxy.isSupport(new Object[]{containerId, eventPayload}, this, changeQuickRedirect, 15057827)) {
            PatchProxy.accessDispatch(new Object[]{containerId, eventPayload}, this, changeQuickRedirect, 15057827);
            return;
        }
        // viewManager is called after apiHandler, in a fixed order: onPageShow, notifyCallbackEnd,
        // then resetState, all for the same containerId.
        apiHandler.dispatchPause(containerId, eventPayload);
        viewManager.onPageShow(containerId, eventPayload);
        viewManager.notifyCallbackEnd(containerId);
        viewManager.resetState(containerId);
    }

    @Override
    public final void dispatchStop(int containerId, EventPayload eventPayload) {
        if (PatchProxy.isSupport(new Object[]{containerId, eventPayload}, this, changeQuickRedirect, 12162530)) {
            PatchProxy.accessDispatch(new Object[]{containerId, eventPayload}, this, changeQuickRedirect, 12162530);
            return;
        }
        // This is closeView's sequence plus a final onStateEvent, with the caller's payload in
        // place of null.
        apiHandler.dispatchStop(containerId, eventPayload);
        viewManager.onPageHide(containerId, eventPayload);
        viewManager.notifyCallbackStart(containerId);
        viewManager.onStateEvent(containerId);
    }

    @Override
    public final void dispatchDestroy(int containerId, EventPayload eventPayload) {
        if (PatchProxy.isSupport(new Object[]{containerId, eventPayload}, this, changeQuickRedirect, 12204455)) {
            PatchProxy.accessDispatch(new Object[]{containerId, eventPayload}, this, changeQuickRedirect, 12204455);
            return;
        }
        apiHandler.dispatchDestroy(containerId, eventPayload);
        viewManager.onPageResume(containerId, eventPayload);
    }

    @Override
    public final void dispatchRecycle(int containerId, EventPayload eventPayload) {
        if (PatchProxy.isSupport(new Object[]{containerId, eventPayload}, this, changeQuickRedirect, 12308609)) {
            PatchProxy.accessDispatch(new Object[]{containerId, eventPayload}, this, changeQuickRedirect, 12308609);
            return;
        }
        apiHandler.dispatchRecycle(containerId, eventPayload);
        viewManager.onPageDestroy(containerId, eventPayload);
    }

    @Override
    public final void closeView(int containerId) {
        if (PatchProxy.isSupport(new Object[]{containerId}, this, changeQuickRedirect, 11423692)) {
            PatchProxy.accessDispatch(new Object[]{containerId}, this, changeQuickRedirect, 11423692);
            return;
        }
        // Runs dispatchStop's sequence with a null payload and without onStateEvent. apiHandler
        // and viewManager must therefore accept a null EventPayload.
        apiHandler.dispatchStop(containerId, null);
        viewManager.onPageHide(containerId, null);
        viewManager.notifyCallbackStart(containerId);
    }

    @Override
    public final void hideView(int containerId) {
        if (PatchProxy.isSupport(new Object[]{containerId}, this, changeQuickRedirect, 912244)) {
            PatchProxy.accessDispatch(new Object[]{containerId}, this, changeQuickRedirect, 912244);
            return;
        }
        // Mirrors dispatchPause with a null payload, but resetState is not called.
        apiHandler.dispatchPause(containerId, null);
        viewManager.onPageShow(containerId, null);
        viewManager.notifyCallbackEnd(containerId);
    }
}
