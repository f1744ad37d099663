/*
 * Builds Retrofit instances for AB test requests with Gson conversion, choosing the transport from
 * a remote config switch each time one is built.
 */
package com.sankuai.meituan.abtestv2;

import com.google.gson.Gson;
import com.meituan.android.shark.SharkCallFactory;
import com.sankuai.meituan.abtestv2.core.ABTestLogger;
import com.sankuai.meituan.abtestv2.core.HornConfigLoader;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public class ABTestRetrofitFactory {
  public static volatile RawCall.Factory defaultCallFactory;

  public static Retrofit createRetrofit(
      RawCall.Factory callFactory, String baseUrl, Gson gson)
      throws NullPointerException {
    return new Retrofit.Builder()
            .baseUrl(baseUrl)
            .callFactory(resolveCallFactory(callFactory))
            .addConverterFactory(GsonConverterFactory.create())
            .build();
  }

  private static RawCall.Factory getDefaultCallFactory() {
    // Created once, lazily, under a class lock; volatile makes the stored factory visible to other
    // threads.
    if (defaultCallFactory == null) {
      synchronized (ABTestRetrofitFactory.class) {
        if (defaultCallFactory == null) {
          defaultCallFactory = UrlConnectionCallFactory.create();
        }
      }
    }
    return defaultCallFactory;
  }

  private static RawCall.Factory resolveCallFactory(RawCall.Factory callFactory) {
    // The switch is read and logged on every build. When it is on, the Shark factory replaces even
    // a factory the caller supplied; otherwise the caller's factory is used, with a shared
    // UrlConnection factory as the fallback.
    boolean enableShark = HornConfigLoader.getEnableShark();
    ABTestLogger.logEvent("ABTestRetrofitFactory",
        "ABTestRetrofitFactory - getFactory: isEnableShark - " + enableShark);

    if (enableShark) {
      return SharkCallFactory.create("");
    } else {
      return callFactory != null ? callFactory : getDefaultCallFactory();
    }
  }
}
