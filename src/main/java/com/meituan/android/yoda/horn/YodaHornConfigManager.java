package com.meituan.android.yoda.horn;

import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;

import org.json.JSONObject;

/**
 * The verify SDK's switches from the remote configuration (Horn key "yoda_config"): whether to
 * encrypt verify input through MTGuard, and whether the video recorder is downgraded. Each is off
 * while the configuration has none.
 */
public final class YodaHornConfigManager {
    private static final String KEY = "yoda_config";
    private static final YodaHornConfigManager INSTANCE = new YodaHornConfigManager();

    private YodaHornConfigManager() {
    }

    public static YodaHornConfigManager getInstance() {
        return INSTANCE;
    }

    private boolean flag(String name) {
        String config = Horn.accessCache(KEY);
        if (TextUtils.isEmpty(config)) {
            return false;
        }
        try {
            return new JSONObject(config).optBoolean(name, false);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean useMTGuardEncrypt() {
        return flag("useMTGuardEncrypt");
    }

    public boolean isDowngrade() {
        return flag("downgrade");
    }
}
