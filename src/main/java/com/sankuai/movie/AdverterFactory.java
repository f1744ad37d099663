package com.sankuai.movie;

import com.meituan.adview.Adverter;

import roboguice.RoboGuice;

/**
 * The app's banner Adverter, as the injector provides it to the pages that inject one.
 */
public final class AdverterFactory {
    private AdverterFactory() {
    }

    public static Adverter getAdverter() {
        return RoboGuice.getInjector(MovieApplication.getInstance()).getInstance(Adverter.class);
    }
}
