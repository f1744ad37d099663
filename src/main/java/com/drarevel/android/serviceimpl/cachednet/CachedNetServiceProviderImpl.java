/*
 * Creates cached network services: Retrofit builds a raw proxy for an API interface, and a new
 * CachedNetFactory wraps it with the given cache policy, expiry and error converter. init must run
 * before create, since create reads the context and the proxy map that init sets; Retrofit itself
 * is built on the first create and reused.
 */
package com.drarevel.android.serviceimpl.cachednet;

import android.content.Context;

import com.drarevel.android.net.convert.GsonConverterFactory;
import com.drarevel.android.service.net.Converter;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import java.util.HashMap;
import java.util.Map;

public class CachedNetServiceProviderImpl implements INetService {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context mContext;
    public Retrofit mRetrofit;
    public Map<String, Object> serviceMap;

    @Override
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10685163)){
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10685163);
            return;
        }
        serviceMap = new HashMap<>();
        // Only the application context is kept, so holding it does not hold an activity.
        mContext = context.getApplicationContext();
    }

    @Override
    public <T> T create(Class<T> api, String cachePolicy, String expireSecond) {
        if (PatchProxy.isSupport(new Object[]{api, cachePolicy, expireSecond}, this, changeQuickRedirect, 13914489)){
            return (T) PatchProxy.accessDispatch(new Object[]{api, cachePolicy, expireSecond}, this, changeQuickRedirect, 13914489);
        }
        // Passing a null converter keeps the ErrorReporter2 error mapper.
        return create(api, cachePolicy, expireSecond, null);
    }

    @Override
    public <T> T create(Class<T> api, String cachePolicy, String expireSecond, Converter<Throwable, Throwable> errorConverter) {
        if (PatchProxy.isSupport(new Object[]{api, cachePolicy, expireSecond, errorConverter}, this, changeQuickRedirect, 9135204)){
            return (T) PatchProxy.accessDispatch(new Object[]{api, cachePolicy, expireSecond, errorConverter}, this, changeQuickRedirect, 9135204);
        }
        // Built once, with the Gson instance shared with the cache layer, the RxJava call adapter,
        // and the call factory loaded through ICallFactoryProvider.
        if (mRetrofit == null) {
            mRetrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(CachedNetFactory.gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl("http://api.movie.example")
                    .callFactory(ServiceLoaderFacade.load(mContext, ICallFactoryProvider.class).getCallFatory())
                    .build();
        }

        // Raw proxies are cached by the interface's fully qualified name and reused. Only the cache wrapper
        // is new on each call.
        T t = (T) serviceMap.get(api.getName());
        if (t == null) {
            t = mRetrofit.create(api);
            serviceMap.put(api.getName(), t);
        }
        // Every call returns a fresh wrapper, so two calls for the same interface with different
        // policies share one raw proxy but get separate cache settings; policy, converter and
        // expiry are set before wrapWithCache.
        return new CachedNetFactory(mContext)
                .setCachePolicy(cachePolicy)
                .setErrorConverter(errorConverter)
                .setExpire(expireSecond)
                .wrapWithCache(api, t);

    }
}
