package com.meituan.android.base.abtestsupport;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;

/**
 * Makes the helper that reads a test's present value: the strategy that the A/B SDK keeps for the key in its
 * strategy cache (stored as "strategy;canUpdateCache[;...]").
 */
public final class AbTestHelperFactory {
    private static final String STRATEGY_CACHE = "mtplatfrom_abtest_strategy_cache";

    private AbTestHelperFactory() {
    }

    public static AbTestHelper create(Context context) {
        final Context appContext = context.getApplicationContext();
        return new AbTestHelper() {
            @Override
            public String getValue(String key) {
                String stored = CIPStorageCenter.instance(appContext, STRATEGY_CACHE, 2).getString(key, "");
                if (TextUtils.isEmpty(stored)) {
                    return null;
                }
                return stored.split(";")[0];
            }
        };
    }
}
