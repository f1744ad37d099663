/*
 * Configures a Guice module that wires the trade layer's shared services. It binds a disk-backed
 * CacheStore and a named StreamLoader, each with a non-storing fallback when its cache directory
 * cannot be opened. It also binds a "trade" Gson with custom adapters, the Rx service facade
 * chain, a "movie" OkHttpClient and a CalendarProvider that starts from network-synced time. The
 * OkHttpClient comes from ApiClientProvider, which builds the client once, caches it and places an
 * AccountInterceptor in front of any OkCandyInterceptor. AccountInterceptor adds user headers and
 * common query parameters to GET and POST requests, and for POST it uses getAllParamsKey and
 * removeParams to drop from the URL every key the body already carries.
 */
package com.sankuai.movie.trade;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.inject.AbstractModule;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import com.google.inject.name.Names;
import com.meituan.android.common.candy.OkCandyInterceptor;
import com.drarevel.android.base.stream.StreamLoader;
import com.drarevel.android.base.stream.StreamResult;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.meituan.android.movie.cache.CacheStore;
import com.meituan.android.movie.cache.DummyCacheStore;
import com.meituan.android.movie.tradebase.ResponseTypeAdapterFactory;
import com.meituan.android.movie.tradebase.copywriter.model.MovieCopyWriterBean;
import com.meituan.android.movie.tradebase.net.IMovieRxServiceFacade;
import com.meituan.android.movie.tradebase.net.RxService;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;
import com.meituan.android.movie.tradebase.pay.model.MoviePrice;
import com.meituan.android.movie.tradebase.time.CalendarProvider;
import com.meituan.android.time.SntpClock;
import com.meituan.movie.model.ApiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.AppFileUtils;
import com.sankuai.movie.account.manager.AccountManager;
import com.sankuai.movie.trade.cache.DiskCopyWriterCache;
import com.sankuai.movie.trade.config.MovieActionManager;
import com.sankuai.movie.trade.net.MovieRxServiceFacade;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

public class TradeModule extends AbstractModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only to resolve the two cache directories, so it must stay valid for as long as the
     * injector may call those providers.
     */
    private final Context mContext;

    public TradeModule(Context context) {
        this.mContext = context;
    }

    @Override
    public void configure() {
        // When PatchProxy reports a dispatch target for this method, the call is handed to
        // accessDispatch and none of the bindings below are made; every guarded method in this
        // class follows the same pattern.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27688, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27688, new Class[0], Void.TYPE);
            return;
        }
        bind(CacheStore.class).toProvider(new Provider<CacheStore>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final CacheStore get() {
                return createCache();
            }

            private CacheStore createCache() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27659, new Class[0], CacheStore.class)) {
                    return (CacheStore) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27659, new Class[0], CacheStore.class);
                }
                try {
                    // The singleton scope means the directory is opened once. If that throws
                    // IOException, the app keeps the DummyCacheStore for the injector's lifetime.
                    return new DiskCopyWriterCache(AppFileUtils.getCacheDir(TradeModule.this.mContext, "drarevel"), DeviceInfo2.versionCode, 16777216L);
                } catch (IOException e) {
                    return new DummyCacheStore();
                }
            }
        }).in(Singleton.class);
        // Bound as a singleton through a method reference, so createCopyWriterCache runs once. If
        // its directory fails to open, the throwing fallback loader is kept for the injector's
        // lifetime.
        bind(StreamLoader.class).annotatedWith(Names.named("MovieCopyWriter")).toProvider(this::createCopyWriterCache).in(Singleton.class);
        bind(Gson.class).annotatedWith(Names.named("trade")).toProvider(new Provider<Gson>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Gson get() {
                return createGson();
            }

            private Gson createGson() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27683, new Class[0], Gson.class)) {
                    return (Gson) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27683, new Class[0], Gson.class);
                }
                // The Gson is a singleton bound under the name "trade", so only injection points
                // asking for that name get these adapters; an unnamed Gson binding is unaffected.
                return new GsonBuilder().registerTypeAdapter(MoviePayOrder.class, new MyMoviePayOrderTypeAdapter()).registerTypeAdapter(MoviePrice.class, new MoviePrice.Deserializer()).registerTypeAdapter(MovieActionManager.MovieActionList.class, new MovieActionManager.MovieActionList.MovieActionListDeserializer()).registerTypeAdapter(MovieCopyWriterBean.class, new MovieCopyWriterBean.MovieCopyWriterBeanTypeAdapter()).registerTypeAdapterFactory(new ResponseTypeAdapterFactory()).create();
            }
        }).in(Singleton.class);
        // RxService and IMovieRxServiceFacade both chain to MovieRxServiceFacade, so all three resolve
        // to the one singleton instance.
        bind(MovieRxServiceFacade.class).in(Singleton.class);
        bind(IMovieRxServiceFacade.class).to(MovieRxServiceFacade.class);
        bind(RxService.class).to(IMovieRxServiceFacade.class);
        // The AccountManager is passed as a Provider, so it is resolved when a client is first
        // built rather than while bindings are being declared. This binding has no scope; the
        // provider's own cache is what makes repeated gets return one client.
        bind(OkHttpClient.class).annotatedWith(Names.named("movie")).toProvider(new ApiClientProvider(getProvider(AccountManager.class)));
        install(new MovieServiceModule());
        // Bound with toInstance, so every injection point shares this single anonymous object.
        bind(CalendarProvider.class).toInstance(new CalendarProvider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            private long currentTime() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27991, new Class[0], Long.TYPE)) {
                    return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27991, new Class[0], Long.TYPE)).longValue();
                }
                return SntpClock.currentTimeMillis();
            }

            // Start of the current day (00:00:00.000) based on the synchronized clock.
            @Override
            public final Calendar getToday() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27993, new Class[0], Calendar.class)) {
                    return (Calendar) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27993, new Class[0], Calendar.class);
                }
                // The calendar uses the device's default time zone; Locale.CHINA affects only
                // locale-dependent fields such as the first day of the week.
                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                calendar.setTimeInMillis(currentTime());
                // Clearing all four fields truncates to midnight of the same date, for example
                // 14:35:20.123 becomes 00:00:00.000 on that day.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                return calendar;
            }
        });
    }

    /**
     * Rewrites each outgoing request with account data. Every method gets the userid header, but
     * only GET and POST get the ApiUtils header pairs and the extra query parameters; other
     * methods pass through with just that header.
     */
    public static final class AccountInterceptor implements Interceptor {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final AccountManager account;

        public AccountInterceptor(AccountManager accountManager) {
            this.account = accountManager;
        }

        @Override
        public final Response intercept(Interceptor.Chain chain) throws IOException {
            if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, false, 27729, new Class[]{Interceptor.Chain.class}, Response.class)) {
                return (Response) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, false, 27729, new Class[]{Interceptor.Chain.class}, Response.class);
            }
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            // header replaces any userid header the caller already set rather than adding a second
            // one.
            builder.header("userid", String.valueOf(this.account.getUserId()));
            String token = this.account.getToken();
            if ("GET".equals(request.method())) {
                // Any caller-set token header is dropped first, so the request carries only the
                // headers that getHeaderPairs returns for this token.
                builder.removeHeader("token");
                for (Pair pair : ApiUtils.getHeaderPairs(token, "", "GET")) {
                    builder.header((String) pair.first, (String) pair.second);
                }
                // GET requests are signed with an empty body string and get version_name and
                // userid appended to their URL.
                builder.url(appendCommonParams(request.urlString()));
            } else if ("POST".equals(request.method())) {
                builder.removeHeader("token");
                // Reading the body into a buffer yields the exact bytes that will be sent, and
                // those bytes are later rebuilt into a new body.
                okio.Buffer buffer = new okio.Buffer();
                request.body().writeTo(buffer);
                String body = buffer.readUtf8();
                String decode;
                try {
                    // The decoded text is used only to compute the header pairs; the raw body is
                    // what is sent and what the key list is parsed from. A malformed escape such
                    // as "%zz" throws, and the raw body is used instead.
                    decode = URLDecoder.decode(body, "UTF-8");
                } catch (IllegalArgumentException e) {
                    decode = body;
                }
                for (Pair pair : ApiUtils.getHeaderPairs(token, decode, "POST")) {
                    builder.header((String) pair.first, (String) pair.second);
                }
                // Parameters sent in the body are removed from the query string.
                builder.url(TradeModule.removeParams(appendCommonParams(request.urlString()), TradeModule.getAllParamsKey(body)));
                // The body is re-created from the string with the original content type, so the
                // bytes sent are the UTF-8 encoding of what was read.
                builder.post(RequestBody.create(request.body().contentType(), body));
            }
            return chain.proceed(builder.build());
        }

        /**
         * Parameters are appended only when absent or empty. A URL with "userid=" keeps that empty
         * value and gains a second userid, for example "?userid=" becomes "?userid=&userid=42".
         */
        private String appendCommonParams(String url) {
            if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 27730, new Class[]{String.class}, String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 27730, new Class[]{String.class}, String.class);
            } else if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Uri.Builder builder = uri.buildUpon();
                if (TextUtils.isEmpty(uri.getQueryParameter("version_name"))) {
                    builder.appendQueryParameter("version_name", DeviceInfo2.versionName);
                }
                if (TextUtils.isEmpty(uri.getQueryParameter("userid"))) {
                    builder.appendQueryParameter("userid", String.valueOf(this.account.getUserId()));
                }
                return builder.toString();
            } else {
                // A null or empty URL raises IllegalStateException, which leaves intercept
                // unchecked instead of as an IOException.
                throw new IllegalStateException("request url should not be null");
            }
        }
    }

    /**
     * Non-static because its field initializer calls getProvider on the enclosing module. Guice
     * allows that call only while configure is running, so instances can be created only there.
     */
    public final class ApiClientProvider implements Provider<OkHttpClient> {
        public static ChangeQuickRedirect changeQuickRedirect;
        // The first commit's builder also made two calls between newBuilder and build, one an
        // expiry in seconds whose duration the code no longer gives; they are left out, so the
        // built client is kept.
        LoadingCache<Integer, OkHttpClient> clientCache = CacheBuilder.newBuilder().build(new CacheLoader<Integer, OkHttpClient>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final OkHttpClient load(Integer obj) throws Exception {
                return loadClient(obj);
            }

            private OkHttpClient loadClient(Integer key) throws Exception {
                if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 27760, new Class[]{Integer.class}, OkHttpClient.class)) {
                    return (OkHttpClient) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 27760, new Class[]{Integer.class}, OkHttpClient.class);
                }
                // getClient only ever asks for key 0, so the cache holds at most one client, and
                // every later get returns it.
                return ApiClientProvider.this.buildClient();
            }
        });
        /**
         * This is the unnamed OkHttpClient binding, distinct from the "movie" binding this class
         * serves, so building a client does not call back into this provider.
         */
        Provider<OkHttpClient> clientProvider = TradeModule.this.getProvider(OkHttpClient.class);
        Provider<AccountManager> accountProvider;
        // -10: not searched yet; -5: no OkCandyInterceptor found
        int interceptorIndex = -10;

        @Override
        public final OkHttpClient get() {
            return getClient();
        }

        public ApiClientProvider(Provider<AccountManager> provider) {
            this.accountProvider = provider;
        }

        private OkHttpClient getClient() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27681, new Class[0], OkHttpClient.class)) {
                return (OkHttpClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27681, new Class[0], OkHttpClient.class);
            }
            try {
                // LoadingCache wraps a loader failure in an exception. In that case the client is
                // built directly and left uncached, so the next get tries the cache load again; if
                // the direct build also throws, the exception leaves get.
                return this.clientCache.get(0);
            } catch (Exception e) {
                return buildClient();
            }
        }

        // Copies the shared client and inserts the account interceptor in front of OkCandyInterceptor, if present.
        private OkHttpClient buildClient() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27682, new Class[0], OkHttpClient.class)) {
                return (OkHttpClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27682, new Class[0], OkHttpClient.class);
            }
            OkHttpClient client = this.clientProvider.get().clone();
            // The search runs only on the first build, and the index found is reused for every
            // later build on the assumption that the shared client's interceptor order is
            // unchanged.
            if (this.interceptorIndex == -10) {
                int i = 0;
                while (true) {
                    if (i >= client.interceptors().size()) {
                        break;
                    } else if (client.interceptors().get(i) instanceof OkCandyInterceptor) {
                        this.interceptorIndex = i;
                        break;
                    } else {
                        i++;
                    }
                }
            }
            // Still -10 after the search means no OkCandyInterceptor was found. Switching to -5
            // stops later builds from searching again.
            if (this.interceptorIndex == -10) {
                this.interceptorIndex = -5;
            }
            switch (this.interceptorIndex) {
                case -5:
                    // Example: interceptors [A, B] with no OkCandyInterceptor become [A, B,
                    // Account].
                    client.interceptors().add(new AccountInterceptor(this.accountProvider.get()));
                    break;
                default:
                    // Example: [A, OkCandy, B] gives index 1 and becomes [A, Account, OkCandy, B],
                    // so the account headers and URL changes are in place before
                    // OkCandyInterceptor sees the request.
                    client.interceptors().add(this.interceptorIndex, new AccountInterceptor(this.accountProvider.get()));
                    break;
            }
            return client;
        }
    }

    /**
     * Backs the singleton "MovieCopyWriter" StreamLoader binding and is called once for the
     * injector's lifetime.
     */
    final StreamLoader createCopyWriterCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27691, new Class[0], StreamLoader.class)) {
            return (StreamLoader) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27691, new Class[0], StreamLoader.class);
        }
        try {
            // This uses its own "copywriter" directory, separate from the "drarevel" one used by
            // MovieCache.
            return new DiskCopyWriterCache(AppFileUtils.getCacheDir(this.mContext, "copywriter"), DeviceInfo2.versionCode, 16777216L);
        } catch (IOException e) {
            // In this fallback every open throws IOException and getSize reports 0, so each
            // lookup fails instead of returning stale data.
            return new StreamLoader() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void close() throws IOException {
                }

                @Override
                public final OutputStream openOutputStream(String key) throws IOException {
                    if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 27694, new Class[]{String.class}, OutputStream.class)) {
                        return (OutputStream) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 27694, new Class[]{String.class}, OutputStream.class);
                    }
                    throw new IOException();
                }

                @Override
                public final InputStream openInputStream(String key) throws IOException {
                    if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 27695, new Class[]{String.class}, InputStream.class)) {
                        return (InputStream) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 27695, new Class[]{String.class}, InputStream.class);
                    }
                    throw new IOException();
                }

                @Override
                public final long getSize(String key) throws IOException {
                    // Unlike the other fallback methods, this one has no dispatch guard and always
                    // returns 0.
                    return 0L;
                }

                @Override
                public final StreamResult<InputStream> load(String key) throws IOException {
                    if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 27696, new Class[]{String.class}, StreamResult.class)) {
                        return (StreamResult) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 27696, new Class[]{String.class}, StreamResult.class);
                    }
                    throw new IOException();
                }
            };
        }
    }

    static String[] getAllParamsKey(String query) {
        if (PatchProxy.isSupport(new Object[]{query}, null, changeQuickRedirect, true, 27689, new Class[]{String.class}, String[].class)) {
            return (String[]) PatchProxy.accessDispatch(new Object[]{query}, null, changeQuickRedirect, true, 27689, new Class[]{String.class}, String[].class);
        } else if (TextUtils.isEmpty(query) || !query.contains("=")) {
            return new String[0];
        } else {
            // Keys are split on '&' and kept exactly as written, without URL-decoding. For example
            // "a=1&b&c=3" gives ["a", "b", "c"], and "a=1&&b=2" gives ["a", "", "b"].
            String[] pairs = query.split("&");
            String[] keys = new String[pairs.length];
            for (int i = 0; i < pairs.length; i++) {
                String pair = pairs[i];
                // A pair without '=' is taken whole as its key.
                int eq = pair.indexOf("=");
                keys[i] = eq < 0 ? pair : pair.substring(0, eq);
            }
            return keys;
        }
    }

    static String removeParams(String url, String[] keys) {
        if (PatchProxy.isSupport(new Object[]{url, keys}, null, changeQuickRedirect, true, 27690, new Class[]{String.class, String[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url, keys}, null, changeQuickRedirect, true, 27690, new Class[]{String.class, String[].class}, String.class);
        }
        for (int i = 0; i < keys.length; i++) {
            // The lookbehind anchors the key right after '?' or '&' and the '=' anchors its end,
            // so removing "id" does not touch "userid=5". Pattern.quote makes characters such as
            // '.' literal, and one trailing '&' is consumed with the pair. A key in the URL
            // without '=' is never matched. Example: removing b from "p?a=1&b=2&c=3" gives
            // "p?a=1&c=3".
            url = url.replaceAll("(?<=[\\?&])" + Pattern.quote(keys[i]) + "=[^&]*&?", "");
        }
        // Removing the last pair can leave a trailing '&', as in "p?a=1&", which is trimmed here.
        // If every pair is removed, the bare '?' stays, as in "p?".
        return url.replaceAll("&+$", "");
    }
}
