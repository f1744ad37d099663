/*
 * Builds Retrofit service proxies for the trade module. Each forRetrofitService overload fills in
 * defaults (Gson, base URL, cache policy, timeout) and ends in a Retrofit whose calls go through
 * RequestSigningCallFactory and whose Rx results subscribe on Schedulers.io(). The resulting proxy
 * is then wrapped by a CacheBuilder over one shared disk store, with cache keys kept per user.
 * RequestSigningCallFactory rewrites each GET or POST request, adding common query parameters and
 * signature headers, and passes it to the call factory loaded through ServiceLoaderFacade. The
 * constructor sets the context, account, Gson and cache fields that every later call reads, and
 * methods that open with a PatchProxy.isSupport check return accessDispatch's result instead of
 * running their body when that check is true.
 */
package com.sankuai.movie.trade.bridge;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceimpl.cachednet.ICallFactoryProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.common.statistics.session.SessionManager;
import com.meituan.android.common.unionid.UnionIdHelper;
import com.meituan.android.common.unionid.oneid.OneIdHandler;
import com.meituan.android.movie.cache.CacheBuilder;
import com.meituan.android.movie.cache.CacheKeyGenerator;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.cache.CacheStore;
import com.meituan.android.movie.cache.DummyCacheStore;
import com.meituan.android.movie.cache.GsonSerializer;
import com.meituan.android.movie.cache.Invocation;
import com.meituan.android.movie.tradebase.ResponseTypeAdapterFactory;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.movie.model.ApiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.AppFileUtils;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.json.GsonProvider2;
import com.sankuai.movie.net.shark.interceptor.AuthFailureLogInterceptor;
import com.sankuai.movie.trade.cache.DiskCopyWriterCache;
import com.sankuai.movie.trade.config.MovieActionManager;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okio.Buffer;

import rx.schedulers.Schedulers;

public class MovieRxServiceFacade implements IMovieRetrofitFacade {
    /**
     * Handed to each PatchProxy check in the outer class; the nested factory has its own field of
     * the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Same text as the directory name that getCache passes as a literal to
     * AppFileUtils.getCacheDir.
     */
    public static final String TRADE_CACHE_DIR = "drarevel";
    /**
     * Supplies the user id appended to every cache key built by the three-argument create.
     */
    public AccountService mAccountProvider;
    /**
     * Created on the first getCallFactory call and reused by every Retrofit built afterwards, so
     * read it through getCallFactory rather than directly.
     */
    public RawCall.Factory mCallFactory;
    /**
     * One store shared by all service proxies built by this facade; entries are separated per user
     * by the key generators in create.
     */
    public CacheStore mCache;
    public Context mContext;
    /**
     * Trade Gson, used only by the overloads that take no Gson of their own: the base-URL variant
     * and the timeout variant.
     */
    public Gson mGson;

    public MovieRxServiceFacade() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11967037)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11967037);
            return;
        }
        // mContext must be assigned before getCache runs, because getCache reads it to find the
        // cache directory.
        this.mContext = MovieApplication.getInstance();
        this.mAccountProvider = AccountService.getInstance();
        this.mGson = getTradeGson();
        this.mCache = getCache();
    }

    public static Gson getTradeGson() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3577613)) {
            return (Gson) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3577613);
        }
        // Registers the MovieActionList deserializer for that exact type and
        // ResponseTypeAdapterFactory for the types it handles; a new Gson is built on each call,
        // which is why the constructor keeps one in mGson.
        return new GsonBuilder().registerTypeAdapter(MovieActionManager.MovieActionList.class, new MovieActionManager.MovieActionList.MovieActionListDeserializer()).registerTypeAdapterFactory(new ResponseTypeAdapterFactory()).create();
    }

    public RawCall.Factory getCallFactory() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11366236)) {
            return (RawCall.Factory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11366236);
        }
        // The factory holds the context and account singletons, so one lazily created instance
        // serves every service.
        if (this.mCallFactory == null) {
            this.mCallFactory = RequestSigningCallFactory.create(this.mContext);
        }
        return this.mCallFactory;
    }

    /**
     * Does nothing; all setup happens in the constructor, so the facade works without init being
     * called.
     */
    @Override // com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade
    public void init(Context context) {
    }

    private CacheStore getCache() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10209804)) {
            return (CacheStore) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10209804);
        }
        // Opens the disk store under the drarevel cache subdirectory, passing the app version code
        // and 16777216 (16 × 1024 × 1024) to DiskCopyWriterCache.
        try {
            return new DiskCopyWriterCache(AppFileUtils.getCacheDir(this.mContext, "drarevel"), DeviceInfo2.versionCode, 16777216L);
        } catch (IOException e) {
            return new DummyCacheStore();
        }
    }

    @Override // com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade
    public <T> T forRetrofitService(Context context, Class<T> cls, CachePolicy cachePolicy) {
        Object[] objArr = {context, cls, cachePolicy};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1468414)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1468414);
        }
        // The context argument is ignored, and responses are parsed with the shared GsonProvider2
        // instance rather than the trade Gson.
        return forRetrofitService(cls, cachePolicy, GsonProvider2.getGson());
    }

    @Override // com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade
    public <T> T forRetrofitService(Class<T> cls, CachePolicy cachePolicy, Gson gson) {
        Object[] objArr = {cls, cachePolicy, gson};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11396908)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11396908);
        }
        // Supplies the default API base URL and delegates to the four-argument overload.
        return forRetrofitService(cls, cachePolicy, "https://api.movieapp.example", gson);
    }

    public <T> T forRetrofitService(Class<T> cls, String str) {
        Object[] objArr = {cls, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4187154)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4187154);
        }
        // Takes a custom base URL and uses IGNORE_CACHE with the trade Gson; the proxy still
        // passes through the cache wrapper in create.
        return forRetrofitService(cls, CachePolicy.IGNORE_CACHE, str, this.mGson);
    }

    @Override // com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade
    public <T> T forRetrofitService(Class<T> cls, CachePolicy cachePolicy, String str, Gson gson) {
        Object[] objArr = {cls, cachePolicy, str, gson};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1710177)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1710177);
        }
        // Builder chain: the signing call factory, the Rx adapter on the io scheduler, the Gson
        // converter, the base URL, then AuthFailureLogInterceptor. The built service proxy is
        // wrapped by the three-argument create, which applies the policy through setPolicyLegacy.
        return create(new Retrofit.Builder().callFactory(getCallFactory()).addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io())).addConverterFactory(GsonConverterFactory.create(gson)).baseUrl(str).addInterceptor(new AuthFailureLogInterceptor()).build().create(cls), cls, cachePolicy);
    }

    public <T> T forRetrofitService(Class<T> cls, CachePolicy cachePolicy, int i) {
        Object[] objArr = {cls, cachePolicy, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8289365)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8289365);
        }
        // Same chain as the four-argument overload, but with the trade Gson and the default base
        // URL; the int goes to the four-argument create as a timeout in seconds.
        return create(new Retrofit.Builder().callFactory(getCallFactory()).addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io())).addConverterFactory(GsonConverterFactory.create(this.mGson)).baseUrl("https://api.movieapp.example").addInterceptor(new AuthFailureLogInterceptor()).build().create(cls), cls, cachePolicy, i);
    }

    /**
     * Adds user, session and signing data to every request before handing it to the shared call factory.
     */
    static final class RequestSigningCallFactory implements RawCall.Factory {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Used to load ICallFactoryProvider on each request and to look up the union id.
         */
        public Context context;
        public AccountService mAccountServiceImpl;
        /**
         * Comes from the service loader and is read only by appendCommonParams, which treats a
         * null session as logged out.
         */
        public ILoginSession mLoginSession;

        /**
         * Static factory used by getCallFactory, since the constructor is private.
         */
        public static RequestSigningCallFactory create(Context context2) {
            Object[] objArr = {context2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13089358)) {
                return (RequestSigningCallFactory) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13089358);
            }
            return new RequestSigningCallFactory(context2);
        }

        private RequestSigningCallFactory(Context context2) {
            Object[] objArr = {context2};
            ChangeQuickRedirect changeQuickRedirect2 = RequestSigningCallFactory.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4463752)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4463752);
                return;
            }
            this.context = context2;
            this.mAccountServiceImpl = AccountService.getInstance();
            this.mLoginSession = ServiceLoaderFacade.load(context2.getApplicationContext(), ILoginSession.class);
        }

        @Override // com.sankuai.meituan.retrofit2.raw.RawCall.Factory
        public final RawCall get(Request request) {
            Object[] objArr = {request};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8132625)) {
                return (RawCall) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8132625);
            }
            try {
                Request.Builder newBuilder = request.newBuilder();
                newBuilder.addHeader("userid", String.valueOf(this.mAccountServiceImpl.getUserId()));
                String token2 = this.mAccountServiceImpl.getToken2();
                String cmd = request.method();
                String url = appendCommonParams(request.url());
                // Both stay empty for GET and for multipart POST, so the signature then covers no
                // parameters and no URL parameters are removed.
                String params = "";
                String body = "";
                if ("GET".equals(cmd)) {
                    // The caller's token header is dropped before the header pairs built from
                    // token2 are added.
                    newBuilder.removeHeader("token");
                    for (Pair<String, String> pair : ApiUtils.getHeaderPairs(token2, params, cmd)) {
                        newBuilder.addHeader(pair.first, pair.second);
                    }
                    newBuilder.url(url);
                } else if ("POST".equals(request.method())) {
                    newBuilder.removeHeader("token");
                    // Multipart bodies are not signed; form bodies are read back so they can be signed.
                    if (TextUtils.isEmpty(request.body().contentType()) || !request.body().contentType().contains("multipart/form-data")) {
                        Buffer buffer = new Buffer();
                        request.body().writeTo(buffer.outputStream());
                        // body keeps the raw text for getParamNames, while params gets the
                        // URL-decoded form used for signing; for example, name=a%20b is signed as
                        // name=a b.
                        params = body = buffer.readUtf8();
                        try {
                            params = URLDecoder.decode(body, "UTF-8");
                        } catch (IllegalArgumentException e) {
                            // A body that is not valid URL encoding is signed as it stands.
                        }
                    }
                    for (Pair<String, String> pair2 : ApiUtils.getHeaderPairs(token2, params, cmd)) {
                        newBuilder.addHeader(pair2.first, pair2.second);
                    }
                    // Names already sent in the body are removed from the query, including any
                    // common parameter appendCommonParams just added; for example, a body
                    // userid=5&x=1 strips userid and x from the URL.
                    newBuilder.url(removeParams(url, getParamNames(body)));
                }
                // The provider is loaded through ServiceLoaderFacade on every request, and its
                // factory creates the RawCall that is returned.
                return ServiceLoaderFacade.load(this.context, ICallFactoryProvider.class).getCallFatory().get(newBuilder.build());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        private static String[] getParamNames(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3245191)) {
                return (String[]) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3245191);
            }
            // Empty input, or input with no = anywhere, gives an empty array; a lone flag body
            // therefore removes nothing. For example, a=1&b&c=x=y gives [a, b, c].
            if (TextUtils.isEmpty(str) || !str.contains("=")) {
                return new String[0];
            }
            String[] split = str.split("&");
            String[] strArr = new String[split.length];
            for (int i = 0; i < split.length; i++) {
                // 61 is the char code of '='. A piece without it is taken whole as its key.
                int eq = split[i].indexOf(61);
                strArr[i] = eq < 0 ? split[i] : split[i].substring(0, eq);
            }
            return strArr;
        }

        // Drops the named query parameters from the URL, since they already travel in the body.
        private static String removeParams(String str, String[] strArr) {
            Object[] objArr = {str, strArr};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16002388)) {
                return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16002388);
            }
            // The lookbehind needs ? or & right before the name, so removing id leaves userid=5
            // alone, and Pattern.quote keeps names literal. Traces: ?a=1&userid=5&b=2 minus userid
            // gives ?a=1&b=2; ?a=1&userid=5 first gives ?a=1& and the trailing & is then trimmed;
            // ?userid=5 leaves a URL ending in ?.
            for (String str2 : strArr) {
                str = str.replaceAll("(?<=[\\?&])" + Pattern.quote(str2) + "=[^&]*&?", "");
            }
            return str.replaceAll("&+$", "");
        }

        private String appendCommonParams(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8231772)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8231772);
            }
            // Each common parameter is appended only when the query lacks it or has it empty, so
            // values set by the caller win; an empty or null URL throws IllegalStateException.
            if (!TextUtils.isEmpty(str)) {
                Uri parse = Uri.parse(str);
                Uri.Builder buildUpon = parse.buildUpon();
                if (TextUtils.isEmpty(parse.getQueryParameter("version_name"))) {
                    buildUpon.appendQueryParameter("version_name", DeviceInfo2.versionName);
                }
                if (TextUtils.isEmpty(parse.getQueryParameter("userid"))) {
                    buildUpon.appendQueryParameter("userid", String.valueOf(this.mAccountServiceImpl.getUserId()));
                }
                if (TextUtils.isEmpty(parse.getQueryParameter("payChannel"))) {
                    buildUpon.appendQueryParameter("payChannel", "3");
                }
                if (TextUtils.isEmpty(parse.getQueryParameter("riskLevel"))) {
                    buildUpon.appendQueryParameter("riskLevel", "71");
                }
                if (TextUtils.isEmpty(parse.getQueryParameter("optimusCode"))) {
                    buildUpon.appendQueryParameter("optimusCode", "10");
                }
                if (TextUtils.isEmpty(parse.getQueryParameter("unionid"))) {
                    // getUnionId can return an empty value when nothing is stored locally and the
                    // lookup has not answered yet.
                    buildUpon.appendQueryParameter("unionid", MovieRxServiceFacade.getUnionId(this.context));
                }
                ILoginSession iLoginSession = this.mLoginSession;
                // login_token_type is added only for a non-null session that reports it is logged
                // in.
                if (iLoginSession != null && iLoginSession.isLogin() && TextUtils.isEmpty(parse.getQueryParameter("login_token_type"))) {
                    buildUpon.appendQueryParameter("login_token_type", "my");
                }
                if (TextUtils.isEmpty(parse.getQueryParameter("msid"))) {
                    // getSessionIdOrEmpty means msid can be appended with an empty value.
                    buildUpon.appendQueryParameter("msid", SessionManager.getSessionIdOrEmpty());
                }
                return buildUpon.toString();
            }
            throw new IllegalStateException("request url should not be null");
        }
    }

    private <T> T create(T t, Class<T> cls, CachePolicy cachePolicy) {
        Object[] objArr = {t, cls, cachePolicy};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7321951)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7321951);
        }
        // The key generator reads the user id at each lookup, so a login change moves to a
        // different key space; for example, invocation key K and user 42 give K42.
        return new CacheBuilder().setCacheStore(this.mCache).setPolicyLegacy(cachePolicy).setPersister(GsonSerializer.getInstance()).setKeyGenerator(new CacheKeyGenerator() {
            @Override // com.meituan.android.movie.cache.CacheKeyGenerator
            public final String getCacheKey(Invocation invocation) {
                return getKey(invocation) + MovieRxServiceFacade.this.mAccountProvider.getUserId();
            }
        }).create(cls, t);
    }

    private <T> T create(T t, Class<T> cls, CachePolicy cachePolicy, int i) {
        Object[] objArr = {t, cls, cachePolicy, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7054671)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7054671);
        }
        // Like the three-argument create, but it uses setPolicy plus a timeout of i seconds and
        // reads the user id from AccountService.getInstance() rather than mAccountProvider.
        return new CacheBuilder().setCacheStore(this.mCache).setPolicy(cachePolicy).setTimeout(i, TimeUnit.SECONDS).setPersister(GsonSerializer.getInstance()).setKeyGenerator(new CacheKeyGenerator() {
            @Override // com.meituan.android.movie.cache.CacheKeyGenerator
            public final String getCacheKey(Invocation invocation) {
                return getKey(invocation) + AccountService.getInstance().getUserId();
            }
        }).create(cls, t);
    }

    // Returns the locally stored union id; if there is none yet, requests it and returns whatever is set by then.
    private static String getUnionId(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13828541)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13828541);
        }
        // The one-element array is the holder that storeUnionId writes into, because a lambda
        // cannot assign a local; only a callback that runs before getOneId returns changes what is
        // returned.
        String[] strArr = {UnionIdHelper.getUnionIdFromLocal(context)};
        if (TextUtils.isEmpty(strArr[0])) {
            OneIdHandler.getInstance(context).getOneId(unionId -> storeUnionId(strArr, unionId));
        }
        return strArr[0];
    }

    /**
     * Callback target for getUnionId; it stores the id in slot 0 of the holder.
     */
    static void storeUnionId(String[] strArr, String str) {
        Object[] objArr = {strArr, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16740023)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16740023);
            return;
        }
        strArr[0] = str;
    }
}
