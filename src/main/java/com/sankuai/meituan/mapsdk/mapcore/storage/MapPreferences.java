/*
 * Persists map SDK settings in one SharedPreferences store, reached through a lazily built
 * singleton. The constructor fetches the store once from MapContextProvider under
 * "STORAGE_PREFERENCES", so later changes to that provider entry are not seen by the existing
 * instance. Each setter writes one key with apply, and the matching getter reads it back, falling
 * back to "" for strings and 0 for ints when the key is absent. Every method first offers its
 * arguments and a numeric method id to PatchProxy, which may run the call in its place and skip
 * the body.
 */
package com.sankuai.meituan.mapsdk.mapcore.storage;

import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.MapContextProvider;

public class MapPreferences {
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance never sees a
     * reference to a half-built object.
     */
    public static volatile MapPreferences instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in the constructor's normal path, and shared by every read and write below.
     */
    public SharedPreferences prefs;

    public MapPreferences() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy takes over construction, prefs is never assigned here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1562949)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1562949);
        } else {
            this.prefs = (SharedPreferences) MapContextProvider.get("STORAGE_PREFERENCES");
        }
    }

    /**
     * Double-checked locking: the outer check avoids taking the lock once the instance exists, and
     * the inner check under the class lock stops two racing threads from each building an
     * instance.
     */
    public static MapPreferences getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7406010)) {
            return (MapPreferences) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7406010);
        }
        if (instance == null) {
            synchronized (MapPreferences.class) {
                if (instance == null) {
                    instance = new MapPreferences();
                }
            }
        }
        return instance;
    }

    public final void setSig(String sig) {
        Object[] objArr = {sig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6706015)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6706015);
        } else {
            // apply updates the in-memory map at once and writes to disk in the background, so a
            // read right after a write sees the new value even before it reaches disk.
            this.prefs.edit().putString("sig", sig).apply();
        }
    }

    public final void setMapType(int mapType) {
        Object[] objArr = {Integer.valueOf(mapType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1434864)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1434864);
        } else {
            this.prefs.edit().putInt("map_type", mapType).apply();
        }
    }

    public final void setPlatform(int platform) {
        Object[] objArr = {Integer.valueOf(platform)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6667515)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6667515);
        } else {
            this.prefs.edit().putInt("platform", platform).apply();
        }
    }

    public final void setMapKey(String mapKey) {
        Object[] objArr = {mapKey};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15446155)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15446155);
        } else {
            this.prefs.edit().putString("map_key", mapKey).apply();
        }
    }

    public final String getMapKey() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns "" rather than null when no key has been stored, so callers cannot tell an unset
        // key from one set to "".
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5818049) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5818049) : this.prefs.getString("map_key", "");
    }

    public final void setIdentityUserKey(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3837624)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3837624);
        } else {
            this.prefs.edit().putString("identity_user_key", key).apply();
        }
    }

    public final void setIdentityDeviceKey(String key) {
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1456559)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1456559);
        } else {
            this.prefs.edit().putString("identity_device_key", key).apply();
        }
    }

    /**
     * Writes to the same store as the named setters, so putValue("map_key", v) replaces the value
     * setMapKey wrote. Storing a string under an int key such as "map_type" makes the later getInt
     * read throw ClassCastException.
     */
    public final void putValue(String k, String v) {
        Object[] objArr = {k, v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6044279)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6044279);
        } else {
            this.prefs.edit().putString(k, v).apply();
        }
    }

    public final String getValue(String k) {
        Object[] objArr = {k};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // An absent key yields "", matching getMapKey.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10578042) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10578042) : this.prefs.getString(k, "");
    }

    public final void setHornCleanMapCacheConfigVersion(int v) {
        Object[] objArr = {Integer.valueOf(v)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10569704)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10569704);
        } else {
            // Paired with getHornCleanMapCacheConfigVersion, which reads 0 until this has been
            // called at least once.
            this.prefs.edit().putInt("horn_clean_map_cache_config_version", v).apply();
        }
    }

    public final int getHornCleanMapCacheConfigVersion() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // An absent key reads as 0, so a stored version of 0 and no stored version look the same.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 521912) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 521912)).intValue() : this.prefs.getInt("horn_clean_map_cache_config_version", 0);
    }

    public final void setHornUploadMapCacheConfigVersion(int v) {
        Object[] objArr = {Integer.valueOf(v)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11027287)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11027287);
        } else {
            this.prefs.edit().putInt("horn_upload_map_cache_config_version", v).apply();
        }
    }

    public final int getHornUploadMapCacheConfigVersion() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Same default-of-0 rule as the clean-cache version, but kept under a separate key, so the
        // two counters move independently.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12538550) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12538550)).intValue() : this.prefs.getInt("horn_upload_map_cache_config_version", 0);
    }

    public final void setMapLogoUrl(String mapKey, String logoUrl) {
        Object[] objArr = {mapKey, logoUrl};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9375320)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9375320);
        } else {
            // Each map key gets its own entry: mapKey "abc" stores under "mt_map_logo_url_abc". A
            // null mapKey is concatenated as the text "null", giving "mt_map_logo_url_null".
            this.prefs.edit().putString("mt_map_logo_url_" + mapKey, logoUrl).apply();
        }
    }

    public final String getMapLogoUrl(String mapKey) {
        Object[] objArr = {mapKey};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Builds the key the same way as setMapLogoUrl, so both calls must pass the same mapKey.
        // An unknown key returns "".
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1665810) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1665810) : this.prefs.getString("mt_map_logo_url_" + mapKey, "");
    }
}
