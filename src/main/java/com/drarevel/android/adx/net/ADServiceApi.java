/*
 * Declares the HTTP endpoints for ad positions, diamond and CURD layouts and third-party share
 * info, each returned as an rx Observable by the client that AdDataRepository creates. Most
 * ad-position methods share one absolute URL and differ only in HTTP method, timeout header and
 * caching annotations. The operation paths are relative, so they resolve against the base URL of
 * whichever client is built. The query map carries parameters built elsewhere. In the custom-cache
 * methods, the extra positionId argument is tagged as the custom cache-key parameter.
 */
package com.drarevel.android.adx.net;

import com.drarevel.android.adx.bean.AdBean;
import com.drarevel.android.adx.bean.CustomizeMaterialAdVO;
import com.drarevel.android.adx.bean.DiamondCurdModel;
import com.drarevel.android.adx.bean.ThridPartyShareInfo;
import com.meituan.android.movie.cache.Cache;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.cache.Expiration;
import com.meituan.android.movie.cache.MovieCustomCacheMethod;
import com.meituan.android.movie.cache.MovieCustomKeyParameter;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.Origin;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * 广告接口定义
 */
public interface ADServiceApi {
    /**
     * Same endpoint as getAdData, but sent as a form-encoded POST, so fieldMap goes in the body
     * while options stay in the query string.
     */
    @FormUrlEncoded
    @POST("https://ad.movieapp.example/api/position/detail")
    Observable<List<AdBean>> postAdData(@QueryMap Map<String, String> options, @FieldMap Map<String, String> fieldMap);

    @GET("https://ad.movieapp.example/api/position/detail")
    Observable<List<AdBean>> getAdData(@QueryMap Map<String, String> options);

    /**
     * This one targets a different host and path, but the element type is the same as the
     * ad-position methods.
     */
    @GET("https://api.movieapp.example/queryorder/v1/position/list.json")
    Observable<List<AdBean>> getAdDataQueryOrder(@QueryMap Map<String, String> options);

    /**
     * The header sets the request timeout to 8000, the cache policy prefers the network, and
     * cached entries expire after 7 days.
     */
    @GET("https://ad.movieapp.example/api/position/detail")
    @Headers("retrofit-mt-request-timeout:8000")
    @Cache(CachePolicy.PREFER_NETWORK)
    @Expiration(value = 7, timeUnit = TimeUnit.DAYS)
    Observable<List<AdBean>> getAdDataByLimitTime(@QueryMap Map<String, String> options);

    /**
     * positionId is tagged as the custom cache-key parameter rather than being listed in the query
     * map.
     */
    @GET("https://ad.movieapp.example/api/position/detail")
    @MovieCustomCacheMethod
    Observable<List<AdBean>> getAdDataWithCustomCacheKey(@QueryMap Map<String, String> options, @MovieCustomKeyParameter @Origin long positionId);

    /**
     * Identical to getAdDataWithCustomCacheKey apart from the 8000 timeout header.
     */
    @GET("https://ad.movieapp.example/api/position/detail")
    @MovieCustomCacheMethod
    @Headers("retrofit-mt-request-timeout:8000")
    Observable<List<AdBean>> getAdDataWithCustomCacheKeyByLimitTime(@QueryMap Map<String, String> options, @MovieCustomKeyParameter @Origin long positionId);

    /**
     * Relative path, unlike the ad-position methods; each element carries CustomizeMaterialAdVO
     * payloads instead of raw ads.
     */
    @GET("operation/queryAd.json")
    Observable<List<AdBean<CustomizeMaterialAdVO>>> getDiamondAdvertData(@QueryMap Map<String, String> options);

    @GET("operation/queryAd.json")
    @MovieCustomCacheMethod
    @Headers("retrofit-mt-request-timeout:8000")
    Observable<List<AdBean<CustomizeMaterialAdVO>>> getDiamondAdvertDataWithCustomCacheKey(@QueryMap Map<String, String> options, @MovieCustomKeyParameter @Origin long positionId);

    /**
     * The v3 and v2 variants return a single DiamondCurdModel rather than a list and take no
     * separate cache-key argument.
     */
    @GET("operation/v3/queryAd.json")
    @MovieCustomCacheMethod
    @Headers("retrofit-mt-request-timeout:8000")
    Observable<DiamondCurdModel> getDiamondAndCurdAdvertCustomNewCacheKey(@QueryMap Map<String, String> options);

    @GET("operation/v2/queryAd.json")
    @MovieCustomCacheMethod
    @Headers("retrofit-mt-request-timeout:8000")
    Observable<DiamondCurdModel> getDiamondOverseasCustomCacheKey(@QueryMap Map<String, String> options);

    /**
     * secretKey is the only query parameter sent.
     */
    @GET("https://s.movieapp.example/link.json")
    Observable<ThridPartyShareInfo> getThirdPartyResponse(@Query("secretKey") String secretKey);
}
