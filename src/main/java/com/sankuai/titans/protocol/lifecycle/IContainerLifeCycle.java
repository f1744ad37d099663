/*
 * Declares the callbacks that a listener gets for a web container. Each receives the context of
 * the container it concerns, so one listener can serve several containers.
 */
package com.sankuai.titans.protocol.lifecycle;

import com.sankuai.titans.protocol.adaptor.CookieChangeListener;
import com.sankuai.titans.protocol.context.ITitansContainerContext;

/**
 * Life-cycle events of the web container (its activity or fragment).
 */
public interface IContainerLifeCycle {
    void onContainerCreated(ITitansContainerContext containerContext);

    void onContainerStart(ITitansContainerContext containerContext);

    void onContainerResume(ITitansContainerContext containerContext);

    void onContainerPause(ITitansContainerContext containerContext);

    void onContainerStop(ITitansContainerContext containerContext);

    void onContainerDestroy(ITitansContainerContext containerContext);

    /**
     * The only event that also carries a listener besides the container's context.
     */
    void onCookieChange(ITitansContainerContext containerContext, CookieChangeListener changeListener);
}
