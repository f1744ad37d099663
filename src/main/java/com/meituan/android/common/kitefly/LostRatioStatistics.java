/*
 * Counts, per whitelisted business tag, how many logs were produced and how many were actually
 * sent, then uploads those counts as loss-rate records. statisticsHappenCount writes one
 * triggerCount row per produced log, and statisticsReportCount parses an outgoing request body and
 * writes one reportCount row per log entry in it. reportAll later reads both tables, packs the
 * rows into JSON batches of up to 100, uploads each batch and deletes the rows of every batch the
 * uploader accepted. Both write paths filter by the whitelist in mHornSettings, which is loaded
 * lazily from the Horn cache or replaced by the registration callback. Database work in this class
 * runs under a cross-process ProcessLock, and StatisticsSQLHelper also serialises calls within the
 * process on its own monitor.
 */
package com.meituan.android.common.kitefly;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.kitefly.utils.CommonUtils;
import com.meituan.android.common.kitefly.utils.Logw;
import com.meituan.android.common.kitefly.utils.ProcessLock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.GetUUID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 工程化丢点率统计
 */
public class LostRatioStatistics {

    /**
     * Holder checked by every PatchProxy.isSupport call in this class; when it reports support,
     * the call is passed to PatchProxy.accessDispatch and the method body that follows is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared volatile so that, under the double-checked creation below, another thread never
     * reads a reference to a partly constructed instance.
     */
    public volatile static LostRatioStatistics instance;

    /**
     * Owns the SQLite database with the triggerCount and reportCount tables; every read, insert
     * and delete in this class goes through it.
     */
    public StatisticsSQLHelper helper;
    /**
     * Sends one serialized batch at a time; its result decides whether the batch's rows are
     * deleted.
     */
    public LogUploader mLoader;
    public Context mContext;
    /**
     * Stays null until a config is first parsed, and is then replaced as a whole object, never
     * edited in place.
     */
    public HornSettingEntity mHornSettings;

    /**
     * Only the context passed on the very first call is kept; contexts passed later are ignored
     * once the instance exists.
     */
    public static LostRatioStatistics newStatisticsInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "ad38d3f848035d2495370010311c0d26", 4611686018427387904L)) {
            return (LostRatioStatistics) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "ad38d3f848035d2495370010311c0d26");
        }
        if (instance == null) {
            //Double check locking
            synchronized (LostRatioStatistics.class) {
                // Checked again inside the monitor because two threads can both see null above;
                // without this second check each of them would build its own instance.
                if (instance == null) {
                    instance = new LostRatioStatistics(context);
                }
            }
        }
        return instance;
    }

    public LostRatioStatistics(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "7d56b5accfeb42a42d4f6e0f5ffcf172", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "7d56b5accfeb42a42d4f6e0f5ffcf172");
            return;
        }
        mContext = context;
        helper = new StatisticsSQLHelper(mContext);
        mLoader = new LogUploader(mContext, null);
        // The callback may arrive on any later change of the babel_statistics config and swaps in
        // a freshly parsed whitelist.
        Horn.register("babel_statistics", new HornCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(boolean isExist, String result) {
                if (PatchProxy.isSupport(new Object[]{new Byte(isExist ? (byte) 1 : (byte) 0), result}, this, changeQuickRedirect, false, "313d384758c91076ae4332a44a5315a2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Byte(isExist ? (byte) 1 : (byte) 0), result}, this, changeQuickRedirect, false, "313d384758c91076ae4332a44a5315a2");
                    return;
                }
                // When the config does not exist, the settings already held are kept rather than
                // cleared.
                if (!isExist) {
                    return;
                }
                try {
                    // A malformed payload throws inside populateHornConfig before the field is
                    // assigned, so the previous settings stay in effect.
                    populateHornConfig(result);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上报所有日志至服务端
     */
    public void reportAll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ada69b71e63d1831db5c6c6c16e08917", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ada69b71e63d1831db5c6c6c16e08917");
            return;
        }
        // The two tables are uploaded one after the other and independently; a failure in the
        // first does not stop the second.
        reportSingle("triggerCount");
        reportSingle("reportCount");
    }

    /**
     * 使用同步方式上报DB中的日志
     *
     * @param tablename
     */
    private void reportSingle(String tablename) {
        if (PatchProxy.isSupport(new Object[]{tablename}, this, changeQuickRedirect, false, "d659da4bfdf91d309659eba801457d19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tablename}, this, changeQuickRedirect, false, "d659da4bfdf91d309659eba801457d19");
            return;
        }
        // Rows are read under the process lock, but the upload below runs without it, so rows
        // inserted meanwhile simply wait for the next call.
        List<LogStatisticsEntity> logsInfo = queryStatisticsLogs(tablename);
        Map<String, List<LogStatisticsEntity>> map = populateCacheLog(mContext, logsInfo);
        for (Map.Entry<String, List<LogStatisticsEntity>> item : map.entrySet()) {
            String content = item.getKey();
            // The map key is the whole JSON payload of one batch, sent synchronously.
            UploaderResult result = mLoader.triggerNetOpt(content);
            // A null or failed result leaves that batch's rows in the table, so they are sent
            // again on a later reportAll.
            if (result == null || !result.isResult) {
                continue;
            }
            List<LogStatisticsEntity> entitys = item.getValue();
            for (LogStatisticsEntity entity : entitys) {
                // Rows are deleted one by one by primary key; a delete that fails leaves that row
                // to be uploaded again next time.
                deleteUploadedLog(tablename, String.valueOf(entity._id));
            }
        }
    }

    /**
     * 在成功上传日志之后，删除数据库中的此条日志
     *
     * @param id
     */
    private boolean deleteUploadedLog(String tablename, String id) {
        if (PatchProxy.isSupport(new Object[]{tablename, id}, this, changeQuickRedirect, false, "c0d1a6fc2b55a674f3ad4a699e22f40b", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{tablename, id}, this, changeQuickRedirect, false, "c0d1a6fc2b55a674f3ad4a699e22f40b");
        }
        // Stays false when taking the lock or deleting throws; it turns true only when exactly one
        // row matched the id.
        boolean flag = false;
        ProcessLock lock = null;
        try {
            lock = ProcessLock.lock(mContext);
            int result = helper.deleteReportedData(tablename, id);
            flag = result == 1;
        } catch (Throwable e1) {
            Logw.e("FLY_DEBUG", "LostRatioStatistics deleteUploadedLog", e1);
        } finally {
            try {
                if (lock != null) {
                    lock.close();
                }
            } catch (Throwable e2) {
                Logw.e("FLY_DEBUG", "LostRatioStatistics deleteUploadedLog", e2);
            }
        }
        return flag;
    }

    /**
     * 准备批量上传的日志记录，每100条切割一个批次
     */
    private Map<String, List<LogStatisticsEntity>> populateCacheLog(Context context, List<LogStatisticsEntity> list) {
        if (PatchProxy.isSupport(new Object[]{context, list}, this, changeQuickRedirect, false, "a50021fa1b90f3e2c7fb63069a7910ee", 4611686018427387904L)) {
            return (Map<String, List<LogStatisticsEntity>>) PatchProxy.accessDispatch(new Object[]{context, list}, this, changeQuickRedirect, false, "a50021fa1b90f3e2c7fb63069a7910ee");
        }
        // Every exception in here is caught, and the method then returns an empty map, so the
        // caller uploads and deletes nothing on this pass.
        try {
            Map<String, List<LogStatisticsEntity>> map = new HashMap<String, List<LogStatisticsEntity>>();
            int limit = 100;
            // A null list skips all the building and yields an empty map.
            if (list != null) {
                // The wrapper with its env block is built once and shared by all batches; only its
                // "logs" entry is overwritten per batch, which is why each batch is serialized
                // straight away.
                JSONObject wrapper = new JSONObject();
                wrapper.put("category", "met_babel_loss_rate");
                wrapper.put("category_type", "fe_perf");
                // env
                JSONObject envs = new JSONObject();
                envs.put("os", "Android");
                envs.put("osVersion", Build.VERSION.RELEASE);
                envs.put("sdkVersion", "2.1.65");
                envs.put("processName", CommonUtils.obtainProcessName(context));
                envs.put("appVersion", CommonUtils.obtainAppVersion(context));
                envs.put("deviceProvider", Build.MANUFACTURER);
                envs.put("app", CommonUtils.obtainPackageName(context));
                envs.put("deviceType", Build.MODEL);
                envs.put("mccmnc", CommonUtils.obtainMccmnc(context));
                // deviceId 为空时降级为 UUID
                String deviceId = LogConvertor.obtainDeviceId();
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = GetUUID.getInstance().getUUID(context);
                }
                envs.put("deviceId", TextUtils.isEmpty(deviceId) ? "" : deviceId);
                envs.put("reportVersion", CommonUtils.obtainAppVersion(context));
                envs.put("reportNetworkType", CommonUtils.convertNetworkType(context));
                wrapper.put("env", envs);

                // data
                JSONArray contents;
                JSONArray logs;
                int nextLimit;
                int size = list.size();
                int start = 0;
                // Batches are cut at fixed steps of limit; for example 250 rows give ranges
                // [0,100), [100,200) and [200,250), the last one shortened because nextLimit 300
                // exceeds the size.
                while (start < size) {
                    contents = new JSONArray();
                    logs = new JSONArray();
                    nextLimit = start + limit;
                    // 100 条记录限制
                    int end = nextLimit > size ? size : nextLimit;
                    for (int i = start; i < end; i++) {
                        LogStatisticsEntity log = list.get(i);
                        JSONObject item = new JSONObject();
                        JSONObject tags = new JSONObject();
                        // A stored status of "0" is reported as realtime; any other value,
                        // including null, is reported as standard.
                        tags.put("status", "0".equals(log._status) ? "realtime" : "standard");
                        tags.put("business", log._business);
                        tags.put("deviceId", log._deviceId);
                        tags.put("version", log._version);
                        // ts is the string stored in the row, placed both in the tags and on the
                        // item.
                        tags.put("ts", log._ts);
                        tags.put("mode", log._mode);
                        item.put("tags", tags);
                        item.put("type", "babel_loss_rate");
                        item.put("ts", log._ts);
                        logs.put(item);
                    }
                    wrapper.put("logs", logs);
                    contents.put(wrapper);
                    Logw.d("FLY_DEBUG", "populate cache log" + contents);
                    // The serialization is taken before the next pass overwrites "logs"; nextLimit
                    // - limit equals start, so the value is the subList view of exactly the rows
                    // in this payload.
                    map.put(contents.toString(), list.subList(nextLimit - limit, end));
                    start = nextLimit;
                }
            }
            return map;
        } catch (Throwable e) {
            Logw.e("FLY_DEBUG", "LostRatioStatistics populateCacheLog", e);
        }
        return new HashMap<String, List<LogStatisticsEntity>>();
    }

    /**
     * 查询打点和上报 DB 日志
     *
     * @param mtable
     * @return
     */
    private List<LogStatisticsEntity> queryStatisticsLogs(String mtable) {
        if (PatchProxy.isSupport(new Object[]{mtable}, this, changeQuickRedirect, false, "ed586704efa792a5f0fd9ef941c7029c", 4611686018427387904L)) {
            return (List<LogStatisticsEntity>) PatchProxy.accessDispatch(new Object[]{mtable}, this, changeQuickRedirect, false, "ed586704efa792a5f0fd9ef941c7029c");
        }
        // Stays empty when the table is empty, the cursor is null or any step throws; rows added
        // before an exception are still returned.
        List<LogStatisticsEntity> list = new ArrayList<LogStatisticsEntity>();
        ProcessLock lock = null;
        Cursor c = null;
        try {
            lock = ProcessLock.lock(mContext);
            c = helper.queryAll(mtable);
            // moveToFirst returns false on an empty cursor, which skips the loop.
            if (c != null && c.moveToFirst()) {
                do {
                    LogStatisticsEntity entity = new LogStatisticsEntity();
                    // Column indexes follow the projection order in queryAll: id, status,
                    // business, deviceId, ts, uploaded, version, which differs from the order used
                    // when the table is created.
                    entity._id = Integer.parseInt(c.getString(0));
                    entity._status = c.getString(1);
                    entity._business = c.getString(2);
                    entity._deviceId = c.getString(3);
                    entity._ts = c.getString(4);
                    entity._uploaded = c.getString(5);
                    entity._version = c.getString(6);
                    // Mode is not stored in a row; it is derived from the table, "1" for
                    // triggerCount and "2" for reportCount, and sent as a tag.
                    entity._mode = "triggerCount".equals(mtable) ? "1" : "2";
                    list.add(entity);
                } while (c.moveToNext());
            }
        } catch (Throwable e1) {
            Logw.e("FLY_DEBUG", "LostRatioStatistics queryLogs", e1);
        } finally {
            // The cursor is closed before the process lock is released, and the nested finally
            // still releases the lock when closing throws.
            try {
                if (c != null) {
                    c.close();
                }
            } catch (Exception e1) {
                Logw.e("FLY_DEBUG", "LostRatioStatistics queryLogs", e1);
            } finally {
                try {
                    if (lock != null) {
                        lock.close();
                    }
                } catch (Throwable e2) {
                    Logw.e("FLY_DEBUG", "LostRatioStatistics queryLogs", e2);
                }
            }
        }
        return list;
    }

    /**
     * Builds a reportCount row: ts is the current time in milliseconds, version is the sdkVersion
     * read from the request body, and uploaded starts at "0".
     */
    private ContentValues pupulateCV(String business, String status, String version) {
        if (PatchProxy.isSupport(new Object[]{business, status, version}, this, changeQuickRedirect, false, "fc9a702540c6a08ded7af1220f2bc12b", 4611686018427387904L)) {
            return (ContentValues) PatchProxy.accessDispatch(new Object[]{business, status, version}, this, changeQuickRedirect, false, "fc9a702540c6a08ded7af1220f2bc12b");
        }
        ContentValues value = new ContentValues();
        try {
            value.put("business", business);
            value.put("status", status);
            String deviceId = LogConvertor.obtainDeviceId();
            // Uses the UUID in place of the device id when the latter is empty.
            value.put("deviceId", TextUtils.isEmpty(deviceId) ? GetUUID.getInstance().getUUID(mContext) : deviceId);
            value.put("ts", System.currentTimeMillis());
            value.put("uploaded", "0");
            value.put("version", version);
            return value;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a triggerCount row from a produced log, keeping the log's own ts and writing the same
     * version string that populateCacheLog sends as sdkVersion.
     */
    private ContentValues pupulateCV(Log logInfo) {
        if (PatchProxy.isSupport(new Object[]{logInfo}, this, changeQuickRedirect, false, "1d63ffe6614ade726a9913159253ede5", 4611686018427387904L)) {
            return (ContentValues) PatchProxy.accessDispatch(new Object[]{logInfo}, this, changeQuickRedirect, false, "1d63ffe6614ade726a9913159253ede5");
        }
        ContentValues value = new ContentValues();
        try {
            // An empty tag is stored as "default", although the whitelist check in
            // statisticsHappenCount compares the raw tag.
            value.put("business", TextUtils.isEmpty(logInfo.tag) ? "default" : logInfo.tag);
            value.put("status", logInfo.status);
            String deviceId = LogConvertor.obtainDeviceId();
            value.put("deviceId", TextUtils.isEmpty(deviceId) ? GetUUID.getInstance().getUUID(mContext) : deviceId);
            value.put("ts", "" + logInfo.ts);
            value.put("uploaded", "0");
            value.put("version", "2.1.65");
            return value;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Records one triggerCount row for each produced log whose tag is whitelisted.
     */
    public void statisticsHappenCount(Log logInfo) {
        if (PatchProxy.isSupport(new Object[]{logInfo}, this, changeQuickRedirect, false, "85f85eb39c8eed3165011d46c6764ff2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{logInfo}, this, changeQuickRedirect, false, "85f85eb39c8eed3165011d46c6764ff2");
            return;
        }
        // A null log or a null tag is ignored, with nothing recorded.
        if (logInfo == null) {
            return;
        }
        if (logInfo.tag == null) {
            return;
        }
        ProcessLock lock = null;
        try {
            // Before the first callback, the settings are loaded from Horn's cached config for the
            // same key.
            if (mHornSettings == null) {
                populateHornConfig(Horn.accessCache("babel_statistics"));
            }
            // Only tags listed in the whitelist are counted; every other log is dropped here,
            // before the lock is taken.
            if (!mHornSettings.white.contains(logInfo.tag)) {
                return;
            }
            //加进程锁
            lock = ProcessLock.lock(mContext);
            ContentValues values = pupulateCV(logInfo);
            // A null from pupulateCV means building the row threw, and then nothing is inserted.
            if (values != null) {
                helper.insert(values, "triggerCount");
            }
        } catch (Throwable e1) {
            Logw.e("FLY_DEBUG", "LostRatioStatistics inserLog", e1);
        } finally {
            try {
                if (lock != null) {
                    lock.close();
                }
            } catch (Throwable e2) {
                Logw.e("FLY_DEBUG", "LostRatioStatistics inserLog", e2);
            }
        }
    }

    /**
     * Parses a JSON object with an int "toggle" and a string array "white" into new settings and
     * installs them.
     */
    private void populateHornConfig(String json) throws JSONException {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, "a95ae39fdf8d70e591d197a59db9361f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, "a95ae39fdf8d70e591d197a59db9361f");
            return;
        }
        // Null or empty input leaves the current settings untouched.
        if (json == null || "".equals(json)) {
            return;
        }
        JSONObject root = new JSONObject(json);
        // The object is fully filled before it is assigned, so a concurrent reader sees either the
        // old settings or the complete new ones.
        HornSettingEntity settings = new HornSettingEntity();
        // getInt and getJSONArray throw when a key is missing, which rejects the whole config
        // instead of installing a partial one.
        settings.toggle = root.getInt("toggle");
        JSONArray whites = root.getJSONArray("white");
        if (whites != null) {
            for (int i = 0, length = whites.length(); i < length; i++) {
                String item = whites.getString(i);
                settings.white.add(item);
            }
        }
        mHornSettings = settings;
    }

    /**
     * Expects the body as a JSON array; only its first element is read, for env.sdkVersion and the
     * logs array.
     */
    public void statisticsReportCount(String originBody) {
        if (PatchProxy.isSupport(new Object[]{originBody}, this, changeQuickRedirect, false, "eed19be3ccd2633a48a5fde7c41794f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{originBody}, this, changeQuickRedirect, false, "eed19be3ccd2633a48a5fde7c41794f2");
            return;
        }
        try {
            JSONArray contents = new JSONArray(originBody);
            String sdkVersion = contents.getJSONObject(0).getJSONObject("env").getString("sdkVersion");
            JSONArray logsArray = contents.getJSONObject(0).getJSONArray("logs");
            for (int i = 0, length = logsArray.length(); i < length; i++) {
                JSONObject item = logsArray.getJSONObject(i);
                String status = item.getJSONObject("tags").getString("status");
                // Each entry's "type" field is used as the business name and is checked against
                // the whitelist.
                String business = item.getString("type");
                reportDBLogic(business, status, sdkVersion);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors statisticsHappenCount for the reportCount table, with the same lazy config load,
     * whitelist check and process lock.
     */
    private void reportDBLogic(String business, String status, String sdkVersion) {
        if (PatchProxy.isSupport(new Object[]{business, status, sdkVersion}, this, changeQuickRedirect, false, "d2c1bf219feb319b1114a769872b1012", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{business, status, sdkVersion}, this, changeQuickRedirect, false, "d2c1bf219feb319b1114a769872b1012");
            return;
        }
        ProcessLock lock = null;
        try {
            if (mHornSettings == null) {
                populateHornConfig(Horn.accessCache("babel_statistics"));
            }
            if (!mHornSettings.white.contains(business)) {
                return;
            }
            //加进程锁
            lock = ProcessLock.lock(mContext);
            ContentValues values = pupulateCV(business, status, sdkVersion);
            if (values != null) {
                helper.insert(values, "reportCount");
            }
        } catch (Throwable e1) {
            Logw.e("FLY_DEBUG", "LostRatioStatistics report inserLog", e1);
        } finally {
            try {
                if (lock != null) {
                    lock.close();
                }
            } catch (Throwable e2) {
                Logw.e("FLY_DEBUG", "LostRatioStatistics report inserLog", e2);
            }
        }
    }

    /**
     * Holds one table row in memory, with fields mirroring the columns plus _mode, which is
     * derived from the table name.
     */
    class LogStatisticsEntity {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String _business;
        public String _deviceId;
        public int _id;
        public String _mode;
        public String _status;
        public String _ts;
        public String _uploaded;
        public String _version;

        public LogStatisticsEntity() {
        }
    }

    /**
     * Parsed Horn config; starts with toggle 0 and an empty whitelist, so nothing passes until
     * entries are added.
     */
    class HornSettingEntity {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int toggle;
        public List<String> white;

        public HornSettingEntity() {
            if (PatchProxy.isSupport(new Object[]{LostRatioStatistics.this}, this, changeQuickRedirect, false, "6853b966dd69cabf714254b7ce28d602", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{LostRatioStatistics.this}, this, changeQuickRedirect, false, "6853b966dd69cabf714254b7ce28d602");
                return;
            }
            toggle = 0;
            white = new ArrayList<String>();
        }
    }

    /**
     * Opens babel_statistics.db and runs inserts, full-table queries and deletes by id on its two
     * tables, each under a shared monitor.
     */
    static class StatisticsSQLHelper {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final String KEY_STATUS = "status";
        public static final String KEY_BUSINESS = "business";
        public static final String KEY_DEVICEID = "deviceId";
        public static final String KEY_TS = "ts";
        public static final String KEY_UPLOADED = "uploaded";
        public static final String KEY_VERSION = "version";
        public static final String KEY_ID = "id";
        public static final String DATABASE_NAME = "babel_statistics.db";
        public static final String TRIGGER_TABLE = "triggerCount";
        public static final String REPORT_TABLE = "reportCount";
        public static final int DATABASE_VERSION = 1;
        /**
         * A zero-length array used only as the monitor for synchronized blocks.
         */
        public byte[] lock;
        public SQLiteOpenHelper mDB;

        public StatisticsSQLHelper(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3109685512cf16d5d480a9360a4ea046", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3109685512cf16d5d480a9360a4ea046");
                return;
            }
            lock = new byte[0];
            // Both tables get the same schema the first time the database file is created.
            mDB = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCreate(SQLiteDatabase db) {
                    if (PatchProxy.isSupport(new Object[]{db}, this, changeQuickRedirect, false, "0f77967f31da91f2776ba888cdc23625", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{db}, this, changeQuickRedirect, false, "0f77967f31da91f2776ba888cdc23625");
                        return;
                    }
                    createTable(db, TRIGGER_TABLE);
                    createTable(db, REPORT_TABLE);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    if (PatchProxy.isSupport(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, "21310904dadd9634d80dd1d32556c057", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, "21310904dadd9634d80dd1d32556c057");
                        return;
                    }
                    // Any version change drops both tables and recreates them, which discards rows
                    // that were not yet uploaded.
                    dropTable(db);
                    onCreate(db);
                }

                private void createTable(SQLiteDatabase db, String table) {
                    if (PatchProxy.isSupport(new Object[]{db, table}, this, changeQuickRedirect, false, "72f246560991a371fa29e1b0bf0f0ca6", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{db, table}, this, changeQuickRedirect, false, "72f246560991a371fa29e1b0bf0f0ca6");
                        return;
                    }
                    // id is an autoincrement integer primary key; every other column is TEXT, so
                    // numeric values such as ts are stored as text.
                    String CREATE_QUERY_TABLE = "CREATE TABLE " + table + "(" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + KEY_STATUS + " TEXT," + KEY_BUSINESS + " TEXT," + KEY_DEVICEID + " TEXT," + KEY_TS + " TEXT," + KEY_VERSION + " TEXT," + KEY_UPLOADED + " TEXT)";
                    db.execSQL(CREATE_QUERY_TABLE);
                }

                private void dropTable(SQLiteDatabase db) {
                    if (PatchProxy.isSupport(new Object[]{db}, this, changeQuickRedirect, false, "58c3e9cba2bd1deeba9b0a805585d1cf", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{db}, this, changeQuickRedirect, false, "58c3e9cba2bd1deeba9b0a805585d1cf");
                        return;
                    }
                    String DROP_QUERY_TABLE = "DROP TABLE IF EXISTS ";
                    db.execSQL(DROP_QUERY_TABLE + TRIGGER_TABLE);
                    db.execSQL(DROP_QUERY_TABLE + REPORT_TABLE);
                }
            };
        }

        /**
         * Returns true only when SQLite returns a row id other than -1; an exception or a null
         * database gives false.
         */
        public boolean insert(ContentValues values, String table) {
            if (PatchProxy.isSupport(new Object[]{values, table}, this, changeQuickRedirect, false, "b62194aa8427d6e9f01234b6fe5487d9", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{values, table}, this, changeQuickRedirect, false, "b62194aa8427d6e9f01234b6fe5487d9");
            }
            boolean logInsertSuccess = false;
            synchronized (lock) {
                try {
                    SQLiteDatabase db = mDB.getWritableDatabase();
                    if (db != null) {
                        long id = db.insert(table, null, values);
                        logInsertSuccess = id != -1;
                    }
                } catch (Exception e) {
                    Logw.e("FLY_DEBUG", "LostRatioStatistics SQLHelper insert", e);
                    return false;
                }
            }
            return logInsertSuccess;
        }

        /**
         * The cursor is returned open and is read after the monitor is released, so the caller
         * must close it, as queryStatisticsLogs does in its finally block.
         */
        public Cursor queryAll(String tableName) {
            if (PatchProxy.isSupport(new Object[]{tableName}, this, changeQuickRedirect, false, "c0f5ce8469a2f111c1798a799debc096", 4611686018427387904L)) {
                return (Cursor) PatchProxy.accessDispatch(new Object[]{tableName}, this, changeQuickRedirect, false, "c0f5ce8469a2f111c1798a799debc096");
            }
            synchronized (lock) {
                try {
                    SQLiteDatabase db = mDB.getReadableDatabase();
                    if (db != null) {
                        return db.query(tableName,
                                new String[]{KEY_ID, KEY_STATUS, KEY_BUSINESS, KEY_DEVICEID,
                                        KEY_TS, KEY_UPLOADED, KEY_VERSION},
                                null, null, null, null, null, null);
                    }
                } catch (Exception e) {
                    Logw.e("FLY_DEBUG", "LostRatioStatistics SQLHelper queryAll", e);
                    return null;
                }
            }
            return null;
        }

        /**
         * Returns the number of rows deleted for that id, or -1 when opening the database or
         * deleting throws.
         */
        public int deleteReportedData(String tableName, String reportId) {
            if (PatchProxy.isSupport(new Object[]{tableName, reportId}, this, changeQuickRedirect, false, "309b5b5e9a0e2cbc338dc6648aefe6b1", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(new Object[]{tableName, reportId}, this, changeQuickRedirect, false, "309b5b5e9a0e2cbc338dc6648aefe6b1");
            }
            synchronized (lock) {
                try {
                    SQLiteDatabase db = mDB.getWritableDatabase();
                    return db.delete(tableName, KEY_ID + " = ?", new String[]{reportId});
                } catch (Exception e) {
                    Logw.e("FLY_DEBUG", "LostRatioStatistics SQLHelper deleteReportedData", e);
                    return -1;
                }
            }
        }
    }
}
