/*
 * Carries one stored config entry and converts it to and from a flat string map. fromServer fills
 * the fields from the map, and toServer writes them back, packing version, overTime and the
 * durations into a JSON string under "horn". hashCodeOfBean gives a short fingerprint of the
 * payload and etag.
 */
package com.meituan.android.common.horn2.storage;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.json.JSONObject;

public class StorageBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String FROM_OLD_DOMAIN_YES = "1";
    public static final String FROM_OLD_DOMAIN_NO = "0";

    /**
     * Only type and flag are set here; every other field keeps its Java default until fromServer
     * fills it.
     */
    public StorageBean(String type, int flag) {
        if (PatchProxy.isSupport(new Object[]{type, flag}, this, changeQuickRedirect, 718321)) {
            PatchProxy.accessDispatch(new Object[]{type, flag}, this, changeQuickRedirect, 718321);
            return;
        }
        fromOldDomain = false;
        this.type = type;
        this.flag = flag;
    }

    public String type;
    public String customer;
    public String debug;
    public String eTags;
    public long version;
    public long cacheDuration;
    public long pollDuration;
    public boolean overTime;
    public boolean cleanCacheForUpgrade;
    public Object token;
    public String query;
    public boolean fromOldDomain;
    public int flag;

    public void fromServer(Map<String, String> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 11804042)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 11804042);
            return;
        }
        // Keys absent from the map become null here, since get returns null for them.
        customer = data.get("customer");
        debug = data.get("debug");
        String horn = data.get("horn");
        query = data.get("query");
        // Only the exact text "1" marks the entry as coming from the old domain; any other value
        // or a missing key gives false.
        if (data.containsKey("oldDomain")) {
            fromOldDomain = FROM_OLD_DOMAIN_YES.equals(data.get("oldDomain"));
        } else {
            fromOldDomain = false;
        }
        // If horn is missing or not valid JSON, the exception is caught and version, overTime, the
        // durations and cleanCacheForUpgrade keep their earlier values; a valid object lacking
        // cacheDuration gets 10.
        try {
            JSONObject extendFields = new JSONObject(horn);
            version = extendFields.optLong("version", 0);
            overTime = extendFields.optBoolean("overTime", false);
            cacheDuration = extendFields.optLong("cacheDuration", 10);
            pollDuration = extendFields.optLong("pollDuration", 0);
            cleanCacheForUpgrade = extendFields.optBoolean("cleanCacheForUpgrade", false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Unlike the other keys, a missing etag leaves the earlier eTags value untouched.
        if (data.containsKey("etag")) {
            eTags = data.get("etag");
        }
    }

    public void toServer(Map<String, String> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 14525506)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 14525506);
            return;
        }
        // Writes the same keys fromServer reads, so a map produced here can be read back with
        // fromServer.
        data.put("customer", customer);
        data.put("etag", eTags);
        data.put("debug", debug);
        data.put("query", query);
        data.put("oldDomain", fromOldDomain ? "1" : "0");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", version);
            jsonObject.put("overTime", overTime);
            jsonObject.put("cacheDuration", cacheDuration);
            jsonObject.put("pollDuration", pollDuration);
            jsonObject.put("cleanCacheForUpgrade", cleanCacheForUpgrade);
            data.put("horn", jsonObject.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public String hashCodeOfBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10366259)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10366259);
        }
        // Concatenates customer and eTags and hashes the text; for example, customer "a" with
        // eTags "b" hashes "ab", and a null field appears as the text "null".
        return String.valueOf((customer + eTags).hashCode());
    }
}
