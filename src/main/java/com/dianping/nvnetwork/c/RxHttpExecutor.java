/*
 * An HttpService whose exec does no network work itself: it returns an Observable built from a
 * BaseMovieDetailFragment holding the request, the RxDefaultHttpService and the delegate service.
 * Both services are fixed at construction and handed unchanged to every exec call. Like DebugLog,
 * the constructor and exec defer to PatchProxy.accessDispatch whenever PatchProxy.isSupport
 * reports support.
 */
package com.dianping.nvnetwork.c;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.http.HttpService;
import com.dianping.nvnetwork.http.impl.RxDefaultHttpService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class RxHttpExecutor implements HttpService
{
   public static ChangeQuickRedirect changeQuickRedirect;
    public HttpService delegate;
    public RxDefaultHttpService rxService;

    public RxHttpExecutor(RxDefaultHttpService rxService, HttpService delegate)
    {
        Object[] objects = {rxService, delegate};
        ChangeQuickRedirect changeQuickRedirect = RxHttpExecutor.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 2210170)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 2210170);
            return;
        }
        this.rxService = rxService;
        this.delegate = delegate;
    }

    @Override
    public Observable<Response> exec(Request request)
    {
        Object[] objects = {request};
        ChangeQuickRedirect changeQuickRedirect = RxHttpExecutor.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 11454963)) {
            return (Observable<Response>) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 11454963);
        }
        // Observable.create defers execution, so nothing happens until a subscriber arrives, and
        // each subscription invokes this OnSubscribe again for the same request.
        return Observable.create(new BaseMovieDetailFragment(request, rxService, delegate));
    }
}
