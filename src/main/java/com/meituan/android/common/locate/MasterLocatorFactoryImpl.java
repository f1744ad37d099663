package com.meituan.android.common.locate;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * Makes a master locator over the device's providers; the location manager keeps the one it made.
 */
public class MasterLocatorFactoryImpl implements MasterLocatorFactory {

    @Override
    public MasterLocator createMasterLocator(Context context, OkHttpClient client, String authKey, int channel) {
        return new MasterLocator(context, authKey);
    }
}
