/*
 * Implements all seven IContainerLifeCycle callbacks as empty methods, so a listener can extend it
 * and override only the events it needs. Being abstract, it is never used directly.
 */
package com.sankuai.titans.protocol.lifecycle;

import com.sankuai.titans.protocol.adaptor.CookieChangeListener;
import com.sankuai.titans.protocol.context.ITitansContainerContext;

/**
 * Ignores every container event; subclasses override the ones they need.
 */
public abstract class ContainerLifeCycleAdapter implements IContainerLifeCycle {
    @Override
    public void onContainerCreated(ITitansContainerContext containerContext) {
    }

    @Override
    public void onContainerStart(ITitansContainerContext containerContext) {
    }

    @Override
    public void onContainerResume(ITitansContainerContext containerContext) {
    }

    @Override
    public void onContainerPause(ITitansContainerContext containerContext) {
    }

    @Override
    public void onContainerStop(ITitansContainerContext containerContext) {
    }

    @Override
    public void onContainerDestroy(ITitansContainerContext containerContext) {
    }

    /**
     * The listener is ignored here, so an override must act on it if cookies are to be written
     * again.
     */
    @Override
    public void onCookieChange(ITitansContainerContext containerContext, CookieChangeListener changeListener) {
    }
}
