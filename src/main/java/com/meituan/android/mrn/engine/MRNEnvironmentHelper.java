package com.meituan.android.mrn.engine;

import android.content.Context;

import com.meituan.android.mrn.storage.StorageHelper;

/**
 * The bundle server environments a developer can pick on the dev panel ("product", the release
 * server, and "test"), and the one picked, kept in MRN's storage; "product" until one is picked;
 * the update server of each (the hosts the dev panel's bundle lists ask).
 */
public final class MRNEnvironmentHelper {
    private static final String KEY = "mrn_environment";
    private static final String[] ENVIRONMENTS = {"product", "test"};

    private MRNEnvironmentHelper() {
    }

    public static String[] getEnvironments() {
        return ENVIRONMENTS.clone();
    }

    public static String getCurrentEnvironment(Context context) {
        return StorageHelper.getString(context, KEY, ENVIRONMENTS[0]);
    }

    public static void setEnvironment(Context context, String environment) {
        StorageHelper.putString(context, KEY, environment);
    }

    public static String getUpdateServerUrl(Context context) {
        return "test".equals(getCurrentEnvironment(context)) ? "http://api.appupdate.test.example/" : "http://appupdate.example/";
    }
}
