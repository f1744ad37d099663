/*
 * Implements IMovieRxServiceFacade: turns Retrofit interfaces into cache-wrapped RxJava service
 * proxies and answers questions about the request context, such as city, user, token, location and
 * app version. The constructor collects app singletons, builds a Gson with custom deserializers
 * and creates a DiskCopyWriterCache-backed store. create then builds a fresh Retrofit for the
 * requested interface and hands the proxy to fetchWithCache, which routes calls through that
 * shared store using keys that end in the user's token. The call factory is loaded lazily on the
 * first create, and most methods begin with a PatchProxy check that returns a patched result when
 * one applies.
 */
package com.sankuai.movie.trade.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.android.movie.cache.CacheKeyGenerator;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.cache.CacheBuilder;
import com.meituan.android.movie.cache.CacheStore;
import com.meituan.android.movie.cache.DummyCacheStore;
import com.meituan.android.movie.cache.GsonSerializer;
import com.meituan.android.movie.cache.Invocation;
import com.meituan.android.movie.tradebase.ResponseTypeAdapterFactory;
import com.meituan.android.movie.tradebase.net.IMovieRxServiceFacade;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.android.serviceimpl.cachednet.ICallFactoryProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.AppFileUtils;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.trade.cache.DiskCopyWriterCache;
import com.sankuai.movie.trade.config.MovieActionManager;

import java.io.IOException;

import rx.Observable;
import rx.schedulers.Schedulers;

public class MovieRxServiceFacade implements IMovieRxServiceFacade {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Null until the first createCallFactory call, then reused by every Retrofit instance built
     * afterwards.
     */
    private RawCall.Factory callFactory;
    private Context context;
    /**
     * Shared by every proxy that create returns; holds a DummyCacheStore when the disk cache could
     * not be opened.
     */
    private CacheStore cache;
    private Gson gson;
    private MYLocationHelper locationManager;
    private AccountService accountManager;
    private CityController cityManager;

    /**
     * Gives the anonymous CacheKeyGenerator in fetchWithCache access to the given facade's
     * accountManager.
     */
    public static AccountService getAccountManager(MovieRxServiceFacade movieRxServiceFacade) {
        return movieRxServiceFacade.accountManager;
    }

    /**
     * Loads an ICallFactoryProvider through ServiceLoaderFacade on first use and keeps its call
     * factory; because it reads context, it only works after the constructor has set that field.
     */
    private RawCall.Factory createCallFactory() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "007cbf54a0807badcac4375ae280e0de", new Class[0], RawCall.Factory.class)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "007cbf54a0807badcac4375ae280e0de", new Class[0], RawCall.Factory.class);
        }
        if (this.callFactory == null) {
            this.callFactory = ServiceLoaderFacade.load(this.context, ICallFactoryProvider.class).getCallFatory();
        }
        return this.callFactory;
    }

    /**
     * Fields are set in dependency order: context comes first because createCache reads it to find
     * the cache directory.
     */
    public MovieRxServiceFacade() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, quickRedirect, false, "7b63543d346a228f795bb3a3a7e67e6a", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "7b63543d346a228f795bb3a3a7e67e6a", new Class[0], Void.TYPE);
            return;
        }
        this.context = MovieApplication.getAppContext();
        this.locationManager = MYLocationHelper.getInstance();
        this.accountManager = AccountService.getInstance();
        this.cityManager = CityController.getInstance(MovieApplication.getInstance());
        this.gson = createGson();
        this.cache = createCache();
    }

    /**
     * Registers custom deserializers for MoviePayOrder and MovieActionManager.MovieActionList and
     * adds ResponseTypeAdapterFactory; being static, it needs no facade instance.
     */
    public static Gson createGson() {
        return PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "e24d746b3d4ba6e0d0ad20ced58c7df1", new Class[0], Gson.class) ? (Gson) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "e24d746b3d4ba6e0d0ad20ced58c7df1", new Class[0], Gson.class) : new GsonBuilder().registerTypeAdapter(MoviePayOrder.class, new MoviePayOrder.MoviePayOrderDeserializer()).registerTypeAdapter(MovieActionManager.MovieActionList.class, new MovieActionManager.MovieActionList.MovieActionListDeserializer()).registerTypeAdapterFactory(new ResponseTypeAdapterFactory()).create();
    }

    /**
     * A failure to open the disk cache does not fail construction: the IOException is swallowed
     * and a DummyCacheStore takes its place, so the constructor still ends with a CacheStore.
     */
    private CacheStore createCache() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a4b0fcfb6a10b3bda22b17aeb0c6202c", new Class[0], CacheStore.class)) {
            return (CacheStore) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a4b0fcfb6a10b3bda22b17aeb0c6202c", new Class[0], CacheStore.class);
        }
        try {
            // 16777216 bytes caps the disk cache at 16 MiB under the "drarevel" directory. The app
            // version code is passed to the storage.
            return new DiskCopyWriterCache(AppFileUtils.getCacheDir(this.context, "drarevel"), DeviceInfo2.versionCode, 16777216L);
        } catch (IOException unused) {
            return new DummyCacheStore();
        }
    }

    /**
     * Builds a new Retrofit on every call, using the fixed base URL, an RxJava adapter that runs
     * calls on Schedulers.io(), a converter built from the caller's Gson and the lazily loaded
     * call factory; the resulting proxy is then wrapped by fetchWithCache with the given policy.
     */
    @Override // com.meituan.android.movie.tradebase.net.IMovieRxServiceFacade
    public final <T> T create(Class<T> cls, CachePolicy cachePolicy, Gson gson) {
        return (T) (PatchProxy.isSupport(new Object[]{cls, cachePolicy, gson}, this, quickRedirect, false, "62ea3cbfe198c975fc824e18896fdfe1", new Class[]{Class.class, CachePolicy.class, Gson.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{cls, cachePolicy, gson}, this, quickRedirect, false, "62ea3cbfe198c975fc824e18896fdfe1", new Class[]{Class.class, CachePolicy.class, Gson.class}, Object.class) : fetchWithCache(new Retrofit.Builder().baseUrl("https://api.cinemaapp.example").addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io())).addConverterFactory(GsonConverterFactory.create(gson)).callFactory(createCallFactory()).build().create(cls), cls, cachePolicy));
    }

    /**
     * Observable.defer postpones createFingerprint until subscription and repeats it for each
     * subscriber, so both the fingerprint read and the priority change happen on the subscribing
     * thread.
     */
    public final Observable<String> getFingerprint() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "485e6501d5bbd6a3e1d087abd2a7263e", new Class[0], Observable.class) ? (Observable) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "485e6501d5bbd6a3e1d087abd2a7263e", new Class[0], Observable.class) : Observable.defer(MovieRxServiceFacade::createFingerprint);
    }

    public static final Observable createFingerprint() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "3b4fd6d6947f509999bcc8bfe55c5041", new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "3b4fd6d6947f509999bcc8bfe55c5041", new Class[0], Observable.class);
        }
        // Raises the priority of the subscribing thread (on Android a lower value means higher
        // priority) before the fingerprint is read; the new priority stays on that thread
        // afterwards.
        android.os.Process.setThreadPriority(-4);
        return Observable.just(DeviceInfo2.getFingerprint());
    }

    /**
     * Reads the current city on each call, so the result follows city changes made after
     * construction.
     */
    public final long getCityId() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8ff253db4e7b99717d6bb204bed7a209", new Class[0], Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8ff253db4e7b99717d6bb204bed7a209", new Class[0], Long.TYPE)).longValue() : this.cityManager.getCurrentCity().getId();
    }

    public final long getUserId() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "200370e7af37b3a25554bf6a4c66bf3b", new Class[0], Long.TYPE) ? ((Long) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "200370e7af37b3a25554bf6a4c66bf3b", new Class[0], Long.TYPE)).longValue() : this.accountManager.getUserId();
    }

    /**
     * Uses getToken2, the same call that fetchWithCache's key generator appends to every cache
     * key.
     */
    public final String getToken() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a68aebb6a5c71420315121cfa8d085cc", new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a68aebb6a5c71420315121cfa8d085cc", new Class[0], String.class) : this.accountManager.getToken2();
    }

    /**
     * This getter and the two after it skip the PatchProxy check and return their values directly.
     */
    public final String getAppVersion() {
        return DeviceInfo2.versionName;
    }

    public final String getPlatform() {
        return "android";
    }

    public final String getClientType() {
        return "movie";
    }

    /**
     * Falls back to 0.0 when MYLocationHelper has no location, so before any fix both coordinates
     * read as 0.0, 0.0.
     */
    public final double getLatitude() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "77d86fe3c5eba18e9eb97c08279ca147", new Class[0], Double.TYPE) ? ((Double) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "77d86fe3c5eba18e9eb97c08279ca147", new Class[0], Double.TYPE)).doubleValue() : this.locationManager.getLocation() != null ? this.locationManager.getLocation().getLatitude() : 0.0d;
    }

    /**
     * Uses the same null fallback as getLatitude.
     */
    public final double getLongitude() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b9e4d9818e1fa73cbc7db25fffd11321", new Class[0], Double.TYPE) ? ((Double) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b9e4d9818e1fa73cbc7db25fffd11321", new Class[0], Double.TYPE)).doubleValue() : this.locationManager.getLocation() != null ? this.locationManager.getLocation().getLongitude() : 0.0d;
    }

    /**
     * Wraps the Retrofit proxy t with CacheBuilder, using the shared store, the policy through
     * setPolicyLegacy, GsonSerializer to persist responses and a token-aware key generator;
     * create(cls, t) returns the wrapped object as type T.
     */
    private <T> T fetchWithCache(T t, Class<T> cls, CachePolicy cachePolicy) {
        return (T) (PatchProxy.isSupport(new Object[]{t, cls, cachePolicy}, this, quickRedirect, false, "ada7d2327db83309a595eb9536fb532f", new Class[]{Object.class, Class.class, CachePolicy.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{t, cls, cachePolicy}, this, quickRedirect, false, "ada7d2327db83309a595eb9536fb532f", new Class[]{Object.class, Class.class, CachePolicy.class}, Object.class) : new CacheBuilder().setCacheStore(this.cache).setPolicyLegacy(cachePolicy).setPersister(GsonSerializer.getInstance()).setKeyGenerator(new CacheKeyGenerator() {
            public static ChangeQuickRedirect quickRedirect;

            // Cache keys are scoped to the current user's token
            @Override // com.meituan.android.movie.cache.CacheKeyGenerator
            public final String getCacheKey(Invocation request) {
                // The token is read at each lookup and appended to the base key from getKey, so
                // base key K with token abc gives Kabc; after a token change, earlier entries no
                // longer match, and a null token appends the text null.
                return PatchProxy.isSupport(new Object[]{request}, this, quickRedirect, false, "0713686d7c309554fe76bac3374188c3", new Class[]{Invocation.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{request}, this, quickRedirect, false, "0713686d7c309554fe76bac3374188c3", new Class[]{Invocation.class}, String.class) : getKey(request) + MovieRxServiceFacade.getAccountManager(MovieRxServiceFacade.this).getToken2();
            }
        }).create(cls, t));
    }
}
