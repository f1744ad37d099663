package com.meituan.android.common.locate;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * Makes the master locator of a process: the app's context, the HTTP client its network locating
 * would use (null for the default), the app's location key and the host app's channel.
 */
public interface MasterLocatorFactory {
    MasterLocator createMasterLocator(Context context, OkHttpClient client, String authKey, int channel);
}
