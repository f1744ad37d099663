/*
 * Builds network service objects for interface types. init installs the shared Gson on
 * CachedNetFactory and keeps the application context. The first create call builds one Retrofit
 * instance, and raw services are cached per interface name. Each create call wraps the cached
 * service in a fresh CachedNetFactory layer carrying the caller's cache policy, expiry and error
 * converter. It then returns a dynamic proxy that routes every call through an AntiCrawlerHandler
 * around that layer. init must be called before create, because create needs the context and the
 * map.
 */
package com.sankuai.common.serviceimpl;

import android.content.Context;

import com.drarevel.android.net.convert.GsonConverterFactory;
import com.drarevel.android.service.net.Converter;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.serviceimpl.cachednet.CachedNetFactory;
import com.drarevel.android.serviceimpl.cachednet.ICallFactoryProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.ktx.coroutine.retrofit.adapter.CoroutineCallAdapterFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.movie.json.GsonProvider2;
import com.sankuai.movie.net.AntiCrawlerHandler;
import com.sankuai.movie.net.shark.interceptor.AuthFailureLogInterceptor;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class MYNetServiceImpl implements INetService {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context mContext;

    public Map<String, Object> serviceMap;

    public Retrofit mRetrofit;

    @Override
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11345787)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11345787);
            return;
        }
        // This must happen before the first create, because the Gson converter for Retrofit is
        // built from CachedNetFactory.gson at that moment.
        CachedNetFactory.gson = GsonProvider2.getGson();
        serviceMap = new HashMap<>();
        // The application context is kept because it outlives any single screen, and the Retrofit
        // call factory and cache wrappers keep using it.
        mContext = context.getApplicationContext();
    }

    @Override
    public <T> T create(Class<T> type, String cachePolicy, String expire) {
        if (PatchProxy.isSupport(new Object[]{type, cachePolicy, expire}, this, changeQuickRedirect, 16761814)) {
            return (T) PatchProxy.accessDispatch(new Object[]{type, cachePolicy, expire}, this, changeQuickRedirect, 16761814);
        }
        // Delegates with a null error converter.
        return create(type,cachePolicy,expire,null);
    }

    @Override
    public <T> T create(Class<T> type, String cachePolicy, String expire, Converter<Throwable, Throwable> converter) {

        if (PatchProxy.isSupport(new Object[]{type, cachePolicy, expire, converter}, this, changeQuickRedirect, 6893491)) {
            return (T) PatchProxy.accessDispatch(new Object[]{type, cachePolicy, expire, converter}, this, changeQuickRedirect, 6893491);
        }
        // Retrofit is built once, on the first call, and reused afterwards, so these builder
        // settings are fixed from then on.
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(CachedNetFactory.gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
                    .addInterceptor(new AuthFailureLogInterceptor())
                    .baseUrl("https://api.movieapp.example")
                    .callFactory(ServiceLoaderFacade.load(mContext, ICallFactoryProvider.class).getCallFatory())
                    .build();
        }

        // The cache key is the interface name. Two calls for the same interface with different
        // policies share one raw service and differ only in their wrappers.
        String key = type.getName();
        Object service = serviceMap.get(key);
        if (service == null) {
            service = mRetrofit.<T>create(type);
            serviceMap.put(key, service);
        }
        // A new factory is made on every call, so each returned object carries its own policy,
        // expiry and converter.
        CachedNetFactory factory = new CachedNetFactory(mContext);
        Object wrappedService = factory.setCachePolicy(cachePolicy)
                .setExpire(expire)
                .setErrorConverter(converter)
                .wrapWithCache(type, type.cast(service));
        AntiCrawlerHandler proxyHandler = new AntiCrawlerHandler(wrappedService);
        // Proxy.newProxyInstance requires type to be an interface. Every method call on the result
        // goes through AntiCrawlerHandler before it reaches the cache wrapper.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, proxyHandler));
    }
}
