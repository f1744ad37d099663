/*
 * Provides one interceptor object that can be installed in three HTTP stacks: the nvnetwork Rx
 * chain, the retrofit2 chain and the OkHttp chain. Each intercept overload forwards its chain,
 * together with the interceptor's InjectedData, to the matching InterceptorHandler.inject. The
 * nested Builder is the only way to create an instance, because the constructor is private. It
 * fills the header, query and body maps of that same InjectedData, and build returns the instance
 * it has been filling all along.
 */
package com.meituan.android.yoda.model.interceptor;

import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;

import rx.Observable;

public final class Interceptor implements RxInterceptor, com.sankuai.meituan.retrofit2.Interceptor, com.squareup.okhttp.Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A single InjectedData per interceptor, used by all three intercept overloads on every
     * request. The Builder writes into it directly.
     */
    public InterceptorHandler.InjectedData mInjectedData;

    private Interceptor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "047fc30c953b60526ca5e59b463972ad",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "047fc30c953b60526ca5e59b463972ad");
            return;
        }
        // Created here so the maps exist before any Builder method writes to them.
        mInjectedData = new InterceptorHandler.InjectedData();
    }

    @Override
    public final RawResponse intercept(com.sankuai.meituan.retrofit2.Interceptor.Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, "40b7c325aef64f94767f29d941699e63",
                4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false,
                    "40b7c325aef64f94767f29d941699e63");
        }
        // Overload resolution on the static chain type picks the retrofit2 variant of
        // InterceptorHandler.inject.
        return InterceptorHandler.inject(chain, mInjectedData);
    }

    @Override
    public final Response intercept(com.squareup.okhttp.Interceptor.Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, "1087e64dbd1d3614dd3a174ba768da6d",
                4611686018427387904L)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false,
                    "1087e64dbd1d3614dd3a174ba768da6d");
        }
        // Overload resolution picks the OkHttp variant of InterceptorHandler.inject.
        return InterceptorHandler.inject(chain, mInjectedData);
    }

    @Override
    public final Observable<com.dianping.nvnetwork.Response> intercept(RxInterceptor.Chain chain) {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, "273facf5e3c4f429d8e780e04b1ce064",
                4611686018427387904L)) {
            return (Observable<com.dianping.nvnetwork.Response>) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false,
                    "273facf5e3c4f429d8e780e04b1ce064");
        }
        // Overload resolution picks the nvnetwork variant, which returns the response as an
        // Observable instead of throwing IOException.
        return InterceptorHandler.inject(chain, mInjectedData);
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public Interceptor interceptor;

        public Builder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eb20bcc99c8439924de2732be1be4c4a",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "eb20bcc99c8439924de2732be1be4c4a");
                return;
            }
            // The interceptor exists as soon as the Builder does, so every add call mutates it in
            // place.
            this.interceptor = new Interceptor();
        }

        public Builder addHeaderParam(String paramName, String paramValue) {
            if (PatchProxy.isSupport(new Object[]{paramName, paramValue}, this, changeQuickRedirect, false,
                    "ffd3c800e6061f6e7f7e6d8ec90b5788", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{paramName, paramValue}, this, changeQuickRedirect,
                        false, "ffd3c800e6061f6e7f7e6d8ec90b5788");
            }
            // Goes through the header map's overridden put, so both name and value pass through
            // Utils.safeHeaderValue first. A repeated name replaces the earlier value.
            interceptor.mInjectedData.headerParamMap.put(paramName, paramValue);
            return this;
        }

        public Builder addHeaderParam(Map<String, String> params) {
            if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "8333e6d191560037f27f92d5b6982960",
                    4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false,
                        "8333e6d191560037f27f92d5b6982960");
            }
            // The header map's putAll stores each entry through the same sanitizing put. A null
            // map throws NullPointerException when its entrySet is read.
            interceptor.mInjectedData.headerParamMap.putAll(params);
            return this;
        }

        public Builder addQueryParam(String paramName, String paramValue) {
            if (PatchProxy.isSupport(new Object[]{paramName, paramValue}, this, changeQuickRedirect, false,
                    "6ba53477a8ddab4ab380a3216e026054", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{paramName, paramValue}, this, changeQuickRedirect,
                        false, "6ba53477a8ddab4ab380a3216e026054");
            }
            // Query parameters are stored exactly as given, and the same name added twice keeps
            // only the last value.
            interceptor.mInjectedData.queryParamMap.put(paramName, paramValue);
            return this;
        }

        public Builder addQueryParam(Map<String, String> params) {
            if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "f03f06f4e4e8555f12046ccf192fdb5e",
                    4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false,
                        "f03f06f4e4e8555f12046ccf192fdb5e");
            }
            // A later entry with an existing name overwrites the earlier one, and a null map
            // throws NullPointerException.
            interceptor.mInjectedData.queryParamMap.putAll(params);
            return this;
        }

        public Builder addBodyParam(String paramName, String paramValue) {
            if (PatchProxy.isSupport(new Object[]{paramName, paramValue}, this, changeQuickRedirect, false,
                    "83dfe4bd3ef0ad50da9ac245f6f642c2", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{paramName, paramValue}, this, changeQuickRedirect,
                        false, "83dfe4bd3ef0ad50da9ac245f6f642c2");
            }
            // Body parameters are stored unchanged, with last-write-wins per name.
            interceptor.mInjectedData.bodyParamsMap.put(paramName, paramValue);
            return this;
        }

        public Builder addBodyParam(Map<String, String> params) {
            if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, "cbcd420dcfed298f3e5e04723bb94d02",
                    4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false,
                        "cbcd420dcfed298f3e5e04723bb94d02");
            }
            interceptor.mInjectedData.bodyParamsMap.putAll(params);
            return this;
        }

        /**
         * Returns the same instance on every call. Builder calls made after build still change an
         * interceptor that is already installed.
         */
        public com.meituan.android.yoda.model.interceptor.Interceptor build() {
            return interceptor;
        }
    }
}
