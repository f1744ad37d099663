/*
 * Serves locations from the shared location cache and records locations obtained elsewhere.
 * getLocation tries the per-scenario memory cache first. When that entry is missing or stale, it
 * reads the latest stored cache on a worker thread and passes the location and an expired flag to
 * the callback. recordLocation hands each valid new location to the configured reporter, at most
 * once per three seconds. The single instance shares the last write time, the first-fetch flag and
 * the age jitter across all callers.
 */
package com.meituan.android.privacy.locate.lookup;

import android.content.Context;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.cache.LocationCacheProxy;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.privacy.interfaces.report.LocationReporter;
import com.meituan.android.privacy.interfaces.report.PrivacyConfig2;
import com.meituan.android.privacy.locate.DefaultLocationFetcher.LocationCallback;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.ProcessUtils;

import java.util.Random;

/**
 * 基于定位缓存的 LocationFetcher 实现
 */
public class CacheLocationFetcher implements LocationFetcher {
    public static volatile CacheLocationFetcher instance;
    public long lastWriteTime;
    // 首次取位置的标识
    public boolean firstFetch;
    // 缓存时间抖动
    public long jitterMillis;
    public MtLocation lastLocation;

    public CacheLocationFetcher() {
        firstFetch = true;
        // Jitter is drawn from 0 to just under 300000 ms (five minutes). checkExpired only adds it
        // to limits of exactly 15 minutes.
        jitterMillis = new Random().nextInt(5 * 60 * 1000);
    }

    public static CacheLocationFetcher getInstance() {
        if (instance == null) {
            synchronized (CacheLocationFetcher.class) {
                if (instance == null) {
                    instance = new CacheLocationFetcher();
                }
            }
        }
        return instance;
    }

    @Override
    public final void recordLocation(Context context, MtLocation location) {
        if (!LocationUtils.isValidLatLon(location)) {
            return;
        }
        // This is a reference comparison: passing the same object again is ignored, but an equal
        // copy is still recorded.
        if (lastLocation == location) {
            return;
        }
        lastLocation = location;
        firstFetch = false;
        // 异步写入，3秒内只写一次，避免频繁存储
        writeLocationAsync(location);
    }

    private void writeLocationAsync(MtLocation location) {
        // A write that falls within 3000 ms of the last accepted one is dropped, not deferred.
        if (System.currentTimeMillis() - lastWriteTime < 3000) {
            return;
        }
        lastWriteTime = System.currentTimeMillis();
        Jarvis.newThread("privacy-location-write-locate", new Runnable() {
            @Override
            public void run() {
                try {
                    LocationReporter reporter = PrivacyConfig2.locationReporter;
                    if (reporter != null) {
                        // A missing reporter means nothing is sent, and any failure is only
                        // printed.
                        reporter.report(location.getLatitude(), location.getLongitude());
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }).start();
    }

    private void readLocationAsync(
            final Context context,
            final long maxAgeInMs,
            final LocationCallback callback) {
        Jarvis.newThread("privacy-location-read-locate", new Runnable() {
            @Override
            public void run() {
                MtLocation location = LocationCacheProxy.getInstance().getLatestCache(context);
                // A null cache read counts as expired, so the callback gets (null, true). The
                // callback runs on this worker thread.
                boolean checkExpired =
                        location == null || checkExpired(location.getTime(), maxAgeInMs);
                callback.onResult(location, checkExpired);
            }
        }).start();
    }

    @Override
    public final void getLocation(
            String userScenario,
            Context context,
            boolean forceRefresh,
            long maxAgeInMs,
            LocationCallback callback) {
        // 先从内存缓存中读取，没有再异步读取
        MtLocation location = LocationCacheProxy.getInstance().getMemCache(userScenario);
        if (location != null) {
            if (!checkExpired(location.getTime(), maxAgeInMs)) {
                callback.onResult(location, false);
            } else {
                // 内存缓存已过期，异步读取最新缓存
                readLocationAsync(context, maxAgeInMs, callback);
            }
        } else {
            // Only the first miss in the main process, before anything is recorded, answers at
            // once with (null, true). Other processes and later misses read storage
            // asynchronously.
            if (ProcessUtils.isMainProcess(context) && firstFetch) {
                firstFetch = false;
                // 主进程首次调用直接返回空
                callback.onResult(null, true);
            } else {
                // 内存缓存没有数据，异步读取最新缓存
                readLocationAsync(context, maxAgeInMs, callback);
            }
        }
    }

    private boolean checkExpired(long locationTime, long expiredMs) {
        boolean jitter = false;
        // Example: with jitterMillis 120000, a 15-minute limit becomes 1020000 ms, so a location
        // 960000 ms old still counts as fresh. Any other limit is used unchanged.
        if (expiredMs == 15 * 60 * 1000) {
            expiredMs += jitterMillis;
            jitter = true;
        }
        long age = System.currentTimeMillis() - locationTime;
        // A negative age, meaning a time stamp in the future, is also treated as expired.
        boolean expired = age > expiredMs || age < 0;
        if (jitter && expired) {
            // A new jitter is drawn after each jittered expiry, so later checks get a different
            // threshold.
            jitterMillis = new Random().nextInt(5 * 60 * 1000);
        }
        return expired;
    }
}
