package com.drarevel.android.presentation.comment;

import android.content.Context;

import com.drarevel.android.serviceloader.ServiceLoaderFacade;

public class LottieConfigLoader {
    public static volatile LottieConfig config;

    public static LottieConfig getConfig(Context context) {
        if (config == null) {
            synchronized (LottieConfigLoader.class) {
                if (config == null) {
                    config = ServiceLoaderFacade.load(context != null
                            ? context.getApplicationContext() : null, LottieConfig.class);
                }
            }
        }
        return config;
    }
}
