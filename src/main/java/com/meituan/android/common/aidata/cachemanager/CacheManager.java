/*
 * Deletes cached script package directories named in a feature configuration and records how many
 * were removed. init checks the context, a config switch and a one-time flag. Then, only in the
 * main process, it queues deleteList on a single low-priority background thread, using the "list"
 * array of the given JSON. deleteList removes each named directory under the bundle manager's init
 * files directory. It drops the directory's packageInfoMap entry and stored record, logs the
 * dropped entry, and stops at the configured maximum. getDeleteDirCount reads the count that the
 * background task stored.
 */
package com.meituan.android.common.aidata.cachemanager;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.aidata.AIData;
import com.meituan.android.common.aidata.ai.bundle.AiBundleManager;
import com.meituan.android.common.aidata.config.ConfigManager;
import com.meituan.android.common.aidata.monitor.LoganManager;
import com.meituan.android.common.aidata.utils.FileUtil;
import com.meituan.android.common.aidata.utils.SP;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.ExecutorConfig;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.ProcessUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;

public class CacheManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String AIDATA = "aidata:";

    /**
     * A single thread, so queued cleanup tasks run one after another and never delete at the same
     * time.
     */
    public static final ScheduledExecutorService cleanCacheExecutor = Jarvis.newSingleThreadScheduledExecutor("aidata-cleancache", ExecutorConfig.PRIORITY_LOW);
    public boolean isInit;
    /**
     * Stays 0 until the background cleanup writes it, so a read straight after init can still see
     * 0.
     */
    public int deleteDirCount;

    /**
     * Keyed by directory name; deleteList removes the entry for each directory it deletes.
     */
    public Map<String, JsPackckageInfoBean> packageInfoMap;

    public static CacheManager getInstance() {
        return CacheManager.InnerClass.STUB;
    }

    /**
     * Holder class: STUB is built when getInstance first touches this class, and class
     * initialization makes that happen once.
     */
    static class InnerClass {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static CacheManager STUB = new CacheManager();

        public InnerClass() {
        }
    }

    private CacheManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch is registered for a method, PatchProxy handles the call and the body below
        // is skipped; each method here opens with this check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7738317)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7738317);
            return;
        }
        this.isInit = false;
        this.deleteDirCount = 0;
        this.packageInfoMap = new ConcurrentHashMap<>();
    }

    public void recordUsedPackage(String name, int state, long loadEndTime, boolean isUpdate) {
        return;
    }


    public void init(final Context context, final JSONObject featureList) {
        Object[] objArr = {context, featureList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16111079)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16111079);
            return;
        }
        if (context == null) {
            return;
        }
        if (!ConfigManager.getInstance().isRecordJSDirectoryEnable()) {
            return;
        }
        // The flag is set inside the lock in every process, so a second call returns here, even in
        // a process where no cleanup was queued.
        if (this.isInit) {
            return;
        }
        synchronized (CacheManager.class) {
            if (ProcessUtils.isMainProcess(context)) {
                // Cleanup runs asynchronously, so init returns before any directory is deleted.
                cleanCacheExecutor.execute(new Runnable() {
                    public void run() {
                        try {
                            if (featureList != null) {
                                // optJSONArray gives null when "list" is missing or not an array,
                                // and deleteList then returns at once.
                                deleteList(featureList.optJSONArray("list"));
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            this.isInit = true;
        }
    }

    private void deleteList(JSONArray array) {
        Object[] objArr = {array};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11685867)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11685867);
            return;
        }
        if (array == null || array.length() <= 0) {
            return;
        }
        int deleteCount = 0;
        for (int i = 0; i < array.length(); i++) {
            try {
                // A non-string entry makes this cast throw; the catch below skips only that entry
                // and the loop goes on.
                String name = (String) array.get(i);
                if (!TextUtils.isEmpty(name)) {
                    File file = new File(AiBundleManager.getInstance().getInitFilesDir(), name);
                    // Only existing directories count. A missing name, a plain file or a failed
                    // delete leaves deleteCount, the map and the stored record unchanged.
                    if (file.exists() && file.isDirectory() && FileUtil.delFile(new File(AiBundleManager.getInstance().getInitFilesDir(), name))) {
                        JsPackckageInfoBean info = packageInfoMap.remove(name);
                        SP.removeJsRecord(AIData.getContext(), name);
                        // Logging needs the map's info, so a directory with no map entry is
                        // deleted and counted but not logged.
                        if (info != null) {
                            LoganManager.getInstance().commonRecordData("deleteJsDir", info.toJSONOjbect());
                        }
                        deleteCount ++;
                    }
                }
                // Stop once the configured maximum number of directories has been deleted
                if (deleteCount >= ConfigManager.getInstance().getJsDirMaxSize()) {
                    // deleteDirCount is written here and after the loop. With a limit of 3, the loop
                    // stops right after the third successful deletion. A list that runs out first
                    // records its count after the loop.
                    this.deleteDirCount = deleteCount;
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        this.deleteDirCount = deleteCount;
    }

    /**
     * Returns 0 until the queued cleanup reaches the limit or the end of the list; only then is
     * the count stored.
     */
    public int getDeleteDirCount() {
        return this.deleteDirCount;
    }

}
