/*
 * Persists advert data in the private SharedPreferences file "advert": a JSON AdvertConfig with
 * its save time, per-placement lists of closed advert ids, one global last-close time, and advert
 * lists stored under MD5-hashed keys, each with its own save time. getInstance lazily creates a
 * shared instance whose constructor opens the preferences and creates the static Gson used by
 * every JSON read and write. An instance must therefore exist before any JSON method runs.
 * Closed-id keys are built the same way by the setter, adder and getter, and advert keys always
 * pass through makeKey, so readers and writers meet the same entry. Each method first defers to
 * PatchProxy and skips its body when PatchProxy.isSupport is true.
 */
package com.meituan.adview;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.adview.bean.Advert;
import com.meituan.adview.bean.AdvertConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.Clock;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class AdvertCached {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Prefix of the closed-id keys, joined straight onto classify with no separator: classify
     * "home" and maxfloor "3" give "close_advertidshome_3".
     */
    private static final String KEY_CLOSED_IDS = "close_advertids";
    private static final String KEY_LAST_CLOSE_TIME = "last_close_time";
    private static final String KEY_CONFIG = "config";
    private static final String KEY_CONFIG_LAST_MODIFIED = "config_last_modified";
    /**
     * Prefix joined to the hashed advert key, so each advert list has its own save time.
     */
    private static final String KEY_ADVERTS_LAST_MODIFIED = "adverts_last_modified";
    private SharedPreferences preferences;
    /**
     * The instance getInstance returns; it is created on the first call and reused after.
     */
    private static AdvertCached cached;

    /**
     * Static, so it is shared by all instances and replaced whenever a new instance is
     * constructed.
     */
    private static Gson gson;

    /**
     * Only the first call's context is used. Later calls return the existing instance whatever
     * context they pass.
     */
    public static AdvertCached getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "55e269e29f171523fa23b6b9c15782e9", 4611686018427387904L, new Class[]{Context.class}, AdvertCached.class)) {
            return (AdvertCached) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "55e269e29f171523fa23b6b9c15782e9", new Class[]{Context.class}, AdvertCached.class);
        }
        if (cached == null) {
            cached = new AdvertCached(context);
        }
        return cached;
    }

    public AdvertCached(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f13511699fa7fe3b0d346d896089a33e", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f13511699fa7fe3b0d346d896089a33e", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // MODE_PRIVATE keeps the file readable only by this app. Every later read and write goes
        // through this handle.
        this.preferences = context.getSharedPreferences("advert", Context.MODE_PRIVATE);
        gson = new Gson();
    }

    public void saveConfig(AdvertConfig advertConfig) {
        if (PatchProxy.isSupport(new Object[]{advertConfig}, this, changeQuickRedirect, false, "5ddf643be6c0f663bec7a8cc09488290", 4611686018427387904L, new Class[]{AdvertConfig.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{advertConfig}, this, changeQuickRedirect, false, "5ddf643be6c0f663bec7a8cc09488290", new Class[]{AdvertConfig.class}, Void.TYPE);
        } else if (advertConfig != null) {
            // The config JSON and its save time go into one editor and one apply, so they are
            // written together. A null config leaves both untouched.
            preferences.edit().putString(KEY_CONFIG, gson.toJson(advertConfig)).putLong(KEY_CONFIG_LAST_MODIFIED, Clock.currentTimeMillis()).apply();
        }
    }

    public void setClosedAdvertIds(String classify, String maxfloor, String device, List<Long> ids) {
        if (PatchProxy.isSupport(new Object[]{classify, maxfloor, device, ids}, this, changeQuickRedirect, false, "480675c2a629513dee43ab25ab436844", 4611686018427387904L, new Class[]{String.class, String.class, String.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{classify, maxfloor, device, ids}, this, changeQuickRedirect, false, "480675c2a629513dee43ab25ab436844", new Class[]{String.class, String.class, String.class, List.class}, Void.TYPE);
        } else if (ids != null && !ids.isEmpty() ) {
            String idsJson = gson.toJson(ids);
            StringBuilder closedIds = new StringBuilder();
            closedIds .append(KEY_CLOSED_IDS  + classify + "_" + maxfloor);
            // The device part is added only when it is non-empty, so device "" and device null
            // both map to the same key as a call without a device.
            if(!TextUtils.isEmpty(device)){
                closedIds.append( "_" + device);
            }
            preferences.edit().putString(closedIds.toString(), idsJson).apply();
        }
    }

    /**
     * Read-modify-write append of one id. It does not check for duplicates, so adding the same id
     * twice stores it twice. A null classify or maxfloor becomes the text "null" in the key
     * through string concatenation.
     */
    public void addClosedAdvertId(String classify, String maxfloor, String device, Long id) {
        if (PatchProxy.isSupport(new Object[]{classify, maxfloor, device, id}, this, changeQuickRedirect, false, "72989c8b5b9725d135b000752bd17a53", 4611686018427387904L, new Class[]{String.class, String.class, String.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{classify, maxfloor, device, id}, this, changeQuickRedirect, false, "72989c8b5b9725d135b000752bd17a53", new Class[]{String.class, String.class, String.class, Long.class}, Void.TYPE);
            return;
        }
        StringBuilder closedIds = new StringBuilder();
        closedIds .append(KEY_CLOSED_IDS  + classify + "_" + maxfloor);
        if(!TextUtils.isEmpty(device)){
            closedIds.append( "_" + device);
        }
        String idsJson = preferences.getString(closedIds.toString(), "");
        List<Long> idList;
        // With nothing stored yet, a fresh list is started so the first id can still be saved.
        if (!TextUtils.isEmpty(idsJson)) {
            Type type = new TypeToken<List<Long>>() {
            }.getType();
            idList = gson.fromJson(idsJson, type);
        } else {
            idList = new ArrayList<>();
        }
        idList.add(id);
        idsJson = gson.toJson(idList);
        preferences.edit().putString(closedIds.toString(), idsJson).apply();
    }

    /**
     * Returns the list stored under the same key that setClosedAdvertIds and addClosedAdvertId
     * build, or null rather than an empty list when nothing is stored.
     */
    public List<Long> getClosedAdvertIds(String classify, String maxfloor, String device) {
        if (PatchProxy.isSupport(new Object[]{classify, maxfloor, device}, this, changeQuickRedirect, false, "544a5cd627406aa828bc31d024eee59d", 4611686018427387904L, new Class[]{String.class, String.class, String.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{classify, maxfloor, device}, this, changeQuickRedirect, false, "544a5cd627406aa828bc31d024eee59d", new Class[]{String.class, String.class, String.class}, List.class);
        }
        StringBuilder closedIds = new StringBuilder();
        closedIds .append(KEY_CLOSED_IDS  + classify + "_" + maxfloor);
        if(!TextUtils.isEmpty(device)){
            closedIds.append( "_" + device);
        }
        String idsJson = preferences.getString(closedIds.toString(), "");
        if (!TextUtils.isEmpty(idsJson)) {
            Type type = new TypeToken<List<Long>>() {
            }.getType();
            return gson.fromJson(idsJson, type);
        }
        return null;
    }

    public long getLastCloseTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a27984ac25fae75c7776aa8c6fdb9079", 4611686018427387904L, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a27984ac25fae75c7776aa8c6fdb9079", new Class[0], Long.TYPE)).longValue();
        }
        // Returns 0 if a close was never recorded. This time is one global value, not kept per
        // placement.
        return preferences.getLong(KEY_LAST_CLOSE_TIME, 0);
    }

    public void setLastCloseTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "de9e354f0bde4f8a0645abc541a1ee6e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "de9e354f0bde4f8a0645abc541a1ee6e", new Class[0], Void.TYPE);
        } else {
            // Records the current time from Clock.currentTimeMillis, which getLastCloseTime later
            // returns.
            preferences.edit().putLong(KEY_LAST_CLOSE_TIME, Clock.currentTimeMillis()).apply();
        }
    }

    public long getConfigLastModified() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "77294edbf7c8ace0e91501e840c57094", 4611686018427387904L, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "77294edbf7c8ace0e91501e840c57094", new Class[0], Long.TYPE)).longValue();
        }
        // Returns 0 until saveConfig has stored a config at least once.
        return preferences.getLong(KEY_CONFIG_LAST_MODIFIED, 0);
    }

    public AdvertConfig getConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c43d4eb7fdad98ee1dea3e08bc4b3ff1", 4611686018427387904L, new Class[0], AdvertConfig.class)) {
            return (AdvertConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c43d4eb7fdad98ee1dea3e08bc4b3ff1", new Class[0], AdvertConfig.class);
        }
        // Returns null when no config has been saved or after clear.
        String configJson = preferences.getString(KEY_CONFIG, "");
        if (!TextUtils.isEmpty(configJson)) {
            Type type = new TypeToken<AdvertConfig>() {
            }.getType();
            return gson.fromJson(configJson, type);
        }
        return null;
    }

    /**
     * A non-empty list is stored as JSON under the hashed key, and a null or empty list deletes
     * that entry. Either way the save time is then written in a second, separate apply, so an
     * empty result still counts as a refresh.
     */
    public void saveAdvertList(String key, List<Advert> advertList) {
        if (PatchProxy.isSupport(new Object[]{key, advertList}, this, changeQuickRedirect, false, "fa0a4f6215618549adcac137a7e74c4d", 4611686018427387904L, new Class[]{String.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, advertList}, this, changeQuickRedirect, false, "fa0a4f6215618549adcac137a7e74c4d", new Class[]{String.class, List.class}, Void.TYPE);
            return;
        }
        if (advertList != null && !advertList.isEmpty()) {
            String advertsJson = gson.toJson(advertList);
            preferences.edit().putString(makeKey(key), advertsJson).apply();
        } else {
            preferences.edit().remove(makeKey(key)).apply();
        }

        // The timestamp key is the prefix followed by the 32-character hash, e.g.
        // "adverts_last_modified" plus the hash of "home".
        preferences.edit().putLong(KEY_ADVERTS_LAST_MODIFIED + makeKey(key), Clock.currentTimeMillis()).apply();
    }

    public long getAdvertsLastModified(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "529157e055bb34332c936d7dd7ef925a", 4611686018427387904L, new Class[]{String.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "529157e055bb34332c936d7dd7ef925a", new Class[]{String.class}, Long.TYPE)).longValue();
        }
        // Returns 0 when saveAdvertList has never run for this key.
        return preferences.getLong(KEY_ADVERTS_LAST_MODIFIED + makeKey(key), 0);
    }

    /**
     * Hashing turns any classify string, however long, into a fixed 32-character key. The writer
     * and readers must all use this method to find the same entry.
     */
    private String makeKey(String classify) {
        if (PatchProxy.isSupport(new Object[]{classify}, this, changeQuickRedirect, false, "9e2f3ae0f59cab967977391863ae16b9", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{classify}, this, changeQuickRedirect, false, "9e2f3ae0f59cab967977391863ae16b9", new Class[]{String.class}, String.class);
        }
        return String2Md5(classify);
    }

    public List<Advert> getAdvertList(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "d46617a7cf8a27e2721433482a74c88e", 4611686018427387904L, new Class[]{String.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "d46617a7cf8a27e2721433482a74c88e", new Class[]{String.class}, List.class);
        }
        // Returns null both when nothing was saved and when saveAdvertList last removed the entry
        // for an empty list.
        String advertsJson = preferences.getString(makeKey(key), "");
        if (!TextUtils.isEmpty(advertsJson)) {
            Type type = new TypeToken<List<Advert>>() {
            }.getType();
            return gson.fromJson(advertsJson, type);
        }
        return null;
    }

    public void clear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fef7e2ef1da6c48541e288d7dd9a3d8f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fef7e2ef1da6c48541e288d7dd9a3d8f", new Class[0], Void.TYPE);
            return;
        }
        // Removes every key in the "advert" file: the config, closed ids, last close time, advert
        // lists and all save times.
        preferences.edit().clear().apply();
    }

    /**
     * Hex-encodes the MD5 digest of the UTF-8 bytes as 32 lowercase characters. Any failure,
     * including a null str failing inside the try, is rethrown unchecked as a RuntimeException.
     */
    private String String2Md5(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "afcdf1c2a56cb4dfbe7ca38529045fe3", 4611686018427387904L, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "afcdf1c2a56cb4dfbe7ca38529045fe3", new Class[]{String.class}, String.class);
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] strTemp = str.getBytes("UTF-8");
            byte[] encrypt = md5.digest(strTemp);
            StringBuilder md5Str = new StringBuilder(encrypt.length * 2);
            for (byte bt : encrypt) {
                // Integer.toHexString sign-extends negative bytes, so byte -1 gives "ffffffff".
                // The last two characters keep just "ff".
                String temp = Integer.toHexString(bt);
                // Small values give one digit, so byte 10 gives "a" and is padded to "0a" to keep
                // every byte at two characters.
                if (temp.length() == 1) {
                    md5Str.append('0').append(temp.charAt(temp.length() - 1));
                } else {
                    md5Str.append(temp.substring(temp.length() - 2));
                }
            }
            return md5Str.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
