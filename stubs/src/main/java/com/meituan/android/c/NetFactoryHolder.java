// Stand-in for the maker's net singleton SDK (com.meituan.android.c): hands the app's net config to the network kernel.
package com.meituan.android.c;

import android.app.Application;

import com.sankuai.meituan.kernel.net.INetFactory;
import com.sankuai.meituan.kernel.net.common.NetConfig;

public final class NetFactoryHolder {
    private static volatile INetFactory factory;

    private NetFactoryHolder() {
    }

    public static void init(Application application, INetFactory netFactory, NetConfig config) {
        factory = netFactory;
        netFactory.init(application, config);
    }

    public static INetFactory getNetFactory() {
        return factory;
    }
}
