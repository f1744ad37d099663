/*
 * Holds the render configuration that Gson maps from bussiness_config and all_config, and answers
 * whether mapfree should be separated for a product key. The static lookup reads the current
 * config from ConfigManager2, looks for a per-business entry matching the key, then falls back to
 * the all-config entry, then to false.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.sankuai.meituan.mapsdk.mapcore.ConfigManager2;

import java.util.List;

public final class MTMapRenderConfig {
    @SuppressWarnings("UnusedDeclaration")
    @SerializedName("bussiness_config")
    public List<Bussiness> mBusinessConfigs;

    @SuppressWarnings("UnusedDeclaration")
    @SerializedName("all_config")
    public AllConfig mAllConfig;

    /**
     * 通用配置
     */
    static class CommonConfig {
        // 是否分离 mapfree, 0: 不分离, 非 0: 分离
        @SerializedName("enable_separate_mapfree")
        public int mIsEnableSeparateMapFree;

        /**
         * Gson can build the object through this constructor before setting fields, so a field
         * absent from the JSON keeps 0, meaning not separated.
         */
        public CommonConfig() {
            mIsEnableSeparateMapFree = 0;
        }

        public boolean isEnableSeparateMapFree() {
            // Any non-zero value, such as 2 or -1, counts as enabled.
            return mIsEnableSeparateMapFree != 0;
        }
    }

    /**
     * 业务方配置
     */
    @SuppressWarnings({"UnusedDeclaration", "RedundantSuppression"})
    public static final class Bussiness extends CommonConfig {
        @SerializedName("mapsdk_product_key")
        public String mKey;

        public final String getKey() {
            return mKey;
        }
    }

    /**
     * 全部配置
     */
    @SuppressWarnings({"unused", "UnusedDeclaration"})
    public static final class AllConfig extends CommonConfig {
    }

    public MTMapRenderConfig() {
        mBusinessConfigs = null;
        mAllConfig = null;
    }

    public final List<Bussiness> getBusinessConfigs() {
        return mBusinessConfigs;
    }

    public final AllConfig getAllConfig(){
        return mAllConfig;
    }

    /**
     * 是否分离 mapfree
     *
     * mBusinessConfigs 存在时, 优先以此处的配置为准
     * mBusinessConfigs 不存在时, 以 mAllConfig 内的配置为准
     * 两个配置项都没有时, 默认关闭功能
     *
     * @return 是否进行分离
     */
    public static boolean isEnableSeparateMapFree(final String key) {
        final MTMapRenderConfig config = ConfigManager2.getMapRenderConfig();
        if (config != null) {
            final List<Bussiness> businessConfigs = config.getBusinessConfigs();
            // A null or empty key skips the per-business lookup entirely and goes straight to
            // all_config.
            if (businessConfigs != null && !businessConfigs.isEmpty() && !TextUtils.isEmpty(key)) {
                for (Bussiness businessConfig: businessConfigs) {
                    // The first entry with a matching key wins, and later entries with the same
                    // key are ignored; an entry whose key is null never matches a non-empty key.
                    if (TextUtils.equals(key, businessConfig.getKey())) {
                        return businessConfig.isEnableSeparateMapFree();
                    }
                }
            }

            // Also reached when no key matched; for example, key "a" with only an entry for "b"
            // uses all_config's setting.
            if (config.getAllConfig() != null) {
                return config.getAllConfig().isEnableSeparateMapFree();
            }
        }
        return false;
    }
}
