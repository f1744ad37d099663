/*
 * Listens for the system download-complete broadcast and turns each finished download into a
 * traffic record whose received bytes are the downloaded size. registerDelayed registers a
 * receiver on the traffic scheduler after 8000 ms. onReceive checks the id, then on that scheduler
 * calls isReported, queries DownloadManager and hands records to TrafficHub. isReported keeps a
 * persisted JSON map of download id to first-seen time, so an id is counted once; entries older
 * than 24 hours are pruned whenever a new id is stored.
 */
package com.meituan.metrics.traffic.trace;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.CipsSerializer;
import com.meituan.android.common.metricx.helpers.ContextProvider;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.traffic.TrafficHub;
import com.meituan.metrics.traffic.TrafficRecord;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DownloadReceiver extends BroadcastReceiver {

    private static final String TAG = "DownloadReceiver";
    /**
     * 24 hours in milliseconds (86,400,000), which still fits in an int; reported ids older than
     * this are dropped.
     */
    private static final int VALID_PERIOD = 24 * 60 * 60 * 1000;

    /**
     * Converts the reported-id map to and from JSON for storage; a parse failure is logged and
     * yields null instead of throwing.
     */
    public CipsSerializer<Map<Long, Long>> reportedIdsStore;
    public CIPStorageCenter storage;

    public DownloadReceiver() {
        storage = CIPStorageCenter.instance(ContextProvider.getInstance().getContext(), "metrics_traffic_download_listener", 2);

        reportedIdsStore = new CipsSerializer<Map<Long, Long>>() {
            public final Gson gson = new Gson();
            @Override
            public String serializeAsString(Map<Long, Long> object) {
                return toJson(object);
            }

            @Override
            public Map<Long, Long> deserializeFromString(String value) {
                return parseMap(value);
            }

            private Map<Long, Long> parseMap(String value) {
                try {
                    // The TypeToken keeps the generic Map<Long, Long> type, so Gson parses keys
                    // and values as longs rather than untyped objects.
                    return gson.fromJson(value, new TypeToken<Map<Long, Long>>(){}.getType());
                } catch (Throwable t) {
                    XLog.d(TAG, "deserializeFromString error:", t.getLocalizedMessage());
                    return null;
                }
            }

            private String toJson(Map<Long, Long> map) {
                return gson.toJson(map);
            }
        };
    }

    /**
     * 延迟注册广播接收器。
     */
    public static void registerDelayed() {
        // Registration runs 8000 ms later on the traffic scheduler, and any failure while building
        // or registering the receiver is swallowed, leaving no receiver registered.
        TrafficHub.TrafficScheduler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    DownloadReceiver downloadReceiver = new DownloadReceiver();
                    ContextProvider.getInstance().getContext().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                } catch (Throwable ignore) {

                }
            }
        }, 8000L);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // A broadcast without an id gets -1, and it ends here like a missing DownloadManager,
        // before any work is scheduled.
        final long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (downloadId == -1 || downloadManager == null) {
            return;
        }

        TrafficHub.TrafficScheduler.post(new Runnable() {
            @Override
            public void run() {
                // isReported also stores the id on its first call, so the id counts as reported
                // even if the query below produces no record.
                if (isReported(downloadId)) {// 已经上报过的，不在上报
                    return;
                }

                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);

                Cursor cursor = downloadManager.query(query);
                if (cursor == null) {
                    return;
                }

                // Each row with a local URI and a positive byte count becomes one record keyed by
                // that URI, with rxBytes set to the bytes downloaded so far.
                while (cursor.moveToNext()) {
                    try {
                        int localUriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                        // A missing column falls back to an empty string or 0, which the check
                        // below then skips.
                        String localUri = localUriIndex != -1 ? cursor.getString(localUriIndex) : "";
                        int totalSizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                        long totalSize = totalSizeIndex != -1 ? cursor.getLong(totalSizeIndex) : 0;

                        if (TextUtils.isEmpty(localUri) || totalSize <= 0) {
                            continue;
                        }

                        // The "downloadManager" source marks these records as coming from this
                        // receiver.
                        TrafficRecord trafficRecord = new TrafficRecord("");
                        trafficRecord.setKey(localUri);
                        trafficRecord.rxBytes = totalSize;
                        TrafficRecord.RecordInfo recordInfo = new TrafficRecord.RecordInfo();
                        recordInfo.source = "downloadManager";
                        trafficRecord.setDetail(recordInfo);

                        TrafficHub.getInstance().addRecord(trafficRecord);

                    } catch (Throwable t) {

                    }
                }

                cursor.close();
            }
        });

    }

    /**
     * 是否是已经上报过的，是的话不需要在上报，不是得话，记录下来已上报，下次就不上报了
     */
    public final boolean isReported(long downloadId) {
        // Stays true when the id is already in the map, so that path returns without writing to
        // storage.
        boolean result = true;
        Map<Long, Long> reportedIds = storage.getObject("reported_ids", reportedIdsStore, new HashMap<Long, Long>());

        if (reportedIds.containsKey(downloadId)) {
            return result;
        }

        result = false;
        long now = System.currentTimeMillis();
        for (Iterator<Map.Entry<Long, Long>> iterator = reportedIds.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<Long, Long> entry = iterator.next();
            // Strictly greater: an entry stored at t is kept when now is t + 86,400,000 and
            // removed at t + 86,400,001.
            if (now - entry.getValue() > VALID_PERIOD) {// 超过保存期限，删除
                iterator.remove();
            }
        }

        reportedIds.put(downloadId, now);

        // The whole pruned map, now holding the new id with the current time, is written back
        // under the same key.
        storage.setObject("reported_ids", reportedIds, reportedIdsStore);

        return result;
    }
}
