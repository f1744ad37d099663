/*
 * Base for interceptors joined into a singly linked chain. Each instance registers itself with
 * NetLimiter as it is built. handle sets the node that follows this one, and subclasses implement
 * intercept, usually passing work on to next.
 */
package com.sankuai.netlimiter.interceptor2;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.netlimiter.NetLimiter;
import com.sankuai.netlimiter.core.Base;

import java.io.IOException;

import rx.Observable;

/**
 * Description "责任链"
 */

public abstract class LinkedInterceptor extends Base {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Registration runs before any subclass constructor body, so subclass fields are still unset
     * when NetLimiter receives the instance.
     */
    public LinkedInterceptor() {
        NetLimiter.addLinkedInterceptor(this);
    }

    @Override
    public final void handle(Base base) {
        // The cast throws ClassCastException if the given node is not a LinkedInterceptor.
        linkNext((LinkedInterceptor) base);
    }

    private void linkNext(LinkedInterceptor link) {
        next = link;
    }

    public abstract Observable intercept(RxInterceptor.Chain chain, Request request) throws IOException;

}
