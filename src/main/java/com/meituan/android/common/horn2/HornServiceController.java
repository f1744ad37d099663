/*
 * Builds and caches the network service objects that fetch Horn configuration, and hands fetch
 * requests to single or batch fetchers. Network settings (which call factory each service uses,
 * sleep mode, gzip) are read lazily from the locally stored "horn_refactor" config the first time
 * any getter needs them, and one load fills all of them at once. constructorService combines those
 * settings with the global HornConfiguration to build a Retrofit service, attaching intercept so
 * that requests can be redirected to the mock host while mock mode is on. singleFetch and
 * mergeFetch split requests by whether their type is configured as sync, then pass them to
 * HornFetcher or HornFetcherBatch.
 */
package com.meituan.android.common.horn2;

import android.text.TextUtils;

import com.meituan.android.callfactory.CallFactoryProvider;
import com.meituan.android.common.horn.HornConfiguration;
import com.meituan.android.common.horn.Inner;
import com.meituan.android.common.horn.log.TraceLog;
import com.meituan.android.common.horn.log.TraceLogNode;
import com.meituan.android.common.horn2.bean.HornRefactorConfig;
import com.meituan.android.common.horn2.storage.ILocalStorage;
import com.meituan.android.common.horn2.storage.StorageBean;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HornServiceController {
    public static final int HORN_SLEEP_MODE_SHORT = 0;
    public static final int HORN_SLEEP_MODE_LONG = 1;

    public static final int NET_TUNNEL_URL_CONNECTION = 1;
    public static final int NET_TUNNEL_SHARK = 2;
    public static final int NET_TUNNEL_OKHTTP = 3;
    /**
     * Built once by getHorn3Service under the instance lock; volatile so the unlocked null check
     * sees a fully published service.
     */
    public volatile IHorn3Service horn3Service;

    /**
     * The four HornService caches are keyed by single versus batch and new versus old domain, and
     * each is built at most once through double-checked locking.
     */
    public volatile HornService hornServiceOfNewDomain;
    public volatile HornService hornServiceOfOldDomain;
    public volatile HornService hornBatchServiceOfNewDomain;
    public volatile HornService hornBatchServiceOfOldDomain;
    public HornManager mHornManager;
    public ILocalStorage mStorage;
    public HornInnerReporter mErrReporter = new HornInnerReporter("HornServiceController", 3);

    public interface Horn3ServiceHelper {
        RawCall.Factory callFactory();

        void constructBuilder(Retrofit.Builder builder, Interceptor mockInterceptor);
    }

    /**
     * Static and replaceable, so it is shared by every controller; constructorService consults it
     * only when the Shark tunnel is chosen, and the default constructBuilder adds nothing, not
     * even the mock interceptor.
     */
    public static Horn3ServiceHelper s_serviceHelper = new Horn3ServiceHelper() {
        @Override
        public RawCall.Factory callFactory() {
            return CallFactoryProvider.getCallFactory("defaultnvnetwork");
        }

        @Override
        public void constructBuilder(Retrofit.Builder builder, Interceptor mockInterceptor) {
        }
    };

    /**
     * The value -1 (or null for the gzip switch) means not loaded yet; the getters below use it to
     * trigger initHornConfig.
     */
    public int hornNetTunnel = -1;

    public int hornBatchNetTunnel = -1;

    public int horn3NetTunnel = -1;

    public int hornSleepMode = -1;

    public Boolean hornGzipSwitch = null;

    public HornServiceController(HornManager hornManager, ILocalStorage storage) {
        mHornManager = hornManager;
        mStorage = storage;
    }

    public static final String MOCK_SCHEME = "http";

    public static final String MOCK_HOST = "appmock.example";

    /**
     * A method reference to intercept, so a single interceptor instance is reused by every service
     * this controller builds.
     */
    public Interceptor mMockInterceptor = this::intercept;

    public RawResponse intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        try {
            if (mStorage.isMock()) {
                String url = request.url();
                URI uri = new URI(url);
                HttpUrl.Builder builder = new HttpUrl.Builder();
                builder.scheme(MOCK_SCHEME)
                        .host(MOCK_HOST)
                        .encodedPath(uri.getRawPath()).query(uri.getRawQuery());
                Request.Builder response = request.newBuilder().url(builder.build().toString())
                        .addHeader("MKOriginHost", uri.getHost())
                        .addHeader("MKScheme", uri.getScheme())
                        .addHeader("MKTunnelType", "http")
                        .addHeader("MKAppID", "10");
                String unionId = InnerHorn.getConfig().uuidService().getUUID(InnerHorn.context);
                // The union id header is added only when the UUID service returns a non-empty
                // value.
                if (!TextUtils.isEmpty(unionId)) {
                    response.addHeader("mkunionid", unionId);
                }
                // request is reassigned only after every step succeeds, so any failure above
                // leaves the original request in place.
                request = response.build();
            }
        } catch (Throwable e) {
            // Any failure in the rewrite is reported and swallowed; the call still goes through
            // unmodified instead of failing.
            mErrReporter.reportException(e);
        }
        return chain.proceed(request);
    }

    /**
     * The first argument true passed to constructorService selects the single-fetch tunnel, and
     * isNewDomain selects horn3BaseUrl instead of baseUrl.
     */
    public HornService getHornService(boolean isNewDomain) {
        if (isNewDomain) {
            if (hornServiceOfNewDomain == null) {
                synchronized (this) {
                    if (hornServiceOfNewDomain == null) {
                        hornServiceOfNewDomain = constructorService(HornService.class, true, true);
                    }
                }
            }
            return hornServiceOfNewDomain;
        } else {
            if (hornServiceOfOldDomain == null) {
                synchronized (this) {
                    if (hornServiceOfOldDomain == null) {
                        hornServiceOfOldDomain = constructorService(HornService.class, true, false);
                    }
                }
            }
            return hornServiceOfOldDomain;
        }
    }

    /**
     * Same as getHornService, but passes false as the single flag, so the batch tunnel setting
     * decides the call factory.
     */
    public HornService getHornBatchService(boolean isNewDomain) {
        if (isNewDomain) {
            if (hornBatchServiceOfNewDomain == null) {
                synchronized (this) {
                    if (hornBatchServiceOfNewDomain == null) {
                        hornBatchServiceOfNewDomain = constructorService(HornService.class, false, true);
                    }
                }
            }
            return hornBatchServiceOfNewDomain;
        } else {
            if (hornBatchServiceOfOldDomain == null) {
                synchronized (this) {
                    if (hornBatchServiceOfOldDomain == null) {
                        hornBatchServiceOfOldDomain = constructorService(HornService.class, false, false);
                    }
                }
            }
            return hornBatchServiceOfOldDomain;
        }
    }

    private void initHornConfig() {
        // The "customer" field holds JSON settings; a missing config, an empty string or
        // unparsable JSON all fall through to the defaults below.
        StorageBean config = mStorage.loadConfig("horn_refactor", 0);
        if (config != null && !TextUtils.isEmpty(config.customer)) {
            try {
                JSONObject json = new JSONObject(config.customer);
                hornNetTunnel = json.optInt("hornNetTunnel", NET_TUNNEL_URL_CONNECTION);
                // The batch tunnel is read from the key "hornNewNetTunnel", not from a key named
                // after the field.
                hornBatchNetTunnel = json.optInt("hornNewNetTunnel", NET_TUNNEL_URL_CONNECTION);
                horn3NetTunnel = json.optInt("horn3NetTunnel", NET_TUNNEL_SHARK);
                hornSleepMode = json.optInt("hornSleepMode", HORN_SLEEP_MODE_LONG);
                hornGzipSwitch = json.optBoolean("hornGzip", true);
                // Example: customer {"hornNetTunnel":3} gives OkHttp for single fetches, URL
                // connection for batch, Shark for Horn3, long sleep mode and gzip on.
                return;
            } catch (Throwable ignored) {
            }
        }
        hornNetTunnel = NET_TUNNEL_URL_CONNECTION;
        hornBatchNetTunnel = NET_TUNNEL_URL_CONNECTION;
        horn3NetTunnel = NET_TUNNEL_SHARK;
        hornSleepMode = HORN_SLEEP_MODE_LONG;
        hornGzipSwitch = true;
    }

    public int getHornNetTunnel() {
        // One initHornConfig call sets all five settings, so whichever getter runs first loads
        // them all. A stored value of -1 keeps the sentinel, and the load then repeats on each
        // call.
        if (hornNetTunnel == -1) {
            synchronized (this) {
                if (hornNetTunnel == -1) {
                    initHornConfig();
                }
            }
        }
        return hornNetTunnel;
    }

    public int getHornBatchNetTunnel() {
        if (hornBatchNetTunnel == -1) {
            synchronized (this) {
                if (hornBatchNetTunnel == -1) {
                    initHornConfig();
                }
            }
        }
        return hornBatchNetTunnel;
    }

    public int getHorn3NetTunnel() {
        if (horn3NetTunnel == -1) {
            synchronized (this) {
                if (horn3NetTunnel == -1) {
                    initHornConfig();
                }
            }
        }
        return horn3NetTunnel;
    }

    public int getHornSleepMode() {
        if (hornSleepMode == -1) {
            synchronized (this) {
                if (hornSleepMode == -1) {
                    initHornConfig();
                }
            }
        }
        return hornSleepMode;
    }

    public boolean getHornGzipSwitch(){
        if (hornGzipSwitch == null) {
            synchronized (this) {
                if (hornGzipSwitch == null) {
                    initHornConfig();
                }
            }
        }
        return hornGzipSwitch;
    }


    private <T> T constructorService(Class<T> service, boolean isSingle) {
        return constructorService(service, isSingle, false);
    }

    private <T> T constructorService(Class<T> service, boolean isSingle, boolean isNewDomain) {
        HornConfiguration config = InnerHorn.getConfig();
        RawCall.Factory callFactory;
        boolean sharkFatory = false;
        // A call factory supplied by the global configuration overrides every tunnel setting, and
        // in that case the mock interceptor is always added.
        if (config.callFactory() != null) {
            callFactory = config.callFactory();
        } else {
            int netTunnel;
            // The service type is checked first, so for IHorn3Service the isSingle flag has no
            // effect on the tunnel choice.
            if (service == IHorn3Service.class) {
                netTunnel = getHorn3NetTunnel();
            } else if (isSingle) {
                netTunnel = getHornNetTunnel();
            } else {
                netTunnel = getHornBatchNetTunnel();
            }
            switch (netTunnel) {
                case NET_TUNNEL_URL_CONNECTION:
                    callFactory = UrlConnectionCallFactory.create();
                    break;
                case NET_TUNNEL_SHARK:
                    callFactory = s_serviceHelper.callFactory();
                    sharkFatory = true;
                    break;
                case NET_TUNNEL_OKHTTP:
                    callFactory = CallFactoryProvider.getCallFactory("defaultokhttp");
                    break;
                // Any tunnel value other than 1, 2 or 3 falls back to URL connection.
                default:
                    callFactory = UrlConnectionCallFactory.create();
                    break;
            }
        }
        String url;
        // Horn3 services and new-domain HornServices both use horn3BaseUrl; only old-domain
        // HornServices use baseUrl.
        if (service == IHorn3Service.class) {
            url = config.horn3BaseUrl();
        } else if (isNewDomain) {//使用new类型的domain
            url = config.horn3BaseUrl();
        } else {
            url = config.baseUrl();
        }
        Retrofit.Builder builder =
                new Retrofit.Builder().baseUrl(url)
                        .callFactory(callFactory)
                        .from("Horn")
                        .addConverterFactory(GsonConverterFactory.create());
        // On the Shark path, whether mocking is attached is left entirely to
        // s_serviceHelper.constructBuilder.
        if (!sharkFatory) {
            builder.addInterceptor(mMockInterceptor);
        } else {
            s_serviceHelper.constructBuilder(builder, mMockInterceptor);
        }

        return builder.build().create(service);
    }

    public IHorn3Service getHorn3Service() {
        if (horn3Service == null) {
            synchronized (this) {
                if (horn3Service == null) {
                    // The two-argument overload passes false for the domain flag, which is ignored
                    // here because the IHorn3Service branch in constructorService takes
                    // precedence.
                    horn3Service = constructorService(IHorn3Service.class, false);
                }
            }
        }
        return horn3Service;
    }

    /**
     * 请求配置，启用同步的配置走同步请求
     */

    public void singleFetch(HornConfigRequest request) {
        // A new HornFetcher is created for each call, and the sync flag is decided from the
        // request's type.
        boolean isSync = mHornManager.isSyncConfig(request.configController.mType);
        new HornFetcher(mHornManager, mStorage, isSync).loadConfig(request);
    }

    public void mergeFetch(List<HornConfigRequest> requestList, String triggerSource, boolean canDowngrade) {
        List<HornConfigRequest> asyncResult = new ArrayList<>();
        List<HornConfigRequest> syncResult = new ArrayList<>();
        HornRefactorConfig refactorConfig = HornRefactorConfig.getConfig();
        // Trace logging of each merged request happens only when the refactor config exists and
        // enableNewPike is set.
        boolean enableLog = refactorConfig != null && refactorConfig.enableNewPike;
        // Requests are split into sync and async groups, and each group keeps its input order. An
        // empty list leads to no fetch at all.
        for (HornConfigRequest req : requestList) {
            boolean isSync = mHornManager.isSyncConfig(req.configController.mType);
            if (isSync) {
                syncResult.add(req);
                if (enableLog) {
                    logMergeRequest(TraceLogNode.MERGE_FETCH_SYNC, req, triggerSource);
                }
            } else {
                asyncResult.add(req);
                if (enableLog) {
                    logMergeRequest(TraceLogNode.MERGE_FETCH, req, triggerSource);
                }
            }
        }
        // The async group is dispatched before the sync group.
        if (!asyncResult.isEmpty()) {
            // HornFetcherBatch.wasNetError is static, so one earlier batch network error makes
            // every controller that is allowed to downgrade fetch each request on its own.
            if (canDowngrade && HornFetcherBatch.wasNetError) {
                HornFetcher fetcher = new HornFetcher(mHornManager, mStorage, false);
                for (HornConfigRequest req : asyncResult) {
                    fetcher.loadConfig(req);
                }
            } else {
                // Otherwise the whole group goes out as one batch request, tagged with
                // triggerSource.
                new HornFetcherBatch(mStorage, mHornManager, InnerHorn.context, false).loadConfigs(asyncResult, triggerSource);
            }
        }
        if (!syncResult.isEmpty()) {
            if (canDowngrade && HornFetcherBatch.wasNetError) {
                HornFetcher fetcher = new HornFetcher(mHornManager, mStorage, true);
                for (HornConfigRequest req : syncResult) {
                    fetcher.loadConfig(req);
                }
            } else {
                new HornFetcherBatch(mStorage, mHornManager, InnerHorn.context, true).loadConfigs(syncResult, triggerSource);
            }
        }
    }

    private void logMergeRequest(TraceLogNode node, HornConfigRequest request, String triggerSource) {
        // Records the merge node with the config type, the request's own source and the triggering
        // source.
        Inner.log(new TraceLog(node)
                .setType(request.configController.mType)
                .addExtra("source", request.source)
                .addExtra("triggerSource", triggerSource)
                .toString
                ());
    }
}
