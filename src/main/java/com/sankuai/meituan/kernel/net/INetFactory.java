package com.sankuai.meituan.kernel.net;

import android.app.Application;

import com.sankuai.meituan.kernel.net.common.NetConfig;

/**
 * The network kernel's entry point, registered with the service loader under "kernel".
 */
public interface INetFactory {

    void init(Application application, NetConfig config);

    void refresh();

    void cleanup();
}
