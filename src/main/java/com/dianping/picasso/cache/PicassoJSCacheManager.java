/*
 * Fetches Picasso JavaScript, either by module group or by a list of file names, and hands it to a
 * FetchJSCallback under a random fetchId that can later cancel the fetch. Requests to
 * PICASSO_JS_URL go through an rx chain started from a_2.d(). Any other URL is sent through a
 * caller's DownloadInterface if init set one, otherwise through the mApi service, and this
 * singleton receives the reply in both cases. While a request is in flight, requests maps its
 * fetchId to the request object and requestHolders maps that object to a RequestHolder; every
 * reply handler removes both entries. Replies are parsed as DPObject and turned into a js map
 * together with the request's cache parameters, and on failure a cached map can stand in when
 * force is set.
 */
package com.dianping.picasso.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.dianping.archive.DPObject;
import com.dianping.codelog.b_2;
import com.dianping.dataservice.d;
import com.dianping.dataservice.mapi.c;
import com.dianping.dataservice.mapi.e;
import com.dianping.dataservice.mapi.f;
import com.dianping.dataservice.mapi.g;
import com.dianping.dataservice.mapi.h;
import com.dianping.dataservice.mapi.i;
import com.dianping.dataservice.mapi.impl.DefaultMApiService;
import com.dianping.nvnetwork.e_2;
import com.dianping.picasso.PicassoEnvironment;
import com.dianping.picasso.PicassoRequest;
import com.dianping.picasso.network.DownloadCallback;
import com.dianping.picasso.network.DownloadInterface;
import com.dianping.picasso.network.JSRequest;
import com.dianping.picasso.network.JSResponse;
import com.dianping.picasso.rx.PicassoObservable;
import com.dianping.picasso.rx.PicassoSubscriber;
import com.dianping.picassoclient.a_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import rx.b.b;
import rx.d_2;
import rx.k;

/**
 * 负责js下载的总管类，js管理的外部接口类，外部调用js请求均通过该类完成
 *（1）支持根据group（模块）拉取js；
 *（2）支持根据js文件名组合拉取js；
 */

@Deprecated
public class PicassoJSCacheManager implements d<e, f>, DownloadCallback {
    public static final String TAG = PicassoJSCacheManager.class.getSimpleName();
    /**
     * Cached User-Agent text: userAgent() builds it on first use and returns it afterwards, so a
     * value assigned here beforehand is used as it is.
     */
    public static String userAgent;
    /**
     * Only an exact string match with this URL selects the rx path in fetchJS; every fetchJs
     * overload without a url parameter passes it.
     */
    public static final String PICASSO_JS_URL = "https://mapi.picasso.example/mapi/promotion/picassojs.bin";
    public static final String PICASSO_JS_URL_REAL = "https://mapi.picasso.example/mapi/promotion/picassojs.bin";
    public static final String BETA_URL = "https://mapi.beta.example/mapi/promotion/picassojs.bin";
    /**
     * Application context stored by the init overloads; fetchJS reads it for the environment
     * headers and for the no-transport fallback, and userAgent() reads it for the package name.
     */
    public static Context appContext;
    /**
     * Sent as the unionid header on every request built in fetchJS outside the rx path; stays
     * empty until a caller assigns it.
     */
    public static String mUnionId = "";

    /**
     * Results are keyed by the fetchId that the fetch call returned, so one callback object can
     * serve several fetches.
     */
    public interface FetchJSCallback {

        /**
         * 拉取JS成功
         *
         * @param fetchId 此次请求id
         * @param model
         */
        void onFinished(String fetchId, PicassoJSModel model);

        /**
         * 拉取JS失败
         *
         * @param fetchId 此次请求id
         * @param error   错误信息
         */
        void onFailed(String fetchId, String error);
    }

    //默认下载器，使用mapi
    public g mMApiService;
    //使用请求方传入的下载器
    public DownloadInterface downloader;

    /**
     * Maps each in-flight request object to its holder; reply handlers look up the request they
     * receive, so a reply for an unknown or cancelled request is ignored.
     */
    public HashMap<Object, RequestHolder> requestHolders;
    /**
     * Maps fetchId to the same request object so that cancelFetchedRequest can find it; cleared
     * together with the matching requestHolders entry.
     */
    public HashMap<String, Object> requests;
    /**
     * Holds rx subscriptions for PICASSO_JS_URL fetches by fetchId, as weak references, so a
     * subscription that has been collected is simply not found here.
     */
    public Map<String, WeakReference<k>> subscriptionMap;


    /**
     * Sets the service before the one-argument init runs, so that init wraps this service instead
     * of creating a DefaultMApiService; a null service leads to the default one being created.
     */
    public static void init(Context context, g mMApiService) {
        instance().mMApiService = mMApiService;
        init(context);
    }

    /**
     * Does nothing for a null context. Otherwise it stores the application context and, only when
     * no service exists yet, does the setup below and creates a DefaultMApiService; a later call
     * does not replace a service that is already set.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        a_2.d().a(context);
        // Runs only when a service was set beforehand, for example through init(Context, g).
        if (instance().mMApiService != null) {
            a_2.d().a(new com.dianping.picassoclient.d.d(instance().mMApiService));
        }
        appContext = context.getApplicationContext();
        com.dianping.picassocache.a_2.f.a(appContext);
        i config = null;
        if (instance().mMApiService == null) {
            // An exception thrown by h.a() is swallowed and treated like a null result.
            try {
                config = h.a();
            } catch (Exception e) {
            }
            if (config == null) {
                // The replacement returns null from both token methods, and its default header
                // list holds only a User-Agent built by userAgent().
                h.a(new i() {
                    @Override
                    public String token() {
                        return null;
                    }

                    @Override
                    public String newToken() {
                        return null;
                    }

                    @Override
                    public List<com.dianping.a.a.a_2> defaultHeaders() {
                        List<com.dianping.a.a.a_2> list = new ArrayList<>();
                        list.add(new com.dianping.a.a.a.a_2("User-Agent", userAgent()));
                        return list;
                    }
                });
            }
            if (!com.dianping.nvnetwork.e_2.s()) {
                e_2.b(true);
                com.dianping.nvnetwork.e_2.a(context, 1, 200001, "picasso", false, new e_2.a_2() {
                    @Override
                    public String unionid() {
                        return "";
                    }
                });
            }
            // Kept for later calls; from then on fetchJS uses this service whenever no downloader
            // is set.
            instance().mMApiService = new DefaultMApiService(context);
        }
    }

    /**
     * Installs the caller's downloader and clears any mApi service. The downloader is kept even
     * when context is null, but appContext is then left unchanged.
     */
    public static void init(Context context, DownloadInterface downloader) {
        instance().downloader = downloader;
        instance().mMApiService = null;
        if (context == null) {
            return;
        }
        appContext = context.getApplicationContext();
        com.dianping.picassocache.a_2.f.a(appContext);
    }

    /**
     * The instance is created when Inner is first loaded, which the JVM does on the first
     * instance() call.
     */
    public static PicassoJSCacheManager instance() {
        return PicassoJSCacheManager.Inner.sInstance;
    }

    static class Inner {
        public static PicassoJSCacheManager sInstance = new PicassoJSCacheManager();

        public Inner() {
        }
    }

    /**
     * The maps start empty; no transport exists until an init overload runs.
     */
    private PicassoJSCacheManager() {
        requestHolders = new HashMap<>();
        requests = new HashMap<>();
        subscriptionMap = new HashMap<>();
    }

    /**
     * Core of every fetch overload. Returns "" when url or the callback is null, and null when
     * group and jsFiles are both empty; in both cases the callback is not called. Otherwise it
     * returns a fresh UUID fetchId. A returnCache hit or a missing transport calls the callback
     * before this method returns.
     */
    private String fetchJS(String url, String[] jsFiles, String group, c cacheStrategy, FetchJSCallback fetchJSCallback, boolean force, boolean returnCache, String method, InputStream stream) {
        if (url == null || fetchJSCallback == null) {
            return "";
        }
        if (TextUtils.isEmpty(group) && (jsFiles == null || jsFiles.length == 0)) {
            b_2.a(PicassoJSCacheManager.class, "参数错误 group和jsFiles都为null");
            return null;
        }
        final String fetchId = UUID.randomUUID().toString();

        // On this path only group and jsFiles are read; cacheStrategy, force, returnCache, method
        // and stream play no part, and no RequestHolder is made.
        if (TextUtils.equals(url, PICASSO_JS_URL)) {
            // jsFiles are copied into a list as given, without the duplicate removal used on the
            // other path.
            final com.dianping.picassoclient.b.h param = new com.dianping.picassoclient.b.h(group, null, jsFiles == null ? null : new ArrayList<>(Arrays.asList(jsFiles)));

            d_2<com.dianping.picassoclient.b.f> observable = d_2.a(param)
                    .e(new rx.b.g<com.dianping.picassoclient.b.h, d_2<com.dianping.picassoclient.b.f>>() {
                        @Override
                        public d_2<com.dianping.picassoclient.b.f> call(com.dianping.picassoclient.b.h param) {
                            return a_2.d().a(param);
                        }
                    });
            // 非主线程调用时切回主线程回调
            k subscription = ((Looper.myLooper() != Looper.getMainLooper()) ? observable.b(rx.a.b.a_2.a()) : observable)
                    .a(new b<com.dianping.picassoclient.b.f>() {
                        @Override
                        public void call(com.dianping.picassoclient.b.f result) {
                            PicassoJSModel model = new PicassoJSModel();
                            model.js = (HashMap<String, String>) result.b;
                            fetchJSCallback.onFinished(fetchId, model);

                        }
                    }, new b<Throwable>() {
                        @Override
                        public void call(Throwable es) {
                            // A null exception message is reported as an empty string.
                            fetchJSCallback.onFailed(fetchId, es.getMessage() == null ? "" : es.getMessage());
                        }
                    });
            // Only a weak reference is kept, so this map does not keep the subscription alive;
            // cancelFetchedRequest checks this map first.
            subscriptionMap.put(fetchId, new WeakReference<>(subscription));
            return fetchId;
        }

        // Removes repeated names and loses their order; for example {"a.js","b.js","a.js"} becomes
        // two names in HashSet order. Null or empty input gives an empty array.
        String[] normalJSFiles = removeDuplication(jsFiles);

        com.dianping.picassocache.b picassoCacheParameters = new com.dianping.picassocache.b();
        picassoCacheParameters.a(group);
        picassoCacheParameters.a(normalJSFiles);
        // These cache-derived headers go into every request below, and their picasso entry also
        // feeds the value set on the mApi request.
        Map<String, String> headers = com.dianping.picassocache.a_2.f.a(picassoCacheParameters);

        RequestHolder requestHolder = new RequestHolder();
        requestHolder.fetchId = fetchId;
        requestHolder.fetchJSCallback = fetchJSCallback;
        requestHolder.force = force;
        requestHolder.picassoCacheParameters = picassoCacheParameters;
        // With returnCache, the cached map is read synchronously before any request is sent.
        if (returnCache) {
            PicassoJSModel cacheModel = new PicassoJSModel();
            HashMap<String, String> cache = com.dianping.picassocache.a_2.f.a(picassoCacheParameters, null, false);
            cacheModel.js = cache;
            //是全缓存的情况下直接回调，否则走正常逻辑
            if (!TextUtils.isEmpty(picassoCacheParameters.a()) || (picassoCacheParameters.c() != null && picassoCacheParameters.c().length == cache.size())) {
                fetchJSCallback.onFinished(fetchId, cacheModel);
                // Clearing the callback lets the request continue while handleSuccessResponse and
                // handleFailResponse skip it, so the caller receives only the cached result.
                requestHolder.fetchJSCallback = null;
            }
        }

        // Cache headers are copied first, so picasso-version, appid and unionid overwrite any
        // cache header with the same name.
        HashMap<String, String> jsHashMap = new HashMap<>();
        jsHashMap.putAll(headers);
        jsHashMap.put("picasso-version", PicassoEnvironment.getPicassoEnvironment(appContext).picassoVersion);
        jsHashMap.put("appid", String.valueOf(PicassoEnvironment.getPicassoEnvironment(appContext).appID));
        jsHashMap.put("unionid", mUnionId);

        // A downloader takes precedence over the mApi service when both are set.
        if (downloader != null) {
            // Only the downloader path adds User-Agent to the header map.
            jsHashMap.put("User-Agent", userAgent());
            JSRequest request = new JSRequest();
            request.url = url;
            request.headers = jsHashMap;
            request.method = method;

            requestHolder.request = request;

            // Both maps are filled before download starts, so a reply delivered synchronously from
            // inside download still finds its holder.
            requestHolders.put(request, requestHolder);
            requests.put(fetchId, request);

            downloader.download(request, this);

        } else if (mMApiService != null) {

            // The stream, built only by the values overload, is passed on only here; the
            // downloader path does not pass it on.
            com.dianping.dataservice.mapi.b request = new com.dianping.dataservice.mapi.b<>(url, method, (InputStream) stream, cacheStrategy, false, null);
            List<com.dianping.a.a.a_2> dpHeader = new ArrayList<>();
            for (String key : jsHashMap.keySet()) {
                dpHeader.add(new com.dianping.a.a.a.a_2(key, jsHashMap.get(key)));
            }
            request.a(dpHeader);
            // Joins the url and the picasso cache header as url + "_" + header; a missing header
            // puts the text null after the underscore.
            request.a(url + "_" + headers.get("picasso"));
            requestHolder.request = request;

            // Registered before exec for the same reason as on the downloader path: a reply
            // arriving during exec must find its holder.
            requests.put(fetchId, request);
            requestHolders.put(request, requestHolder);

            mMApiService.exec(request, PicassoJSCacheManager.this);

        } else {
            // With neither a downloader nor a service, this call sends nothing and reports a
            // failure. Only the service created by init serves later calls.
            if (appContext != null) {
                PicassoJSCacheManager.init(appContext);
            }
            // This holder was never put in either map, so there is nothing to remove. With force
            // set and a non-empty cache, the callback still gets onFinished.
            handleFailResponse(requestHolder, "no downloader or mapi service");
        }

        return fetchId;
    }

    /**
     * 使用服务数据抓取并缓存聚合ＪＳ
     *
     * @param url             聚合JS的url地址
     * @param jsFiles         JS文件名数组
     * @param fetchJSCallback 拉取页面的回调
     * @return fetchId         此次请求id
     */
    public String fetchJS(String url, String[] jsFiles, FetchJSCallback fetchJSCallback) {
        // Any url is accepted here; passing PICASSO_JS_URL still selects the rx path.
        return fetchJS(url, jsFiles, c.DISABLED, fetchJSCallback);
    }

    /**
     * 通过URL请求获取js
     *
     * @param method          请求方法
     * @param url             获取js的url
     * @param jsFiles         js文件名字数组
     * @param cacheStrategy   缓存策略
     * @param fetchJSCallback 结果回调
     * @param values          参数列表，两个为一组(key, value)
     * @return fetchId 此次请求id
     */
    public String fetchJS(String url, String method, String[] jsFiles, c cacheStrategy, FetchJSCallback fetchJSCallback, String... values) {
        // The values go into com.dianping.dataservice.mapi.d as the stream, which is sent only
        // when url is not PICASSO_JS_URL and no downloader is set.
        return fetchJS(url, jsFiles, null, cacheStrategy, fetchJSCallback, false, false, method,
                new com.dianping.dataservice.mapi.d(values));
    }

    /**
     * 使用服务数据抓取并缓存聚合ＪＳ
     *
     * @param jsFiles         js文件名字数组
     * @param cacheStrategy   缓存策略
     * @param fetchJSCallback 结果回调
     * @return fetchId 此次请求id
     */
    public String fetchJs(String[] jsFiles, c cacheStrategy, FetchJSCallback fetchJSCallback) {
        return fetchJS(PICASSO_JS_URL, jsFiles, null, cacheStrategy, fetchJSCallback, cacheStrategy == c.DISABLED ? false : true, false, "GET", null);
    }

    /**
     * 使用服务数据抓取并缓存聚合ＪＳ
     *
     * @param jsUrl           聚合JS的url地址
     * @param jsFiles         js文件名字数组
     * @param cacheStrategy   缓存策略
     * @param fetchJSCallback 结果回调
     * @return fetchId 此次请求id
     */
    public String fetchJS(String jsUrl, String[] jsFiles, c cacheStrategy, FetchJSCallback fetchJSCallback) {
        return fetchJS(jsUrl, jsFiles, null, cacheStrategy, fetchJSCallback, false, false, "GET", null);
    }

    /**
     * 使用服务数据抓取并缓存聚合ＪＳ
     *
     * @param jsFiles         js文件名字数组
     * @param fetchJSCallback 结果回调
     * @return fetchId 此次请求id
     */
    public String fetchJs(String[] jsFiles, FetchJSCallback fetchJSCallback) {

        return fetchJS(PICASSO_JS_URL, jsFiles, null, c.DISABLED, fetchJSCallback, false, false, "GET", null);
    }

    /**
     * 使用服务数据抓取并缓存聚合ＪＳ
     *
     * @param group           模块的名字
     * @param cacheStrategy   缓存策略
     * @param fetchJSCallback 结果回调
     * @return fetchId 此次请求id
     */
    public String fetchJs(String group, c cacheStrategy, FetchJSCallback fetchJSCallback) {
        return fetchJS(PICASSO_JS_URL, null, group, cacheStrategy, fetchJSCallback, cacheStrategy == c.DISABLED ? false : true, false, "GET", null);

    }

    /**
     * 使用服务数据抓取并缓存聚合ＪＳ
     *
     * @param jsFiles         js文件名字数组
     * @param cacheStrategy   缓存策略
     * @param fetchJSCallback 二次回调，使用缓存后再进行一次回调，更新后页面可选择是否更新数据
     * @param returnCache     是否先用缓存回调
     * @return fetchId 此次请求id
     */
    public String fetchJs(String[] jsFiles, c cacheStrategy, FetchJSCallback fetchJSCallback, boolean returnCache) {
        return fetchJS(PICASSO_JS_URL, jsFiles, null, cacheStrategy, fetchJSCallback, cacheStrategy == c.DISABLED ? false : true, returnCache, "GET", null);

    }

    /**
     * 使用服务数据抓取并缓存聚合ＪＳ
     *
     * @param group           模块名称
     * @param cacheStrategy   缓存策略
     * @param fetchJSCallback 二次回调，使用缓存后再进行一次回调，更新后页面可选择是否更新数据
     * @param returnCache     是否先用缓存回调
     * @return fetchId         此次请求id
     */
    public String fetchJs(String group, c cacheStrategy, FetchJSCallback fetchJSCallback, boolean returnCache) {
        return fetchJS(PICASSO_JS_URL, null, group, cacheStrategy, fetchJSCallback, cacheStrategy == c.DISABLED ? false : true, returnCache, "GET", null);

    }

    /**
     * 使用缓存同步返回js引擎，完全同步，可选使用异步
     */
    public PicassoJSModel fetchJSSync(String url, FetchJSCallback fetchJSCallback) {
        if (url == null) {
            return null;
        }
        String js = com.dianping.picassocache.c.b.a(url, null, true);
        if (TextUtils.isEmpty(js)) {
            if (fetchJSCallback != null) {
                fetchJs(new String[]{url}, c.DISABLED, fetchJSCallback);
            }
            return null;
        }
        PicassoJSModel model = new PicassoJSModel();
        model.js = new HashMap<>();
        model.js.put(url, js);
        return model;
    }

    /**
     * 使用缓存同步返回js引擎，完全同步，可选使用异步
     */
    public PicassoJSModel fetchGroupSync(String group, FetchJSCallback fetchJSCallback) {
        if (group == null) {
            return null;
        }
        com.dianping.picassocache.b picassoCacheParameters = new com.dianping.picassocache.b();
        picassoCacheParameters.a(group);
        HashMap<String, String> jsHashMap = com.dianping.picassocache.a_2.f.a(picassoCacheParameters, null, false);
        if (jsHashMap.isEmpty()) {
            if (fetchJSCallback != null) {
                fetchJs(group, c.DISABLED, fetchJSCallback);
            }
            return null;
        }
        PicassoJSModel model = new PicassoJSModel();
        model.js = jsHashMap;
        return model;
    }

    /**
     * 使用缓存同步返回js引擎，完全同步，可选使用异步
     */
    public String fetchSingleJSInGroupSync(String group, String jsFileName, FetchJSCallback fetchJSCallback) {
        if (group == null || jsFileName == null) {
            return "";
        }
        com.dianping.picassocache.b picassoCacheParameters = new com.dianping.picassocache.b();
        picassoCacheParameters.a(group);
        HashMap<String, String> jsHashMap = com.dianping.picassocache.a_2.f.a(picassoCacheParameters, null, false);
        if (jsHashMap.isEmpty()) {
            if (fetchJSCallback != null) {
                fetchJs(group, c.DISABLED, fetchJSCallback);
            }
            return null;
        }

        if (jsHashMap.containsKey(jsFileName)) {
            return jsHashMap.get(jsFileName);
        } else {
            fetchJs(group, c.DISABLED, fetchJSCallback);
        }
        return "";
    }

    /**
     * 取消获取过程中的请求，如果取消的请求代表正在下载js，下载的js内容不被回调
     *
     * @param fetchId fetchJs方法的返回值
     */
    public void cancelFetchedRequest(String fetchId) {
        WeakReference<k> ref = subscriptionMap.get(fetchId);
        if (ref != null && ref.get() != null) {
            if (!ref.get().isUnsubscribed()) {
                ref.get().unsubscribe();
            }
            return;
        }
        Object object = requests.get(fetchId);
        // The request's type shows which transport created it.
        if (object instanceof e && mMApiService != null) {
            mMApiService.abort((e) object, this, true);
        } else if (object instanceof JSRequest) {
            if (downloader != null) {
                downloader.cancel((JSRequest) object);
            }
        }
        // Removing the entries here means any reply that arrives later finds no holder and is
        // dropped.
        requests.remove(fetchId);
        requestHolders.remove(object);
    }

    @Override
    public void onFinished(JSRequest JSrequest, JSResponse response) {
        RequestHolder requestHolder = requestHolders.get(JSrequest);
        if (requestHolder != null) {
            try {
                byte[] responseBytes = com.dianping.dataservice.mapi.impl.e.a(response.result);
                DPObject js = DPObject.a(responseBytes, 0, responseBytes.length);
                handleSuccessResponse(requestHolder, js);
            } catch (Exception e) {
                e.printStackTrace();
                handleFailResponse(requestHolder, e.getMessage());
            }
            // Entries are removed only after the callback has run, so a cancel for this fetchId
            // during the callback still finds them.
            requests.remove(requestHolder.fetchId);
            requestHolders.remove(JSrequest);
        }

    }

    @Override
    public void onFailed(JSRequest JSrequest, JSResponse response) {
        RequestHolder requestHolder = requestHolders.get(JSrequest);
        if (requestHolder != null) {
            handleFailResponse(requestHolder, response.error);
            requests.remove(requestHolder.fetchId);
            requestHolders.remove(JSrequest);
        }
    }

    @Override
    public void onCanceled(JSRequest JSrequest) {
        RequestHolder requestHolder = requestHolders.get(JSrequest);
        if (requestHolder != null) {
            requests.remove(requestHolder.fetchId);
            requestHolders.remove(JSrequest);
        }
    }

    /**
     * Per-request state. fetchJSCallback becomes null after an early returnCache delivery, and
     * force lets handleFailResponse answer with cached JS instead of an error.
     */
    class RequestHolder {
        public Object request;
        public String fetchId;
        public com.dianping.picassocache.b picassoCacheParameters;
        public FetchJSCallback fetchJSCallback;
        public boolean force;

        private RequestHolder() {
        }
    }

    /**
     * Reads the cache even when the callback is null. Example: with force set and a cached map of
     * two files, the callback gets onFinished with those two entries; without force, or with an
     * empty cache, it gets onFailed with the error text.
     */
    private void handleFailResponse(RequestHolder requestHolder, String error) {
        String fetchId = requestHolder.fetchId;
        FetchJSCallback fetchJSCallback = requestHolder.fetchJSCallback;
        HashMap<String, String> cacheJsMap = com.dianping.picassocache.a_2.f.a(requestHolder.picassoCacheParameters, null, false);
        if (fetchJSCallback != null) {
            //在force的情况下请求不返回要用缓存结果
            if (requestHolder.force && cacheJsMap.size() > 0) {
                PicassoJSModel model = new PicassoJSModel();
                model.js = cacheJsMap;
                fetchJSCallback.onFinished(fetchId, model);
            } else {
                fetchJSCallback.onFailed(fetchId, error);
            }
        }
    }

    /**
     * Builds the model from the response: data from its data fields, dataList, and a js map built
     * from the response's js array and the request's cache parameters. A null response is passed
     * to handleFailResponse instead.
     */
    private void handleSuccessResponse(RequestHolder requestHolder, DPObject dPObject) {
        if (dPObject == null) {
            this.handleFailResponse(requestHolder, "response is null");
            return;
        }
        PicassoJSModel model = new PicassoJSModel();
        String data = dPObject.b("data");
        String[] dataContentList = dPObject.e("fuck64kdatalist");
        model.data = com.dianping.picassocache.c.b.a(data, dataContentList);
        model.dataList = dPObject.e("datalist");
        model.js = new HashMap<>();
        DPObject[] dpjsArray = dPObject.d("js");
        // Without a js array, js stays an empty map and the cache call below is skipped.
        if (dpjsArray != null) {
            List<com.dianping.picassocache.d> normalInfoList = new ArrayList<>();
            for (DPObject dpjs : dpjsArray) {
                String name = dpjs.b("name");
                // Entries without a name are skipped entirely and never reach the cache call.
                if (TextUtils.isEmpty(name)) {
                    continue;
                }

                String hashcode = dpjs.b("hashcode");
                String content = dpjs.b("content");
                String[] contentList = dpjs.e("contentList");

                String contentStr = com.dianping.picassocache.c.b.a(content, contentList);
                // Entries whose joined content is empty are still listed below. For them, an item
                // returned for the name and hashcode gets its time set to now and is passed back
                // under the name.
                if (TextUtils.isEmpty(contentStr)) {
                    com.dianping.picassocache.c.a_2 item = null;
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(hashcode)) {
                        item = com.dianping.picassocache.c.b.a(name, hashcode);
                    }
                    if (item != null) {
                        item.setTime(System.currentTimeMillis());
                        com.dianping.picassocache.c.b.a(name, item);
                    }
                }

                com.dianping.picassocache.d normalInfo = new com.dianping.picassocache.d();
                normalInfo.a(name);
                // A missing hashcode is stored as an empty string, not null.
                normalInfo.b(TextUtils.isEmpty(hashcode) ? "" : hashcode);
                normalInfo.c(content);
                normalInfo.a(contentList);
                normalInfoList.add(normalInfo);

            }

            com.dianping.picassocache.d[] normalInfoArray = new com.dianping.picassocache.d[normalInfoList.size()];
            normalInfoList.toArray(normalInfoArray);
            // All named entries, with or without content, go in one call with the request's cache
            // parameters, and the map it returns becomes the model's js.
            HashMap<String, String> result = com.dianping.picassocache.a_2.f.a(requestHolder.picassoCacheParameters, normalInfoArray, true);
            model.js.putAll(result);
        }

        // Null after an early returnCache delivery, so the fresh result is not passed on.
        if (requestHolder.fetchJSCallback != null) {
            requestHolder.fetchJSCallback.onFinished(requestHolder.fetchId, model);
        }
    }

    @Override
    public void onRequestFinish(e mapirequest, f mapiresponse) {
        RequestHolder requestHolder = requestHolders.get(mapirequest);
        if (requestHolder != null) {
            DPObject js = mapiresponse != null && mapiresponse.a() instanceof DPObject ? (DPObject) mapiresponse.a() : null;
            handleSuccessResponse(requestHolder, js);
            requests.remove(requestHolder.fetchId);
            requestHolders.remove(mapirequest);
        }
    }

    @Override
    public void onRequestFailed(e mapirequest, f mapiresponse) {
        RequestHolder requestHolder = requestHolders.get(mapirequest);
        if (requestHolder != null) {
            // The error text comes from the response's b().f() chain, or is "unknown" when the
            // response or b() is null.
            String error = mapiresponse != null && mapiresponse.b() != null ? mapiresponse.b().f() : "unknown";
            handleFailResponse(requestHolder, error);
            requests.remove(requestHolder.fetchId);
            requestHolders.remove(mapirequest);
        }
    }

    /**
     * Each subscription starts its own fetch of request.url and request.fileName with DISABLED
     * caching. The subscriber gets onNext then onCompleted, or onError with the message.
     */
    public static PicassoObservable<PicassoJSModel> getObserver(final PicassoRequest request) {
        return PicassoObservable.<PicassoJSModel>create(new PicassoObservable.OnSubscribe<PicassoJSModel>() {
            public void call(final PicassoSubscriber<PicassoJSModel> subscriber) {
                PicassoJSCacheManager.instance().fetchJS(request.url, request.fileName, new FetchJSCallback() {
                    @Override
                    public void onFinished(String fetchId, PicassoJSModel model) {
                        subscriber.onNext(model);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailed(String fetchId, String error) {
                        subscriber.onError(new Throwable(error));
                    }
                });
            }
        });
    }

    @SuppressWarnings("deprecation")
    private static String userAgent() {
        if (userAgent != null) {
            return userAgent;
        }
        StringBuilder buffer = new StringBuilder();
        buffer.append("MApi 1.1 (");
        if (appContext != null) {
            buffer.append(appContext.getPackageName());
        } else {
            buffer.append("com.dianping.v1");
        }

        String versionName;
        try {
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
            buffer.append(" ").append(versionName).append(" ").append("picasso").append(" ").append(escapeSource(Build.MODEL))
                    .append("; Android ").append(Build.VERSION.RELEASE).append(")");
            userAgent = buffer.toString();
        } catch (Exception e) {
            userAgent = "MApi 1.1 (com.dianping.v1 9.7.5 null null; Android " + Build.VERSION.RELEASE + ")";
        }
        return userAgent;
    }

    /**
     * 对source按照mApi 1.1 中对 user－agent要求的格式进行构造
     * 只保留[a-zA-Z0-9\./_-]，空格替换为下划线
     *
     * @param source 系统获取的android系统的字符串
     */
    private static String escapeSource(String source) {
        StringBuilder escapedSource = new StringBuilder();
        // Keeps letters, digits and the characters . _ - /, turns spaces into underscores and
        // drops everything else; for example "Pixel 7 (x)" becomes "Pixel_7_x".
        for (char c : source.toCharArray()) {
            if (c >= 'a' && c <= 'z' ||
                    c >= 'A' && c <= 'Z' ||
                    c >= '0' && c <= '9' ||
                    c == '.' || c == '_' ||
                    c == '-' || c == '/') {
                escapedSource.append(c);
            } else if (c == ' ') {
                escapedSource.append('_');
            }
        }
        return escapedSource.toString();
    }

    /**
     * Returns a new array with each name once; the order follows HashSet iteration, not the input.
     */
    private String[] removeDuplication(String[] array) {
        String[] noDuplicateArray = {};
        if (array == null || array.length == 0) {
            return noDuplicateArray;
        }
        Set<String> set = new HashSet<String>();
        Collections.addAll(set, array);
        noDuplicateArray = set.toArray(new String[set.size()]);
        return noDuplicateArray;
    }
}
