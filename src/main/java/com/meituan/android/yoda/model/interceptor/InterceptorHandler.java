/*
 * Routes each intercepted request to an adapter for its network stack and hands it the data to
 * inject. Each static inject overload matches one chain type and creates a fresh adapter object
 * for that call. InjectedData is the shared payload: header, query and body parameter maps that
 * the interceptor's Builder fills and every adapter receives. Header entries are sanitized as they
 * are stored, while query and body entries are kept as given.
 */
package com.meituan.android.yoda.model.interceptor;

import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.android.yoda.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public final class InterceptorHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Response inject(com.squareup.okhttp.Interceptor.Chain chain, InjectedData injectedData) throws IOException {
        // If PatchProxy.isSupport matches this static method, the dispatched result replaces the
        // body below.
        if (PatchProxy.isSupport(new Object[]{chain, injectedData}, null, changeQuickRedirect, true,
                "6fb335275b80eefcf726055bd6f8eca9", 4611686018427387904L)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{chain, injectedData}, null, changeQuickRedirect, true,
                    "6fb335275b80eefcf726055bd6f8eca9");
        }
        // A new adapter per request, so no per-request state carries over between calls through
        // this method.
        OkHttpInterceptor interceptor = new OkHttpInterceptor();
        return interceptor.inject(chain, injectedData);
    }

    public static RawResponse inject(com.sankuai.meituan.retrofit2.Interceptor.Chain chain, InjectedData injectedData)
            throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain, injectedData}, null, changeQuickRedirect, true,
                "5063f9e7cc4499cfbe1661ec685ca468", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(new Object[]{chain, injectedData}, null, changeQuickRedirect,
                    true, "5063f9e7cc4499cfbe1661ec685ca468");
        }
        // Same pattern for the retrofit2 chain; the adapter returns the RawResponse that the chain
        // yields.
        MTRetrofitInterceptor interceptor = new MTRetrofitInterceptor();
        return interceptor.inject(chain, injectedData);
    }

    public static Observable<com.dianping.nvnetwork.Response> inject(RxInterceptor.Chain chain, InjectedData injectedData) {
        if (PatchProxy.isSupport(new Object[]{chain, injectedData}, null, changeQuickRedirect, true,
                "57564ea4e4aee7fa73a992cfd3d17acf", 4611686018427387904L)) {
            return (Observable<com.dianping.nvnetwork.Response>) PatchProxy.accessDispatch(new Object[]{chain, injectedData}, null, changeQuickRedirect, true,
                    "57564ea4e4aee7fa73a992cfd3d17acf");
        }
        // The nvnetwork adapter returns an Observable, so its work runs when the caller subscribes
        // rather than inside this call.
        NVInterceptor interceptor = new NVInterceptor();
        return interceptor.inject(chain, injectedData);
    }

    /**
     * Package-private holder of the three parameter maps, one instance per Interceptor.
     */
    static class InjectedData {
        public static ChangeQuickRedirect changeQuickRedirect;

        public HashMap<String, String> queryParamMap;
        public HashMap<String, String> headerParamMap;
        public HashMap<String, String> bodyParamsMap;

        public InjectedData() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8016f6819b11df015b26adaae0f4eb40",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                        "8016f6819b11df015b26adaae0f4eb40");
                return;
            }

            // An anonymous HashMap subclass, so that every header name and value is passed through
            // Utils.safeHeaderValue before it is stored, whichever insertion method is used.
            headerParamMap = new HashMap<String, String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public String put(String key, String value) {
                    if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false,
                            "c941e755867cbfea64cc0ce6e3865b37", 4611686018427387904L)) {
                        return (String) PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect,
                                false, "c941e755867cbfea64cc0ce6e3865b37");
                    }
                    // The key is sanitized before storage, so later lookups and replacements match
                    // on the sanitized key.
                    return super.put(Utils.safeHeaderValue(key), Utils.safeHeaderValue(value));
                }

                @Override
                public void putAll(Map<? extends String, ? extends String> map) {
                    if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, "64ff876586afd046f1c05f710cf8204e",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false,
                                "64ff876586afd046f1c05f710cf8204e");
                        return;
                    }
                    // Each entry is sent through the overridden put, so bulk inserts are sanitized
                    // regardless of how HashMap.putAll is implemented internally.
                    for (Map.Entry<? extends String, ? extends String> entry : map.entrySet()) {
                        put(entry.getKey(), entry.getValue());
                    }
                }
            };

            // Query and body maps are plain HashMaps, and their values reach the adapters
            // unaltered.
            queryParamMap = new HashMap<>();
            bodyParamsMap = new HashMap<>();
        }
    }
}
