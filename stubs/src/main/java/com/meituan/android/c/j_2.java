// Stand-in for the maker's net singleton SDK (com.meituan.android.c): hands the app's net config to the network kernel.
package com.meituan.android.c;

import android.app.Application;

import com.sankuai.meituan.kernel.net.INetFactory;
import com.sankuai.meituan.kernel.net.common.NetConfig;

public final class j_2 {
    private static volatile INetFactory factory;

    private j_2() {
    }

    public static void a(Application application, INetFactory netFactory, NetConfig config) {
        factory = netFactory;
        netFactory.init(application, config);
    }

    public static INetFactory a() {
        return factory;
    }
}
