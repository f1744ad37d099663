/*
 * Collects resource metrics for MRN bundles and sends them as Babel Log records on one report
 * channel. The metrics cover fetches, deletions, downloads, storage use, tag downloads, business
 * access and unzip time. It also deletes bundles when same-name or LRU cleanup is enabled in
 * ResReportConfig. Most public report methods check a config flag on the caller thread, then
 * submit a task to reportExecutor; those tasks reach the private log methods through the static
 * do* methods. Some log methods batch records in pendingLogs, which is sent once it holds more
 * than twenty. reportWbrDeletions runs its steps in a fixed order: lower-version removal, LRU
 * cleanup, code cache report, then a queued business-access report.
 */
package com.meituan.android.mrn.monitor;

import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.CIPSStrategy;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.mrn.cache.EmptyHonorOnErrorFunc;
import com.meituan.android.mrn.cache.CodeCacheManager;
import com.meituan.android.mrn.config.horn.EngineSelector;
import com.meituan.android.mrn.config.horn.FeatureFlags;
import com.meituan.android.mrn.config.horn.ResReportConfig;
import com.meituan.android.mrn.engine.AttachmentDirectoryProvider;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;
import com.meituan.android.mrn.engine.MRNBundleStorageInfo;
import com.meituan.android.mrn.storage.AppContextHolder;
import com.meituan.android.mrn.storage.StorageHelper;
import com.meituan.android.mrn.update.BundleSourceType;
import com.meituan.android.mrn.utils.VersionUtils;
import com.meituan.android.mrn.utils.collection.PersistentMap;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.CollectionUtils2;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Single shared instance; its fields are used by both caller threads and reporting-pool threads.
 * The methods that touch the persisted sets or the pending batch are synchronized on the instance.
 */
public class ResourceReporter {

    public static final String logTag = ResourceReporter.class.getSimpleName();
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed reporter
     * to other threads.
     */
    public static volatile ResourceReporter instance;

    /**
     * Cached pool named "mrn-res-report". Tasks from the report methods run here, so several log
     * methods may run at the same time on different threads.
     */
    public ExecutorService reportExecutor;
    /**
     * Names of asset-inner bundles that have been deleted, stored under the
     * "assertBundleDeleteList" key. It stays null until getBundleDeleteList first loads it.
     */
    public Set<String> bundleDeleteList;
    /**
     * Business names whose bundles were fetched since the last MRNBizAccess record, stored under
     * the "bizAccessList" key. logBizAccess empties it after sending.
     */
    public Set<String> bizAccessList;

    /**
     * Records waiting to be sent together. Changed only inside the synchronized addPendingLog and
     * flushLogs.
     */
    public volatile List<Log> pendingLogs;
    /**
     * Sent as lastTag with every fetch log. Starts as "default" and becomes "homepage" the first
     * time logTagDownload sees that tag.
     */
    public String lastTag;
    /**
     * Set by logTagDownload on the first homepage tag. Once it is true, lastTag is no longer
     * changed.
     */
    public boolean homepageTagSeen;

    /**
     * LinkedList fits the batch, which is only appended to and cleared.
     */
    public ResourceReporter() {
        reportExecutor = Jarvis.newCachedThreadPool("mrn-res-report");
        pendingLogs = new LinkedList<>();
        lastTag = "default";
    }

    /**
     * The first, unlocked null check avoids taking the lock on every call. The second check inside
     * the lock stops two threads that both saw null from each building a reporter.
     */
    public static ResourceReporter getInstance() {
        if (instance == null) {
            synchronized (ResourceReporter.class) {
                if (instance == null) {
                    instance = new ResourceReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Starts from MRNMonitor's base options and adds bundle_name and bundle_version. A null bundle
     * yields only the base options, so callers can still log a record.
     */
    private Map<String, Object> createBundleOptions(MRNBundle bundle) {
        Map<String, Object> map = MRNMonitor.createBaseOptions();
        if (bundle != null) {
            map.put("bundle_name", bundle.name);
            map.put("bundle_version", bundle.version);
        }
        return map;
    }

    /**
     * Parses the stored JSON once and caches the set in the field. An empty stored string, or JSON
     * that parses to null, leaves the field null. The field is then replaced by an empty HashSet,
     * so callers can always add to it.
     */
    private synchronized Set<String> getBundleDeleteList() {
        if (bundleDeleteList == null) {
            String listStr = StorageHelper.getString(AppContextHolder.getAppContext(), "assertBundleDeleteList", "");
            if (!TextUtils.isEmpty(listStr)) {
                Gson gson = new Gson();
                Type type = new TypeToken<Set<String>>() {
                }.getType();
                bundleDeleteList = gson.fromJson(listStr, type);
            }
            if (bundleDeleteList == null) {
                bundleDeleteList = new HashSet<>();
            }
        }
        return bundleDeleteList;
    }

    /**
     * Same lazy load as getBundleDeleteList, for the business-access set and its own storage key.
     */
    private synchronized Set<String> getBizAccessList() {
        if (bizAccessList == null) {
            String listStr = StorageHelper.getString(AppContextHolder.getAppContext(), "bizAccessList", "");
            if (!TextUtils.isEmpty(listStr)) {
                Gson gson = new Gson();
                Type type = new TypeToken<Set<String>>() {
                }.getType();
                bizAccessList = gson.fromJson(listStr, type);
            }
            if (bizAccessList == null) {
                bizAccessList = new HashSet<>();
            }
        }
        return bizAccessList;
    }

    /**
     * Master switch from ResReportConfig. The methods that use it check it before any task is
     * queued, so a disabled switch costs nothing on the pool.
     */
    private boolean isReportEnabled() {
        return ResReportConfig.INSTANCE.isResReportEnabled();
    }

    /**
     * The caller decides whether to report. With isShouldReportFetch false, no flag is read and
     * nothing is queued.
     */
    public final void reportBundleFetchIf(MRNBundle bundle, boolean success, boolean isShouldReportFetch) {
        if (isShouldReportFetch) {
            reportBundleFetch(bundle, success);
        }
    }

    /**
     * Gated by the package-fetch flag, not isReportEnabled, so fetch logs can be on while other
     * reports are off.
     */
    public final void reportBundleFetch(MRNBundle bundle, boolean success) {
        if (!ResReportConfig.INSTANCE.isPackageFetchEnabled()) {
            return;
        }
        reportExecutor.submit(new BundleFetchLogTask(this, success, bundle));
    }

    /**
     * Synchronized because it adds to bizAccessList, which logBizAccess sends and replaces. For a
     * real bundle, isFirstUsed is 1 only while bundle.isUsed is false. A null bundle is logged
     * with base options only.
     */
    private synchronized void logBundleFetch(boolean success, MRNBundle bundle) {
        Map<String, Object> options = createBundleOptions(bundle);
        if (bundle != null) {
            options.put("packageSource", bundle.bundleSourceType.getValue());
            options.put("lastTag", lastTag);
            options.put("isFirstUsed", !bundle.isUsed ? 1 : 0);
            // The getter fills the field as a side effect, so its return value is not needed.
            if (bizAccessList == null) {
                getBizAccessList();
            }
            // The set keeps one entry per business name. The whole set is rewritten to storage on
            // every fetch, so it survives restarts until logBizAccess sends it.
            bizAccessList.add(bundle.biz);
            StorageHelper.putString(AppContextHolder.getAppContext(), "bizAccessList",
                    new Gson().toJson(bizAccessList));
        } else {
            // A fetch with no bundle always counts as a failure (value 0).
            success = false;
        }
        // Sent at once with logRT rather than added to the pending batch.
        Babel.logRT(new Log.Builder("")
                .tag("MRNPackageFetch")
                .optional(options)
                .reportChannel("prism-report-mrn")
                .value(success ? 1 : 0)
                .lv4LocalStatus(true)
                .build());

        // Done after the record is built, so the log shows the state before this fetch. A later
        // fetch of the same object then logs isFirstUsed 0 and the DOWNLOAD_LOCAL source.
        if (bundle != null) {
            bundle.bundleSourceType = BundleSourceType.DOWNLOAD_LOCAL;
            bundle.isUsed = true;
        }
    }

    /**
     * Only the task is queued. The bundle's fields are read later on a pool thread, so they
     * reflect its state at that time.
     */
    public final void reportBundleDelete(MRNBundle bundle, String reason) {
        if (!isReportEnabled()) {
            return;
        }
        reportExecutor.submit(new BundleDeleteLogTask(this, bundle, reason));
    }

    /**
     * For asset-inner bundles, the name is also added to the persisted delete list, which
     * logPresetUse reads later. The delete record itself is batched, not sent at once.
     */
    private synchronized void logBundleDelete(MRNBundle bundle, String reason) {
        Map<String, Object> options = createBundleOptions(bundle);
        if (bundle != null) {
            options.put("packageSource", bundle.bundleSourceType.getValue());
            options.put("reason", reason);
            options.put("used", bundle.isUsed);

            if (bundle.isAssetInner) {
                if (bundleDeleteList == null) {
                    getBundleDeleteList();
                }

                // Only the name is stored, so deleting any version of an asset-inner bundle marks
                // that name.
                bundleDeleteList.add(bundle.name);
                StorageHelper.putString(AppContextHolder.getAppContext(), "assertBundleDeleteList",
                        new Gson().toJson(bundleDeleteList));
            }
        }
        Log log = new Log.Builder("")
                .tag("MRNPackageDelete")
                .optional(options)
                .reportChannel("prism-report-mrn")
                .value(1)
                .lv4LocalStatus(true)
                .build();
        addPendingLog(log);
    }

    /**
     * Sends and clears once the list grows past twenty, so the 21st record triggers a send of 21.
     * Holding the instance lock keeps another add from landing between the send and the clear.
     */
    private synchronized void addPendingLog(Log log) {
        pendingLogs.add(log);
        if (pendingLogs.size() > 20) {
            Babel.logRT(pendingLogs);
            pendingLogs.clear();
        }
    }

    /**
     * Pushes out a partial batch. Until this runs or the size limit is hit, queued records stay
     * only in memory.
     */
    public final void flushLogsAsync() {
        reportExecutor.submit(new FlushLogsTask(this));
    }

    /**
     * Sends whatever is pending, even an empty list, then clears it under the instance lock.
     */
    private synchronized void flushLogs() {
        Babel.logRT(pendingLogs);
        pendingLogs.clear();
    }

    public final void reportPresetUse(MRNBundle bundle) {
        if (!isReportEnabled()) {
            return;
        }
        reportExecutor.submit(new PresetUseLogTask(this, bundle));
    }

    /**
     * newUser is 1 when AttachmentDirectoryProvider does not report an old user. deleted is 1 when
     * the bundle's name is absent from the persisted delete list and 0 when it is present. The
     * record goes through Babel.log, not logRT.
     */
    private void logPresetUse(MRNBundle bundle) {
        Map<String, Object> options = createBundleOptions(bundle);
        if (bundle != null) {
            options.put("newUser", !AttachmentDirectoryProvider.getInstance().isOldUser() ? 1 : 0);
            if (bundleDeleteList == null) {
                getBundleDeleteList();
            }
            options.put("deleted", !bundleDeleteList.contains(bundle.name) ? 1 : 0);
        }
        Babel.log(new Log.Builder("")
                .tag("MRNUsePresetPackage")
                .optional(options)
                .reportChannel("prism-report-mrn")
                .value(1)
                .lv4LocalStatus(true)
                .build());
    }

    /**
     * Runs on the caller thread. Returns null when its own CIPS storage flag is off or the bundle
     * is null. Otherwise it reports a group holding one CacheFile with the bundle's name and
     * version, whose fileSize field is set from the downloadTime argument, and returns that group.
     */
    private CIPSStrategy.FileGroup buildDownloadInfo(MRNBundle bundle, long downloadTime, boolean isSuccess) {
        if (!ResReportConfig.INSTANCE.isDownloadResCipStorageReportEnabled()) {
            return null;
        }

        if (bundle == null) {
            return null;
        }
        CIPSStrategy.FileGroup group = new CIPSStrategy.FileGroup();
        group.files = new ArrayList<>();

        CIPSStrategy.CacheFile file = new CIPSStrategy.CacheFile();
        file.fileName = bundle.name;
        file.fileVersion = bundle.version;
        file.fileSize = downloadTime;
        group.files.add(file);
        CIPSStrategy.reportGroupsDefault(1, group);
        FLog.d("[MRNResReporter@]reportMRNBundleDownload", "download bundle info " + group.files);
        return group;
    }

    /**
     * The CIPS storage report runs first and does not depend on isReportEnabled; only the batched
     * timing record does.
     */
    public final void reportBundleDownload(MRNBundle bundle, long downloadTime, boolean isSuccess) {
        buildDownloadInfo(bundle, downloadTime, isSuccess);

        if (!isReportEnabled()) {
            return;
        }
        reportExecutor.submit(new BundleDownloadLogTask(this, bundle, isSuccess, downloadTime));
    }

    /**
     * Logs nothing for a null bundle. downloadTiming comes from the bundle's source: either tag
     * source becomes DOWNLOAD_TAG_HOMEPAGE, async update and remote are kept, and anything else
     * becomes DOWNLOAD_OTHER. For example, a DOWNLOAD_TAG_OTHER bundle reports the homepage tag
     * value.
     */
    private void logBundleDownloadTiming(MRNBundle bundle, boolean isSuccess, long downloadTime) {
        Map<String, Object> options = createBundleOptions(bundle);
        if (bundle != null) {
            options.put("diffUpdate", isSuccess ? 1 : 0);
            options.put("packageSize", downloadTime);
            BundleSourceType sourceType = BundleSourceType.DOWNLOAD_OTHER;
            switch (bundle.bundleSourceType) {
                case DOWNLOAD_TAG_HOMEPAGE:
                case DOWNLOAD_TAG_OTHER:
                    sourceType = BundleSourceType.DOWNLOAD_TAG_HOMEPAGE;
                    break;
                case DOWNLOAD_ASYNC_UPDATE:
                case DOWNLOAD_REMOTE:
                    sourceType = bundle.bundleSourceType;
                    break;
            }
            options.put("downloadTiming", sourceType.getValue());
            Log log = new Log.Builder("")
                    .tag("MRNBundleDownloadTiming")
                    .optional(options)
                    .reportChannel("prism-report-mrn")
                    .value(1)
                    .lv4LocalStatus(true)
                    .build();
            addPendingLog(log);
        }
    }

    /**
     * The list and map are read later on a pool thread, not copied here, so their contents at that
     * time are what get reported.
     */
    public final void reportBundleStorage(List<MRNBundle> allBundles, PersistentMap<String, MRNBundleStorageInfo> bundleStorageInfoMap) {
        if (!isReportEnabled()) {
            return;
        }
        reportExecutor.submit(new BundleStorageLogTask(this, allBundles, bundleStorageInfoMap));
    }

    /**
     * Sums file sizes into seven day buckets, kept separately for used and unused bundles. Storage
     * info comes from the map when the complete name is a key, otherwise from
     * MRNBundleStorageInfo. Zip bundles are measured at their zip path, others at their bundle
     * path.
     */
    private void logBundleStorage(List<MRNBundle> allBundles, PersistentMap<String, MRNBundleStorageInfo> bundleStorageInfoMap) {
        long[] usedTimes = new long[7];
        long[] unusedTimes = new long[7];
        for (MRNBundle bundle : allBundles) {
            MRNBundleStorageInfo storageInfo;
            String bundleKey = bundle.getCompleteName();
            if (bundleStorageInfoMap.containsKey(bundleKey)) {
                storageInfo = bundleStorageInfoMap.get(bundleKey);
            } else {
                storageInfo = MRNBundleStorageInfo.getBundleStorageInfo(bundle);
            }
            boolean isUsed = bundle.isUsed;
            File file;
            if (bundle.isZipBundle()) {
                file = new File(bundle.mZipFilePath);
            } else {
                file = new File(bundle.getBundlePath());
            }
            if (isUsed) {
                // Example: a used bundle last active 3.5 days ago gives 3 whole days, bucket 2.
                // Its size is then reported under days 3.
                usedTimes[getDaysBucket(storageInfo.lastActiveTime)] += com.meituan.android.mrn.utils.FileUtils2.getFileSize(file);
            } else {
                unusedTimes[getDaysBucket(storageInfo.lastActiveTime)] += com.meituan.android.mrn.utils.FileUtils2.getFileSize(file);
            }
        }
        // All seven buckets are reported, zero totals included, as fourteen batched records. A
        // batch send may therefore fire partway through this loop.
        for (int i = 0; i < 7; i++) {
            Map<String, Object> map = MRNMonitor.createBaseOptions();
            map.put("days", i + 1);
            Log log = new Log.Builder("")
                    .tag("MRNUsedPackageStorageSpace")
                    .optional(map)
                    .reportChannel("prism-report-mrn")
                    .value(usedTimes[i])
                    .lv4LocalStatus(true)
                    .build();
            addPendingLog(log);
            log = new Log.Builder("")
                    .tag("MRNUnusedPackageStorageSpace")
                    .optional(map)
                    .reportChannel("prism-report-mrn")
                    .value(unusedTimes[i])
                    .lv4LocalStatus(true)
                    .build();
            addPendingLog(log);
        }
    }

    /**
     * The list is read later on a pool thread, not at call time.
     */
    public final void reportTagDownload(ArrayList<String> tagNames) {
        if (!isReportEnabled()) {
            return;
        }
        reportExecutor.submit(new TagDownloadLogTask(this, tagNames));
    }

    /**
     * Batches one MRNTagDownload record per name. Only the first homepage name changes lastTag, so
     * fetch logs carry "homepage" from then on. Other names never change lastTag.
     */
    private void logTagDownload(ArrayList<String> tagNames) {
        for (String tagName : tagNames) {
            Map<String, Object> options = MRNMonitor.createBaseOptions();
            options.put("tagName", tagName);

            if (TextUtils.equals(tagName, "homepage")) {
                if (!homepageTagSeen) {
                    lastTag = tagName;
                }
                homepageTagSeen = true;
            }
            Log log = new Log.Builder("")
                    .tag("MRNTagDownload")
                    .optional(options)
                    .reportChannel("prism-report-mrn")
                    .value(1)
                    .lv4LocalStatus(true)
                    .build();
            addPendingLog(log);
        }
    }

    /**
     * Called only as the last step of reportWbrDeletions, so business access is reported after the
     * cleanup steps.
     */
    private void reportBizAccessAsync() {
        if (!isReportEnabled()) {
            return;
        }
        reportExecutor.submit(new BizAccessLogTask(this));
    }

    /**
     * Sends the whole set, with its size as the value. It then replaces the set with a new empty
     * one and persists that, so each record covers only businesses fetched since the previous one.
     * Synchronized with logBundleFetch, so a fetch cannot add a name between the send and the
     * reset.
     */
    private synchronized void logBizAccess() {
        Map<String, Object> options = MRNMonitor.createBaseOptions();
        if (bizAccessList == null) {
            getBizAccessList();
        }
        options.put("bizNames", bizAccessList.toArray());
        Babel.logRT(new Log.Builder("")
                .tag("MRNBizAccess")
                .optional(options)
                .reportChannel("prism-report-mrn")
                .value(bizAccessList.size())
                .lv4LocalStatus(true)
                .build());
        bizAccessList = new HashSet<>();
        FLog.i(logTag, "bizAccessList, size:%s", String.valueOf(bizAccessList.size()));
        StorageHelper.putString(AppContextHolder.getAppContext(), "bizAccessList", new Gson().toJson(bizAccessList));
    }

    public final void reportZipUnzip(long duration) {
        if (!isReportEnabled()) {
            return;
        }
        reportExecutor.submit(new ZipUnzipLogTask(this, duration));
    }

    /**
     * Batched record whose value is the duration passed in by the caller.
     */
    private void logZipUnzip(long duration) {
        Map<String, Object> options = MRNMonitor.createBaseOptions();
        Log log = new Log.Builder("")
                .tag("MRNZipPackageUnzip")
                .optional(options)
                .reportChannel("prism-report-mrn")
                .value(duration)
                .lv4LocalStatus(true)
                .build();
        addPendingLog(log);
    }

    /**
     * Counts whole days since lastActiveTime, truncated. Zero or one day, and any future
     * timestamp, map to bucket 0. Two to seven days map to buckets 1 to 6, and anything older is
     * capped at 6. For example, 10 days gives min(10, 7) - 1 = 6.
     */
    private int getDaysBucket(long lastActiveTime) {
        // The divisor is one day in milliseconds (86,400,000) and fits in an int. The long result
        // is narrowed only after the division.
        int days = (int) ((System.currentTimeMillis() - lastActiveTime) / (1000 * 60 * 60 * 24));
        if (days <= 1) {
            return 0;
        } else {
            return Math.min(days, 7) - 1;
        }
    }

    /**
     * Orders entries so that later last-used times come first. cleanUpLru relies on this order
     * when it walks the list backwards.
     */
    public static final Comparator<BundleUsageInfo> descendingComparator = new Comparator<BundleUsageInfo>() {
        @Override
        public int compare(BundleUsageInfo x, BundleUsageInfo y) {
            // The arguments are swapped on purpose. For x last used at 100 and y at 200 the result
            // is positive, so x sorts after y and the oldest entry ends up last.
            return Long.compare(y.getLastUsedTime(), x.getLastUsedTime());
        }
    };

    /************* reportWBR 采集及上报 *****************/
    public final void reportWbrDeletions() {
        // Every step except the final business-access report runs on the calling thread, including
        // file-size scans and bundle removal. Lower versions are removed before the LRU pass, so
        // its size measurement already excludes them.
        if (!isReportEnabled()) {
            return;
        }
        FLog.i("reportWBR", "开始上报WBR删除数据");
        removeLowVersionBundles();
        cleanUpStorageByLru();
        logCodeCacheStorage();
        reportBizAccessAsync();
    }

    /**
     * remove bundles with same name but low versions
     */
    private void removeLowVersionBundles() {
        // Considers business bundles (bundleType 1) and the base bundle, grouped by name, and
        // keeps only the highest version of each. The dependency lists of those highest versions
        // decide which other bundles stay. Any other bundle that no kept bundle lists is removed,
        // as are lower versions; locked bundles are never removed.
        if (!ResReportConfig.INSTANCE.isSameNameBundleCleanEnabled()) {
            return;
        }
        AttachmentDirectoryProvider adp = AttachmentDirectoryProvider.getInstance();
        MRNBundleManager mrnBundleManager = MRNBundleManager.sharedInstance();
        List<MRNBundle> allBundle = adp.getAllBundles();
        if (CollectionUtils2.isListEmpty(allBundle)) {
            return;
        }

        List<MRNBundle> toRemove = new ArrayList<>();
        Map<String, String> maxVersion = new HashMap<>();
        Map<String, List<MRNBundle.MRNBundleDependency>> maxDependency = new HashMap<>();
        Map<String, List<MRNBundle>> sameNameBundle = new HashMap<>();

        for (MRNBundle bundle : allBundle) {
            if (bundle == null) {
                continue;
            }
            if (bundle.bundleType == 1 || isBaseBundle(bundle.name)) {
                List<MRNBundle> tmp = sameNameBundle.get(bundle.name);
                if (tmp == null) {
                    tmp = new ArrayList<>();
                    sameNameBundle.put(bundle.name, tmp);
                }
                tmp.add(bundle);
                // Tracks the highest version per name and that version's dependency list. With
                // versions 1.0, 1.2 and 1.1, the name ends with 1.2 and 1.2's dependencies.
                if (VersionUtils.compareVersions(bundle.version, maxVersion.get(bundle.name)) > 0) {
                    maxVersion.put(bundle.name, bundle.version);
                    maxDependency.put(bundle.name, bundle.dependencies);
                }
            }
        }

        // Reported before anything is removed, so both totals describe the storage before cleanup.
        reportSameNameStorage(sameNameBundle);

        // Union over all names, so a dependency stays if any kept bundle lists it.
        Set<MRNBundle.MRNBundleDependency> validDependency = new HashSet<>();
        for (List<MRNBundle.MRNBundleDependency> dependencies : maxDependency.values()) {
            validDependency.addAll(dependencies);
        }
        for (MRNBundle bundle : allBundle) {
            if (bundle == null) {
                continue;
            }
            if (bundle.isLocked()) {
                continue;
            }
            if (bundle.bundleType == 1 || isBaseBundle(bundle.name)) {
                // Any version whose text differs from the recorded maximum is marked lowVersion.
                if (!TextUtils.equals(bundle.version, maxVersion.get(bundle.name))) {
                    bundle.mDeleteSource = "lowVersion";
                    toRemove.add(bundle);
                }
            } else {
                // Built only for the membership test. Whether it matches depends on how
                // MRNBundleDependency defines equals and hashCode.
                MRNBundle.MRNBundleDependency dependency = new MRNBundle.MRNBundleDependency();
                dependency.name = bundle.name;
                dependency.version = bundle.version;
                if (!validDependency.contains(dependency)) {
                    bundle.mDeleteSource = "lowVersion";
                    toRemove.add(bundle);
                }
            }
        }

        // remove all
        mrnBundleManager.removeBundlesAndInstances(toRemove);
    }

    /**
     * Only names with more than one version count. The first record sums every version plus each
     * distinct dependency once and is tagged beforeCleanUp 0. The second sums only the highest
     * version of each name with its dependencies and is tagged 1. Each record is sent only when
     * its total is positive.
     */
    private void reportSameNameStorage(Map<String, List<MRNBundle>> allBundle) {
        Map<String, MRNBundle> validForReport = new HashMap<>();
        List<String> reportedBundle = new ArrayList<>();
        long totalDeleteTime = 0;
        for (Map.Entry<String, List<MRNBundle>> entry : allBundle.entrySet()) {
            List<MRNBundle> allVersion = entry.getValue();
            if (allVersion == null || allVersion.size() <= 1) {
                continue;
            }
            for (MRNBundle curBundle : allVersion) {
                if (validForReport.containsKey(curBundle.name)) {
                    MRNBundle tmp = validForReport.get(curBundle.name);
                    if (VersionUtils.compareVersions(curBundle.version, tmp.version) > 0) {
                        validForReport.put(curBundle.name, curBundle);
                    }
                } else {
                    validForReport.put(curBundle.name, curBundle);
                }
                totalDeleteTime += getBundleSizeByVersion(curBundle.name, curBundle.version);
                for (MRNBundle.MRNBundleDependency dependency : curBundle.dependencies) {
                    // reportedBundle removes duplicates by complete name, so a dependency shared
                    // by several versions is counted once.
                    if (!reportedBundle.contains(dependency.getCompleteName())) {
                        totalDeleteTime += getBundleSizeByVersion(dependency.name, dependency.version);
                        reportedBundle.add(dependency.getCompleteName());
                    }
                }
            }
        }

        if (totalDeleteTime > 0) {
            Map<String, Object> map = MRNMonitor.createBaseOptions();
            map.put("beforeCleanUp", "0");
            Babel.logRT(new Log.Builder("")
                    .tag("MRNSameNamePackageStorage")
                    .optional(map)
                    .reportChannel("prism-report-mrn")
                    .value(totalDeleteTime)
                    .lv4LocalStatus(true)
                    .build());
            FLog.i("reportWBR", "tag:MRNSameNamePackageStorage; value:" + totalDeleteTime + "; options" + map.toString());
        }

        // Cleared so dependencies are counted afresh for the remaining highest versions.
        reportedBundle.clear();
        long totalRemainTime = 0;
        for (MRNBundle curBundle : validForReport.values()) {
            totalRemainTime += getBundleSizeByVersion(curBundle.name, curBundle.version);
            for (MRNBundle.MRNBundleDependency dependency : curBundle.dependencies) {
                if (!reportedBundle.contains(dependency.getCompleteName())) {
                    totalRemainTime += getBundleSizeByVersion(dependency.name, dependency.version);
                    reportedBundle.add(dependency.getCompleteName());
                }
            }
        }

        if (totalRemainTime > 0) {
            Map<String, Object> map = MRNMonitor.createBaseOptions();
            map.put("beforeCleanUp", "1");
            Babel.logRT(new Log.Builder("")
                    .tag("MRNSameNamePackageStorage")
                    .optional(map)
                    .reportChannel("prism-report-mrn")
                    .value(totalRemainTime)
                    .lv4LocalStatus(true)
                    .build());
            FLog.i("reportWBR", "tag:MRNSameNamePackageStorage; value:" + totalRemainTime + "; options" + map.toString());
        }
    }

    private void cleanUpStorageByLru() {
        AttachmentDirectoryProvider.getInstance();
        // The threshold comes from config, and a zero or negative value turns this pass off.
        // Storage is logged with beforeCleanUp 0 before the cleanup and 1 after it.
        if (!ResReportConfig.INSTANCE.isLruBundleCleanEnabled()) {
            return;
        }
        if (ResReportConfig.INSTANCE.getCleanBundleLruMaxSize() <= 0) {
            return;
        }

        long cleanThreshold = ResReportConfig.INSTANCE.getCleanBundleLruMaxSize();
        logWbrStorage(0);
        cleanUpLru(cleanThreshold);
        logWbrStorage(1);
    }

    /**
     * Builds the name_version key used to find the bundle on disk. For example, bundle "foo" at
     * "1.2" is looked up as "foo_1.2".
     */
    private long getBundleSizeByVersion(String bundleName, String bundleVersion) {
        String bundleKey = bundleName + "_" + bundleVersion;
        return getBundleStorageSize(bundleKey);
    }

    /**
     * Measures the bundle's directory. When that directory is null or missing on disk, it falls
     * back to the file getBundleFile returns with true, if that file exists.
     */
    private long getBundleStorageSize(String completeName) {
        AttachmentDirectoryProvider adp = AttachmentDirectoryProvider.getInstance();
        File bundleSingleDir = adp.getBundleDir(completeName);
        if (bundleSingleDir == null || !bundleSingleDir.exists()) {
            File bundleQjsFile = AttachmentDirectoryProvider.getInstance().getBundleFile(completeName, true);
            EngineSelector.logEngineMessage("MRNResReporter",
                    "getBundleStorageSize", "bundleQjSFile: " + bundleQjsFile);
            if (bundleQjsFile != null && bundleQjsFile.exists()) {
                bundleSingleDir = bundleQjsFile;
            }
        }
        return com.meituan.android.mrn.utils.FileUtils2.getFileSize(bundleSingleDir);
    }

    /**
     * Case-insensitive match on the base bundle's name.
     */
    private boolean isBaseBundle(String name) {
        return "rn_mrn_base".equalsIgnoreCase(name);
    }

    /**
     * Marks bundles for deletion until the measured root directory size is at or below
     * cleanThreshold. Business bundles with no usage record go first, in list order, then used
     * bundles from oldest last use. A dependency bundle goes only with the last business bundle
     * that still lists it. All marked bundles are removed in one call at the end.
     */
    private void cleanUpLru(long cleanThreshold) {
        File mrnDir = AttachmentDirectoryProvider.getInstance().getRootDir();
        // Stays -1 if the scan throws. With the positive threshold required by the caller, the
        // pass then ends without deleting anything.
        long currSize = -1;
        try {
            currSize = com.meituan.android.mrn.utils.FileUtils2.getDirectorySize(mrnDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FLog.i("reportWBR", "LRU清理开始-- 当前存储空间: " + currSize +
                "; 存储阈值: " + cleanThreshold);
        if (currSize <= cleanThreshold) {
            return;
        }
        AttachmentDirectoryProvider adp = AttachmentDirectoryProvider.getInstance();
        MRNBundleManager mrnBundleManager = MRNBundleManager.sharedInstance();
        List<MRNBundle> allBundle = adp.getAllBundles();
        List<String> sortedBundleList = BundleUsageRecorder.getInstance().getSortedBundleNames(descendingComparator);

        List<MRNBundle> toDelete = new ArrayList<>();
        List<MRNBundle> noLruBundle = new ArrayList<>();
        // Maps each dependency's complete name to the names of the business bundles that list it.
        // markBundleForDeletion shrinks these lists as parents are marked.
        Map<String, List<String>> parentBundles = new HashMap<>();
        // Non-business bundles keyed by complete name, so a dependency entry can be turned back
        // into a bundle.
        Map<String, MRNBundle> sonBundles = new HashMap<>();
        for (MRNBundle bundle : allBundle) {
            if (bundle.bundleType == 1) {
                // Bundles that BundleUsageRecorder has no record of are treated as older than any
                // recorded one.
                if (!sortedBundleList.contains(bundle.name)) {
                    noLruBundle.add(bundle);
                }
                for (MRNBundle.MRNBundleDependency son : bundle.dependencies) {
                    List<String> tmp = parentBundles.get(son.getCompleteName());
                    if (tmp == null) {
                        tmp = new ArrayList<>();
                    }
                    tmp.add(bundle.name);
                    parentBundles.put(son.getCompleteName(), tmp);
                }
            } else {
                sonBundles.put(bundle.getCompleteName(), bundle);
            }
        }

        if (noLruBundle.size() > 0) {
            for (MRNBundle bundle : noLruBundle) {
                // 只处理业务包
                if (bundle.bundleType != 1) {
                    continue;
                }
                // Subtracts the bytes the mark frees, so the threshold check below uses the
                // expected size after deletion.
                currSize -= markBundleForDeletion(toDelete, bundle, parentBundles, sonBundles, false, -1);
                // 只标记不删除
                if (currSize <= cleanThreshold) {
                    break;
                }
            }
        }


        if (currSize > cleanThreshold) {
            // 根据 LRU 策略逐个遍历删除 bundle
            for (int i = sortedBundleList.size() - 1; i >= 0; i--) {
                String bundleName = sortedBundleList.get(i);
                MRNBundle bundle = adp.getBundle(bundleName);
                // A name in the usage list whose bundle the provider no longer has is skipped and
                // does not change the size.
                if (bundle == null) {
                    continue;
                }
                // Bundles marked in the first pass are absent from the usage list, so none is
                // marked twice here.
                currSize -= markBundleForDeletion(toDelete, bundle, parentBundles, sonBundles, true, BundleUsageRecorder.getInstance().getUsageInfo(bundleName).getLastUsedTime());
                if (currSize <= cleanThreshold) {
                    break;
                }
            }
        }
        // remove all
        mrnBundleManager.removeBundlesAndInstances(toDelete);
    }

    /**
     * Marks the bundle and returns the bytes freed: its main bundle file plus each dependency for
     * which it is the only remaining parent. After checking a dependency, it removes its own name
     * from that dependency's parent list. Example: D is listed by A and B. Marking A leaves D's
     * parents as [B] and frees nothing for D; marking B then also marks D and adds D's size.
     */
    private long markBundleForDeletion(List<MRNBundle> toRemove,
                                       MRNBundle bundle, Map<String, List<String>> parentInfo,
                                       Map<String, MRNBundle> sonInfo, boolean hasUsed, long lastUsedAt) {
        long deleteSize = 0;
        AttachmentDirectoryProvider adp = AttachmentDirectoryProvider.getInstance();
        bundle.mDeleteSource = "overStorage";
        toRemove.add(bundle);
        // Measured as the single bundle file chosen by engine type, not the whole bundle
        // directory.
        File hostBundle = adp.getBundleFile(bundle.getCompleteName(), EngineSelector.isBaseQuickJsBundle(bundle));
        deleteSize += com.meituan.android.mrn.utils.FileUtils2.getFileSize(hostBundle);
        for (MRNBundle.MRNBundleDependency son : bundle.dependencies) {
            String key = son.getCompleteName();
            List<String> parents = parentInfo.get(key);
            // Dependencies that no business bundle lists are never marked from here.
            if (parents == null || parents.size() == 0) {
                continue;
            }
            if (parents.size() == 1 && parents.get(0).equals(bundle.name)) {
                MRNBundle sonBundle = sonInfo.get(key);
                if (sonBundle == null) {
                    continue;
                }
                sonBundle.mDeleteSource = "overStorage";
                toRemove.add(sonBundle);
                File sonBundleDir = adp.getBundleFile(sonBundle.getCompleteName(),
                        EngineSelector.isBaseQuickJsBundle(sonBundle));
                deleteSize += com.meituan.android.mrn.utils.FileUtils2.getFileSize(sonBundleDir);
            }
            parents.remove(bundle.name);
        }
        return deleteSize;
    }

    /**
     * Splits business bundles into those with a positive usage count and the rest, and reports the
     * storage of each group. When several bundles share a name, the last one in getAllBundles
     * wins. reportedBundle is shared by both totals, so a dependency of both a used and an unused
     * bundle counts only toward the used total.
     */
    private void logWbrStorage(int beforeCleanUp) {
        AttachmentDirectoryProvider adp = AttachmentDirectoryProvider.getInstance();
        Map<String, BundleUsageInfo> mliInfo = BundleUsageRecorder.getInstance().getAllUsageInfo();
        Map<String, MRNBundle> baseValidInfo = new HashMap<>();
        List<String> reportedBundle = new ArrayList<>();
        long totalBizSize = 0;
        for (MRNBundle bundle : adp.getAllBundles()) {
            if (bundle.bundleType == 1) {
                baseValidInfo.put(bundle.name, bundle);
            }
        }

        Map<String, String> bundleData = new HashMap<>();
        for (Map.Entry<String, BundleUsageInfo> entry : mliInfo.entrySet()) {
            BundleUsageInfo mli = entry.getValue();
            if (mli.getCount() <= 0 || !baseValidInfo.containsKey(entry.getKey())) {
                continue;
            }
            MRNBundle validBundle = baseValidInfo.get(entry.getKey());
            if (validBundle == null) {
                continue;
            }
            totalBizSize += getBundleSizeByVersion(validBundle.name, validBundle.version);
            bundleData.put(validBundle.name, validBundle.version);
            for (MRNBundle.MRNBundleDependency son : validBundle.dependencies) {
                if (!reportedBundle.contains(son.getCompleteName())) {
                    totalBizSize += getBundleSizeByVersion(son.name, son.version);
                    reportedBundle.add(son.getCompleteName());
                }
            }
            // Removing each used bundle leaves only unused ones in the map for the second total.
            baseValidInfo.remove(entry.getKey());
        }

        Map<String, Object> map = MRNMonitor.createBaseOptions();
        map.put("hasUsed", "1");
        map.put("bundleNames", bundleData.keySet());
        map.put("beforeCleanUp", String.valueOf(beforeCleanUp));
        Babel.logRT(new Log.Builder("")
                .tag("MRNWBRStorage")
                .optional(map)
                .reportChannel("prism-report-mrn")
                .value(totalBizSize)
                .lv4LocalStatus(true)
                .build());
        FLog.i("reportWBR", "tag:MRNWBRStorage; value:" + totalBizSize + "; options" + map.toString());

        // dependencies already counted for used bundles are not counted again
        long totalZeroCountSize = 0;
        for (MRNBundle bundle : baseValidInfo.values()) {
            totalZeroCountSize += getBundleSizeByVersion(bundle.name, bundle.version);
            for (MRNBundle.MRNBundleDependency son : bundle.dependencies) {
                if (!reportedBundle.contains(son.getCompleteName())) {
                    totalZeroCountSize += getBundleSizeByVersion(son.name, son.version);
                    reportedBundle.add(son.getCompleteName());
                }
            }
        }

        map = MRNMonitor.createBaseOptions();
        map.put("hasUsed", "0");
        map.put("bundleNames", baseValidInfo.keySet().toString());
        map.put("beforeCleanUp", String.valueOf(beforeCleanUp));
        Babel.logRT(new Log.Builder("")
                .tag("MRNWBRStorage")
                .optional(map)
                .reportChannel("prism-report-mrn")
                .value(totalZeroCountSize)
                .lv4LocalStatus(true)
                .build());
        FLog.i("reportWBR", "tag:MRNWBRStorage; value:" + totalZeroCountSize + "; options" + map.toString());
    }

    private void logCodeCacheStorage() {
        // The value is the code cache directory size. The options list the bundle name of each
        // stored entry and how many there are.
        long cacheDirSize = com.meituan.android.mrn.utils.FileUtils2.getFileSize(CodeCacheManager.getInstance().getCacheDir());
        Collection<EmptyHonorOnErrorFunc> entries = CodeCacheManager.getInstance().getStore().getAll();
        List<String> names = new ArrayList<>();
        for (EmptyHonorOnErrorFunc entry : entries) {
            names.add(entry.getBundleName());
        }
        Map<String, Object> map = MRNMonitor.createBaseOptions();
        map.put("bundleNames", names.toString());
        map.put("bundleCounts", names.size());
        Babel.logRT(new Log.Builder("")
                .tag("MRNCodeCacheStorageSpace")
                .optional(map)
                .reportChannel("prism-report-mrn")
                .value(cacheDirSize)
                .lv4LocalStatus(true)
                .build());
        FLog.i("reportWBR", "tag:MRNCodeCacheStorageSpace; value:" + cacheDirSize + "; options" + map.toString());
    }

    public final void reportHomepageDownloadStorage(int beforeDownload) {
        // Runs on the caller thread without checking isReportEnabled. fileSize stays -1 if the
        // directory scan throws.
        File file = AttachmentDirectoryProvider.getInstance().getRootDir();
        long fileSize = -1;
        try {
            fileSize = com.meituan.android.mrn.utils.FileUtils2.getDirectorySize(file);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, Object> options = MRNMonitor.createBaseOptions();
        options.put("bundleCount", AttachmentDirectoryProvider.getInstance().getAllBundles().size());
        options.put("beforeDownload", beforeDownload);
        Babel.logRT(new Log.Builder("")
                .tag("MRNHomepageDownloadStorage")
                .optional(options)
                .reportChannel("prism-report-mrn")
                .value(fileSize)
                .lv4LocalStatus(true)
                .build());
        FLog.i("reportWBR", "tag:MRNHomepageDownloadStorage; value:" + fileSize + "; options" + options.toString());
    }

    public final void reportPredownload(String type, String from, List<String> preloadInfo) {
        if (!isReportEnabled()) {
            return;
        }
        // Sent on the caller thread with value 0. preload_info is added only for a non-empty list.
        Map<String, Object> map = MRNMonitor.createBaseOptions();
        map.put("type", type);
        map.put("from", from);
        if (preloadInfo != null && preloadInfo.size() > 0) {
            map.put("preload_info", preloadInfo);
        }
        Babel.logRT(new Log.Builder("")
                .tag("MRNBundlePredownload")
                .optional(map)
                .reportChannel("prism-report-mrn")
                .value(0)
                .lv4LocalStatus(true)
                .build());
        FLog.i("reportWBR", "tag:reportPreloadUsage; options" + map.toString());
    }

    public final void reportCheckListCrash(boolean isNoBncException) {
        try {
            // Sampled. A rate outside 0..1 means no record is sent. Otherwise a uniform draw at or
            // below the rate sends one: rate 0.25 sends about one call in four, and 1.0 sends
            // every call. Any exception is caught and logged, so the caller is never affected.
            if (!FeatureFlags.INSTANCE.isCheckListV4Enabled()) {
                return;
            }
            double checkListSampleRate = FeatureFlags.INSTANCE.getCheckListSampleRate();
            boolean shouldReport = checkListSampleRate >= 0.0 && checkListSampleRate <= 1.0 &&
                    ThreadLocalRandom.current().nextDouble() <= checkListSampleRate;
            if (!shouldReport) {
                return;
            }
            Map<String, Object> options = MRNMonitor.createBaseOptions();
            options.put("enableCheckListV4Optimize", FeatureFlags.INSTANCE.isCheckListV4OptimizeEnabled() ? "1" : "0");
            Babel.logRT(new Log.Builder("")
                    .tag("MRNCheckListCrash")
                    .optional(options)
                    .reportChannel("prism-report-mrn")
                    .value(isNoBncException ? 1 : 0)
                    .lv4LocalStatus(true)
                    .build());
        } catch (Exception e) {
            FLog.e("checkList", "reportProcessDownloadBundleListCrash error", e);
        }
    }

    // Entry points used by the tasks submitted to reportExecutor
    public static void doFlushLogs(ResourceReporter reporter) {
        // Sends whatever is batched, even fewer than 21 records.
        reporter.flushLogs();
    }

    public static void doLogZipUnzip(ResourceReporter reporter, long duration) {
        reporter.logZipUnzip(duration);
    }

    public static void doLogPresetUse(ResourceReporter reporter, MRNBundle bundle) {
        reporter.logPresetUse(bundle);
    }

    public static void doLogBundleDelete(ResourceReporter reporter, MRNBundle bundle, String reason) {
        reporter.logBundleDelete(bundle, reason);
    }

    public static void doLogBundleDownloadTiming(ResourceReporter reporter, MRNBundle bundle, boolean isSuccess, long downloadTime) {
        reporter.logBundleDownloadTiming(bundle, isSuccess, downloadTime);
    }

    public static void doLogTagDownload(ResourceReporter reporter, ArrayList<String> tagNames) {
        reporter.logTagDownload(tagNames);
    }

    public static void doLogBundleStorage(ResourceReporter reporter, List<MRNBundle> allBundles, PersistentMap<String, MRNBundleStorageInfo> bundleStorageInfoMap) {
        reporter.logBundleStorage(allBundles, bundleStorageInfoMap);
    }

    public static void doLogBundleFetch(ResourceReporter reporter, boolean success, MRNBundle bundle) {
        // The arguments come in (success, bundle) order, matching logBundleFetch rather than
        // reportBundleFetch.
        reporter.logBundleFetch(success, bundle);
    }

    public static void doLogBizAccess(ResourceReporter reporter) {
        reporter.logBizAccess();
    }
}
