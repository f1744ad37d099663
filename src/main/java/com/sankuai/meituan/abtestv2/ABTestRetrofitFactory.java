package com.sankuai.meituan.abtestv2;

import com.google.gson.Gson;
import com.meituan.android.shark.SharkCallFactory;
import com.sankuai.meituan.abtestv2.core.ABTestLogger;
import com.sankuai.meituan.abtestv2.core.HornConfigLoader;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.c.c_2;

public class ABTestRetrofitFactory {
  public static volatile c_2.a_2 defaultCallFactory;

  public static Retrofit createRetrofit(
      c_2.a_2 callFactory, String baseUrl, Gson gson)
      throws NullPointerException {
    return new Retrofit.Builder()
            .baseUrl(baseUrl)
            .callFactory(resolveCallFactory(callFactory))
            .addConverterFactory(com.sankuai.meituan.retrofit2.converter.a.a_2.a())
            .build();
  }

  private static c_2.a_2 getDefaultCallFactory() {
    if (defaultCallFactory == null) {
      synchronized (ABTestRetrofitFactory.class) {
        if (defaultCallFactory == null) {
          defaultCallFactory = com.sankuai.meituan.retrofit2.callfactory.c.a_2.a();
        }
      }
    }
    return defaultCallFactory;
  }

  private static c_2.a_2 resolveCallFactory(c_2.a_2 callFactory) {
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
