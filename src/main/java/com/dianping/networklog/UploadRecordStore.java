/*
 * Keeps a persistent table of log upload tasks, keyed by task id and stored as a JSON array in
 * SharedPreferences. init must run first: it opens the preferences, loads the saved records and
 * sets initialized; before that, getPendingUploads returns nothing and updateRecord changes only
 * the in-memory map. updateRecord records each send outcome, and getPendingUploads claims NONE or
 * UPLOAD_FAIL tasks for another attempt. Every persisted change rewrites the whole array, or
 * deletes the key when the map is empty.
 */
package com.dianping.networklog;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dianping.networklog.cache.LoganPreferences;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UploadRecordStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile because init writes it under the lock, while getPendingUploads and updateRecord
     * read it without locking.
     */
    public volatile boolean initialized;
    /**
     * Task id to record; the in-memory source of truth that saveRecords serialises.
     */
    public ConcurrentHashMap<String, UploadRecord> records;
    public SharedPreferences prefs;
    /**
     * Guards getPendingUploads so only one caller scans and claims records at a time.
     */
    public AtomicBoolean uploading;

    public UploadRecordStore() {
        // When a patch is registered for this method, the call is handed to it and the body below
        // is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4311336)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4311336);
            return;
        }
        records = new ConcurrentHashMap<>();
        uploading = new AtomicBoolean(false);
    }

    public static UploadRecordStore getInstance() {
        // The holder class is initialised on first access, so the single instance is created
        // lazily by the JVM without explicit locking.
        return InstanceHolder.instance;
    }

    private void loadRecords() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15670178)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15670178);
            return;
        }
        if (prefs == null) {
            return;
        }

        String recordStr = prefs.getString("SHAREPREFERENCES_FILE_KEY_1_NEW", null);
        // A missing key yields the null default, so there is nothing to parse.
        if (!TextUtils.isEmpty(recordStr)) {
            try {
                JSONArray array = new JSONArray(recordStr);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    UploadRecord record = UploadRecord.fromJson(jsonObject);
                    // Records that fail isValid are dropped here, so the next save removes them
                    // from storage as well.
                    if (record.isValid()) {
                        records.put(record.taskId, record);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void saveRecords() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15011285)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15011285);
            return;
        }
        // An empty map deletes the key instead of writing an empty array.
        if (!records.isEmpty()) {
            Enumeration<UploadRecord> enumRecords = records.elements();
            JSONArray array = new JSONArray();
            while (enumRecords.hasMoreElements()) {
                UploadRecord record = enumRecords.nextElement();
                JSONObject json = UploadRecord.toJson(record);
                // Records that toJson cannot serialise are left out of storage but stay in memory.
                if (json != null) {
                    array.put(json);
                }
            }
            if (prefs != null) {
                String recordStr = array.toString();
                // apply writes asynchronously, so callers do not block on disk.
                prefs.edit().putString("SHAREPREFERENCES_FILE_KEY_1_NEW", recordStr).apply();
            }
        } else if (prefs != null) {
            prefs.edit().remove("SHAREPREFERENCES_FILE_KEY_1_NEW").apply();
        }
    }

    /**
     * 获取需要上传的任务
     */
    public final List<UploadRecord> getPendingUploads() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16274920)) {
            return (List<UploadRecord>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16274920);
        }
        List<UploadRecord> uploads = new LinkedList<>();
        // Before init, nothing was loaded from storage, so nothing is offered.
        if (!initialized) {
            return uploads;
        }
        // A concurrent caller gets an empty list instead of waiting. Claimed records become
        // UPLOAD_ING, so they are not handed out again until updateRecord sets them back to
        // UPLOAD_FAIL.
        if (uploading.compareAndSet(false, true)) {
            Enumeration<UploadRecord> enumRecords = records.elements();
            while (enumRecords.hasMoreElements()) {
                UploadRecord record = enumRecords.nextElement();
                if (record.state == UploadRecord.UploadState.NONE
                        || record.state == UploadRecord.UploadState.UPLOAD_FAIL) {
                    record.state = UploadRecord.UploadState.UPLOAD_ING;
                    // Counts claims. Together with the limit in updateRecord, a task whose fourth
                    // claimed attempt fails is dropped, because retryCount is then 4.
                    ++record.retryCount;
                    uploads.add(record);
                }
            }
            // Persist only when at least one state or counter changed.
            if (!uploads.isEmpty()) {
                saveRecords();
            }
            uploading.set(false);
        }
        return uploads;
    }

    public final synchronized void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11340250)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11340250);
            return;
        }
        // Later calls are no-ops; synchronized makes sure only one thread opens and loads.
        if (!initialized) {
            prefs = LoganPreferences.getPreferences(context, "SHAREPREFERENCES_FILE_NAME_1_NEW");
            loadRecords();
            // Set only after loading, so readers that see true also see the loaded map.
            initialized = true;
        }
    }

    public final void updateRecord(SendAction sendAction, UploadRecord.UploadState state) {
        if (PatchProxy.isSupport(new Object[]{sendAction, state}, this, changeQuickRedirect, 762767)) {
            PatchProxy.accessDispatch(new Object[]{sendAction, state}, this, changeQuickRedirect, 762767);
            return;
        }
        List<String> tmps = new ArrayList<>();
        for (File tmp : sendAction.sendFileDir) {
            tmps.add(tmp.getAbsolutePath());
        }
        UploadRecord item = new UploadRecord();
        item.mustWifi = sendAction.isMustWifi;
        item.maxFileSize = sendAction.maxFileSize;
        item.sendDate = sendAction.sendDate;
        item.taskId = sendAction.taskId;
        item.source = sendAction.source;
        item.filePaths = tmps;
        item.state = state;

        // A successful upload removes the task entirely.
        if (item.state == UploadRecord.UploadState.UPLOAD_SUCCESS) {
            records.remove(item.taskId);
        } else {
            // An existing record keeps its paths, size and retry count; only its state is taken
            // from the new outcome.
            if (records.containsKey(item.taskId)) {
                UploadRecord record = records.get(item.taskId);
                record.state = item.state;
                // 上传失败的，最大重试次数 4次
                if (record.state == UploadRecord.UploadState.UPLOAD_FAIL
                        && record.retryCount >= 4) {
                    records.remove(record.taskId);
                }
            } else {
                // A new task is stored with whatever state the caller passed.
                records.put(item.taskId, item);
            }
        }

        // Before init there are no preferences to write; loadRecords in init later overwrites any
        // entries with the same task id.
        if (!initialized) {
            return;
        }
        saveRecords();
    }

    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final UploadRecordStore instance = new UploadRecordStore();
    }
}
