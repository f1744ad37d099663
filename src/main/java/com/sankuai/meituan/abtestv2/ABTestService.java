package com.sankuai.meituan.abtestv2;

import com.sankuai.meituan.abtestv2.mode.ABTestResponseBody;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;

/**
 * The strategy server: the strategies a user falls into, given by the experiment platform
 * (arena) or worked out for the client.
 */
public interface ABTestService {

    @GET("strategies/arena")
    Call<ABTestResponseBody> getStrategiesFromArena(@Query("platform") String platform,
            @Query("testKey") String testKey, @Query("uploadStrategies") String uploadStrategies,
            @Query("identification") String identification, @Query("cityId") String cityId,
            @Query("useDefault") boolean useDefault);

    @GET("strategies/client")
    Call<ABTestResponseBody> getStrategiesByClient(@Query("platform") String platform,
            @Query("testKey") String testKey, @Query("uploadStrategies") String uploadStrategies,
            @Query("identification") String identification, @Query("cityId") String cityId,
            @Query("appCat") String appCat);
}
