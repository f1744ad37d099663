/*
 * Holds one process-wide set of registrable request/response steps and builds a fixed interceptor
 * order for a network service builder. attachInterceptors adds preChain first, and postChain after
 * the preprocessing, error dispatch, mock and signing interceptors; service, risk, header-clearing
 * and timing interceptors follow. Each wrapper snapshots its step list per request, applies
 * request hooks in list order before proceeding and response hooks in reverse order on the way
 * back, so steps nest like a stack. The step lists are copy-on-write, so they can be changed while
 * requests are in flight.
 */
package com.dianping.dataservice.mapi.interceptor;

import android.content.Context;

import com.dianping.dataservice.NetworkCallback;
import com.dianping.dataservice.callback.RequestCallback;
import com.dianping.dataservice.mapi.MApiMessage;
import com.dianping.dataservice.mapi.MApiRequest;
import com.dianping.dataservice.mapi.MApiRequestBase;
import com.dianping.dataservice.mapi.MApiService;
import com.dianping.dataservice.mapi.impl.MApiRequestTracker;
import com.dianping.dataservice.mapi.impl.MApiResponseListener;
import com.dianping.nvnetwork.MockInterceptor;
import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.functions.Func1;

public final class InterceptorManager {

    /**
     * Predicate over a service call and its message; callers reach the registered ones through
     * getFilters.
     */
    public static interface InterceptCondition {
        public boolean accepts(MApiService service, MApiRequestBase request,
                               NetworkCallback requestHandler, MApiMessage message);
    }

    /**
     * Each hook receives the previous step's output; if a hook throws, the trace is printed and
     * its input passes on unchanged.
     */
    public static interface InterceptorStep {
        public Request processRequest(Request request);
        public Response processResponse(Response response);
    }

    /**
     * Steps run by preChain, the first interceptor added to the builder.
     */
    public CopyOnWriteArrayList<InterceptorStep> preInterceptors =
            new CopyOnWriteArrayList<InterceptorStep>();
    /**
     * Steps run by postChain, added right after the signing interceptor.
     */
    public CopyOnWriteArrayList<InterceptorStep> postInterceptors =
            new CopyOnWriteArrayList<InterceptorStep>();
    public CopyOnWriteArrayList<InterceptCondition> filters =
            new CopyOnWriteArrayList<InterceptCondition>();
    public ConcurrentHashMap<String, RxInterceptor> interceptorsByName =
            new ConcurrentHashMap<String, RxInterceptor>();

    /**
     * Holder idiom: INSTANCE is created when this nested class is first loaded on the first
     * getInstance call, and class initialization makes that creation thread-safe.
     */
    static final class InstanceHolder {
        public static final InterceptorManager INSTANCE = new InterceptorManager();

        public static InterceptorManager getInstance() {
            return INSTANCE;
        }
    }

    public static InterceptorManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private InterceptorManager() {
    }

    /**
     * ConcurrentHashMap.get throws on a null name; the catch turns that into null, the same result
     * as an unknown name.
     */
    public final RxInterceptor getInterceptor(String name) {
        try {
            return interceptorsByName.get(name);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Returns the live list rather than a copy, so callers add or remove conditions on it
     * directly.
     */
    public final List<InterceptCondition> getFilters() {
        return filters;
    }

    public final NVDefaultNetworkService.Builder attachInterceptors(
            Context ctx, NVDefaultNetworkService.Builder builder, MApiRequest.RequestInterceptor iterceptor,
            RequestCallback callback, MApiResponseListener listener, MApiRequestTracker tracker) {

        // The order of these calls is the order the interceptors are registered; the four
        // ServiceInterceptor instances differ only by their name argument.
        return builder.addRxInterceptor(preChain)
                .addRxInterceptor(new PreProcessInterceptor(iterceptor))
                .addRxInterceptor(new ErrorDispatchInterceptor(callback, listener, tracker))
                .addRxInterceptor(MockInterceptor.getInstance())
                .addRxInterceptor(new ForceSignInterceptor())
                .addRxInterceptor(postChain)

                .addRxInterceptor(new ServiceInterceptor("backup_1"))
                .addRxInterceptor(new ServiceInterceptor("backup_2"))
                .addRxInterceptor(new ServiceInterceptor("buff_preload"))
                .addRxInterceptor(new ServiceInterceptor("fetch_preload"))
                .addRxInterceptor(new RiskInterceptor(ctx))
                .addRxInterceptor(new YodaHeaderClearInterceptor())
                .addRxInterceptor(new TimingHeaderInterceptor());
    }

    public RxInterceptor preChain = new RxInterceptor() {
        @Override
        public final Observable<Response> intercept(final RxInterceptor.Chain chain) {

            // Copying once per request means both directions use the same steps even if the shared
            // list changes meanwhile; e.g. a step removed mid-request still gets its response
            // hook.
            final List<InterceptorStep> steps =
                    new ArrayList<InterceptorStep>(preInterceptors);

            return chain.proceed(applyRequestInterceptors(steps, chain.getRequest()))
                    .map(new Func1<Response, Response>() {
                @Override
                public Response call(Response originResponse) {
                    return applyResponseInterceptors(steps, originResponse);
                }
            });
        }
    };

    public RxInterceptor postChain = new RxInterceptor() {

        @Override
        public final Observable<Response> intercept(final RxInterceptor.Chain chain) {

            final List<InterceptorStep> steps =
                    new ArrayList<InterceptorStep>(postInterceptors);

            return chain.proceed(applyRequestInterceptors(steps, chain.getRequest()))
                    .map(new Func1<Response, Response>() {
                @Override
                public Response call(Response originResponse) {
                    return applyResponseInterceptors(steps, originResponse);
                }
            });
        }
    };

    /**
     * 按注册顺序执行
     */
    private Request applyRequestInterceptors(List<InterceptorStep> steps, Request request) {
        for (int i = 0; i < steps.size(); i++) {
            try {
                // A null returned by a step is handed on to the next step as is.
                request = steps.get(i).processRequest(request);
            } catch (Throwable e) {
                // After a failure the request keeps the value from before the failing step, and
                // later steps still run.
                e.printStackTrace();
            }
        }
        return request;
    }

    /**
     * 按注册顺序反方向执行
     */
    private Response applyResponseInterceptors(List<InterceptorStep> steps, Response response) {
        // Reverse walk: with steps A, B, C, requests pass A, B, C and responses pass C, B, A.
        for (int i = steps.size() - 1; i >= 0; i--) {
            try {
                response = steps.get(i).processResponse(response);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
