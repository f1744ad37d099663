/*
 * Persists config data for each type as serialized string maps under filesDir/horn and keeps up to
 * 100 loaded beans in an in-memory LRU cache. A shared integer in the "horn" CIPStorage store acts
 * as a version counter: each write or clear increments it under the ProcessLock, and readers drop
 * their whole cache when the stored counter differs from the one this instance last saw. Loading
 * validates a file against the app version, a rollback copy under horn1 and a stored content hash,
 * deleting it when a check fails. The same stores also hold debug types, the mock flag, per-type
 * last request times and a history of launch times. initContext must run before any file access,
 * and the memory cache stays off until initStorage has set mCipStorage.
 */
package com.meituan.android.common.horn2.storage;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.horn.Inner;
import com.meituan.android.common.horn.extra.monitor.IHornMonitorService;
import com.meituan.android.common.horn.log.TraceLog;
import com.meituan.android.common.horn.log.TraceLogNode;
import com.meituan.android.common.horn2.BlobDownLoadUtils;
import com.meituan.android.common.horn2.HornInnerReporter;
import com.meituan.android.common.horn2.HornUtils;
import com.meituan.android.common.horn2.bean.HornRefactorConfig;
import com.meituan.metrics.MetricsChangeRelease;
import com.sankuai.common.utils.FileUtils;
import com.sankuai.common.utils.ProcessUtils;
import com.sankuai.common.utils.IoUtils;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileLocalStorage implements ILocalStorage {

    /**
     * Version counter shared through CIPStorage; it starts at 1 when absent.
     */
    public static final String KEY_PROCESS_VERSION = "processVersion";
    /**
     * JSON array of launch timestamps in milliseconds, pruned to the last hour on each check.
     */
    public static final String KEY_LAUNCH_RECORDS = "launchRecords";
    public static final String KEY_IS_MOCK = "isMock";
    public static final String KEY_DEBUG_TYPE = "debugType";

    public Context mContext;
    public CIPStorageCenter mCipStorage;
    public CIPStorageCenter mRequestMs;
    /**
     * Holds at most 100 beans keyed by type; loadConfig, storeConfig and the version checks evict
     * entries or clear it.
     */
    public LruCache<String, StorageBean> mType2Bean = new LruCache<>(100);
    /**
     * Null until checkLaunchException runs, then fixed for the life of this instance, so each
     * instance records at most one launch.
     */
    public Boolean mIsLaunchException;
    /**
     * Counter value this instance last read or wrote; a stored value that differs means another
     * writer changed files since.
     */
    public long mProcessVersion;

    public ProcessLock mProcessLock;

    public IHornMonitorService monitorService;

    public HornInnerReporter mErrReporter = new HornInnerReporter("FileLocalStorage", 3);

    @Override
    public void initContext(Context context) {
        // Only the first non-null context is kept, so the lock path under filesDir/horn is fixed
        // after the first call and later calls are ignored.
        if (mContext == null && context != null) {
            mContext = context;
            mProcessLock = ProcessLock.of(new File(mContext.getFilesDir() + "/horn", "process.lock").getAbsolutePath());
        }
    }

    public FileLocalStorage setMonitorService(IHornMonitorService monitorService) {
        this.monitorService = monitorService;
        return this;
    }

    @Override
    public void initStorage() {
        mCipStorage = CIPStorageCenter.instance(mContext, "horn", 2);
        mRequestMs = CIPStorageCenter.instance(mContext, "horn_request", 2);
        // Seeds the local counter so the first checkProcessVersion does not evict anything
        // needlessly.
        mProcessVersion = mCipStorage.getInteger(KEY_PROCESS_VERSION, 1);
        // Only the main process calls clearByDefaultConfig on the request-time store; other
        // processes leave it as it is.
        if (ProcessUtils.isMainProcess(mContext)) {
            mRequestMs.clearByDefaultConfig();
        }
    }

    /**
     * Lazily creates the same "horn" store when initStorage has not run yet.
     */
    private CIPStorageCenter cipStorage() {
        if (null == mCipStorage) {
            mCipStorage = CIPStorageCenter.instance(mContext, "horn", 2);
        }
        return mCipStorage;
    }

    @Override
    public Set<String> localConfigs() {
        // Each file whose name contains the prefix yields the text after it, so
        // "final_horn_config_abc" gives "abc"; ".lock" files are skipped. Blob files do not
        // contain this prefix and are left out.
        File dir = new File(this.getFilesDir() + "/horn");
        Set<String> localConfig = new HashSet<>();
        File[] files = dir.listFiles();
        // listFiles returns null when the directory is missing, which gives an empty set.
        if (files == null) {
            files = new File[0];
        }
        for (File file : files) {
            String fileName = file.getName();
            if (fileName.contains("final_horn_config_") && !fileName.endsWith(".lock")) {
                localConfig.add(fileName.substring(fileName.indexOf("final_horn_config_") + "final_horn_config_".length()));
            }
        }
        return localConfig;
    }

    @Override
    public Set<String> debugTypes() {
        Set<String> debugTypes = cipStorage().getStringSet(KEY_DEBUG_TYPE, null);
        if (null == debugTypes || debugTypes.isEmpty()) {
            return Collections.emptySet();
        }
        // A copy is returned so callers can change it without touching the stored set.
        return new HashSet<>(debugTypes);
    }

    @Override
    public void setDebug(String type, boolean isDebug) {
        // Turning off debug when no types are recorded needs no write, so the lock is skipped.
        if (!isDebug && debugTypes().isEmpty()) {
            return;
        }
        ProcessLock temp = mProcessLock;
        try {
            temp.lock();
            // The set is re-read under the lock so changes made by another process meanwhile are
            // not overwritten.
            Set<String> set = debugTypes();
            // Collections.emptySet is immutable and not a HashSet, so it is replaced by a fresh
            // set before the add or remove.
            set = (set instanceof HashSet) ? set : new HashSet<String>();
            if (!isDebug) {
                set.remove(type);
            }
            if (isDebug) {
                set.add(type);
            }
            cipStorage().setStringSet(KEY_DEBUG_TYPE, set);
        } catch (IOException e) {
            mErrReporter.reportException(e);
        } finally {
            temp.unlock();
        }
    }

    @Override
    public boolean isMock() {
        return cipStorage().getBoolean(KEY_IS_MOCK, false);
    }

    @Override
    public void setMock(boolean enable) {
        cipStorage().setBoolean(KEY_IS_MOCK, enable);
    }

    @Override
    public StorageBean loadConfig(String type, int loadMode) {
        // flag 2 bypasses the in-memory cache
        boolean isNeedCache = (loadMode & 2) == 0 && mCipStorage != null;
        // The cache also stays unused until initStorage has set mCipStorage.
        if (isNeedCache) {
            synchronized (FileLocalStorage.this) {
                // Runs before the lookup so a bean that is stale because another process wrote
                // since is evicted rather than returned.
                checkProcessVersion();
                StorageBean cacheBean = mType2Bean.get(type);
                if (cacheBean != null) {
                    return cacheBean;
                }
            }
        }

        // The disk read runs outside the monitor; two threads may both load the same type, and the
        // later put wins.
        StorageBean result = loadFromDisk(type, loadMode);
        if (isNeedCache) {
            synchronized (FileLocalStorage.this) {
                // Empty beans for missing files are cached as well, until a version change evicts
                // them.
                mType2Bean.put(type, result);
                // If the stored counter already differs from mProcessVersion, the whole cache is
                // evicted again, including the bean just put.
                checkProcessVersion();
            }
        }
        return result;
    }

    @Override
    public void storeConfig(StorageBean bean) {
        HornRefactorConfig config = HornRefactorConfig.getConfig();
        if (config != null && config.enableNotifyMetricx()) {
            notifyMetricx(bean.type, bean.version);
        }
        // The file holds the bean's fields plus "etag" and "hash"; loadFromDisk compares "hash"
        // with hashCodeOfBean to detect changed content.
        Map<String, String> data = new HashMap<>();
        bean.toServer(data);
        data.put("etag", bean.eTags);
        data.put("hash", bean.hashCodeOfBean());
        cacheConfigDataFile(data, bean.type);

        bean.token = "内存临时值";
        // If another process has moved the counter, updateProcessVersion evicts the whole cache,
        // including this bean, which is then re-read from disk on next load.
        synchronized (FileLocalStorage.this) {
            checkProcessVersion();
            mType2Bean.put(bean.type, bean);
            updateProcessVersion();
        }
    }

    @Override
    public void clearConfig(String type) {
        // Cache entry first, then file, then counter increment, so other processes evict copies of
        // the deleted config.
        synchronized (FileLocalStorage.this) {
            mType2Bean.remove(type);
        }
        checkProcessVersion();
        FileUtils.deleteFile(getConfigFile(type).getAbsolutePath());
        updateProcessVersion();
    }

    @Override
    public void storeDebugContent(String type, String debugContent) {
        try {
            // Only an existing file is patched; with no file the debug content is not stored at
            // all.
            Map<String, String> data = obtainConfigFromFile(type);
            if (data != null) {
                data.put("debug", debugContent);
                synchronized (FileLocalStorage.this) {
                    // Dropping the entry makes the next loadConfig re-read the file with the new
                    // "debug" value; the counter is not incremented, so other processes keep their
                    // cached copies.
                    mType2Bean.remove(type);
                }
                // The rewrite stamps the current app version name, which later loads read as
                // "preVersion".
                cacheConfigDataFile(data, type);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private synchronized void checkLaunchException() {
        if (mIsLaunchException != null) {
            return;
        }
        String records = cipStorage().getString(KEY_LAUNCH_RECORDS, null);
        long now = System.currentTimeMillis();
        int fiveMinutesCount = 0;
        int oneHourCount = 0;
        JSONArray newRecords = new JSONArray();
        try {
            // Only records younger than an hour are copied into newRecords, so the stored list
            // stays bounded.
            JSONArray recordsList = records != null ? (new JSONArray(records)) : (new JSONArray());
            for (int i = 0; i < recordsList.length(); i++) {
                long oneRecord = recordsList.getLong(i);
                // This counter covers the last 10 minutes.
                if (now - oneRecord < 10 * 60 * 1000) {
                    fiveMinutesCount++;
                }
                if (now - oneRecord < 60 * 60 * 1000) {
                    oneHourCount++;
                    newRecords.put(oneRecord);
                }
            }
            // The current launch is stored but not counted, so the thresholds apply to earlier
            // launches only.
            newRecords.put(now);
            cipStorage().setString(KEY_LAUNCH_RECORDS, newRecords.toString());
        } catch (Throwable e) {
            mErrReporter.reportException(e);
        }
        // Main process: 10 launches in 10 minutes or 30 in an hour; other processes: 3 or 10. For
        // example, 12 earlier main-process launches within 8 minutes give 12 ≥ 10, so true.
        if (ProcessUtils.isMainProcess(mContext)) {
            mIsLaunchException = fiveMinutesCount >= 10 || oneHourCount >= 30;
        } else {
            mIsLaunchException = fiveMinutesCount >= 3 || oneHourCount >= 10;
        }
    }

    @Override
    public boolean isLaunchException() {
        // The first call also appends this launch to the stored records.
        if (mIsLaunchException == null) {
            checkLaunchException();
        }
        return mIsLaunchException;
    }

    @Override
    public long lastRequestMs(String type) {
        // Returns 0 for an unknown type, and also when mRequestMs is still null before
        // initStorage, because the exception is caught.
        try {
            return mRequestMs.getLong(type, 0L);
        } catch (Throwable e) {
            mErrReporter.reportException(e);
        }
        return 0;
    }

    @Override
    public void setLastRequestMs(String type, long value) {
        try {
            mRequestMs.setLong(type, value);
        } catch (Throwable e) {
            mErrReporter.reportException(e);
        }
    }

    private StorageBean loadFromDisk(String type, int loadMode) {
        TraceLog traceLog = new TraceLog(TraceLogNode.LOAD_FROM_DISK).setType(type).addExtra("flags", loadMode);
        // a successful load is not logged
        boolean loaded = false;
        try {
            Map<String, String> data = obtainConfigFromFile(type);
            // A missing file gives an empty bean and leaves nothing on disk to clear.
            if (data == null) {
                traceLog.addExtra("code", 1).addExtra("info", "no cache");
                return new StorageBean(type, loadMode);
            }
            StorageBean result = new StorageBean(type, loadMode);
            result.fromServer(data);
            // "preVersion" is the app version name written when the file was saved; a bean flagged
            // cleanCacheForUpgrade is discarded after any change of version name.
            if (result.cleanCacheForUpgrade
                    && !TextUtils.equals(HornUtils.getVersionName(mContext), data.get("preVersion"))) {
                //如果应用升级过，则丢弃所有删除文件丢弃之前的缓存
                traceLog.addExtra("code", 2).addExtra("info", "cache is invalid, because app has upgraded");
                clearConfig(type);
                return new StorageBean(type, loadMode);
            }
            // Runs its comparison only for files without a "hash" entry; files with one are
            // checked by the hash test below.
            if (!checkRevertContent(result, data.containsKey("hash"), traceLog)) {
                traceLog.addExtra("code", 3).addExtra("info", "checkRevertContent fail");
                clearConfig(type);
                return new StorageBean(type, loadMode);
            }
            // The hash test runs only when flag 2 is clear; a bypass load skips it.
            if ((loadMode & 2) == 0) {
                if (data.containsKey("hash")) {
                    String hashcode = data.get("hash");
                    if (hashcode != null && !hashcode.equals(result.hashCodeOfBean())) {
                        traceLog.addExtra("code", 4).addExtra("info", "content hashcode check fail");
                        clearConfig(type);
                        return new StorageBean(type, loadMode);
                    }
                }
            }
            if (data.containsKey("debug")) {
                String debugContent = data.get("debug");
                // The debug override applies only when HornDebugStorage allows local config for
                // this type and the stored text is non-empty.
                if (HornDebugStorage.isUseLocalConfig(type) && debugContent != null && debugContent.length() != 0) {
                    result.customer = debugContent;
                    result.debug = result.customer;
                }
            }
            traceLog.addExtra("code", 0);
            result.token = "TODO 临时值";
            loaded = true;
            return result;
        } catch (Throwable e) {
            traceLog.addExtra("code", 5).addExtra("info", "exception: " + e);
            mErrReporter.reportException(e);
            return new StorageBean(type, loadMode);
        } finally {
            // Only failures and empty results are logged; a successful load leaves no trace.
            if (!loaded) {
                Inner.log(traceLog.toString());
            }
        }
    }

    private void checkProcessVersion() {
        ProcessLock.checkClean();
        // Before initStorage there is no stored counter to compare with.
        if (mCipStorage == null) {
            return;
        }
        if (cipStorage().getInteger(KEY_PROCESS_VERSION, 1) != mProcessVersion) {
            synchronized (FileLocalStorage.this) {
                mType2Bean.evictAll();
            }
        }
    }

    private void updateProcessVersion() {
        // Increments even when this process's counter was stale, after evicting everything.
        // Example: mProcessVersion 4 and stored 6 evict the cache, then store 7 and set
        // mProcessVersion to 7.
        synchronized (FileLocalStorage.this) {
            if (mCipStorage == null) {
                return;
            }
            ProcessLock temp = mProcessLock;
            try {
                temp.lock();
                int v = cipStorage().getInteger(KEY_PROCESS_VERSION, 1);
                if (v != mProcessVersion) {
                    synchronized (FileLocalStorage.this) {
                        mType2Bean.evictAll();
                    }
                }
                cipStorage().setInteger(KEY_PROCESS_VERSION, v + 1);
                mProcessVersion = v + 1;
            } catch (IOException e) {
                mErrReporter.reportException(e);
            } finally {
                temp.unlock();
            }
        }
    }

    /**
     * File layout: a UTF app version name, an int pair count, then that many key and value String
     * objects; the returned map adds the version under "preVersion". Missing file gives null, and
     * read errors propagate.
     */
    private Map<String, String> obtainConfigFromFile(String type) throws IOException, ClassNotFoundException {
        Map<String, String> map = new HashMap<>();
        ObjectInputStream inputStream = null;
        File configFile = getConfigFile(type);
        ProcessLock lock = ProcessLock.of(configFile.getAbsolutePath() + ".lock");
        try {
            lock.lock();
            if (!configFile.exists()) {
                return null;
            }
            inputStream = new ObjectInputStream(new FileInputStream(configFile));
            map.put("preVersion", inputStream.readUTF());
            int length = inputStream.readInt();
            for (int i = 0; i < length * 2; i += 2) {
                map.put((String) inputStream.readObject(), (String) inputStream.readObject());
            }
        } finally {
            IoUtils.closeQuietly(inputStream);
            // The lock file is deleted on every exit before the lock is released.
            FileUtils.deleteFile(lock.getLockFile());
            lock.unlock();
        }
        return map;
    }

    /**
     * Rejects the loaded bean only when the rollback copy under horn1 has a different "customer"
     * and its "horn" JSON holds a higher version. Example: loaded version 5, rollback
     * {"version":7} with a different customer gives false, and the caller clears the config. A
     * missing rollback file or any read error accepts the bean.
     */
    public boolean checkRevertContent(StorageBean actual, boolean hasHashCode, TraceLog traceLog) {
        if (hasHashCode) {
            return true;
        }
        ObjectInputStream inputStream = null;
        try {
            File file = getRevertConfigFile(actual.type);
            if (!file.exists()) {
                return true;
            }
            inputStream = new ObjectInputStream(new FileInputStream(file));
            inputStream.readUTF();
            int length = inputStream.readInt();
            boolean customChanged = false;
            boolean revertVersionHigh = false;
            for (int i = 0; i < length * 2; i += 2) {
                String key = (String) inputStream.readObject();
                String value = (String) inputStream.readObject();
                if ("customer".equals(key)) {
                    customChanged = !TextUtils.equals(value, actual.customer);
                } else if ("horn".equals(key)) {
                    revertVersionHigh = checkRevertVersionHigh(actual, value);
                }
            }
            // 本地缓存数据的customer与回滚数据的customer，版本不等，且回滚的版本号大
            if (!(customChanged && revertVersionHigh)) {

                // The two flags are recorded only on the accept path.
                if (traceLog != null) {
                    traceLog.addExtra("customChanged", customChanged).addExtra("revertVersionHigh", revertVersionHigh);
                }
                return true;
            }
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            return true;
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }

    private boolean checkRevertVersionHigh(StorageBean actual, String oConfig) {
        boolean revertVersionHigh = false;
        try {
            JSONObject object = new JSONObject(oConfig);
            // optLong yields 0 when "version" is absent, so that case never counts as higher for
            // non-negative versions; invalid JSON also gives false.
            long revertVersion = object.optLong("version");
            if (actual.version < revertVersion) {
                revertVersionHigh = true;
            }
        } catch (JSONException e) {
            //ignore
        }
        return revertVersionHigh;
    }

    private void cacheConfigDataFile(Map<String, String> data, String type) {
        ObjectOutputStream outputStream = null;
        File configFile = getConfigFile(type);
        ProcessLock lock = ProcessLock.of(configFile.getAbsolutePath() + ".lock");
        try {
            lock.lock();
            // The old file is replaced as a whole rather than overwritten in place.
            if (configFile.exists()) {
                configFile.delete();
            }
            configFile.getParentFile().mkdirs();
            configFile.createNewFile();
            outputStream = new ObjectOutputStream(new FileOutputStream(configFile));
            // The first field is the current app version name, read back as "preVersion" to detect
            // upgrades.
            outputStream.writeUTF(HornUtils.getVersionName(mContext));
            outputStream.writeInt(data.size());
            Iterator<Map.Entry<String, String>> iterator = data.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                outputStream.writeObject(entry.getKey());
                outputStream.writeObject(entry.getValue());
            }
            outputStream.flush();
        } catch (Throwable e) {
            mErrReporter.reportException(e);
            // A partly written file is deleted so a later load does not read a truncated stream.
            FileUtils.deleteFile(configFile.getAbsolutePath());
        } finally {
            IoUtils.closeQuietly(outputStream);
            FileUtils.deleteFile(lock.getLockFile());
            lock.unlock();
        }
    }

    /**
     * The type is appended directly to the file name inside filesDir/horn.
     */
    public File getConfigFile(String configUrl) {
        return new File(getFilesDir() + "/horn", "final_horn_config_" + configUrl);
    }

    /**
     * Same name as getConfigFile, but in the horn1 directory, where checkRevertContent reads the
     * rollback copy.
     */
    public File getRevertConfigFile(String configUrl) {
        return new File(getFilesDir() + "/horn1", "final_horn_config_" + configUrl);
    }

    public File getFilesDir() {
        return mContext.getFilesDir();
    }

    @Override
    public File fetchOrDownloadBlob(String url, final String type, boolean useHornDownload) {
        String urlEncode = url.replaceAll("https://", "").replaceAll("/", "_");
        File blobFile = new File(getFilesDir() + "/horn", urlEncode + "_" + "final_horn_blob_" + type);
        // The filter matches both final and temporary blobs of this type; any whose path lacks the
        // current encoded URL is deleted, so only files for the latest URL remain.
        File[] files = new File(getFilesDir(), "horn").listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File pathname, String filename) {
                return filename.endsWith("_horn_blob_" + type);
            }
        });
        if (files != null) {
            for (File file : files) {
                if (!file.getAbsolutePath().contains(urlEncode)) {
                    FileUtils.deleteFile(file.getAbsolutePath());
                }
            }
        }
        // An existing final blob is returned without any download.
        if (blobFile.exists()) {
            return blobFile;
        }
        if (!useHornDownload) {
            return null;
        }
        // Downloading into a temporary name and then moving it means only a completed download
        // appears under the final name.
        File tmpBlobFile = new File(getFilesDir() + "/horn", urlEncode + "_" + "tmp_horn_blob_" + type);
        ProcessLock lock = ProcessLock.of(tmpBlobFile.getAbsolutePath() + ".lock");
        String downloadUrl = url.substring(19);
        try {
            lock.lock();
            if (BlobDownLoadUtils.simpleDownload(downloadUrl, tmpBlobFile)) {
                FileUtils.moveFile(tmpBlobFile.getAbsolutePath(), blobFile.getAbsolutePath());
                return blobFile;
            }
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            FileUtils.deleteFile(lock.getLockFile());
            lock.unlock();
        }
    }

    private void notifyMetricx(final String businessName, final long businessVersion) {
        try {
            // Only the first registered service is notified, and any failure is ignored so storing
            // proceeds.
            List<MetricsChangeRelease> changeRelease =  ServiceMetaLoader.loadServices(MetricsChangeRelease.class, "metrics_change_release");
            if (changeRelease == null || changeRelease.isEmpty()) {
                return;
            }
            MetricsChangeRelease release = changeRelease.get(0);
            if (release != null) {
                release.reportChange(MetricsChangeRelease.ReleaseSource.Horn, businessName, String.valueOf(businessVersion), null);
            }
        } catch (Throwable throwable) {
            // ignore
        }
    }
}
