/*
 * Collects app, network and device attributes into a concurrent string map that serves as the
 * statistics environment. The constructor creates the map, whose put turns null values into empty
 * strings, and then submits one task to StatisticsHandler. That task fills the app, network and
 * device fields, writes the whole map to Logan and then processes the stored sync info.
 * Afterwards, setEnvironment only overwrites keys that already exist or "lch", update writes any
 * key, and initChannel fills "ch" from the APK only when it is absent. Every method first asks
 * PatchProxy and, when a patch supports it, returns the dispatched result instead of running its
 * own body.
 */
package com.meituan.android.common.statistics.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.dianping.networklog.Logan;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.StatisticsHandler;
import com.meituan.android.common.statistics.ipc.independent.SyncInfoHandler;
import com.meituan.android.common.statistics.session.SessionManager;
import com.meituan.android.common.statistics.utils.DeviceUtil;
import com.meituan.android.common.statistics.utils.JsonUtil;
import com.meituan.android.common.statistics.utils.LXAppUtils;
import com.meituan.android.common.statistics.utils.LogUtil;
import com.meituan.android.common.statistics.utils.TrackIDUtil;
import com.meituan.android.common.unionid.oneid.util.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ProcessUtils;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;

public class DefaultEnvironment implements Serializable {

    /**
     * Shared by all instances and passed to PatchProxy at the top of each method to decide whether
     * that method's body is replaced.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Source for every lookup in the assemble methods, for the package name and for the APK path
     * read by getAppDownloadChannel.
     */
    public Context mContext;

    /**
     * 环境参数.
     */
    public Map<String, String> mEnvironmentMap;

    public DefaultEnvironment(Context context) {

        Object[] objArr = {context};

        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15788377)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15788377);
        } else {
            mContext = context;
            // ConcurrentHashMap throws NullPointerException on null values, so put stores ""
            // instead; helper results that come back null are therefore kept as empty strings
            // rather than failing the task. A null key still throws.
            mEnvironmentMap = new ConcurrentHashMap<String, String>() {
                @Override
                public String put(String key, String value) {
                    return super.put(key, value == null ? "" : value);
                }
            };
            // Runs only after the map exists, because the submitted task writes into
            // mEnvironmentMap.
            init();
        }
    }

    /**
     * Returns the map itself rather than a copy, so writes by callers go straight into the
     * environment.
     */
    public Map<String, String> getEnvironment() {
        return mEnvironmentMap;
    }

    /**
     * Returns true only when the key is already present or is "lch". For example,
     * setEnvironment("ch", "x") returns false before initChannel has added "ch" and true
     * afterwards. An empty or null key returns false.
     */
    public boolean setEnvironment(String key, String value) {

        Object[] objArr = {key, value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14711463)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14711463);
        } else if (TextUtils.isEmpty(key)) {
            return false;
        } else {
            if (mEnvironmentMap.containsKey(key) || "lch".equals(key)) {
                mEnvironmentMap.put(key, value == null ? "" : value);
                return true;
            }
            return false;
        }
    }

    private void init() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8421365)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8421365);
        } else {
            // Order inside the task: the three assemble steps fill the map, the log then shows all
            // of their fields, and sync handling runs last.
            StatisticsHandler.getInstance().commit(new Runnable() {
                @Override
                public void run() {
                    assembleAppEnvInfo();
                    assembleNetEnvInfo();
                    assembleDeviceEnvInfo();
                    logMapInfo(mEnvironmentMap);
                    handleSyncInfo();
                }
            });
        }
    }

    /**
     * 处理 sync 同步信息
     */
    private static void handleSyncInfo() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11480957)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11480957);
        } else {
            // Passes the handler's stored sync string to its own start-up processing; the method
            // is static and uses no instance state.
            SyncInfoHandler syncInfoHandler = SyncInfoHandler.getInstance();
            syncInfoHandler.handleSyncInfoOnStart(syncInfoHandler.getSyncInfoStr());
        }
    }


    /**
     * 获取设备相关环境信息
     *
     */
    private void assembleDeviceEnvInfo() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9751559)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9751559);
        } else {
            // The key is added only on HarmonyOS. On other systems "is_harmony" is absent rather
            // than "false".
            if (LXAppUtils.isHarmonyOs()) {
                mEnvironmentMap.put("is_harmony", "true");
            }

            // Fallback for the Build fields below, which are checked for null one by one. Values
            // from the helper calls further down get no fallback and become "" through the map's
            // put.
            String unknown = "unknown";

            // os版本号
            String version = Build.VERSION.RELEASE == null ? unknown : Build.VERSION.RELEASE;
            mEnvironmentMap.put("os", version);

            // 编译机器
            String OSN = Build.HOST == null ? unknown : Build.HOST;
            mEnvironmentMap.put("osn", OSN);

            // 系统型号
            String platform = Build.MODEL == null ? unknown : Build.MODEL;
            mEnvironmentMap.put("dm", platform);

            // 品牌
            String brand = Build.BRAND == null ? unknown : Build.BRAND;
            mEnvironmentMap.put("brand", brand);

            //android id
            String android_id = LXAppUtils.getAndroidId(mContext);
            mEnvironmentMap.put("android_id", android_id);

            String screenResolution = DeviceUtil.getScreenResolution(mContext);
            mEnvironmentMap.put("sc", screenResolution);

            // Stored as the text "true" or "false".
            String is64Bit = String.valueOf(ProcessUtils.is64Bit());
            mEnvironmentMap.put("app_arch", is64Bit);

            String densityDpi = DeviceUtil.getScreenDPI(mContext);
            mEnvironmentMap.put("scale", densityDpi);

            String trackId = TrackIDUtil.getTrackId(mContext);
            mEnvironmentMap.put("mk_trackid", trackId);
        }
    }

    /**
     * 获取网络相关环境信息
     *
     */
    private void assembleNetEnvInfo() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3130903)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3130903);
        } else {
            String mnoValue = AppUtil.getMNO(mContext);
            mEnvironmentMap.put("mno", mnoValue);

            // In a QQ process "apn" is never written, so a later setEnvironment("apn", ...) there
            // returns false.
            if (Statistics.isQQProcess()) {
                LogUtil.log("note:QQ process don't set ssid");
            } else {
                String stringValue = LXAppUtils.getAPN(mContext);
                mEnvironmentMap.put("apn", stringValue);
            }

            String netWorkType = LXAppUtils.getNetWorkType(mContext);
            mEnvironmentMap.put("net", netWorkType);

            // 设置wifi信息
            String wifiState = LXAppUtils.getWifiState(mContext);
            mEnvironmentMap.put("wifi", wifiState);

            //Mac 地址
            String strMac = LXAppUtils.mac(mContext);
            mEnvironmentMap.put("mac", strMac);

            String bssid = LXAppUtils.getBSSID(mContext);
            mEnvironmentMap.put("bssid", bssid);
        }
    }

    /**
     * 获取应用自身相关环境信息
     *
     */
    private void assembleAppEnvInfo() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 137531)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 137531);
        } else {
            // app名称
            String applicationName = LXAppUtils.getApplicationName(mContext);
            mEnvironmentMap.put("appnm", applicationName);

            // 获取session id
            String sessionId = SessionManager.getOrNewSessionId(mContext);
            mEnvironmentMap.put("msid", sessionId);

            String appSessionId = SessionManager.getOrNewAppSessionId(mContext);
            mEnvironmentMap.put("app_session", appSessionId);

            // client type
            mEnvironmentMap.put("ct", "android");

            // app的版本号
            String appVersion = LXAppUtils.getVersionName(mContext);
            mEnvironmentMap.put("app", appVersion);

            // App版本编号
            String version_code = LXAppUtils.getVersionCode(mContext);
            mEnvironmentMap.put("version_code", version_code);
            // sdk版本号
            mEnvironmentMap.put("sdk_ver", "4.115.1");

            String buildId = LXAppUtils.getBuildNum(mContext);
            mEnvironmentMap.put("buildid", buildId);

            // Package name comes straight from the context, not from a helper.
            String real_pn = mContext.getPackageName();
            mEnvironmentMap.put("pn", real_pn);
        }
    }


    /**
     * 输出环境参数
     */
    private void logMapInfo(Map<String, ?> mapInfo) {

        Object[] objArr = {mapInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11097275)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11097275);
        } else {
            // Any failure in conversion or logging is swallowed, so the task still goes on to
            // handleSyncInfo.
            try {
                JSONObject jsonObject = JsonUtil.mapToJSONObject(mapInfo);
                if (jsonObject != null) {
                    Logan.w(jsonObject.toString(), 8);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 获取APK的下载渠道
     *
     */
    private String getAppDownloadChannel() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16328346)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16328346);
        }

        // Returned when the APK cannot be opened or read, or when no matching entry with a usable
        // suffix is found.
        String channel = "undefined";
        ApplicationInfo applicationInfo = mContext.getApplicationInfo();
        // Opens the installed APK at sourceDir as a zip archive; try-with-resources closes it on
        // every path.
        try (ZipFile zipFile = new ZipFile(applicationInfo.sourceDir)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            String fileName = "";
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                // The first entry with this prefix wins and the scan stops, so a second channel
                // entry is ignored.
                if (entryName.startsWith("META-INF/mtchannel")) {
                    fileName = entryName;
                    break;
                }
            }

            // Trace: "META-INF/mtchannel_meituan_abc" splits into three parts, and split[0] is 18
            // characters long, so substring(19) yields "meituan_abc" with its later underscores
            // kept. With no entry, "" splits into one part and "undefined" stays.
            // "META-INF/mtchannel_" also gives one part, because split drops trailing empty
            // strings.
            String[] split = fileName.split("_");
            // 渠道文件存在，返回相应渠道号
            if (split.length >= 2) { // default "undefined"
                channel = fileName.substring(split[0].length() + 1);
            }
        } catch (Exception e) {
            // ignore
        }
        return channel;
    }


    /**
     * 初始化channel
     */
    public String initChannel() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2458199)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2458199);
        }

        String appChannel;
        // 仅在没有ch参数的情况下使用文件中的渠道信息
        if (!mEnvironmentMap.containsKey("ch")) {
            appChannel = getAppDownloadChannel();
            mEnvironmentMap.put("ch", appChannel);
        } else {
            appChannel = mEnvironmentMap.get("ch");
        }
        return appChannel;
    }

    public void update(String key, String value) {

        Object[] objArr = {key, value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5092791)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5092791);
        } else {
            // Unlike setEnvironment, this writes any key, including new ones. A null value becomes
            // "" and a null key throws NullPointerException.
            mEnvironmentMap.put(key, value);
        }
    }

    public void update(Map<String, String> info) {

        Object[] objArr = {info};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11004186)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11004186);
        } else if (info != null && !info.isEmpty()) {
            // Entries are copied one at a time through the overridden put, so null values become
            // "" here too.
            for (Map.Entry<String, String> entry : info.entrySet()) {
                mEnvironmentMap.put(entry.getKey(), entry.getValue());
            }
        }
    }

}
