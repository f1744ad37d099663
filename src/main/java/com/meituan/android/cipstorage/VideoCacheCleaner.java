/*
 * Cleans a video cache under the app data directory and reports how much space it uses.
 * scheduleCleanup first loads the opportunity and delay into shared static fields. For the
 * "background" opportunity it queues one run on a single-thread scheduled executor, which is
 * throttled to once per 12 hours unless forced. cleanCache groups data files in media_v3_scope by
 * a key parsed from their names and reads each key's metadata file from media_v3_content. It
 * deletes groups idle longer than the LRU duration, and under strategy 6 it then trims the oldest
 * remaining groups until a size cap is met. Finally it sends a clean report and/or a utilization
 * report, both sharing one property map.
 */
package com.meituan.android.cipstorage;

import android.content.Context;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseLongArray;

import com.meituan.android.cipstoragemetrics.AppStorageMetrics;
import com.meituan.android.cipstorage.log.LoggerHolder;
import com.meituan.android.cipstorage.log.StorageUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.CollectionUtils2;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cleans the video player's on-disk cache and reports its usage.
 */
public final class VideoCacheCleaner {

    private static final String TAG = "VideoCacheCleaner";

    /**
     * Loaded once per process by loadCleanSettings while still empty; only "background" leads
     * scheduleCleanup to schedule a run, and the value is sent in every report.
     */
    public static String cleanOpportunity;
    /**
     * Milliseconds derived from a stored seconds value, e.g. a stored 15 gives 15000; it is added
     * to the reports only when positive.
     */
    public static int cleanDelayMillis;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Settings must be loaded before the comparison below so that cleanOpportunity is set; any
     * opportunity other than "background" schedules nothing here.
     */
    public static void scheduleCleanup(final Context context) {
        // When the redirect reports support, the call goes to accessDispatch and the body is
        // skipped; the same guard opens most methods below.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 16106923)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 16106923);
            return;
        }
        loadCleanSettings(context);
        if ("background".equals(cleanOpportunity)) {
            scheduleCleanDelayed(context, cleanDelayMillis, false);
        }
    }

    /**
     * Runs one cleanup on a newly created single-thread scheduled executor after delay
     * milliseconds; force bypasses the 12-hour throttle and is also passed to cleanCache, which
     * reports it.
     */
    private static void scheduleCleanDelayed(final Context context, long delay, final boolean force) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(delay), force ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 14107127)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(delay), force ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, 14107127);
            return;
        }
        ScheduledExecutorService scheduledExecutor = Jarvis.newSingleThreadScheduledExecutor("VideoCacheCleaner");
        scheduledExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                // The prior priority is restored in finally, so the executor thread regains it
                // after the early throttle return or an exception.
                int threadPriority = Process.getThreadPriority(Process.myTid());
                try {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    CIPStorageCenter storageCenter = CIPStorageCenter.instance(CIPSCore.appContext, "mtplatform_cipsMetrics");
                    // The time of the last started run; 0 means no run was recorded, which skips
                    // the throttle.
                    long last = storageCenter.getLong("cips.video.access.last.ts", 0);
                    long now = System.currentTimeMillis();
                    // Runs at most once every 12 hours
                    if (!force && last != 0 && (now - last) < TimeUnit.HOURS.toMillis(12)) {
                        return;
                    }
                    // Stored before cleaning, so a run that fails still counts toward the
                    // throttle; e.g. last run 6 hours ago gives 6 h < 12 h and returns above,
                    // while 13 hours ago proceeds.
                    storageCenter.setLong("cips.video.access.last.ts", now);

                    cleanCacheWith(new VideoCacheCleaner(), context, force);
                } finally {
                    Process.setThreadPriority(threadPriority);
                }
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Scans, deletes and reports in one pass; it returns with no report when the app data
     * directory is missing, the video config is disabled, or there is neither utilization
     * reporting nor an LRU config with a positive duration.
     */
    private void cleanCache(Context context, boolean force) {
        if (PatchProxy.isSupport(new Object[]{context, force ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 15775035)) {
            PatchProxy.accessDispatch(new Object[]{context, force ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 15775035);
            return;
        }
        // elapsedRealtime is monotonic, so the reported cost is unaffected by wall-clock changes.
        long startTime = SystemClock.elapsedRealtime();
        File apLib = AppStorageMetrics.getAppDataDir(context);
        if (apLib == null) {
            return;
        }
        VideoCleanConfig config = loadCleanConfig();
        if (config == null || !config.enabled) {
            return;
        }
        // A duration of 0 or less, or no config at all, disables age-based deletion and leaves
        // only statistics gathering.
        CIPSStrategy.LruConfig singleConfig = CIPSStrategy.pickLruConfig("video", config);
        boolean hasLru = singleConfig != null && singleConfig.duration > 0;
        if (!config.utlzReport && !hasLru) {
            LoggerHolder.getLogger().log(TAG, "utlzReport", config.utlzReport, "shouldClean", false);
            return;
        }
        File mediaScopeDirPath = new File(apLib.getAbsolutePath() + "/files/.hodor/media_v3_scope");
        // Null when the directory is missing or lists no files, which ends the run without any
        // report.
        final Map<String, List<File>> cacheFile = groupFilesByKey(mediaScopeDirPath);
        if (cacheFile == null) {
            LoggerHolder.getLogger().log(TAG, "no cacheFile");
            return;
        }
        File mediaContentDirPath = new File(apLib.getAbsolutePath() + "/files/.hodor/media_v3_content");
        // Maps each key to its metadata file; a later file with the same key replaces an earlier
        // one.
        final Map<String, File> cacheContentFile = new HashMap<>();
        if (mediaContentDirPath.exists() && mediaContentDirPath.isDirectory()) {
            final File[] cttFiles = mediaContentDirPath.listFiles();
            if (cttFiles != null && cttFiles.length > 0) {
                for (File cttFile : cttFiles) {
                    String key = extractKey(cttFile.getName());
                    cacheContentFile.put(key, cttFile);
                }
            }
        }

        // Without an LRU config the whitelist stays null, so no key is exempted, and duration
        // stays 0.
        List<String> whitelist = null;
        long maxSize = 0;
        int duration = 0;
        if (hasLru) {
            whitelist = singleConfig.whitelist;
            duration = singleConfig.duration;
        }
        TreeSet<CleanCandidate> cleanCandidates = null;
        // Strategy 6 also caps the total cache size (in MB)
        if (hasLru && singleConfig.strategy == 6 && singleConfig.maxSize > 0) {
            // E.g. a maxSize of 500 becomes 500 * 1024 * 1024 = 524288000 bytes; the long
            // multipliers keep the product in long arithmetic.
            maxSize = singleConfig.maxSize * 1024L * 1024L;
            cleanCandidates = new TreeSet<>();
        }

        // totalSize sums every non-empty group; validSize sums bytes removed; the other three
        // count groups that are kept for being whitelisted, recently used or having unreadable
        // metadata.
        long totalSize = 0;
        long validSize = 0;
        long whiteListSize = 0;
        long usedSize = 0;
        long unknownSize = 0;
        // atimeStats buckets bytes by days since last access (0 to 31), mtimeStats by 30-day
        // blocks since last update (0 to 13).
        SparseLongArray atimeStats = new SparseLongArray();
        SparseLongArray mtimeStats = new SparseLongArray();

        JSONObject deleteDetail = null;

        for (Map.Entry<String, List<File>> item : cacheFile.entrySet()) {
            String key = item.getKey();
            List<File> files = item.getValue();
            if (CollectionUtils2.isListEmpty(files)) {
                continue;
            }
            long size = sizeOf(files);
            totalSize += size;
            // Whitelisted groups count toward totalSize but are neither deleted, trimmed nor
            // bucketed.
            if (whitelist != null && whitelist.contains(key)) {
                whiteListSize += size;
                continue;
            }
            File cttFile = cacheContentFile.get(key);

            // Yields null when the key has no metadata file or reading fails; such groups, and
            // those with out-of-range timestamps, are kept and counted as unknown.
            MediaCacheContent mediaCacheContent = MediaCacheContent.readFromFile(cttFile);
            if (mediaCacheContent == null || !isValidContent(mediaCacheContent)) {
                LoggerHolder.getLogger().log(TAG, "cacheContent error", mediaCacheContent, key);
                unknownSize += size;
            } else {
                //刚刚使用中的数据
                if (mediaCacheContent.lastAccessTimestamp > StorageUtils.getProcessStartTime()) {
                    // Accessed after this process started, so the group may be in use; it is kept
                    // and left out of the histograms.
                    usedSize += size;
                    continue;
                }
                long lastRead = System.currentTimeMillis() - mediaCacheContent.lastAccessTimestamp;
                // Integer division truncates, e.g. 2.9 days idle gives 2.
                int days = (int) (lastRead / TimeUnit.DAYS.toMillis(1));
                // E.g. with duration 7 a group idle 7 days is deleted, while one idle 6 days
                // becomes a size-cap candidate only when strategy 6 set up the candidate set.
                if (hasLru && days >= duration) {
                    long realSize = 0;
                    for (File file : files) {
                        LoggerHolder.getLogger().log(TAG, "delete", file.getName());
                        realSize += FileDeleter.delete(file);
                    }
                    // The length is read before the delete below, since File.length returns 0 once
                    // the file is gone.
                    long cttFileSize = cttFile.length();
                    realSize += cttFileSize;
                    if (deleteDetail == null) {
                        deleteDetail = new JSONObject();
                    }
                    try {
                        // deleteDetail maps each deleted key to the bytes freed, including its
                        // metadata file.
                        deleteDetail.put(key, realSize);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LoggerHolder.getLogger().log(TAG, "delete cttFile", cttFile.getName());
                    FileDeleter.delete(cttFile);
                    validSize += realSize;
                } else if (cleanCandidates != null) {
                    cleanCandidates.add(new CleanCandidate(mediaCacheContent.lastAccessTimestamp, cttFile, files, size));
                }

                // Groups idle more than 30 days share bucket 31, so 45 and 90 days fall together;
                // deleted groups are still bucketed.
                if (days > 30) {
                    days = 31;
                }
                atimeStats.put(days, atimeStats.get(days, 0) + size);
                // E.g. 100 days since update gives 100 / 30 = 3; 400 days gives 13, and anything
                // over 12 is capped to 13.
                int updateMonth = (int) ((System.currentTimeMillis() - mediaCacheContent.lastUpdateTimestamp) / TimeUnit.DAYS.toMillis(30));
                if (updateMonth > 12) {
                    updateMonth = 13;
                }
                mtimeStats.put(updateMonth, mtimeStats.get(updateMonth, 0) + size);
            }
        }

        // Size left after expiry; it includes whitelisted, unknown and in-use groups, which are
        // never candidates, so the cap can stay exceeded after every candidate is used.
        long mSize = totalSize - validSize;
        if (cleanCandidates != null && mSize > maxSize) {
            while (mSize > maxSize) {
                // pollFirst removes the oldest candidate, so the loop ends once under the cap or
                // when the set is empty.
                CleanCandidate c = cleanCandidates.pollFirst();
                if (c == null) {
                    break;
                }
                // Metadata is re-read because the group may have been accessed since the scan; an
                // unreadable or recently accessed candidate is skipped but already polled, so the
                // loop still advances.
                MediaCacheContent cttFile = MediaCacheContent.readFromFile(c.file);
                if (cttFile != null && cttFile.lastAccessTimestamp <= StorageUtils.getProcessStartTime()) {
                    for (File file : c.files) {
                        LoggerHolder.getLogger().log(TAG, "delete", file.getName());
                        FileDeleter.delete(file);
                    }
                    // Candidate size covers only the data files from sizeOf; the metadata file's
                    // bytes are not added here.
                    validSize += c.size;
                    mSize -= c.size;
                    LoggerHolder.getLogger().log(TAG, "delete cttFile", c.file.getName());
                    FileDeleter.delete(c.file);
                }
            }
        }

        // One property map is shared by both reports below.
        Map<String, Object> props = new HashMap<>();
        props.put("cleanOpportunity", cleanOpportunity);
        if (cleanDelayMillis > 0) {
            props.put("cleanDelayMillis", cleanDelayMillis);
        }
        // Sent as 1 or 0 according to CIPSStrategy.isLowStorageUser.
        props.put("lfls", CIPSStrategy.isLowStorageUser() ? 1 : 0);
        props.put("cost", SystemClock.elapsedRealtime() - startTime);
        props.put("totalSize", totalSize);
        // Bytes remaining after both expiry and size-cap deletions.
        props.put("currentSize", totalSize - validSize);
        props.put("expiredSize", validSize);
        if (whiteListSize > 0) {
            props.put("whiteListSize", whiteListSize);
        }
        if (unknownSize > 0) {
            props.put("unKnownSize", unknownSize);
        }
        if (usedSize > 0) {
            props.put("usedSize", usedSize);
        }
        if (singleConfig != null) {
            props.put("strategy", singleConfig.strategy);
            props.put("maxSize", singleConfig.maxSize);
            props.put("cleanDuration", singleConfig.duration);
        }
        if (force) {
            props.put("force", force);
        }
        final JSONObject json1 = StorageUtils.sparseLongArrayToJson(atimeStats);
        final JSONObject json2 = StorageUtils.sparseLongArrayToJson(mtimeStats);
        // The clean report is sent only when an LRU config exists and bytes were freed; its value
        // is validSize and its detail holds the per-key bytes plus both histograms.
        if (hasLru && validSize > 0) {
            JSONObject deleteJo = deleteDetail == null ? new JSONObject() : deleteDetail;
            try {
                deleteJo.put("atime", json1);
                deleteJo.put("mtime", json2);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            CIPSCore.report("cips.video.clean", "", validSize, props, false,
                    "m2", deleteJo.toString());
        }
        // Sent independently of the clean report, with totalSize as its value and the same
        // histograms.
        if (config.utlzReport) {
            JSONObject js = new JSONObject();
            try {
                js.put("atime", json1);
                js.put("mtime", json2);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            CIPSCore.report("cips.video.utlz", "", totalSize, props, false,
                    "m2", js.toString());
        }

    }

    /**
     * Static entry that runs cleanCache on the given instance; the scheduled task passes a fresh
     * instance.
     */
    public static void cleanCacheWith(VideoCacheCleaner obj, Context context, boolean force) {
        obj.cleanCache(context, force);
    }

    /**
     * Both timestamps must lie between a fixed lower bound and now plus 86400000 ms (24 hours);
     * out-of-range metadata makes the group count as unknown.
     */
    private boolean isValidContent(MediaCacheContent cttFile) {
        if (PatchProxy.isSupport(new Object[]{cttFile}, this, changeQuickRedirect, 16317171)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{cttFile}, this, changeQuickRedirect, 16317171)).booleanValue();
        }
        long now = System.currentTimeMillis() + 1000 * 60 * 60 * 24;
        return (cttFile.lastAccessTimestamp >= 1267632000000L && cttFile.lastAccessTimestamp <= now)
                && (cttFile.lastUpdateTimestamp >= 1267632000000L && cttFile.lastUpdateTimestamp <= now);
    }

    /**
     * Sums File.length over the list; an empty or null list gives 0.
     */
    private long sizeOf(List<File> files) {
        if (PatchProxy.isSupport(new Object[]{files}, this, changeQuickRedirect, 5828138)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{files}, this, changeQuickRedirect, 5828138)).longValue();
        }
        if (CollectionUtils2.isListEmpty(files)) {
            return 0;
        }
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        return size;
    }

    @SuppressWarnings("unchecked")
    private Map<String, List<File>> groupFilesByKey(File dirFile) {
        if (PatchProxy.isSupport(new Object[]{dirFile}, this, changeQuickRedirect, 11099576)) {
            return (Map<String, List<File>>) PatchProxy.accessDispatch(new Object[]{dirFile}, this, changeQuickRedirect, 11099576);
        }
        if (dirFile.exists() && dirFile.isDirectory()) {
            File[] files = dirFile.listFiles();
            if (files != null && files.length > 0) {
                Map<String, List<File>> ret = new HashMap<>();
                for (File file : files) {
                    String key = VideoCacheCleaner.extractKey(file.getName());
                    List<File> list = ret.get(key);
                    if (list == null) {
                        list = new ArrayList<>();
                        ret.put(key, list);
                    }
                    list.add(file);
                }
                return ret;
            }
        }
        return null;

    }

    /**
     * Takes the text between the last underscore and the first dot after it, e.g. "clip_ab12.dat"
     * gives "ab12", while "clip_.dat", "_ab.dat", "clip_ab" and empty names give "unknown";
     * "a_b.c.d" gives "b".
     */
    private static String extractKey(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, null, changeQuickRedirect, 6646084)) {
            return (String) PatchProxy.accessDispatch(new Object[]{name}, null, changeQuickRedirect, 6646084);
        }
        if (TextUtils.isEmpty(name)) {
            return "unknown";
        }
        int pos = name.lastIndexOf("_");
        if (pos <= 0 || pos >= name.length()) {
            return "unknown";
        }
        String ext = name.substring(pos + 1);
        int dotIndex = ext.indexOf(".");
        if (dotIndex <= 0 || dotIndex >= ext.length()) {
            return "unknown";
        }
        return ext.substring(0, dotIndex);
    }

    /**
     * Returns null when "enable" is absent or false; otherwise it builds two LRU configs from the
     * "lfls" and "normal" objects, which share the top-level whitelist and read their duration
     * under "duration_lru".
     */
    private VideoCleanConfig loadCleanConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9742335)) {
            return (VideoCleanConfig) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9742335);
        }
        JSONObject configJs = CIPSCore.configStore.getValue("videoConfig", new JSONObject());
        if (configJs == null || !configJs.optBoolean("enable", false)) {
            return null;
        }
        boolean utlzReport = configJs.optBoolean("utlzReport", false);
        List<String> whitelist = StorageUtils.toStringList(configJs.optJSONArray("whitelist"));
        return new VideoCleanConfig(true,
                CIPSStrategy.LruConfig.fromJson(configJs.optJSONObject("lfls"), whitelist, "duration_lru"),
                CIPSStrategy.LruConfig.fromJson(configJs.optJSONObject("normal"), whitelist, "duration_lru"),
                whitelist,
                utlzReport);
    }

    /**
     * Adds the utlzReport flag to the base strategy config; the base is always built with true,
     * whatever enable is passed.
     */
    static final class VideoCleanConfig extends CipsConfig.BaseStrategyConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean utlzReport;

        public VideoCleanConfig(boolean enable, CIPSStrategy.LruConfig singleConfigLfls, CIPSStrategy.LruConfig singleConfigNormal, List<String> whiteList, boolean report) {
            super(true, singleConfigLfls, singleConfigNormal, whiteList);
            if (PatchProxy.isSupport(new Object[]{(byte) 1, singleConfigLfls, singleConfigNormal, whiteList, report ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 13654603)) {
                PatchProxy.accessDispatch(new Object[]{(byte) 1, singleConfigLfls, singleConfigNormal, whiteList, report ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 13654603);
                return;
            }
            this.utlzReport = report;
        }
    }

    /**
     * Metadata of a cached video, read from its content file.
     */
    static final class MediaCacheContent {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long contentHash;
        public long fileSize;
        public int evictStrategy;
        public long lastAccessTimestamp;   // 最后一次访问时间，unix毫秒时间戳
        public long lastUpdateTimestamp;   // 最后一次更新时间，unix毫秒时间戳

        private MediaCacheContent(long contentHash, long fileSize, int evictStrategy, long lastAccessTimestamp, long lastUpdateTimestamp) {
            if (PatchProxy.isSupport(new Object[]{new Long(contentHash), new Long(fileSize), Integer.valueOf(evictStrategy), new Long(lastAccessTimestamp), new Long(lastUpdateTimestamp)}, this, changeQuickRedirect, 1396468)) {
                PatchProxy.accessDispatch(new Object[]{new Long(contentHash), new Long(fileSize), Integer.valueOf(evictStrategy), new Long(lastAccessTimestamp), new Long(lastUpdateTimestamp)}, this, changeQuickRedirect, 1396468);
                return;
            }
            this.contentHash = contentHash;
            this.fileSize = fileSize;
            this.evictStrategy = evictStrategy;
            this.lastAccessTimestamp = lastAccessTimestamp;
            this.lastUpdateTimestamp = lastUpdateTimestamp;
        }

        /**
         * Reads five fields in order: hash and size (8 bytes each), eviction strategy (4 bytes),
         * then access and update times (8 bytes each), so 36 bytes in total. A shorter file raises
         * an IOException, which is logged and gives null; a null or missing file gives null
         * without logging.
         */
        public static MediaCacheContent readFromFile(File file) {
            if (PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, 6483442)) {
                return (MediaCacheContent) PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, 6483442);
            }
            if (file == null || !file.exists()) {
                return null;
            }
            try (DataInputStream is = new DataInputStream(new FileInputStream(file))) {
                long contentHash = readLong(is);
                long fileSize = readLong(is);
                int evictStrategy = readInt(is);
                long lastAccessTime = readLong(is);
                long lastUpdateTime = readLong(is);
                return new MediaCacheContent(contentHash, fileSize, evictStrategy, lastAccessTime, lastUpdateTime);
            } catch (IOException ex) {
                LoggerHolder.getLogger().log(TAG, "MediaCacheContent resumeFromFile error ", Log.getStackTraceString(ex));
            }
            return null;
        }

        // Values are stored little-endian
        private static int readInt(DataInputStream is) throws IOException {
            if (PatchProxy.isSupport(new Object[]{is}, null, changeQuickRedirect, 4255835)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{is}, null, changeQuickRedirect, 4255835)).intValue();
            }
            // DataInputStream reads big-endian, so reversing the bytes yields the little-endian
            // value; e.g. bytes 01 00 00 00 read as 16777216 become 1.
            return Integer.reverseBytes(is.readInt());
        }

        private static long readLong(DataInputStream is) throws IOException {
            if (PatchProxy.isSupport(new Object[]{is}, null, changeQuickRedirect, 15924024)) {
                return ((Long) PatchProxy.accessDispatch(new Object[]{is}, null, changeQuickRedirect, 15924024)).longValue();
            }
            return Long.reverseBytes(is.readLong());
        }

        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4326663)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4326663);
            }
            return "MediaCacheContent{" + "hashCode=" + contentHash + ", fileSize=" + fileSize + ", evictStrategy=" + evictStrategy + ", lastAccessTimestamp=" + lastAccessTimestamp + ", lastUpdateTimestamp=" + lastUpdateTimestamp + '}';
        }
    }

    /**
     * A group that survived expiry and may be removed to meet the size cap; its ordering decides
     * which group the TreeSet yields first.
     */
    static final class CleanCandidate implements Comparable<CleanCandidate> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long lastAccessTime;
        public File file;
        public List<File> files;
        public long size;

        public CleanCandidate(long lastAccessTime, File file, List<File> files, long size) {
            if (PatchProxy.isSupport(new Object[]{new Long(lastAccessTime), file, files, new Long(size)}, this, changeQuickRedirect, 7686513)) {
                PatchProxy.accessDispatch(new Object[]{new Long(lastAccessTime), file, files, new Long(size)}, this, changeQuickRedirect, 7686513);
                return;
            }
            this.lastAccessTime = lastAccessTime;
            this.file = file;
            this.files = files;
            this.size = size;
        }

        @Override
        public int compareTo(CleanCandidate o) {
            return compareCandidates(o);
        }

        // Oldest access first, then larger size first, then by path
        private int compareCandidates(CleanCandidate o) {
            if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, 2260170)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, 2260170)).intValue();
            }
            int ret = Long.compare(this.lastAccessTime, o.lastAccessTime);
            if (ret != 0) {
                return ret;
            }
            ret = Long.compare(o.size, this.size);
            if (ret != 0) {
                return ret;
            }
            // The path tie-break keeps candidates with equal time and size distinct, since a
            // TreeSet would drop one that compares as 0.
            return this.file.getPath().compareTo(o.file.getPath());
        }
    }

    /**
     * Reads settings only while cleanOpportunity is empty, so the stored values are loaded once
     * per process. The refresh scheduled here writes newer remote values to storage 15 s later,
     * and those are used only by a later load.
     */
    private static void loadCleanSettings(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 1310675)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 1310675);
            return;
        }
        if (TextUtils.isEmpty(cleanOpportunity)) {
            CIPStorageCenter center = CIPStorageCenter.instance(context, "mtplatform_cipsMetrics");
            cleanOpportunity = center.getString("cips.video.clean.opportunity", "background");
            // E.g. "background" with no stored delay gives 0 ms; any other opportunity with no
            // stored delay gives 15 s, i.e. 15000 ms.
            int delaySecond = center.getInteger("cips.video.clean.delay", "background".equals(cleanOpportunity) ? 0 : 15);
            cleanDelayMillis = delaySecond * 1000;
            ScheduledExecutorService scheduledExecutor = Jarvis.newSingleThreadScheduledExecutor("VideoCacheCleaner");
            scheduledExecutor.schedule(new Runnable() {
                @Override
                public void run() {
                    JSONObject configJs = CIPSCore.configStore.getValue("videoConfig", new JSONObject());
                    // A missing or disabled remote config leaves the stored settings unchanged.
                    if (configJs == null || !configJs.optBoolean("enable", false)) {
                        return;
                    }
                    final String clean = configJs.optString("opportunity", "background");
                    // The delay is in seconds, because loadCleanSettings multiplies the stored
                    // value by 1000.
                    final int delay = configJs.optInt("delay", 0);
                    CIPStorageCenter center = CIPStorageCenter.instance(context, "mtplatform_cipsMetrics");
                    center.setString("cips.video.clean.opportunity", clean);
                    center.setInteger("cips.video.clean.delay", delay);
                }
            }, 15000L, TimeUnit.MILLISECONDS);
        }
    }
}
