/*
 * Declares one retrofit2 call that fetches offline bundle configuration: a POST to a URL given by
 * the caller, with a JSON body and query parameters, whose response is read as an OfflineConfig.
 */
package com.dianping.titans.offline;

import com.dianping.titans.offline.entity.OfflineConfig;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.Map;

import org.json.JSONObject;

/**
 * Offline离线包API
 */
public interface OfflineRequestAPI {

    @POST
    Call<OfflineConfig> getOfflineBundles(@Url String url, @Body JSONObject jsonObject, @QueryMap Map<String, Object> queryMap);

}
