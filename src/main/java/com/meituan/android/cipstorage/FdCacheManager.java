/*
 * Tracks recently used channel-backed storages in an LRU cache keyed by their fd key, and clears
 * the memory caches of the least recently used ones once the count exceeds a configured threshold.
 * updateCache adds or drops an entry on each storage operation. releaseExcessFds trims the surplus
 * and clears each evicted storage's memory cache through CIPStorageCenter. Both methods share the
 * enabled, releasing and failed flags and the limiter, and any exception in either sets failed,
 * after which both return early. Every method first offers its call to PatchProxy and skips its
 * own body when PatchProxy reports support for its id.
 */
package com.meituan.android.cipstorage;

import android.text.TextUtils;
import android.util.LruCache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.Objects;

public class FdCacheManager {

    public static volatile FdCacheManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Double-checked lazy singleton: the volatile field lets the unlocked first check see only a
     * fully built instance.
     */
    public static FdCacheManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8739099)) {
            return (FdCacheManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8739099);
        }
        if (instance == null) {
            synchronized (FdCacheManager.class) {
                if (instance == null) {
                    instance = new FdCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Gate for both operations; it starts false, so nothing is tracked or released until it is set
     * to true.
     */
    public volatile boolean enabled;
    /**
     * True while releaseExcessFds is trimming, so updateCache calls arriving meanwhile are
     * ignored.
     */
    public volatile boolean releasing;
    /**
     * Once set, it latches; nothing in this class clears it.
     */
    public volatile boolean failed;
    public volatile CleanSettings limiter;
    /**
     * LruCache orders entries by access, which puts the least recently touched storages first in a
     * snapshot.
     */
    public LruCache<String, FdModel> cache;

    public FdCacheManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4161108)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4161108);
            return;
        }
        enabled = false;
        releasing = false;
        failed = false;
        limiter = new CleanSettings();
    }

    /**
     * Adds the storage when remove is false and drops it when remove is true. Only a
     * ChannelStorage with a non-empty fd key, a non-empty channel and a config is tracked; any
     * other storage type leaves hex null and returns at the emptiness check.
     */
    public final void updateCache(CipsStorage storage, int mode, boolean remove) {
        Object[] objArr = {storage, Integer.valueOf(mode), remove ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3236097)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3236097);
            return;
        }
        if (!enabled || cache == null || !limiter.isEnabled() || releasing || storage == null || failed) {
            return;
        }
        try {
            String channel = null;
            String hex = null;
            StorageConfig config = null;
            if (storage instanceof ChannelStorage) {
                ChannelStorage cs = (ChannelStorage) storage;
                hex = cs.getFdKey();
                channel = cs.getChannel();
                config = cs.getConfig();
            }
            if (TextUtils.isEmpty(hex) || TextUtils.isEmpty(channel) || config == null) {
                return;
            }
            if (remove) {
                cache.remove(hex);
            } else {
                // get also marks an existing entry as most recently used, moving it away from the
                // eviction end, but the stored mode is kept rather than replaced with this call's
                // mode.
                FdModel fdModel = cache.get(hex);
                if (fdModel == null) {
                    fdModel = new FdModel(channel, config, mode);
                    cache.put(hex, fdModel);
                }
            }
        } catch (Exception e) {
            failed = true;
            CleanConstants.reportException("handle_operator_fd_exception", e);
        }
    }

    /**
     * Synchronized, so concurrent callers trim one at a time. Returns the number of entries it set
     * out to release, or 0 when disabled, already releasing, failed, at or under the threshold, or
     * on an exception.
     */
    public final synchronized int releaseExcessFds() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8044637)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8044637)).intValue();
        }
        if (!enabled || !limiter.isEnabled() || releasing || failed) {
            return 0;
        }
        int release = 0;
        try {
            // Example: 120 entries against a threshold of 100 gives release 20, so the loop
            // handles the first 20 snapshot entries.
            release = cache.size() - limiter.getThreshold();
            if (release <= 0) {
                return 0;
            }
            releasing = true;
            // Iterates a copy, so removing keys from cache inside the loop does not disturb the
            // iteration.
            Map<String, FdModel> snapshot = cache.snapshot();
            int remaining = release;
            // Evict from the least recently used end of the snapshot until enough entries are released
            for (Map.Entry<String, FdModel> entry : snapshot.entrySet()) {
                String key = entry.getKey();
                FdModel value = entry.getValue();
                // The count drops for every visited entry, even one with an empty key, so at most
                // release entries are visited.
                --remaining;
                if (!TextUtils.isEmpty(key)) {
                    cache.remove(key);
                }
                if (value != null) {
                    // Clears the in-memory data of the storage this entry describes, which is
                    // found by its channel and mode.
                    CIPStorageCenter.instance(CleanConstants.context, value.getChannel(), value.getMode()).clearMemoryCache(value.getConfig());
                }
                if (remaining <= 0) {
                    break;
                }
            }
            snapshot.clear();
            CleanConstants.report("release_fd", release, null);
        } catch (Exception e) {
            failed = true;
            CleanConstants.reportException("release_fd_exception", e);
            return 0;
        }
        releasing = false;
        return release;
    }

    /**
     * Holds what is needed to reach a tracked storage again: its channel and mode to look it up,
     * and its config to clear its memory cache.
     */
    static final class FdModel {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String channel;
        public StorageConfig config;
        public int mode;

        public FdModel(String channel, StorageConfig config, int mode){
            Object[] objArr = {channel, config, Integer.valueOf(mode)};
            ChangeQuickRedirect changeQuickRedirect = FdModel.changeQuickRedirect;
            if(PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9479487)){
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9479487);
                return;
            }
            this.channel = channel;
            this.config = config;
            this.mode = mode;
        }

        @Override
        public final boolean equals(Object other){
            Object[] objArr = {other};
            ChangeQuickRedirect changeQuickRedirect = FdModel.changeQuickRedirect;
            if(PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1434801)){
                return ((Boolean)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1434801)).booleanValue();
            }
            if(this == other){
                return true;
            }
            if(other == null || this.getClass() != other.getClass()){
                return false;
            }
            FdModel fdModel = (FdModel)other;
            // Equality compares only channel and config, so two models that differ only in mode
            // are equal.
            if(!Objects.equals(this.channel, fdModel.channel) || !Objects.equals(this.config, fdModel.config)){
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode(){
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = FdModel.changeQuickRedirect;
            if(PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12690233)){
                return ((Integer)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12690233)).intValue();
            }
            int result;
            if(this.channel != null){
                result = this.channel.hashCode();
            }
            else{
                result = 0;
            }
            // Example: a null channel and a null config give (0 + 527) * 31 + 0 = 16337. Mode is
            // left out, as it is in equals.
            return ((result + 527) * 0x1f + (this.config == null ? 0 : this.config.hashCode()));
        }

        public final String getChannel(){
            return this.channel;
        }

        public final StorageConfig getConfig(){
            return this.config;
        }

        public final int getMode(){
            return this.mode;
        }

        @Override
        public final String toString(){
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = FdModel.changeQuickRedirect;
            if(PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10469208)){
                return (String)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10469208);
            }
            return "CIPFdModel{channel=\'" + this.channel + "\'" + ", config=" + this.config + ", mode=" + this.mode + "}";
        }
    }
}
