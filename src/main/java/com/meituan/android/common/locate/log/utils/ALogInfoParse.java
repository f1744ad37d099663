/*
 * Buffers and throttles location-related log text before writing it through Alog.wLogInfo.
 * distributeLogInfo routes each entry by tag. Config-center and client-option entries are written
 * at most once per interval or week, tracked by timestamps kept in the shared preferences. Gears
 * text and client-location text build up in two StringBuilders until they reach
 * ALogStrategy.minLengthAlogInfo or a final flush is requested. Raw client positions from
 * wClientLocation are first grouped by coordinate in clientLocMap, then fed back through
 * distributeLogInfo.
 */
package com.meituan.android.common.locate.log.utils;

import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.common.locate.log.ALogStrategy;
import com.meituan.android.common.locate.log.Alog;
import com.meituan.android.common.locate.provider.ApplicationInfos;
import com.meituan.android.common.locate.provider.ContextProvider;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.android.common.locate.util.MTDateUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ALogInfoParse {

    /**
     * Double-checked locking; volatile makes sure other threads see a fully built instance, not a
     * half-constructed one.
     */
    public static volatile ALogInfoParse sInstacne;

    public SharedPreferences sp;
    /**
     * Keeps up to eight fraction digits and drops trailing zeros, so 39.90000000 prints as "39.9".
     * Positions that agree to eight decimals therefore share one map key.
     */
    public DecimalFormat decimalF = new DecimalFormat("#.########");

    public StringBuilder strGearsLog;
    public StringBuilder strClientLocationLog;
    /**
     * Counts every point added since the last flush, including repeats at a coordinate already in
     * the map.
     */
    public volatile int uploadPointNum = 0;

    /**
     * Maps "lat lng" to one or more "from time" entries joined by "|".
     */
    public HashMap<String, String> clientLocMap;

    public final static String TAG = "ALogInfoParse ";

    public ALogInfoParse() {
        sp = ConfigCenter.getSharePreference();
        strGearsLog = new StringBuilder();
        strClientLocationLog = new StringBuilder();
        clientLocMap = new HashMap<String, String>();
    }

    public static ALogInfoParse getInstacne() {
        if (sInstacne == null) {
            synchronized (ALogInfoParse.class) {
                if (sInstacne == null) {
                    sInstacne = new ALogInfoParse();
                }
            }
        }
        return sInstacne;
    }

    /**
     * The parse calls go through getInstacne(), so they always act on the singleton's buffers.
     * Tags with no case here are written straight to Alog.
     */
    public synchronized void distributeLogInfo(String tag, String logInfo) {
        switch (tag) {
            case "ConfigCenterCollecter" :
            case "ConfigCenterLocate" :
                getInstacne().parseConfigCenterInfo(tag, logInfo);
                break;
            case "ClientLocation" : // 用户定位数据
                getInstacne().parseClientLocInfo(logInfo);
                break;
            case "GearsLocator" : // 基站wifi
                getInstacne().parseGearsLocatorInfo(logInfo);
                break;
            case "ClientOption":
                getInstacne().parseClientOption(tag, logInfo); // 同一周且版本未变时不重复存储
                break;
            default :
                Alog.wLogInfo(tag, logInfo);
        }
    }
    
    /**
     * Writes at most once per week per platform version. The stored version defaults to the
     * current one, so when none is saved only the week check decides.
     */
    private void parseClientOption(String tag, String logInfo) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(logInfo)) {
            LogUtils.d(TAG + "client option tag or loginfo is empty return");
            return;
        }
        ApplicationInfos app = ApplicationInfos.getInstance(ContextProvider.getContext());
        String curAppVersion = "";
        if(app != null) {
            curAppVersion = app.platformVersion;
        }
        String appVersion = sp.getString("last_store_clientoption_appver", curAppVersion);
        long lastStoreTimestamp = sp.getLong("last_store_clientoption_time", 0);
        long currTime = System.currentTimeMillis();
        if (MTDateUtils.isSameWeek(lastStoreTimestamp, currTime) && TextUtils.equals(curAppVersion, appVersion)) {
            LogUtils.d(TAG + "client option have been stored return");
            return;
        }
        // The time and version are saved before writing, so the next call in the same week and
        // version returns early.
        sp.edit().putLong("last_store_clientoption_time", currTime).putString("last_store_clientoption_appver", curAppVersion).apply();
        Alog.wLogInfo("ClientOption", logInfo);
        LogUtils.d(TAG + "client option is stored");
    }

    /**
     * Writes nothing itself; a true result tells the caller to store the list and records now as
     * the last store time. The window is cInfoMinStoInterval days in milliseconds; 7 gives
     * 604,800,000. While intervalOK holds for that window, the method returns false.
     */
    public boolean parseAppList(String tag, String logInfo) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(logInfo)) {
            LogUtils.d(tag + "applist tag or loginfo is empty return");
            return false;
        }
        long lastStoreTimestamp = sp.getLong("last_store_applist", 0);
        long currTime = System.currentTimeMillis();
        if (MTDateUtils.intervalOK(lastStoreTimestamp, currTime, 1000L
                * (ALogStrategy.cInfoMinStoInterval * 24 * 60 * 60))) {
            LogUtils.d(TAG + "applist have been stored return");
            return false;
        }
        sp.edit().putLong("last_store_applist", currTime).apply();
        LogUtils.d(TAG + "applist is stored");
        return true;
    }

    /**
     * A null loc throws inside the try and is only logged, so nothing is counted.
     */
    public synchronized void wClientLocation(String tag, Location loc) {
        if (clientLocMap == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        try {
            String interflag = null;
            String loctime = null;
            Bundle bundle = loc.getExtras();
            if (bundle != null) {
                interflag = bundle.getString("from");
                // loctime is set only when extras exist; otherwise both parts concatenate as
                // "null".
                loctime = MTDateUtils.mMS.format(loc.getTime());
            }
            String strLatLng = decimalF.format(loc.getLatitude()) + " " + decimalF.format(loc.getLongitude());
            String strMessage = interflag + " " + loctime;
            String value = clientLocMap.get(strLatLng);
            // An empty stored value is replaced rather than appended to, which avoids a leading
            // "|".
            if (!clientLocMap.containsKey(strLatLng) || TextUtils.isEmpty(value)) {
                clientLocMap.put(strLatLng, strMessage);
            } else {
                builder.append(value).append("|").append(strMessage);
                clientLocMap.put(strLatLng, builder.toString());
            }
            uploadPointNum += 1;
            // Flushes when there are more than five distinct coordinates or more than ten points.
            // For example, eleven fixes at one spot trigger a flush on the eleventh. The lock is
            // reentrant, so calling the synchronized distributeLogInfo here does not block.
            if (clientLocMap.size() > 5 || uploadPointNum > 10) {
                String info = buildClientLocInfo();
                distributeLogInfo(tag, info);
                // Cleared after distributing, so each grouped point is handed on once.
                clientLocMap.clear();
                uploadPointNum = 0;
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }
    }

    /**
     * Produces text such as "|lat lng from time|lat lng from time", with a leading "|". HashMap
     * iteration order is not fixed, so entry order can vary.
     */
    private String buildClientLocInfo() {
        StringBuilder builder = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : clientLocMap.entrySet()) {
                builder.append("|");
                builder.append(entry.getKey()).append(" ").append(entry.getValue());
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }
        LogUtils.d(TAG + builder.toString());
        return builder.toString();
    }

    /**
     * Each append is followed by a non-final upload attempt, which writes only once the buffer
     * reaches the minimum length.
     */
    private void parseClientLocInfo(String logInfo) {
        if (strClientLocationLog == null || TextUtils.isEmpty(logInfo)) {
            return;
        }
        appendLogMessage(strClientLocationLog, logInfo);
        uploadClientLocLog(false);
    }

    /**
     * A non-final call needs at least minLengthAlogInfo characters. A final call first merges any
     * still-grouped positions into the text and then writes.
     */
    public synchronized void uploadClientLocLog(boolean bFinish) {
        if (!bFinish && strClientLocationLog.length() < ALogStrategy.minLengthAlogInfo) {
            LogUtils.d(TAG + "client str too short return");
            return;
        }
        if (bFinish) {
            // A final flush with no pending positions writes nothing unless the text buffer
            // already holds data.
            if (clientLocMap.size() > 0) {
                String strMessage = buildClientLocInfo();
                appendLogMessage(strClientLocationLog, strMessage);
                LogUtils.d(TAG + "force uoload client location");
            } else if (strClientLocationLog.length() == 0) {
                LogUtils.d(TAG + "client location no need report");
                return ;
            }
        }
        uploadALogInfo("ClientLocation");
    }

    /**
     * Gears text only accumulates here; it is written out only when uploadGearsLog is called.
     */
    private void parseGearsLocatorInfo(String logInfo) {
        if (strGearsLog == null || TextUtils.isEmpty(logInfo)) {
            return;
        }
        appendLogMessage(strGearsLog, logInfo);
    }

    public synchronized void uploadGearsLog(boolean bFinish) {
        // A final flush skips buffers shorter than 12 characters, including an empty one. A
        // non-final flush needs the configured minimum length.
        if (bFinish && strGearsLog.length() < 12) { // 如果是最后部分log且太短就直接返回
            LogUtils.d(TAG + "gears info length < 12");
            return;
        }
        if (!bFinish && strGearsLog.length() < ALogStrategy.minLengthAlogInfo) {
            LogUtils.d(TAG + "gears info too short return");
            return;
        }
        uploadALogInfo("GearsLocator");
    }

    /**
     * The parameter shadows the class constant, which is why the debug lines name
     * ALogInfoParse.TAG. Other tags do nothing.
     */
    private void uploadALogInfo(String TAG) {
        switch (TAG) {
            case "ClientLocation":
                Alog.wLogInfo(TAG, strClientLocationLog.toString());
                LogUtils.d(ALogInfoParse.TAG + "upload client loc : " + strClientLocationLog.toString());
                resetstrLogInfo(TAG);
                break;
            case "GearsLocator":
                Alog.wLogInfo(TAG, strGearsLog.toString());
                LogUtils.d(ALogInfoParse.TAG + "upload gears into : " + strGearsLog.toString());
                resetstrLogInfo(TAG);
                break;
        }
    }

    /**
     * The first append starts the buffer with a timestamp, giving "time|a|b".
     */
    private void appendLogMessage(StringBuilder builder, String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (builder.length() == 0) {
            builder.append(MTDateUtils.mMonthDayHMS.format(System.currentTimeMillis()));
        }
        builder.append("|");
        builder.append(str);
    }

    /**
     * The three stamps are read for every config tag. The method returns early only when both the
     * locate and collector windows are still open, whatever the tag. Each tag's own stamp is
     * renewed only once its window has passed. Any entry that gets past the early return is
     * written, even if its own window is still open.
     */
    private void parseConfigCenterInfo(String tag, String logInfo) {
        if (sp == null || TextUtils.isEmpty(tag) || TextUtils.isEmpty(logInfo)) {
            return;
        }
        long locStoreTimestamp = sp.getLong("last_store_loc_cof", 0);
        long collStoreTimestamp = sp.getLong("last_store_coll_cof", 0);
        long trackStoreTimestamp = sp.getLong("last_store_track_cof", 0);
        long currTime = System.currentTimeMillis();
        boolean isLocInterval = MTDateUtils.intervalOK(locStoreTimestamp, currTime,
                ALogStrategy.cInfoMinStoInterval * 24 * 60 * 60 * 1000L);
        boolean isCollInterval = MTDateUtils.intervalOK(collStoreTimestamp, currTime,
                ALogStrategy.cInfoMinStoInterval * 24 * 60 * 60 * 1000L);
        boolean isTrackInterval = MTDateUtils.intervalOK(trackStoreTimestamp, currTime,
                ALogStrategy.cInfoMinStoInterval * 24 * 60 * 60 * 1000L);
        if (isLocInterval && isCollInterval) {
            LogUtils.d(TAG + "Configuration info has been stored return");
            return;
        }
        if (!isLocInterval && "ConfigCenterLocate".equals(tag)) {
            sp.edit().putLong("last_store_loc_cof", currTime).apply();
        }
        if (!isCollInterval && "ConfigCenterCollecter".equals(tag)) {
            sp.edit().putLong("last_store_coll_cof", currTime).apply();
        }
        if (!isTrackInterval && "ConfigCenterTrack".equals(tag)) {
            sp.edit().putLong("last_store_track_cof", currTime).apply();
        }
        Alog.wLogInfo("ConfigCenter", filterLog(logInfo)); //配置中心的log删掉里面的key字段
        LogUtils.d(TAG + "Configuration info is stored");
    }

    /**
     * trimToSize releases the grown capacity. The client reset also empties the pending map and
     * counter, so positions already merged into the text are not sent a second time.
     */
    private void resetstrLogInfo(String TAG) {
        switch (TAG) {
            case "GearsLocator":
                strGearsLog.setLength(0);
                strGearsLog.trimToSize();
                break;
            case "ClientLocation":
                strClientLocationLog.setLength(0);
                strClientLocationLog.trimToSize();
                clientLocMap.clear();
                uploadPointNum = 0;
                break;
        }
    }

    /**
     * Keys that are absent are simply skipped by remove. If logInfo is not a JSON object, the
     * original string is returned unchanged.
     */
    private String filterLog(String logInfo) {
        try {
            JSONObject object = new JSONObject(logInfo);
            object.remove("application_key");
            object.remove("repo_url_new");
            object.remove("enable_megrez_1");
            object.remove("useOffline");
            object.remove("enable");
            object.remove("update_time");
            object.remove("enable_subprocess_megrez");
            object.remove("assist_loc_channel");
            object.remove("ble_enable_name");
            logInfo = object.toString();
            LogUtils.d(ALogInfoParse.TAG + "alog received this message : " + logInfo);
        } catch (Throwable e) {
            // 解析失败时返回原始log
        }
        return logInfo;
    }

}
