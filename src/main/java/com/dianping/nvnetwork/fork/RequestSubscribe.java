/*
 * Raw-typed OnSubscribe: each subscription calls RxForkHttpService.enqueueRequestStatic with the
 * bound service and request and the incoming object cast to Subscriber, so any other argument type
 * fails with a ClassCastException.
 */
package com.dianping.nvnetwork.fork;

import com.dianping.nvnetwork.Request;

import rx.Observable;
import rx.Subscriber;

public final class RequestSubscribe implements Observable.OnSubscribe
{
   public final RxForkHttpService owner;
    public final Request request;

    public RequestSubscribe(RxForkHttpService owner, Request request)
    {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void call(Object obj)
    {
        RxForkHttpService.enqueueRequestStatic(owner, request, (Subscriber)obj);
    }
}
