/*
 * Stores a version string for each pair of bundle name and platform. UpdateInfoCache builds a
 * PersistentMap over the storage from StorageHelper, named by a given prefix plus a fixed suffix.
 * Keys pass through unchanged, and UpdateInfo values are converted to and from JSON by JsonUtils2.
 * Every accessor composes its key from the same two parts, so all three must use the same pair to
 * reach the same entry.
 */
package com.meituan.android.mrn.update;

import android.content.Context;

import com.meituan.android.mrn.storage.StorageHelper;
import com.meituan.android.mrn.utils.JsonUtils2;
import com.meituan.android.mrn.utils.collection.Converter;
import com.meituan.android.mrn.utils.collection.PersistentMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class UpdateInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String version;

    public final String getVersion() {
        return this.version;
    }

    public final void setVersion(String v) {
        this.version = v;
    }

    static final class UpdateInfoCache {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Map<String, UpdateInfo> cache;

        /**
         * A null name is treated as an empty prefix. The name "x" gives the storage name
         * "xMRNBundleUpdateInfo", so different names keep separate maps.
         */
        public UpdateInfoCache(Context context, String name) {
            if (!(PatchProxy.isSupport(new Object[]{context, name}, this, changeQuickRedirect, 11106396))) {
                String namespace = name;
                if (namespace == null) {
                    namespace = "";
                }
                // Keys use Converter.IDENTITY, while the anonymous converter turns each UpdateInfo
                // into JSON text on the way in and back into an UpdateInfo on the way out.
                this.cache = new PersistentMap<>(this.cache, context, StorageHelper.getStorage(context), namespace + "MRNBundleUpdateInfo", Converter.IDENTITY, new Converter() {

                    @Override
                    public final String format(Object object) {
                        return toJson((UpdateInfo) object);
                    }

                    @Override
                    public final Object parse(String data) {
                        return fromJson(data);
                    }

                    private static String toJson(UpdateInfo info) {
                        return JsonUtils2.toJson(info);
                    }

                    private static UpdateInfo fromJson(String data) {
                        return JsonUtils2.fromJson(data, UpdateInfo.class);
                    }
                });
                return;
            }
            PatchProxy.accessDispatch(new Object[]{context, name}, this, changeQuickRedirect, 11106396);
        }

        /**
         * Joins the two parts with '_', so ("main", "android") gives "main_android"; string
         * concatenation turns a null part into the text "null".
         */
        private static String buildKey(String metaName, String platform) {
            if (!(PatchProxy.isSupport(new Object[]{metaName, platform}, null, changeQuickRedirect, 4789524))) {
                return metaName + "_" + platform;
            }
            return (String) PatchProxy.accessDispatch(new Object[]{metaName, platform}, null, changeQuickRedirect, 4789524);
        }

        /**
         * Never returns null. A missing entry yields a fresh UpdateInfo whose version is null, and
         * that object is not stored unless putInfo is called with it.
         */
        public final UpdateInfo getInfo(String metaName, String platform) {
            if (!(PatchProxy.isSupport(new Object[]{metaName, platform}, this, changeQuickRedirect, 10946617))) {
                UpdateInfo info = this.cache.get(buildKey(metaName, platform));
                if (info == null) {
                    return new UpdateInfo();
                }
                return info;
            }
            return (UpdateInfo) PatchProxy.accessDispatch(new Object[]{metaName, platform}, this, changeQuickRedirect, 10946617);
        }

        public final void putInfo(String metaName, String platform, UpdateInfo info) {
            if (!(PatchProxy.isSupport(new Object[]{metaName, platform, info}, this, changeQuickRedirect, 5199668))) {
                this.cache.put(buildKey(metaName, platform), info);
                return;
            }
            PatchProxy.accessDispatch(new Object[]{metaName, platform, info}, this, changeQuickRedirect, 5199668);
        }

        /**
         * Returns the entry that was removed, or null when the key had none, per the Map contract.
         */
        public final UpdateInfo removeInfo(String metaName, String platform) {
            if (!(PatchProxy.isSupport(new Object[]{metaName, platform}, this, changeQuickRedirect, 11294923))) {
                return this.cache.remove(buildKey(metaName, platform));
            }
            return (UpdateInfo) PatchProxy.accessDispatch(new Object[]{metaName, platform}, this, changeQuickRedirect, 11294923);
        }
    }
}
