/*
 * Sends log-related HTTP requests through the shared LoganHttpClient: file uploads carrying common
 * identifying headers, a status post, and an upload-permission query whose outcome goes to
 * UploadReporter. One instance, created lazily by a holder class, reads the app version once at
 * construction. ApiResponse2 turns a JSON response string into a success flag, a code and an
 * optional task id.
 */
package com.dianping.networklog;

import android.text.TextUtils;

import com.dianping.networklog.report.UploadReporter;
import com.dianping.networklog.cache.LogUtils2;
import com.dianping.networklog.cache.LoganDeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoganService {

    public String appVersion;


    public LoganService() {
        // Runs when the holder class is first initialised, so the Logan context should be
        // available before the first getInstance call.
        appVersion = LoganDeviceInfo.getVersionName(Logan.getContext());
    }


    public static LoganService getInstance() {
        return LoganServiceHolder.instance;
    }


    private Map<String, String> buildCommonHeaders() {
        // A new map is built on every call, so headers a caller merges in never leak into later
        // requests.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "binary/octet-stream");
        headers.put("client", "android");
        headers.put("appId", String.valueOf(Logan.appid));
        headers.put("rv", "2");
        headers.put("buildID", Logan.getBuildId());
        headers.put("appVersion", appVersion);
        return headers;
    }

    public final String sendFile(File file, Map<String, String> headers) {
        try {
            Map<String, String> all = buildCommonHeaders();
            // Caller headers are merged after the common ones, so a caller key such as "rv"
            // replaces the default "2".
            if (headers != null) {
                all.putAll(headers);
            }
            LogUtils2.debugLog("LoganService", "LoganService -> sendFile: header - " + all.toString());
            FileInputStream fis = new FileInputStream(file);
            String s = LoganHttpClient.getInstance().doPostStreamRequest("/logger/upload2.file", fis, all);
            LogUtils2.debugLog("LoganService", "LoganService -> sendFile: response - " + s);
            return s;
        } catch (FileNotFoundException e) {
            // An unopenable file yields null instead of a response string.
            return null;
        }
    }

    public final void sendLoganStatus(byte[] poststr, Map<String, String> header) {
        ByteArrayInputStream bais = new ByteArrayInputStream(poststr);
        Map<String, String> head = new HashMap<String, String>();
        head.put("Content-Type", "application/x-www-form-urlencoded");
        if (header != null) {
            head.putAll(header);
        }
        String s = LoganHttpClient.getInstance().doPostRequest("/logger/kick.json", bais, head);
        if (!TextUtils.isEmpty(s)) {
            try {
                LogUtils2.debugLog("LoganService", "LoganService -> sendLoganStatus: response - " + s);
                JSONObject json = new JSONObject(s);
                boolean success = json.optBoolean("success", false);
            } catch (JSONException e) {
            }
        }
    }

    public final boolean permitsUpload(Map<String, String> params) {
        String s = LoganHttpClient.getInstance().doPostRequest("/logger/upload.query", null, params);
        // Permission defaults to true, so an empty response or unparsable JSON does not block
        // uploads.
        boolean allowed = true;
        if (!TextUtils.isEmpty(s)) {
            try {
                LogUtils2.debugLog("LoganService", "LoganService -> permitsUpload: response - " + s);
                JSONObject jo = new JSONObject(s);
                // A missing code gives 0, which counts as refused and is reported as 1000; a 403
                // is reported as 1003, while 200 is reported unchanged.
                int code = jo.optInt("code");
                allowed = code == 200;
                // refused codes are reported shifted by 1000
                UploadReporter.getInstance().reportStatus(allowed ? code : 1000 + code);
            } catch (JSONException e) {
            }
        } else {
            // empty response
            UploadReporter.getInstance().reportStatus(-500);
        }
        return allowed;
    }

    public static final class ApiResponse2 {

        public boolean success;


        public int code;

        public String taskId;

        public ApiResponse2() {
            code = -1;
        }

        /**
         * Empty input returns success false and code -1 without parsing.
         */
        public static ApiResponse2 parse(String jsonStr) {
            ApiResponse2 ret = new ApiResponse2();
            if (TextUtils.isEmpty(jsonStr)) {
                return ret;
            }
            try {
                JSONObject json = new JSONObject(jsonStr);
                ret.success = json.optBoolean("success");
                // When no code field is present, a successful response gets 0 and a failed one -1.
                ret.code = json.optInt("code", ret.success ? 0 : -1);

                // If data holds a nested object, optString yields its JSON text, which is then
                // parsed again to read taskid.
                String data = json.optString("data");
                if (!TextUtils.isEmpty(data)) {
                    JSONObject o = new JSONObject(data);
                    String taskId = o.optString("taskid", null);
                    ret.taskId = taskId;
                }
            } catch (JSONException e) {
            }
            return ret;
        }

        public final boolean isAllowed() {
            // Only 403 counts as refusal, so the default -1 from an empty or bad response is still
            // allowed.
            return code != 403;
        }

        public final int getCode() {
            // A successful response always reports 0, even if the server sent another code.
            if (success) {
                return 0;
            }
            return code;
        }

    }


    /**
     * The JVM initialises this class on first access to instance, giving lazy, thread-safe
     * creation without locking.
     */
    static final class LoganServiceHolder {
        public static final LoganService instance = new LoganService();
    }

}
