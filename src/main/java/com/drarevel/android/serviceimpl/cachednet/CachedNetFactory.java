/*
 * Builds a caching wrapper around a Retrofit service interface. The constructor configures a
 * CacheBuilder with a disk store, the PREFER_CACHE policy, a 300 second timeout, Gson persistence,
 * ErrorReporter2 as error mapper and a key generator; CachedNetServiceProviderImpl then calls the
 * chained setters and finally wrapWithCache. The disk store, Gson instance, serializer and error
 * reporter are static or singletons shared by every factory, so each new factory only adds a fresh
 * builder. Apart from the anonymous callbacks, each method first offers the call to PatchProxy
 * and, when isSupport returns true, returns its result instead of running the body.
 */
package com.drarevel.android.serviceimpl.cachednet;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.Converter;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.FilePathUtils;
import com.meituan.android.movie.cache.CacheBuilder;
import com.meituan.android.movie.cache.CacheKeyGenerator;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.cache.CacheStore;
import com.meituan.android.movie.cache.DummyCacheStore;
import com.meituan.android.movie.cache.GsonSerializer;
import com.meituan.android.movie.cache.Invocation;
import com.meituan.android.movie.cache.Persister;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import rx.functions.Func1;

public final class CachedNetFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all factories and set once by initDiskCache; after that, later contexts have no
     * effect on it.
     */
    public static CacheStore diskCache;

    /**
     * One Gson instance used both for cache persistence here and for Retrofit's response converter
     * in CachedNetServiceProviderImpl.
     */
    public static Gson gson = new Gson();

    public CacheBuilder cache;
    /**
     * 返回增强api
     */
    public final<T> T wrapWithCache(Class<T> api, T originApi){
        if (PatchProxy.isSupport(new Object[]{api, originApi}, this, changeQuickRedirect, 13450202)){
            return (T) PatchProxy.accessDispatch(new Object[]{api, originApi}, this, changeQuickRedirect, 13450202);
        }
        return cache.create(api, originApi);
    }
    //入口
    public CachedNetFactory(final Context context) {
        // The builder gets the shared disk store, the PREFER_CACHE policy and a timeout of
        // Long.parseLong("300"), that is 300 seconds; CachedNetServiceProviderImpl then calls
        // setExpire, which sets the timeout again.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5897469)){
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5897469);
            return;
        }
        //1.初始化Cache
        cache = new CacheBuilder();
        //2.配置 diskCache
        cache.setCacheStore(getDiskCache(context))
        //3.配置 缓存策略
                .setPolicy(CachePolicy.PREFER_CACHE).setTimeout(Long.parseLong(NetCacheTime.FIVE_MINUTES), TimeUnit.SECONDS)
        //4.配置序列化辅助器
                .setPersister(CacheSerializer.getInstance(context)).setErrorMapper(ErrorReporter2.getInstance(context))
        // 6.创建 存储结构之 key 值
                .setKeyGenerator(new CacheKeyGenerator() {
                    @Override
                    public final String getCacheKey(Invocation invocation) {
                        // Keys are built on every call, so the user id and city id in use at
                        // request time go into the key.
                        if (isCustomCacheMethod(invocation))
                            return getCustomKey(invocation);
                        // Non-custom keys end with the user id and then the city id, joined with
                        // no separator: base key K, user 42 and city 10 give K4210.
                        return getKey(invocation) + ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class).getUserId() + ServiceLoaderFacade.load(context.getApplicationContext(), IEnvironment.class).getCityId();
                    }
                });
    }

    /**
     * 配置 网络请求错误 处理
     */
    public final CachedNetFactory setErrorConverter(Converter<Throwable, Throwable> converter){
        if (PatchProxy.isSupport(new Object[]{converter}, this, changeQuickRedirect, 9090239)){
            return (CachedNetFactory) PatchProxy.accessDispatch(new Object[]{converter}, this, changeQuickRedirect, 9090239);
        }
        // A null converter leaves the ErrorReporter2 mapper from the constructor in place;
        // CachedNetServiceProviderImpl's three-argument create passes null.
        if(converter==null){
            return this;
        }
        // The converter is adapted to the RxJava Func1 type the builder takes, forwarding each
        // throwable to convert.
        cache.setErrorMapper(new Func1<Throwable, Throwable>() {
            @Override
            public final Throwable call(Throwable throwable) {
                return converter.convert(throwable);
            }
        });
        return this;
    }

    /**
     * 获取磁盘缓存
     */
    private CacheStore getDiskCache(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3538121)){
            return (CacheStore) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3538121);
        }
        // Initializes the shared store on first use and returns it; it is never null afterwards,
        // since any failure yields a DummyCacheStore.
        initDiskCache(context);
        return diskCache;
    }

    /**
     * 缓存配置
     */
    private void initDiskCache(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3895846)){
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3895846);
            return;
        }
        // A store from an earlier factory, real or dummy, is reused, so a failed setup is not
        // retried.
        if (diskCache != null) return;
        try {
            // The package's versionCode goes to DiskCacheStore with the directory and a size of
            // 1024 * 1024 * 16, or 16,777,216 bytes.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            //缓存文件夹位置
            File filesDir = CachedNetFactory.createCacheDir(context.getApplicationContext(), "drarevel_movie");
            //创建Cache
            diskCache = new DiskCacheStore(filesDir, packageInfo.versionCode, 1024 * 1024 * 16L);

        } catch (Throwable e) {
            // Any failure, such as a missing package entry or a directory that cannot be made,
            // leaves caching on a DummyCacheStore.
            diskCache = new DummyCacheStore();
        }
    }

    public final CachedNetFactory setCachePolicy(String cachePolicy) {
        if (PatchProxy.isSupport(new Object[]{cachePolicy}, this, changeQuickRedirect, 3174007)){
            return (CachedNetFactory) PatchProxy.accessDispatch(new Object[]{cachePolicy}, this, changeQuickRedirect, 3174007);
        }
        // Null or empty keeps the PREFER_CACHE policy from the constructor; it also keeps the
        // switch from getting null, which would throw.
        if (TextUtils.isEmpty(cachePolicy)) return this;
        CachePolicy policy;
        // "force_network" gives STORE_ONLY, "prefer_network" gives PREFER_NETWORK, and any other
        // text, such as "prefer_cache" or a typo, gives PREFER_CACHE.
        switch (cachePolicy) {
            case "force_network":
                policy = CachePolicy.STORE_ONLY;
                break;
            case "prefer_network":
                policy = CachePolicy.PREFER_NETWORK;
                break;
            default:
                policy = CachePolicy.PREFER_CACHE;
                break;
        }
        cache.setPolicy(policy);
        return this;
    }
    //设置缓存时长
    public final CachedNetFactory setExpire(String expiresSecondStr) {
        if (PatchProxy.isSupport(new Object[]{expiresSecondStr}, this, changeQuickRedirect, 712975)){
            return (CachedNetFactory) PatchProxy.accessDispatch(new Object[]{expiresSecondStr}, this, changeQuickRedirect, 712975);
        }
        cache.setTimeout(parseExpireSeconds(expiresSecondStr), TimeUnit.SECONDS);
        return this;
    }

    /**
     * 解析过期时间（秒），解析失败时为300
     */
    private long parseExpireSeconds(String expireSecondStr) {
        if (PatchProxy.isSupport(new Object[]{expireSecondStr}, this, changeQuickRedirect, 11015315)){
            return (Long) PatchProxy.accessDispatch(new Object[]{expireSecondStr}, this, changeQuickRedirect, 11015315);
        }
        // Long.parseLong throws for null, blank or non-numeric text, so "3600" gives 3600 while
        // null or "5m" leave 300; a negative number such as "-1" is returned as is.
        long result = 300;
        try {
            result = Long.parseLong(expireSecondStr);
        } catch (Exception ignore) {
        }
        return result;
    }
    private static File createCacheDir(Context context, String prefix) throws IOException {
        if (PatchProxy.isSupport(new Object[]{context, prefix}, null, changeQuickRedirect, 7471745)){
            return (File) PatchProxy.accessDispatch(new Object[]{context, prefix}, null, changeQuickRedirect, 7471745);
        }
        try {
            // External app storage is tried first and internal storage used when that returns
            // null; the cache folder, named by prefix, sits under it.
            File result = FilePathUtils.getExternalDir(context, null);
            if (result == null) {
                result = FilePathUtils.getInternalDir(context, null);
            }
            File baseDir = new File(result, prefix);
            if (baseDir.isDirectory()) {
                return baseDir;
            } else if (baseDir.mkdirs()) {
                return baseDir;
            } else {
                throw new IOException("Can not make a directory from either external or internal storage.");
            }
        } catch (Throwable e) {
            // Every failure, including the IOException just thrown, leaves as an IOException
            // wrapping the cause, which initDiskCache turns into the dummy store.
            throw new IOException(e);
        }
    }

     /**
      * Adapts a GsonSerializer over the shared Gson instance to the cache's Persister, forwarding
      * read and write unchanged; one instance serves every factory.
      */
     static final class CacheSerializer implements Persister {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static CacheSerializer instance;

        public GsonSerializer serializer;

        /**
         * 该私有构造函数保证该类不会在外部被初始化
         */
        private CacheSerializer(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8398060)){
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8398060);
                return;
            }
            serializer = new GsonSerializer(CachedNetFactory.gson);
        }

        @Override
        public final Object read(InputStream source, Invocation invocation) throws Exception {
            if (PatchProxy.isSupport(new Object[]{source, invocation}, this, changeQuickRedirect, 12517118)){
                return PatchProxy.accessDispatch(new Object[]{source, invocation}, this, changeQuickRedirect, 12517118);
            }
            return serializer.read(source, invocation);
        }

        @Override
        public final void write(OutputStream sink, Invocation invocation, Object object) throws Exception {
            if (PatchProxy.isSupport(new Object[]{sink, invocation, object}, this, changeQuickRedirect, 5227313)){
                PatchProxy.accessDispatch(new Object[]{sink, invocation, object}, this, changeQuickRedirect, 5227313);
                return;
            }
            serializer.write(sink, invocation, object);
        }
        // 单例
        public static CacheSerializer getInstance(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 4062000)){
                return (CacheSerializer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 4062000);
            }
            // The first call creates the instance; later calls return it whatever context they
            // pass.
            if (instance == null) {
                instance = new CacheSerializer(context);
            }
            return instance;
        }
    }
}
