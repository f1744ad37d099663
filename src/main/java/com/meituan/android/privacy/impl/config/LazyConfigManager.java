/*
 * Answers config lookups in layers: local entries taken from the file config come first, excluded
 * keys return null, and all other keys go to the wrapped ConfigSource. Lookups that must register
 * are tracked in two bounded key sets, one for keys the source resolved and one for keys it could
 * not. addEntries and addExcludedKeys enlarge the local layers and record their keys as well. In
 * the main process, saveLaunchState writes both sets to the launch store for the next start.
 */
package com.meituan.android.privacy.impl.config;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ProcessUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * 懒加载配置管理, 同时记录启动过程中的新增配置
 */
public final class LazyConfigManager implements ConfigSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fallback for keys not held locally; saveLaunchState also queries it again to resolve the
     * recorded keys.
     */
    public ConfigSource source;
    public FileConfig fileConfig;
    public LaunchConfigStore storage;
    public Context context;

    /**
     * Starts as the same map as fileConfig.entries; addEntries replaces it with a new merged map
     * rather than writing into it.
     */
    public Map<String, ConfigEntry> entries;
    /**
     * Keys the source resolved during registering lookups, plus the keys merged in by addEntries.
     */
    public LruCacheSet<String> preloadCache;
    /**
     * Keys the source could not resolve during registering lookups, plus the keys merged in by
     * addExcludedKeys.
     */
    public LruCacheSet<String> unregisteredCache;
    public Set<String> excludedKeys;

    public LazyConfigManager(ConfigSource configSource, Context context, FileConfig fileConfig, LaunchConfigStore storage) {
        // When a patch redirect is installed for this method, the call goes to it and the normal
        // body is skipped; every method below opens with the same guard.
        if (PatchProxy.isSupport(new Object[]{configSource, context, fileConfig, storage}, this, changeQuickRedirect, 7115192)) {
            PatchProxy.accessDispatch(new Object[]{configSource, context, fileConfig, storage}, this, changeQuickRedirect, 7115192);
            return;
        }
        this.unregisteredCache = new LruCacheSet<>(30);
        this.preloadCache = new LruCacheSet<>(30);
        this.excludedKeys = Collections.emptySet();
        this.source = configSource;
        this.context = context;
        this.fileConfig = fileConfig;
        this.storage = storage;
        this.entries = fileConfig.entries;
        this.excludedKeys = fileConfig.excludedKeys;
    }

    // 合并新增配置, 并记录到预加载列表
    public final void addEntries(Map<String, ConfigEntry> entries) {
        if (PatchProxy.isSupport(new Object[]{entries}, this, changeQuickRedirect, 9045467)) {
            PatchProxy.accessDispatch(new Object[]{entries}, this, changeQuickRedirect, 9045467);
            return;
        }
        // Copies before merging so the map shared with fileConfig is never written; on a duplicate
        // key the incoming entry wins, e.g. current {a: A1} plus {a: A2, b: B} gives {a: A2, b:
        // B}.
        HashMap<String, ConfigEntry> newEntries = new HashMap<>();
        newEntries.putAll(this.entries);
        newEntries.putAll(entries);
        this.entries = newEntries;
        for (String key : entries.keySet()) {
            // false skips the 30-key cap that limits lookup-driven adds, so merged keys always go
            // in, possibly evicting the least recently used key.
            this.preloadCache.add(key, false);
        }
    }

    // 合并需要忽略的 Key, 并记录到未注册列表
    public final void addExcludedKeys(Set<String> excludedKeys) {
        if (PatchProxy.isSupport(new Object[]{excludedKeys}, this, changeQuickRedirect, 4746839)) {
            PatchProxy.accessDispatch(new Object[]{excludedKeys}, this, changeQuickRedirect, 4746839);
            return;
        }
        // Same copy-then-merge as addEntries, so the set shared with fileConfig stays unchanged.
        HashSet<String> newExcludedKeys = new HashSet<>();
        newExcludedKeys.addAll(this.excludedKeys);
        newExcludedKeys.addAll(excludedKeys);
        this.excludedKeys = newExcludedKeys;
        for (String key : excludedKeys) {
            this.unregisteredCache.add(key, false);
        }
    }

    // 仅主进程: 将预加载的配置和未注册的 Key 记录下来供下次启动使用
    public final void saveLaunchState() throws JSONException {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 10262601)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 10262601);
            return;
        }
        if (!ProcessUtils.isMainProcess(context))
            return;
        Map<String, ConfigEntry> additionalEntries = new HashMap<>();
        Set<String> preloadedSet = preloadCache.keys();
        for (String key : preloadedSet) {
            // needRegister is false so this second lookup does not feed the caches being saved;
            // keys the source no longer resolves are left out of the stored map.
            ConfigEntry entry = source.getEntry(key, false);
            if (entry != null) {
                additionalEntries.put(key, entry);
            }
        }
        System.out.println("LDK: 启动过程中需要预先加载的配置: " + preloadCache.toString());
        System.out.println("LDK: 启动过程中使用到的未注册配置: " + unregisteredCache.toString());
        storage.storageCenter.setBytes("additional_launch", storage.toBytes(additionalEntries));
        storage.storageCenter.setStringSet("not_registered", unregisteredCache.keys());
    }

    @Override
    public LaunchConfigStore.ConfigItem getItem(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 6639017)) {
            return (LaunchConfigStore.ConfigItem) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 6639017);
        }
        // Plain delegation: item lookups neither consult the local layers nor record keys.
        return source.getItem(key);
    }

    @Override
    public ConfigEntry getEntry(String key, boolean needRegister) {
        if (PatchProxy.isSupport(new Object[]{key, Byte.valueOf(needRegister ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4475002)) {
            return (ConfigEntry) PatchProxy.accessDispatch(new Object[]{key, Byte.valueOf(needRegister ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 4475002);
        }
        // Order matters: a local entry wins even if its key is also excluded, and an excluded key
        // returns null without reaching the source or being recorded.
        ConfigEntry entry = entries.get(key);
        if (entry != null)
            return entry;
        // 按照第一次启动时的的筛选逻辑，再次忽略
        if (excludedKeys.contains(key))
            return null;
        entry = source.getEntry(key, needRegister);
        // Only registering lookups are recorded, and with fromPolicy true, so each cache accepts
        // at most 30 distinct keys this way.
        if (needRegister) {
            if (entry != null) {
                preloadCache.add(key, true);
            } else {
                unregisteredCache.add(key, true);
            }
        }
        return entry;
    }

    @Override
    public com.meituan.android.privacy.interfaces.model.ConfigInfo getConfig(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 524215)) {
            return (com.meituan.android.privacy.interfaces.model.ConfigInfo) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 524215);
        }
        if (fileConfig == null)
            return com.meituan.android.privacy.interfaces.model.ConfigInfo.empty();
        return fileConfig.getConfig(key);
    }

    @Override
    public com.meituan.android.privacy.interfaces.model.ResolvedEntry buildEntry(ConfigEntry standard, String token, String action) {
        if (PatchProxy.isSupport(new Object[]{standard, token, action}, this, changeQuickRedirect, 11585042)) {
            return (com.meituan.android.privacy.interfaces.model.ResolvedEntry) PatchProxy.accessDispatch(new Object[]{standard, token, action}, this, changeQuickRedirect, 11585042);
        }
        // Resolution rules come from the file config, not from the wrapped source.
        return ConfigEntryFactory.create(token, action, fileConfig.rules, standard);
    }

}
