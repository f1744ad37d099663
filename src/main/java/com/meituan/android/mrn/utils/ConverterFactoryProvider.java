package com.meituan.android.mrn.utils;

import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

/**
 * The converter that MRN's Retrofit services read and write their JSON bodies with: Gson, with
 * MRN's shared Gson (longs written as strings). Made once.
 */
public final class ConverterFactoryProvider {
    private static volatile GsonConverterFactory converterFactory;

    private ConverterFactoryProvider() {
    }

    public static GsonConverterFactory getConverterFactory() {
        if (converterFactory == null) {
            synchronized (ConverterFactoryProvider.class) {
                if (converterFactory == null) {
                    converterFactory = GsonConverterFactory.create(GsonProvider2.getInstance().getGson());
                }
            }
        }
        return converterFactory;
    }
}
