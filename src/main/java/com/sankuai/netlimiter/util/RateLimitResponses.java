/*
 * Builds 429 responses for two response types: okhttp3 for one caller and nvnetwork for another.
 * Both are built without touching the network. Also links Base nodes into a chain by calling
 * handle on each node with its successor, which is how interceptor chains are assembled.
 */
package com.sankuai.netlimiter.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.netlimiter.core.Base;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

import rx.Observable;

public final class RateLimitResponses {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Response createTooManyResponse(Request request) {
        if (PatchProxy.isSupport(new Object[]{request}, null, changeQuickRedirect, 14015380)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{request}, null, changeQuickRedirect, 14015380);
        }
        // The body reports no content type, zero length and a null source, so a caller that reads
        // source gets null instead of bytes.
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(429)
                .body(new ResponseBody() {
                    @Override
                    public MediaType contentType() {
                        return null;
                    }

                    @Override
                    public long contentLength() {
                        return 0;
                    }

                    @Override
                    public BufferedSource source() {
                        return null;
                    }
                })
                .build();
    }

    public static Observable<com.dianping.nvnetwork.Response> createTooManyObservable(com.dianping.nvnetwork.Request request) {
        if (PatchProxy.isSupport(new Object[]{request}, null, changeQuickRedirect, 3557726)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{request}, null, changeQuickRedirect, 3557726);
        }
        // Emits a single nvnetwork response carrying only status 429, then completes; the request
        // argument is not used to build it.
        return Observable.just(new com.dianping.nvnetwork.Response.Builder().statusCode(429).build());
    }

    /**
     * Links the given nodes in order and returns the first one.
     */
    public static <T extends Base> T chain(T... value) {
        if (PatchProxy.isSupport(new Object[]{value}, null, changeQuickRedirect, 7217928)) {
            return (T) PatchProxy.accessDispatch(new Object[]{value}, null, changeQuickRedirect, 7217928);
        }
        T last = null;
        T head = null;
        // With no arguments the result is null.
        if (value.length == 0) {
            return null;
        }

        // For arguments (a, b, c), this calls a.handle(b) and then b.handle(c); c stays unlinked
        // and a is returned. A single argument is returned with no handle call.
        for (int i = 0; i < value.length; i++) {
            T t = value[i];
            if (i == 0) {
                head = t;
            } else {
                last.handle(t);
            }
            last = t;
        }
        return head;
    }

}
