/*
 * Player settings read from JSON by Gson, where each SerializedName annotation fixes the JSON key
 * independently of the field name. They cover preload and buffer limits for the MT and TX
 * variants, an A/B test whitelist, debug-board switches, and maps from string keys to integer
 * values. Getters and setters read and write the public fields directly, and list and map getters
 * return the stored object rather than a copy. Keys missing from the JSON leave numbers at 0,
 * booleans false and collections null, except for the two flags initialized to true.
 */
package com.sankuai.meituan.mtlive.core.config;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class PlayerConfig {
    @SerializedName("enableABTestWhitelist")
    public boolean enableABTestWhitelist;
    /**
     * The JSON key begins with a capital ABTest while the field begins with abTest, so the
     * annotation alone links them.
     */
    @SerializedName("ABTestWhitelistedBusiness")
    public List<String> abTestWhitelistedBusiness;

    @SerializedName("maxPreloadSizeForMT")
    public int maxPreloadSizeForMT;
    @SerializedName("maxBufferSizeForMT")
    public int maxBufferSizeForMT;
    @SerializedName("maxPreloadSizeForTX")
    public int maxPreloadSizeForTX;
    @SerializedName("maxBufferSizeForTX")
    public int maxBufferSizeForTX;

    /**
     * The JSON key uses underscores unlike the field name; values are Integer, so a lookup of an
     * absent key yields null.
     */
    @SerializedName("ab_group_mtlive_provider_config")
    public HashMap<String, Integer> abProviderConfig;
    @SerializedName("enablePlayerDebugBoard")
    public boolean enablePlayerDebugBoard;
    @SerializedName("allowShowDebugBoard")
    public boolean allowShowDebugBoard;

    @SerializedName("player_group_control_config")
    public HashMap<String, Integer> playerControlConfig;

    /**
     * Starts true and stays true when the JSON omits this key, so only an explicit false turns it
     * off.
     */
    @SerializedName("enableTxGlobalCache")
    public boolean enableTxGlobalCache = true;

    public boolean isEnableTxGlobalCache() {
        return enableTxGlobalCache;
    }

    public void setEnableTxGlobalCache(boolean enableTxGlobalCache) {
        this.enableTxGlobalCache = enableTxGlobalCache;
    }

    //    是否使能业务强制指定 player provider功能
    @SerializedName("enableForcedProviderOfBusiness")
    public boolean enableForcedProviderOfBusiness = true;

    /**
     * Backed by a field that also starts true, so it behaves like enableTxGlobalCache when the key
     * is absent.
     */
    public boolean isEnableForcedProviderOfBusiness() {
        return enableForcedProviderOfBusiness;
    }

    public void setEnableForcedProviderOfBusiness(boolean enableForcedProviderOfBusiness) {
        this.enableForcedProviderOfBusiness = enableForcedProviderOfBusiness;
    }

    /**
     * Maps a string key to an Integer; it stays null when the JSON has no such key and no setter
     * has run.
     */
    @SerializedName("forcedProviderOfBusiness")
    public HashMap<String, Integer> forcedProviderOfBusiness;

    public HashMap<String, Integer> getForcedProviderOfBusiness() {
        return forcedProviderOfBusiness;
    }

    public void setForcedProviderOfBusiness(HashMap<String, Integer> forcedProviderOfBusiness) {
        this.forcedProviderOfBusiness = forcedProviderOfBusiness;
    }

    /**
     * Gson calls an existing no-argument constructor, which is what lets the true field
     * initializers survive deserialization.
     */
    public PlayerConfig() {
    }

    public boolean isEnableABTestWhitelist() {
        return enableABTestWhitelist;
    }

    public void setEnableABTestWhitelist(boolean enableABTestWhitelist) {
        this.enableABTestWhitelist = enableABTestWhitelist;
    }


    public List<String> getAbTestWhitelistedBusiness() {
        return abTestWhitelistedBusiness;
    }

    public void setAbTestWhitelistedBusiness(List<String> abTestWhitelistedBusiness) {
        this.abTestWhitelistedBusiness = abTestWhitelistedBusiness;
    }

    public int getMaxBufferSizeForMT() {
        return maxBufferSizeForMT;
    }

    public void setMaxBufferSizeForMT(int maxBufferSizeForMT) {
        this.maxBufferSizeForMT = maxBufferSizeForMT;
    }

    public int getMaxPreloadSizeForMT() {
        return maxPreloadSizeForMT;
    }

    public void setMaxPreloadSizeForMT(int maxPreloadSizeForMT) {
        this.maxPreloadSizeForMT = maxPreloadSizeForMT;
    }

    public int getMaxPreloadSizeForTX() {
        return maxPreloadSizeForTX;
    }

    public void setMaxPreloadSizeForTX(int maxPreloadSizeForTX) {
        this.maxPreloadSizeForTX = maxPreloadSizeForTX;
    }

    public int getMaxBufferSizeForTX() {
        return maxBufferSizeForTX;
    }

    public void setMaxBufferSizeForTX(int maxBufferSizeForTX) {
        this.maxBufferSizeForTX = maxBufferSizeForTX;
    }

    public boolean getEnablePlayerDebugBoard() {
        return enablePlayerDebugBoard;
    }

    public void setEnablePlayerDebugBoard(boolean enablePlayerDebugBoard) {
        this.enablePlayerDebugBoard = enablePlayerDebugBoard;
    }

    public boolean getAllowShowDebugBoard() {
        return allowShowDebugBoard;
    }

    public void setAllowShowDebugBoard(boolean allowShowDebugBoard) {
        this.allowShowDebugBoard = allowShowDebugBoard;
    }


    public HashMap<String, Integer> getAbProviderConfig() {
        return abProviderConfig;
    }

    public void setAbProviderConfig(HashMap<String, Integer> abProviderConfig) {
        this.abProviderConfig = abProviderConfig;
    }

    public HashMap<String, Integer> getPlayerControlConfig() {
        return playerControlConfig;
    }

    public void setPlayerControlConfig(HashMap<String, Integer> playerControlConfig) {
        this.playerControlConfig = playerControlConfig;
    }

    @Override
    public String toString() {
        // Builds a one-line summary labelled MTVodPlayerConfig from the whitelist flag and list,
        // the four size limits, both debug-board flags and the ab and control maps; a null
        // collection prints as null.
        return "MTVodPlayerConfig{" +
                "enableABTestWhitelist=" + enableABTestWhitelist +
                ", abTestWhitelistedBusiness=" + (abTestWhitelistedBusiness != null ? abTestWhitelistedBusiness.toString() : null) +
                ", maxBufferSizeForMT=" + maxBufferSizeForMT +
                ", maxPreloadSizeForMT=" + maxPreloadSizeForMT +
                ", maxPreloadSizeForTX=" + maxPreloadSizeForTX +
                ", maxBufferSizeForTX=" + maxBufferSizeForTX +
                ", abProviderConfig=" + (abProviderConfig != null ? abProviderConfig.toString() : null) +
                ", enablePlayerDebugBoard=" + enablePlayerDebugBoard +
                ", allowShowDebugBoard= " + allowShowDebugBoard +
                ", playerControlConfig=" + (playerControlConfig != null ? playerControlConfig.toString() : null) +
                '}';
    }
}
