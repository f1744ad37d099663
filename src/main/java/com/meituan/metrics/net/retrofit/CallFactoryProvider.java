package com.meituan.metrics.net.retrofit;

import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * The call factory that the metrics reports go out through: plain HttpURLConnection, so that the
 * reports neither pass through nor are counted by the network stacks that the metrics SDK watches.
 */
public final class CallFactoryProvider {
    private static volatile RawCall.Factory sFactory;

    private CallFactoryProvider() {
    }

    public static RawCall.Factory provide() {
        if (sFactory == null) {
            synchronized (CallFactoryProvider.class) {
                if (sFactory == null) {
                    sFactory = UrlConnectionCallFactory.create();
                }
            }
        }
        return sFactory;
    }
}
