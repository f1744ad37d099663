/*
 * Periodic cleanup strategy registered under the name "clean.lru" that trims cache directories.
 * execute first calls CIPSStrategy.activeLruClean for every key of the activeLRUConfig object
 * whose entry has enable set to true. It then walks the delete-rules map: for each non-empty
 * directory path it picks an LruConfig, sends a positive strategy through cleanLru, and hands any
 * other value to CacheCleanTask.DirCleaner. cleanLru calls collectLruFiles, which picks top-level
 * entries to evict until the directory fits under maxSize, and then reportCleanResult, which
 * deletes those entries and reports the bytes freed through CIPSCore.report.
 */
package com.meituan.android.cipstorage;

import android.text.TextUtils;

import com.meituan.android.cipstorage.log.LoggerHolder;
import com.meituan.android.cipstorage.log.StorageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONObject;

/**
 * LRU缓存清理任务。
 * 
 * <p>该任务执行两类缓存清理：
 * <ul>
 *   <li>Active LRU: 对 activeLRUConfig 中已启用的目录执行主动LRU清理</li>
 *   <li>目录规则: 按删除规则中各目录的LRU配置清理超出大小上限的文件</li>
 * </ul>
 * </p>
 *
 */
public final class LruCleanTask extends Tasks.CleanStrategy {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11020868)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11020868);
        }
        return "clean.lru";
    }

    @Override
    public boolean isEnable(CipsConfig cipsConfig) {
        // Always enabled; the config argument is not consulted.
        return true;
    }

    @Override
    public long getCleanInterval(CipsConfig cipsConfig) {
        if (PatchProxy.isSupport(new Object[]{cipsConfig}, this, changeQuickRedirect, 3358607)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{cipsConfig}, this, changeQuickRedirect, 3358607)).longValue();
        }
        // Fixed value, independent of the config passed in.
        return 43200L;
    }

    @Override
    public void execute(CipsConfig cipsConfig) {
        if (PatchProxy.isSupport(new Object[]{cipsConfig}, this, changeQuickRedirect, 6843577)) {
            PatchProxy.accessDispatch(new Object[]{cipsConfig}, this, changeQuickRedirect, 6843577);
            return;
        }
        // The empty JSONObject default means a missing key simply skips the active LRU pass;
        // entries that are not objects, or that lack enable=true, are ignored.
        JSONObject jSONObjectA = cipsConfig.getValue("activeLRUConfig", new JSONObject());
        if (jSONObjectA != null && jSONObjectA.length() > 0) {
            Iterator<String> itKeys = jSONObjectA.keys();
            while (itKeys.hasNext()) {
                String next = itKeys.next();
                JSONObject jSONObjectOptJSONObject = jSONObjectA.optJSONObject(next);
                if (jSONObjectOptJSONObject != null && jSONObjectOptJSONObject.optBoolean("enable", false)) {
                    // Each enabled key is passed to activeLruClean together with the label
                    // idleTask and a null third argument.
                    CIPSStrategy.activeLruClean(next, "idleTask", null);
                }
            }
        }
        Map<String, CipsConfig.BaseStrategyConfig> deleteDirs = cipsConfig.getDeleteRules();
        if (deleteDirs != null && deleteDirs.size() > 0) {
            for (Map.Entry<String, CipsConfig.BaseStrategyConfig> entry : deleteDirs.entrySet()) {
                String absolutePath = entry.getKey();
                CipsConfig.BaseStrategyConfig dirRule = entry.getValue();
                if (!TextUtils.isEmpty(absolutePath)) {
                    // A null result means the directory has no LRU rule, and it is skipped
                    // entirely.
                    CIPSStrategy.LruConfig lruConfigPickDefaultLruConfig = CIPSStrategy.pickDefaultLruConfig(dirRule);
                    if (lruConfigPickDefaultLruConfig != null) {
                        if (lruConfigPickDefaultLruConfig.strategy > 0) {
                            cleanLru(absolutePath, lruConfigPickDefaultLruConfig);
                        } else {
                            // Non-positive strategies are rewritten in place before DirCleaner
                            // runs: -1004 becomes 4, -1005 becomes 5 and -1006 becomes 6; any
                            // other value, such as 0, is passed through unchanged.
                            if (lruConfigPickDefaultLruConfig.strategy == -1004) {
                                lruConfigPickDefaultLruConfig.strategy = 4;
                            } else if (lruConfigPickDefaultLruConfig.strategy == -1005) {
                                lruConfigPickDefaultLruConfig.strategy = 5;
                            } else if (lruConfigPickDefaultLruConfig.strategy == -1006) {
                                lruConfigPickDefaultLruConfig.strategy = 6;
                            }
                            new CacheCleanTask.DirCleaner(absolutePath, lruConfigPickDefaultLruConfig, this).clean(true);
                        }
                    }
                }
            }
        }
    }

    private static void cleanLru(String dirPath, CIPSStrategy.LruConfig lruConfig) {
        if (PatchProxy.isSupport(new Object[]{dirPath, lruConfig}, null, changeQuickRedirect, 9156400)) {
            PatchProxy.accessDispatch(new Object[]{dirPath, lruConfig}, null, changeQuickRedirect, 9156400);
            return;
        }
        if (lruConfig == null) {
            LoggerHolder.getLogger().log("CIPSLRUCleanTask", "execute 普通用户未配置指定目录LRUConfig:", dirPath);
            return;
        }
        // The strategy on the passed config is overwritten with 4 before collection, so the
        // caller's LruConfig object is changed as a side effect.
        lruConfig.strategy = 4;
        List<String> list = collectLruFiles(dirPath, lruConfig);
        // A null list means the directory was missing, had no entries or was already under
        // maxSize, so nothing is deleted or reported.
        if (list != null) {
            LoggerHolder.getLogger().log("CIPSLRUCleanTask", " lruCleanFiles:", list);
            reportCleanResult(dirPath, list);
        }
    }

    private static List<String> collectLruFiles(String str, CIPSStrategy.LruConfig lruConfig) {
        long jSizeOf;
        if (PatchProxy.isSupport(new Object[]{str, lruConfig}, null, changeQuickRedirect, 11955786)) {
            return (List) PatchProxy.accessDispatch(new Object[]{str, lruConfig}, null, changeQuickRedirect, 11955786);
        }
        File file = new File(str);
        if (!file.exists() || !file.isDirectory()) {
            LoggerHolder.getLogger().log("CIPSLRUCleanTask", "recordLruMaxSizeCleanOneDepth rootFile不存在或不是目录:", str);
            return null;
        }
        File[] fileArrListFiles = file.listFiles();
        if (fileArrListFiles == null || fileArrListFiles.length <= 0) {
            LoggerHolder.getLogger().log("CIPSLRUCleanTask", "recordLruMaxSizeCleanOneDepth rootFile目录下没有文件:", str);
            return null;
        }
        // j sums the size of every top-level entry, including those that fail the whitelist check,
        // so those entries count toward the limit but can never be evicted.
        long j = 0;
        TreeSet treeSet = new TreeSet();
        for (File file2 : fileArrListFiles) {
            long jSizeOf2 = CacheDirs.sizeOf(file2);
            j += jSizeOf2;
            // Only entries for which isFileAllowed returns true become eviction candidates; the
            // TreeSet keeps them in CacheEntry's comparison order, and two entries that compare
            // equal collapse into one.
            if (StorageUtils.isFileAllowed(lruConfig.whitelist, file2, false)) {
                CacheCleanTask.DirCleaner.CacheEntry cacheEntry = new CacheCleanTask.DirCleaner.CacheEntry(MMKV.a(file2).b(), file2);
                cacheEntry.size = jSizeOf2;
                treeSet.add(cacheEntry);
            }
        }
        ArrayList arrayList = new ArrayList();
        // Example: maxSize 2 gives a limit of 2,097,152 bytes. With a 3,145,728-byte total and
        // candidates of 524,288 then 1,048,576 bytes, the first poll leaves 2,621,440 bytes (still
        // over) and the second leaves 1,572,864 bytes, so two paths are returned.
        long j2 = lruConfig.maxSize * 1048576L;
        // Evict the first entries of the ordered set until the total size fits under maxSize (MB)
        while (j > j2) {
            CacheCleanTask.DirCleaner.CacheEntry cacheEntry2 = (CacheCleanTask.DirCleaner.CacheEntry) treeSet.pollFirst();
            if (cacheEntry2 != null) {
                jSizeOf = cacheEntry2.size;
                arrayList.add(cacheEntry2.file.getAbsolutePath());
            } else {
                jSizeOf = 0;
            }
            j -= jSizeOf;
            // When the candidates run out before the total fits, pollFirst returns null and the
            // loop stops, returning whatever paths were collected so far.
            if (cacheEntry2 == null) {
                break;
            }
        }
        if (!arrayList.isEmpty()) {
            return arrayList;
        }
        LoggerHolder.getLogger().log("CIPSLRUCleanTask", "recordLruMaxSizeCleanOneDepth 该目录下的文件总大小小于maxSize:", Integer.valueOf(lruConfig.maxSize), "不记录:", str);
        return null;
    }

    /**
     * The FileDeleter.delete results are summed as the number of bytes freed; the report is sent
     * only when that sum is positive.
     */
    private static void reportCleanResult(String str, List<String> list) {
        if (PatchProxy.isSupport(new Object[]{str, list}, null, changeQuickRedirect, 15310520)) {
            PatchProxy.accessDispatch(new Object[]{str, list}, null, changeQuickRedirect, 15310520);
            return;
        }
        long jSizeOf = 0;
        for (String str2 : list) {
            jSizeOf += FileDeleter.delete(new File(str2));
        }
        if (jSizeOf > 0) {
            HashMap map = new HashMap();
            // The three storage flags are sent as 1 or 0, the directory path itself is the key for
            // its freed byte count, and completeTime is wall-clock milliseconds.
            map.put("lfls", Long.valueOf(CIPSStrategy.isLowStorageUser() ? 1L : 0L));
            map.put("lfls_trans", Long.valueOf(CIPSStrategy.isLowFreqAndStorageTrans() ? 1L : 0L));
            map.put("isLowStorage", Long.valueOf(CIPSStrategy.isLowStorage() ? 1L : 0L));
            map.put(str, Long.valueOf(jSizeOf));
            map.put("completeTime", Long.valueOf(System.currentTimeMillis()));
            LoggerHolder.getLogger().log("CIPSLRUCleanTask", "backgroundLruMaxSizeClean 后台清理完成，detail:", map);
            CIPSCore.report("cache", jSizeOf, map);
            return;
        }
        LoggerHolder.getLogger().log("CIPSLRUCleanTask", "backgroundLruMaxSizeClean totalDeleteSize为0，该目录下没有文件:", str);
    }
}
