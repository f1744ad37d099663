/*
 * Holds one image load's timings, sizes, flags and error in public fields and flattens them into
 * maps: toStatsMap gives durations and task counts, toFullMap gives the full record, and
 * toErrorMap gives the full record plus the error message. runOrDefer and markReady share the
 * ready flag and one pending task, so work submitted before the record is complete runs once it is
 * marked ready. A static listener list, active only after setEnabled(true), receives onComplete
 * and onStep calls through notifyLoaded and notifyStep. The static field enabled separately gates
 * deferred tasks and whether colorTag is reported.
 */
package com.squareup.picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageReportData {
    /**
     * Public and not volatile. When false, runOrDefer and markReady do nothing and toFullMap
     * leaves out colorTag.
     */
    public static boolean enabled = true;
    /**
     * Guarded by its own monitor; readers get a copy from getListeners.
     */
    private static final List<Listener> listeners = new ArrayList<>();
    /**
     * Set only by setEnabled; while false, listeners are neither added nor notified.
     */
    private static volatile boolean reportEnabled = false;
    public boolean adaptiveCropStrategy;
    public boolean useCoreQueue;
    public boolean coreQueueStrategy;
    public String coreQueueAB;
    public String cacheStrategy;
    public int cacheTaskCount;
    public int cacheType;
    public String webpQualityReason;
    public int coreTaskCount;
    public String colorTagAbStrategyKey;
    public long pageStartTime;
    public String colorTag;
    public String extraInfo;
    public String loadedPageName;
    public String errorMessage;
    public int errorCode;
    public boolean shrinked;
    public long startQueueingTime;
    public long endReqImgTime;
    public long readCacheDuration;
    public long startDownloadTime;
    public long downloadDuration;
    public long startDecodeTime;
    public long decodeDuration;
    public long startTransformTime;
    public long transformDuration;
    public long queuingDuration;
    public long queuingDurationCache;
    public long urlTransformDuration;
    public long totalDuration;
    public long startReqImgTime;
    public long downloadSize;
    public long timestamp;
    public String pageName;
    public int sourceTaskCount;
    public String serverIp;
    public boolean hitWebpHash;
    public boolean isAnimation;
    public boolean isVenusDomain;
    public int netErrCode;
    public int frameCount;
    public String traceId;
    public int serverType;
    public boolean isSystemError;
    public int bitmapPixelLevel;
    public int bitmapLoadLevel;
    public long bitmapPixel;
    public String subErrMsg;
    /**
     * Only one pending task is held; a second runOrDefer before markReady replaces the first.
     */
    private Runnable onReadyRunnable;
    public String bitmapSize;
    public String viewSize;
    public String mimeType;
    public String originalSize;
    public int bitmapWidth;
    public boolean isDegraded;
    public int bitmapHeight;
    public String degradedUrl;
    public int viewWidth;
    public int currentDownloadCount;
    public int viewHeight;
    public boolean isTransformed;
    public boolean isAppContext;
    public int originalWidth;
    public long optimizeStrategy;
    public int originalHeight;
    public String originalUrl;
    public String module;
    public boolean isSuccess;
    public boolean isPrefetch;
    public long startReqCacheTime;
    public boolean isDecodeSuccess;
    public boolean isDownloadSuccess;
    public String transformedUrl;
    public String transformedSize;
    public int hitRequestCache;
    public int maxConcurrentCount;
    public String bitmapType;
    public int webpQuality;
    private volatile boolean ready = false;

    public static class CacheType {
    }

    public static class ErrorCode {
    }

    public static class ServerTypeEnum {
    }

    public static class StrategyType {
    }

    public static abstract class Listener {
        public void onComplete(ImageReportData imageReportData, boolean flag) {
        }

        public void onStep(ImageReportData imageReportData, int step, long value) {
        }
    }

    public ImageReportData() {
        // -1 is the initial value of these five fields. toStatsMap and toFullMap emit them
        // unconditionally, so -1 appears in the maps when nothing else was set.
        this.cacheType = -1;
        this.optimizeStrategy = 0L;
        this.serverType = 0;
        this.bitmapLoadLevel = 0;
        this.webpQuality = -1;
        this.isAppContext = true;
        this.cacheTaskCount = -1;
        this.sourceTaskCount = -1;
        this.coreTaskCount = -1;
        this.coreQueueStrategy = false;
        this.useCoreQueue = false;
    }

    public final void recordError(Exception exc) {
        // A null exception records a fixed cache-only message with -1001. Any other failure
        // records the exception's message, possibly null, with -1003. Both codes are negative, so
        // toFullMap will set isSystemError.
        if (exc == null) {
            this.errorMessage = "only cache, but resource not found";
            this.errorCode = -1001;
        } else {
            this.errorMessage = exc.getMessage();
            this.errorCode = -1003;
        }
    }

    public final Map<String, Object> toStatsMap() {
        Map<String, Object> map = new HashMap<>();
        // Zero-valued durations and sizes are left out, but totalDuration is always present, even
        // when 0.
        putIfNonZero(map, "readCacheDuration", this.readCacheDuration);
        putIfNonZero(map, "queuingDuration", this.queuingDuration);
        putIfNonZero(map, "queuingDurationCache", this.queuingDurationCache);
        putIfNonZero(map, "urlTransformDuration", this.urlTransformDuration);
        map.put("totalDuration", this.totalDuration);
        putIfNonZero(map, "downloadDuration", this.downloadDuration);
        putIfNonZero(map, "decodeDuration", this.decodeDuration);
        putIfNonZero(map, "bitmapPixel", this.bitmapPixel);
        putIfNonZero(map, "transformDuration", this.transformDuration);
        putIfNonZero(map, "downloadSize", this.downloadSize);
        // Boolean.valueOf never returns null, so this entry is always written, here and in
        // toFullMap.
        putIfNotNull(map, "isDegraded", Boolean.valueOf(this.isDegraded));
        // These values may be null. HashMap accepts null values, so the keys are present either
        // way.
        map.put("server-ip", this.serverIp);
        map.put("M-TraceId", this.traceId);
        map.put("webpQuality", Integer.valueOf(this.webpQuality));
        map.put("cacheTaskCount", Integer.valueOf(this.cacheTaskCount));
        map.put("sourceTaskCount", Integer.valueOf(this.sourceTaskCount));
        map.put("coreTaskCount", Integer.valueOf(this.coreTaskCount));
        return map;
    }

    public final Map<String, Object> toFullMap() {
        boolean isError;
        // Each call recomputes and stores isSystemError from errorCode. Negative codes such as
        // -1001 or -1003 give true, and the default 0 gives false.
        if (this.errorCode < 0) {
            isError = true;
        } else {
            isError = false;
        }
        this.isSystemError = isError;
        Map<String, Object> map = new HashMap<>();
        putIfNotNull(map, "shrinked", Boolean.valueOf(this.shrinked));
        putIfNotNull(map, "originalSize", this.originalSize);
        putIfNotNull(map, "t1_startReqImgT", Long.valueOf(this.startReqImgTime));
        putIfNotNull(map, "t2_startReqCacheT", Long.valueOf(this.startReqCacheTime));
        putIfNotNull(map, "t3_startQueueingT", Long.valueOf(this.startQueueingTime));
        putIfNotNull(map, "t4_startDownloadT", Long.valueOf(this.startDownloadTime));
        putIfNotNull(map, "t5_startDecodeT", Long.valueOf(this.startDecodeTime));
        putIfNotNull(map, "t6_startTransformT", Long.valueOf(this.startTransformTime));
        putIfNotNull(map, "t7_endReqImgT", Long.valueOf(this.endReqImgTime));
        putIfNotNull(map, "isSuccess", Boolean.valueOf(this.isSuccess));
        putIfNotNull(map, "isPrefetch", Boolean.valueOf(this.isPrefetch));
        putIfNotNull(map, "originalUrl", this.originalUrl);
        putIfNotNull(map, "transformedUrl", this.transformedUrl);
        putIfNotNull(map, "bitmapSize", this.bitmapSize);
        putIfNotNull(map, "isDecodeSuccess", Boolean.valueOf(this.isDecodeSuccess));
        putIfNotNull(map, "isDownloadSuccess", Boolean.valueOf(this.isDownloadSuccess));
        putIfNotNull(map, "transformedSize", this.transformedSize);
        putIfNotNull(map, "hitRequestCache", Integer.valueOf(this.hitRequestCache));
        putIfNotNull(map, "maxConcurrentCount", Integer.valueOf(this.maxConcurrentCount));
        putIfNotNull(map, "bitmapType", this.bitmapType);
        putIfNotNull(map, "module", this.module);
        // module is reported under two keys.
        putIfNotNull(map, "businessSceneId", this.module);
        putIfNotNull(map, "isTransformed", Boolean.valueOf(this.isTransformed));
        putIfNotNull(map, "viewSize", this.viewSize);
        // The int is widened to long and dropped when 0.
        putIfNonZero(map, "currentDownloadCount", this.currentDownloadCount);
        putIfNotNull(map, "mimeType", this.mimeType);
        putIfNotNull(map, "subErrMsg", this.subErrMsg);
        putIfNotNull(map, "isDegraded", Boolean.valueOf(this.isDegraded));
        putIfNotNull(map, "degradedUrl", this.degradedUrl);
        putIfNotNull(map, "page_name", this.pageName);
        putIfNotNull(map, "loadedPageName", this.loadedPageName);
        putIfNotNull(map, "extraInfo", this.extraInfo);
        if (enabled) {
            putIfNotNull(map, "colorTag", this.colorTag);
        }
        map.put("netErrCode", Integer.valueOf(this.netErrCode));
        map.put("isVenusDomain", Boolean.valueOf(this.isVenusDomain));
        map.put("isAnimation", Boolean.valueOf(this.isAnimation));
        map.put("frameCount", Integer.valueOf(this.frameCount));
        map.put("serverType", Integer.valueOf(this.serverType));
        map.put("isSystemError", Boolean.valueOf(this.isSystemError));
        map.put("bitmapPixelLevel", Integer.valueOf(this.bitmapPixelLevel));
        map.put("view_width", Integer.valueOf(this.viewWidth));
        map.put("view_height", Integer.valueOf(this.viewHeight));
        map.put("bitmap_width", Integer.valueOf(this.bitmapWidth));
        map.put("bitmap_height", Integer.valueOf(this.bitmapHeight));
        map.put("original_width", Integer.valueOf(this.originalWidth));
        map.put("original_height", Integer.valueOf(this.originalHeight));
        map.put("cacheType", Integer.valueOf(this.cacheType));
        map.put("errCode", Integer.valueOf(this.errorCode));
        map.put("cacheStrategy", this.cacheStrategy);
        map.put("adaptiveCropStrategy", Boolean.valueOf(this.adaptiveCropStrategy));
        // These flags are derived: totalDuration above 5000 and decodeDuration above 200, in
        // whatever unit the timing fields were filled with. Exactly 5000 or 200 gives false.
        map.put("isTotalOverTime", Boolean.valueOf(this.totalDuration > 5000));
        map.put("isDecodeOverTime", Boolean.valueOf(this.decodeDuration > 200));
        map.put("hitWebpHash", Boolean.valueOf(this.hitWebpHash));
        map.put("optimizeStrategy", Long.valueOf(this.optimizeStrategy));
        map.put("webpQualityReason", this.webpQualityReason);
        map.put("isAppContext", Boolean.valueOf(this.isAppContext));
        putIfNotNull(map, "colorTagAbStrategyKey", this.colorTagAbStrategyKey);
        // Computed only when a page start was recorded. Example: pageStartTime 1000 and
        // startReqImgTime 1500 give 500; if startReqImgTime is still 0, the result is -1000.
        if (this.pageStartTime > 0) {
            map.put("pageAndImageLoadInterval", Long.valueOf(this.startReqImgTime - this.pageStartTime));
        }
        map.put("coreQueueStrategy", Boolean.valueOf(this.coreQueueStrategy));
        map.put("useCoreQueue", Boolean.valueOf(this.useCoreQueue));
        map.put("coreQueueAB", this.coreQueueAB);
        return map;
    }

    public final Map<String, Object> toErrorMap() {
        Map<String, Object> fullMap = toFullMap();
        boolean decodeOverTime = false;
        // The two over-time flags are overwritten with the same values toFullMap computed.
        // errorMsg is then added, null allowed, and isSuccess is forced to false whatever the
        // field holds.
        fullMap.put("isTotalOverTime", Boolean.valueOf(this.totalDuration > 5000));
        if (this.decodeDuration > 200) {
            decodeOverTime = true;
        }
        fullMap.put("isDecodeOverTime", Boolean.valueOf(decodeOverTime));
        fullMap.put("errorMsg", this.errorMessage);
        putIfNotNull(fullMap, "isSuccess", Boolean.FALSE);
        return fullMap;
    }

    private static void putIfNonZero(Map<String, Object> map, String str, long value) {
        // Zero is treated as absent, so a measured value of 0 is also omitted.
        if (value != 0) {
            map.put(str, Long.valueOf(value));
        }
    }

    private static void putIfNotNull(Map<String, Object> map, String str, Object obj) {
        // Only null is skipped. Boxed primitives are never null, so for them this is a plain put.
        if (obj != null) {
            map.put(str, obj);
        }
    }

    // Runs the task now if the data is ready, otherwise keeps it until markReady()
    public final synchronized void runOrDefer(Runnable runnable) {
        // With enabled false the task is dropped and never run. Otherwise it runs on the calling
        // thread while this object's lock is held, so a task that waits on another thread needing
        // this lock would block.
        if (enabled) {
            if (this.ready) {
                runnable.run();
            } else {
                this.onReadyRunnable = runnable;
            }
        }
    }

    public final synchronized void markReady() {
        if (enabled) {
            // The pending task is not cleared after it runs, so a second markReady runs it again.
            // Once ready, later runOrDefer calls run their tasks immediately.
            this.ready = true;
            Runnable runnable = this.onReadyRunnable;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    public static void setEnabled(boolean enabled) {
        // Affects only listener registration and notification, not the separate enabled field.
        reportEnabled = enabled;
    }

    public static void addListener(Listener listener) {
        // A listener offered while reporting is off is discarded, not kept for later. An equal
        // listener already present is not added twice.
        if (reportEnabled && listener != null) {
            synchronized (listeners) {
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        }
    }

    private static List<Listener> getListeners() {
        if (!reportEnabled) {
            return Collections.emptyList();
        }
        synchronized (listeners) {
            // Copying under the lock lets callbacks run without holding it, so a listener may call
            // addListener during notification.
            return new ArrayList<>(listeners);
        }
    }

    public static void notifyLoaded(ImageReportData imageReportData, boolean flag) {
        if (reportEnabled) {
            // Listeners run in registration order on the caller's thread; an exception from one
            // stops the rest.
            for (Listener listener : getListeners()) {
                listener.onComplete(imageReportData, flag);
            }
        }
    }

    public static void notifyStep(ImageReportData imageReportData, int step, long value) {
        if (reportEnabled) {
            for (Listener listener : getListeners()) {
                listener.onStep(imageReportData, step, value);
            }
        }
    }
}
