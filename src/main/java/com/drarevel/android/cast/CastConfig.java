/*
 * Supplies what each cast implementation receives at init: a preferences store, an executor, and
 * an app id and secret.
 */
package com.drarevel.android.cast;

import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;

public interface CastConfig {
    SharedPreferences getSharePreference();

    ExecutorService getExecutorService();

    String getLeCastAppId();

    String getLeCastAppSecret();
}
