/*
 * Decides per product key whether the overseas map and the mapbox overseas base map are enabled,
 * using a Gson-mapped config with a per-business list and an all-business fallback. Both public
 * lookups use the same order: the first business entry whose key equals the given non-empty key,
 * then all_config, then a default. For the overseas map, the chosen entry's inner switcher is
 * mapped by the private helper: 1 forces it on, 2 forces it off, and anything else yields the
 * caller's sdkDefaultValue. For mapbox, the stored boolean is returned directly, defaulting to
 * true.
 */
package com.sankuai.meituan.mapsdk.mapcore.config;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 海外地图下发策略配置
 */
public final class OverseasHornConfig {
    // 强制开启海外地图
    public static final int OVERSEAS_MAP_INNER_SWITCHER_TYPE_FORCE_ENABLE = 1;
    // 强制关闭海外地图
    public static final int OVERSEAS_MAP_INNER_SWITCHER_TYPE_FORCE_DISABLE = 2;

    /**
     * 通用配置
     */
    static class CommonConfig {
        // 是否使用 mapbox 海外地图底图, default value:true.
        @SerializedName("use_mapbox_overseas_map")
        public boolean mUseMapboxOverseasMap;

        // 海外地图底图内部开关, default value:0.
        @SerializedName("overseas_map_inner_switcher")
        public int mOverseasMapInnerSwitcher;

        /**
         * Only the boolean gets a non-default start value; the switcher stays 0, which the helper
         * treats as no override, so an entry missing both fields keeps mapbox enabled and the
         * overseas map at the caller's default.
         */
        public CommonConfig() {
            mUseMapboxOverseasMap = true;
        }

        public boolean isMapboxOverseasMapEnabled() {
            return mUseMapboxOverseasMap;
        }

        public int getOverseasMapInnerSwitcherType() {
            return mOverseasMapInnerSwitcher;
        }
    }

    /**
     * 业务方配置
     */
    @SuppressWarnings({"UnusedDeclaration", "RedundantSuppression"})
    public static final class Bussiness extends OverseasHornConfig.CommonConfig {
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
    public static final class AllConfig extends OverseasHornConfig.CommonConfig {
    }

    @SuppressWarnings("UnusedDeclaration")
    @SerializedName("bussiness_config")
    public List<Bussiness> mBusinessConfigs;

    @SuppressWarnings("UnusedDeclaration")
    @SerializedName("all_config")
    public AllConfig mAllConfig;

    public OverseasHornConfig() {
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
     * 判断海外地图特殊业务中指定业务能否走海外地图
     * @param key 业务方对应 key
     * @return 开关状态
     */
    public final boolean isOverseasMapEnabled(final String key, final boolean sdkDefaultValue) {
        final List<Bussiness> businessConfigs = getBusinessConfigs();
        // A null or empty key skips the list, so only all_config or the default can apply.
        if (businessConfigs != null && !businessConfigs.isEmpty() && !TextUtils.isEmpty(key)) {
            for (Bussiness businessConfig: businessConfigs) {
                if (TextUtils.equals(key, businessConfig.getKey())) {
                    // A matched entry with switcher 0 returns sdkDefaultValue without consulting
                    // all_config; for example, an all_config that forces 1 does not override it.
                    return isOverseasMapEnabled(businessConfig.getOverseasMapInnerSwitcherType(), sdkDefaultValue);
                }
            }
        }

        if (getAllConfig() != null) {
            return isOverseasMapEnabled(getAllConfig().getOverseasMapInnerSwitcherType(), sdkDefaultValue);
        }

        // With no list match and no all_config, the caller's default stands.
        return sdkDefaultValue;
    }

    /**
     * 判断海外地图特殊业务中指定业务能否走 mapbox 海外地图
     * @param key 业务方对应 key
     * @return mapbox 开关状态
     */
    public final boolean isMapboxOverseasMapEnabled(final String key) {
        final List<Bussiness> businessConfigs = getBusinessConfigs();
        if (businessConfigs != null && !businessConfigs.isEmpty() && !TextUtils.isEmpty(key)) {
            for (Bussiness businessConfig: businessConfigs) {
                if (TextUtils.equals(key, businessConfig.getKey())) {
                    // The matched entry's boolean is used as is; an entry that omits
                    // use_mapbox_overseas_map keeps the true set by the constructor.
                    return businessConfig.isMapboxOverseasMapEnabled();
                }
            }
        }

        if (getAllConfig() != null) {
            return getAllConfig().isMapboxOverseasMapEnabled();
        }

        // This default of true matches the field default, unlike isOverseasMapEnabled, which falls
        // back to the caller's value.
        return true;
    }

    /**
     * 按内部开关类型决定是否开启海外地图, 未强制开启或关闭时返回默认值
     */
    private boolean isOverseasMapEnabled(final int innerSwitcher, final boolean sdkDefaultValue) {
        // For example, switcher 1 returns true even when sdkDefaultValue is false, while 0 or 3
        // returns sdkDefaultValue.
        if (innerSwitcher == OVERSEAS_MAP_INNER_SWITCHER_TYPE_FORCE_ENABLE) {
            return true;
        }
        if (innerSwitcher == OVERSEAS_MAP_INNER_SWITCHER_TYPE_FORCE_DISABLE) {
            return false;
        }
        return sdkDefaultValue;
    }
}
