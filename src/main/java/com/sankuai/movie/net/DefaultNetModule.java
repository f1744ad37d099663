/*
 * Guice module that binds HttpClient to a caller-supplied provider class as a singleton, when one
 * is given. It also publishes the base URL through NetConfig's static field and requests static
 * injection for NetConfig.
 */
package com.sankuai.movie.net;

import com.google.inject.AbstractModule;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.net.config.NetConfig;

import org.apache.http.client.HttpClient;

public class DefaultNetModule extends AbstractModule {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final Class<? extends Provider<? extends HttpClient>> mProviderClazz;

    private final String mBaseUrl;

    public DefaultNetModule(String str, Class<? extends Provider<? extends HttpClient>> cls) {
        this.mBaseUrl = str;
        this.mProviderClazz = cls;
    }

    public DefaultNetModule(String str) {
        // With a null provider class, configure adds no HttpClient binding.
        this(str, null);
    }

    @Override
    public void configure() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20206, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20206, new Class[0], Void.TYPE);
            return;
        }
        if (this.mProviderClazz != null) {
            bind(HttpClient.class).toProvider(this.mProviderClazz).in(Singleton.class);
        }
        requestStaticInjection(NetConfig.class);
        // baseUrl is a plain static assignment made each time configure runs; it does not go
        // through injection.
        NetConfig.baseUrl = this.mBaseUrl;
    }
}
