package com.dianping.networklog;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One log upload task as the upload record store keeps it: the task, its day's files, how it may
 * be sent, its state and how often it was taken up for sending.
 */
public final class UploadRecord {

    public enum UploadState {
        NONE, UPLOAD_ING, UPLOAD_FAIL, UPLOAD_SUCCESS
    }

    public String taskId;
    public String sendDate;
    public String source;
    public boolean mustWifi;
    public int maxFileSize;
    public List<String> filePaths = new ArrayList<>();
    public UploadState state = UploadState.NONE;
    public int retryCount;

    /** A record can be sent again when it names its task and at least one file. */
    public final boolean isValid() {
        return !TextUtils.isEmpty(taskId) && filePaths != null && !filePaths.isEmpty();
    }

    public static UploadRecord fromJson(JSONObject json) throws JSONException {
        UploadRecord record = new UploadRecord();
        record.taskId = json.optString("taskId", null);
        record.sendDate = json.optString("sendDate", null);
        record.source = json.optString("source", null);
        record.mustWifi = json.optBoolean("mustWifi");
        record.maxFileSize = json.optInt("maxFileSize");
        record.retryCount = json.optInt("retryCount");
        record.state = UploadState.valueOf(json.optString("state", UploadState.NONE.name()));
        JSONArray paths = json.optJSONArray("filePaths");
        for (int i = 0; paths != null && i < paths.length(); i++) {
            record.filePaths.add(paths.getString(i));
        }
        return record;
    }

    /** Null for a null record. */
    public static JSONObject toJson(UploadRecord record) {
        if (record == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("taskId", record.taskId);
            json.put("sendDate", record.sendDate);
            json.put("source", record.source);
            json.put("mustWifi", record.mustWifi);
            json.put("maxFileSize", record.maxFileSize);
            json.put("retryCount", record.retryCount);
            json.put("state", record.state == null ? UploadState.NONE.name() : record.state.name());
            json.put("filePaths", new JSONArray(record.filePaths));
            return json;
        } catch (JSONException e) {
            return null;
        }
    }
}
