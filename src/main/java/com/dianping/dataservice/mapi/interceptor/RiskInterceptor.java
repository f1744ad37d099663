/*
 * Puts the external risk component's interceptor into the RxInterceptor chain when MapiConfig
 * enables risk handling, and otherwise passes the request straight on. The chain given to the risk
 * component is wrapped in CountingInterceptor, which counts calls to proceed. If the risk
 * component throws before it ever proceeded, the error is logged and the request goes on as if
 * risk were off. If it throws after proceeding, the error is rethrown so the request is not sent a
 * second time.
 */
package com.dianping.dataservice.mapi.interceptor;

import android.content.Context;

import com.dianping.dataservice.mapi.config.MApiLogger;
import com.dianping.dataservice.mapi.config.MapiConfig;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class RiskInterceptor implements RxInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once per instance in the constructor from the given Context.
     */
    public com.meituan.android.risk.mapi.interceptor.RiskInterceptor riskClient;

    public RiskInterceptor(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5595349)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5595349);
        } else {
            this.riskClient = new com.meituan.android.risk.mapi.interceptor.RiskInterceptor(context);
        }
    }

    @Override
    public final Observable<Response> intercept(Chain chain) {
        Object[] objArr = {chain};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15900061)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15900061);
        }
        if (MapiConfig.getInstance().isRiskEnabled()) {
            // A fresh counting wrapper per call, so the count reflects only this request.
            CountingInterceptor countingChain = new CountingInterceptor(chain);
            try {
                return this.riskClient.intercept(countingChain);
            } catch (Throwable th) {
                // A count of zero means nothing left through the risk component, so falling
                // through to chain.proceed sends the request exactly once. For example, a throw
                // before any proceed leaves count 0 and the request is still sent, while a throw
                // after one proceed (count 1) is rethrown to avoid a duplicate send.
                if (CountingInterceptor.getCount(countingChain) <= 0) {
                    MApiLogger.logException("risk.handle.error", "[RISK] Risk component error.", th, true);
                } else {
                    throw th;
                }
            }
        }
        // Reached when risk is disabled, or after a logged failure with count zero.
        return chain.proceed(chain.getRequest());
    }

    // Counts how often the request was passed on, so a failure after that point is rethrown
    static final class CountingInterceptor implements Chain {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Starts at 0 and goes up by one on each proceed; the outer class reads it through
         * getCount.
         */
        public int count;
        public Chain chain;

        public static int getCount(CountingInterceptor countingChain) {
            return countingChain.count;
        }

        public CountingInterceptor(Chain chain) {
            Object[] objArr = {chain};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13396731)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13396731);
                return;
            }
            this.count = 0;
            this.chain = chain;
        }

        @Override
        public final Request getRequest() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1533013)) {
                return (Request) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1533013);
            }
            // Reads go to the wrapped chain without changing the count.
            return this.chain.getRequest();
        }

        @Override
        public final Observable<Response> proceed(Request request) {
            Object[] objArr = {request};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1189390)) {
                return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1189390);
            }
            this.count++;
            return this.chain.proceed(request);
        }
    }
}
