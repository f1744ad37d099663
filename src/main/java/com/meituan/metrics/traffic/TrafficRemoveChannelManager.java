/*
 * Singleton that persists a remote config switch and uses it to gate deleting whole storage
 * channels by name prefix, plus helpers to read, write and remove keys in a given storage.
 * Construction registers the instance as a config listener; each config change writes
 * trafficRemoveChannelEnable under "enable" in a dedicated storage, and isRemoveChannelEnabled
 * reads it back with a default of false. removeStoragesWithPrefix therefore deletes nothing until
 * a delivered config has set the switch true.
 */
package com.meituan.metrics.traffic;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.ChannelUsage;
import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.android.common.metricx.config.MetricXConfigBean;
import com.meituan.android.common.metricx.config.MetricXConfigManager;
import com.meituan.android.common.metricx.utils.StoreUtils;
import com.meituan.metrics.Metrics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class TrafficRemoveChannelManager  implements MetricXConfigManager.ConfigChangedListener {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    private TrafficRemoveChannelManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 495024)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 495024);
            return;
        }
        MetricXConfigManager.getInstance().register(this);
    }
    
    
    /**
     * The flag is written to storage rather than kept in a field, so isRemoveChannelEnabled sees
     * the last delivered value, including one written earlier than this call.
     */
    @Override
    public final void onConfigChanged(MetricXConfigBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 8106956)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 8106956);
            return;
        }
        CIPStorageCenter storage = CIPStorageCenter.instance(Metrics.getInstance()
                        .getContext(), "traffic_remove_channel_horn",
                2);
        storage.setBoolean("enable", bean.trafficRemoveChannelEnable);

    }

    public static TrafficRemoveChannelManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12714049)) {
            return (TrafficRemoveChannelManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12714049);
        }
        return InstanceHolder.getInstance();
    }

    /**
     * Holder idiom: the instance, and with it the config listener registration, is created only on
     * the first getInstance call, and JVM class initialization makes that happen once.
     */
    static final class InstanceHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public static final TrafficRemoveChannelManager INSTANCE = new TrafficRemoveChannelManager();

        public static TrafficRemoveChannelManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Writes under pre + key with the setter matching the value's runtime type; any other type, or
     * null, writes nothing.
     */
    public final void saveValue(CIPStorageCenter storage, String pre, 
                                 String key, Object value) {
        if (PatchProxy.isSupport(new Object[]{storage, pre, key, value}, this, changeQuickRedirect, 3142934)) {
            PatchProxy.accessDispatch(new Object[]{storage, pre, key, value}, this, changeQuickRedirect, 3142934);
            return;
        }
        if (value instanceof Integer) {
            storage.setInteger(pre + key, (Integer) value);
        } else if (value instanceof Long) {
            storage.setLong(pre + key, (Long) value);
        } else if (value instanceof Boolean) {
            storage.setBoolean(pre + key, (Boolean) value);
        } else if (value instanceof String) {
            storage.setString(pre + key, (String) value);
        }
    }

    /**
     * The value serves as both default and type selector: pre "a_", key "n", value 0 reads integer
     * "a_n" defaulting to 0; an unsupported type or null returns value unchanged.
     */
    public final Object getValue(CIPStorageCenter storage, String pre, 
                                  String key, Object value) {
        if (PatchProxy.isSupport(new Object[]{storage, pre, key, value}, this, changeQuickRedirect, 2872213)) {
            return PatchProxy.accessDispatch(new Object[]{storage, pre, key, value}, this, changeQuickRedirect, 2872213);
        }
        if (value instanceof Integer) {
            return storage.getInteger(pre + key, (Integer) value);
        } else if (value instanceof Long) {
            return storage.getLong(pre + key, (Long) value);
        } else if (value instanceof Boolean) {
            return storage.getBoolean(pre + key, (Boolean) value);
        } else if (value instanceof String) {
            return storage.getString(pre + key, (String) value);
        }
        return value;
    }

    /**
     * Matches by substring, not prefix, so every stored key containing the fragment anywhere is
     * removed, and an empty fragment matches all keys.
     */
    public final void removeKeysContaining(CIPStorageCenter storage, String key) {
        if (PatchProxy.isSupport(new Object[]{storage, key}, this, changeQuickRedirect, 15087916)) {
            PatchProxy.accessDispatch(new Object[]{storage, key}, this, changeQuickRedirect, 15087916);
            return;
        }
        Map<String, ?> allData = storage.getAll(StorageConfig.DEFAULT);
        for (Map.Entry<String, ?> entry : allData.entrySet()) {
            String entryKey = entry.getKey();
            if (entryKey.contains(key)) {
                storage.remove(entryKey);
            }
        }
    }

    public final void removeStoragesWithPrefix(Context context, String prefix) {
        if (PatchProxy.isSupport(new Object[]{context, prefix}, this, changeQuickRedirect, 9274374)) {
            PatchProxy.accessDispatch(new Object[]{context, prefix}, this, changeQuickRedirect, 9274374);
            return;
        }

        if (!isRemoveChannelEnabled(context)) {
            return;
        }

        // Gets a map of storage channel names; a null or empty result means nothing to delete.
        Map<String, ChannelUsage> storageList = CIPStorageCenter.scanChannelUsage(context, false, false);
        if (storageList == null || storageList.size() <= 0){
            return;
        }
        for (String storage : storageList.keySet()){
            // Only names beginning with the prefix are deleted, each channel as a whole, not key
            // by key.
            if (!TextUtils.isEmpty(storage) && storage.startsWith(prefix)){
                StoreUtils.removeCIPStorageObject(null, context, storage);
            }
        }
    }

    /**
     * Reads the switch written by onConfigChanged; false until a config has been delivered.
     */
    private boolean isRemoveChannelEnabled(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13198154)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13198154);
        }
        CIPStorageCenter storage = CIPStorageCenter.instance(context, "traffic_remove_channel_horn",
                2);
        return storage.getBoolean("enable", false);
    }

}
