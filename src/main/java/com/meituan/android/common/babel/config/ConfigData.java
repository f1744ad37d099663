/*
 * Holds one set of reporting settings that Gson fills from the JSON keys given by each
 * @SerializedName, and compares two such sets field by field. Two configs are equal only when
 * level, net, duration, all five switches and uuid all agree.
 */
package com.meituan.android.common.babel.config;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ConfigData {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 调试等级
     */
    @SerializedName("level")
    public int level;
    /**
     * 网络类型 WiFi 2G 3G......
     */
    @SerializedName("net")
    public int net;
    /**
     * 传输耗时
     */
    @SerializedName("duration")
    public int duration;
    @SerializedName("samplerate")
    public boolean samplerate;
    /**
     * 是否开启缓存
     */
    @SerializedName("cache")
    public boolean cache;
    /**
     * 是否上传失败缓存的数据
     */
    @SerializedName("cacheOnFail")
    public boolean cacheOnFail;
    /**
     * 是否启用实时上传数据
     */
    @SerializedName("realtime")
    public boolean realtime;
    /**
     * 是否启用数据超时上传
     */
    @SerializedName("overtime")
    public boolean overtime;
    /**
     * 唯一ID
     */
    @SerializedName("uuid")
    public String uuid = "";

    @Override
    public boolean equals(Object o) {
        // When the redirect installed in changeQuickRedirect reports support, the result comes
        // from PatchProxy.accessDispatch and the field comparison below is skipped.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 9495, new Class[]{Object.class},
                                 boolean.class)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 9495,
                                                        new Class[]{Object.class}, boolean.class)).booleanValue();
        }
        if (this == o) return true;
        if (!(o instanceof ConfigData) || o == null) return false;
        ConfigData that = (ConfigData) o;
        // Primitives are compared by value and uuid with String.equals, so uuid on this side must
        // not be null. Its empty-string default covers the case where nothing assigns it. Example:
        // two configs that differ only in realtime (true against false) are unequal.
        return level == that.level && net == that.net && duration == that.duration &&
               samplerate == that.samplerate && cache == that.cache && cacheOnFail == that.cacheOnFail && this.realtime == that.realtime
               && overtime == that.overtime && uuid.equals(that.uuid);
    }
}
