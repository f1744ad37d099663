/*
 * Gson-mapped settings for a prefetch request: method, timeout, query, headers, JSON body, tags
 * and three enable flags.
 */
package com.meituan.msc.lib.interfaces.prefetch;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;
import java.util.Map;

public class PrefetchURLConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String method;

    public Long timeout;

    public Map<String, String> query;

    public Long cacheLocationValidTime;

    public Map<String, String> header;

    public JsonObject data;

    public List<String> colorTags;

    @SerializedName("enableSecuritySign")
    public JsonPrimitive configEnableSecuritySign;

    @SerializedName("enableSecuritySiua")
    public JsonPrimitive configEnableSecuritySiua;

    @SerializedName("enableShark")
    public JsonPrimitive configEnableShark;

    /**
     * These transient fields are skipped by Gson, so they stay null after parsing until something
     * assigns them.
     */
    public transient Boolean enableSecuritySign;

    public transient Boolean enableSecuritySiua;

    public transient Boolean enableShark;
}
