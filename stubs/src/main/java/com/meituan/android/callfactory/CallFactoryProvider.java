// Stand-in for the maker's call factory registry (not served by any registry): the call factories by name.
package com.meituan.android.callfactory;

import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.squareup.okhttp.OkHttpClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The call factories of the network stacks by name: "defaultokhttp" exchanges over OkHttp, the
 * others (the "defaultnvnetwork" tunnel among them, whose service is not here) over
 * HttpURLConnection. Each is made once.
 */
public final class CallFactoryProvider {
    private static final Map<String, RawCall.Factory> FACTORIES = new ConcurrentHashMap<>();

    private CallFactoryProvider() {
    }

    public static RawCall.Factory getCallFactory(String name) {
        String key = name == null ? "" : name;
        RawCall.Factory factory = FACTORIES.get(key);
        if (factory == null) {
            factory = "defaultokhttp".equals(key)
                    ? OkHttpCallFactory.create(new OkHttpClient())
                    : UrlConnectionCallFactory.create();
            FACTORIES.put(key, factory);
        }
        return factory;
    }
}
