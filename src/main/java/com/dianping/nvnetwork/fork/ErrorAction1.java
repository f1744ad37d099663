/*
 * Rx Action1 for the error path that passes the Throwable, together with the bound service and
 * request, to RxForkHttpService.deliverErrorStatic.
 */
package com.dianping.nvnetwork.fork;

import com.dianping.nvnetwork.Request;

import rx.functions.Action1;

public final class ErrorAction1 implements Action1<Throwable>
{
   public final RxForkHttpService owner;
    public final Request request;

    public ErrorAction1(RxForkHttpService owner, Request request)
    {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void call(Throwable obj)
    {
        RxForkHttpService.deliverErrorStatic(owner, request, obj);
    }
}
