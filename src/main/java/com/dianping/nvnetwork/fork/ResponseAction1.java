/*
 * Rx Action1 that receives each Response and forwards it, together with the bound service and
 * request, to RxForkHttpService.deliverResponseStatic.
 */
package com.dianping.nvnetwork.fork;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;

import rx.functions.Action1;

public final class ResponseAction1 implements Action1<Response>
{
   public final RxForkHttpService owner;
    public final Request request;

    public ResponseAction1(RxForkHttpService owner, Request request)
    {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void call(Response obj)
    {
        RxForkHttpService.deliverResponseStatic(owner, request, obj);
    }
}
