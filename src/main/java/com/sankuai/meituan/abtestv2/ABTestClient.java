/*
 * Holds one process-wide Retrofit service for fetching AB test strategies and picks the server
 * endpoint from a remote config switch on each fetch. The first getInstance call fixes the call
 * factory, and later arguments are ignored.
 */
package com.sankuai.meituan.abtestv2;

import com.sankuai.meituan.abtestv2.core.HornConfigLoader;
import com.sankuai.meituan.abtestv2.mode.ABTestResponseBody;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public class ABTestClient {
    public ABTestService service;
    public static volatile ABTestClient instance;

    private ABTestClient(RawCall.Factory callFactory) {
        Retrofit retrofit = null;

        try {
            // A NullPointerException from building Retrofit is rethrown with only its message
            // kept, so construction and getInstance fail.
            retrofit = ABTestRetrofitFactory.createRetrofit(callFactory, "http://apimobile.example/abtest/", null);
        } catch (NullPointerException npe) {
            throw new NullPointerException(npe.getMessage());
        }

        // If service stays null, fetchStrategies returns null instead of a Call.
        if (null != retrofit) {
            service = retrofit.create(ABTestService.class);
        }
    }

    public static ABTestClient getInstance(RawCall.Factory callFactory) {
        // Double-checked locking on the volatile field gives one instance even when the first
        // calls happen at the same time.
        if (instance == null) {
            synchronized (ABTestClient.class) {
                if (instance == null) {
                    instance = new ABTestClient(callFactory);
                }
            }
        }

        return instance;
    }

    public final Call<ABTestResponseBody> fetchStrategies(
            String testKey,
            String identification,
            String uploadStrategies,
            String cityIdStr, String appCat) {
        if (null == service) {
            return null;
        }

        Call<ABTestResponseBody> responseBodyCall = null;

        // Both endpoints take uploadStrategies before identification; the arena variant leaves out
        // appCat and passes false in its place.
        if (HornConfigLoader.getEnableDefault()) {
            responseBodyCall = service.getStrategiesFromArena("android",
                    testKey, uploadStrategies, identification, cityIdStr, false);
        } else {
            responseBodyCall = service.getStrategiesByClient("android",
                    testKey, uploadStrategies, identification, cityIdStr, appCat);
        }
        return responseBodyCall;
    }
}
