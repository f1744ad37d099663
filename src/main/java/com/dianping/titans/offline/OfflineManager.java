package com.dianping.titans.offline;

import com.dianping.titans.offline.entity.BundleUpdateRequest;
import com.dianping.titans.offline.entity.OfflineConfig;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.titans.RetrofitProvider;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Titans' offline bundles: the config that the offline service last answered for each scope, and
 * the updates that pages ask for.
 */
public final class OfflineManager {
    /** The offline service (the debug host mapping may point it elsewhere). */
    static final String BASE_URL = "https://offline.titans.example/";

    private static volatile OfflineManager instance;

    private final Map<String, OfflineConfig> configMap = new ConcurrentHashMap<>();

    private OfflineManager() {
    }

    public static OfflineManager getInstance() {
        if (instance == null) {
            synchronized (OfflineManager.class) {
                if (instance == null) {
                    instance = new OfflineManager();
                }
            }
        }
        return instance;
    }

    /** The config of each scope updated so far, by scope. */
    public Map<String, OfflineConfig> getConfigMap() {
        return configMap;
    }

    /**
     * Asks the offline service for each request's scope and group (its test bundles when test is
     * set), keeps the config it answers under the scope and tells the request's listener.
     */
    public void updateBundles(List<BundleUpdateRequest> requests, boolean test) throws JSONException {
        OfflineRequestAPI api = RetrofitProvider.getRetrofit(BASE_URL).create(OfflineRequestAPI.class);
        for (final BundleUpdateRequest request : requests) {
            JSONObject body = new JSONObject();
            body.put("scope", request.getScope());
            body.put("group", request.getGroup());
            Map<String, Object> query = new HashMap<>();
            query.put("test", test);
            api.getOfflineBundles("offline/bundles", body, query).enqueue(new Callback<OfflineConfig>() {
                @Override
                public void onResponse(Call<OfflineConfig> call, Response<OfflineConfig> response) {
                    OfflineConfig config = response.body();
                    if (!response.isSuccessful() || config == null) {
                        onFailure(call, new OfflineException(response.code(), "no bundle of " + request.getScope()));
                        return;
                    }
                    configMap.put(request.getScope(), config);
                    if (request.getListener() != null) {
                        request.getListener().onUpdateResult(request, null);
                    }
                }

                @Override
                public void onFailure(Call<OfflineConfig> call, Throwable t) {
                    if (request.getListener() != null) {
                        request.getListener().onUpdateResult(request, t);
                    }
                }
            });
        }
    }
}
