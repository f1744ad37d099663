/*
 * Stamps each response with library, timing and start-time headers when the last-interceptor
 * config flag is on, and otherwise forwards the call untouched. The start is read in wall-clock
 * milliseconds before proceeding and compared when the response arrives.
 */
package com.dianping.dataservice.mapi.interceptor;

import com.dianping.dataservice.mapi.config.MapiConfig;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Func1;

public final class TimingHeaderInterceptor implements RxInterceptor {
    @Override
    public final Observable<Response> intercept(final RxInterceptor.Chain chain) {
        if (!MapiConfig.getInstance().getMapiLastInterceptor()) {
            return chain.proceed(chain.getRequest());
        }
        final long startTime = System.currentTimeMillis();
        return chain.proceed(chain.getRequest()).map(new Func1<Response, Response>() {
            @Override
            public Response call(Response response) {
                HashMap<String, String> headers = response.headers();
                // A missing map is replaced by a fresh one, set on a rebuilt response before the
                // puts below.
                if (headers == null) {
                    headers = new HashMap<String, String>();
                    response = response.newBuilder().headers(headers).build();
                }
                headers.put("network_lib", "direct-mapi/1.0");
                // Elapsed time covers everything downstream of this interceptor; e.g. a start of
                // 1000 and an arrival at 1350 gives "350".
                headers.put("nt_repsonse_elapsetime", String.valueOf(System.currentTimeMillis() - startTime));
                headers.put("nt_request_time", String.valueOf(startTime));
                return response;
            }
        });
    }
}
