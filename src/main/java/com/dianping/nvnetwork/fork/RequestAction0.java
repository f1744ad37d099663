/*
 * Rx Action0 that takes no arguments, so the request bound at construction is the only input it
 * gives to RxForkHttpService.releaseRequestStatic.
 */
package com.dianping.nvnetwork.fork;

import com.dianping.nvnetwork.Request;

import rx.functions.Action0;

public final class RequestAction0 implements Action0
{
   public final RxForkHttpService owner;
    public final Request request;

    public RequestAction0(RxForkHttpService owner, Request request)
    {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void call()
    {
        RxForkHttpService.releaseRequestStatic(owner, request);
    }
}
