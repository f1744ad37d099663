/*
 * Turns Robust patch lifecycle callbacks into Babel log entries tagged hotfix_metrics. The
 * constructor resolves a shared device id, fills commonInfoMap with per-process fields and starts
 * the Babel SDK. Each of these steps sits in its own try, so one failure does not stop the rest.
 * Each callback builds a key/value map, merges commonInfoMap into it and hands it on. The three
 * patch events pass through reportMetrics, which drops them in the filtered processes, while log
 * and exception notices go straight to Babel as crash info.
 */
package com.meituan.robust.assistant.report;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.CrashInfo;
import com.meituan.android.common.kitefly.Log;
import com.meituan.robust.Patch;
import com.meituan.robust.RobustApkHashUtils;
import com.meituan.robust.RobustCallBack;
import com.meituan.robust.resource.util.ProcessUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class Reporter implements RobustCallBack {

    private static final String ROBUST_TOKEN = "YOUR_BABEL_TOKEN";
    private static final String LOG = "robust_operation";
    /**
     * Static, so an id resolved by one instance is shared by every later one; obtainDeviceId only
     * asks the provider while this is still empty.
     */
    private static String babelReporterDeviceId;
    /**
     * Fields attached to every event; filled once in the constructor and merged into each event
     * map last.
     */
    private Map<String, String> commonInfoMap = new HashMap<>(10);

    Reporter(Context context, String channel, String babelReporterDeviceId, long userId) {


        try {
            // Runs before initBabelReporterDeviceId, so a non-empty id passed to the constructor
            // replaces one the provider returned.
            obtainDeviceId(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            initBabelReporterDeviceId(babelReporterDeviceId);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            // If reading the apk hash or the process name throws, initCommonInfoMap never runs and
            // every event carries no common fields; the failure is swallowed without a trace.
            initCommonInfoMap(channel, RobustApkHashUtils.readRobustApkHash(context), ProcessUtil.getCurrentProcessName(), userId);
        } catch (Throwable e) {
        }

        try {
            Babel.initSDK(context, "hotfix_metrics", ROBUST_TOKEN);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void initBabelReporterDeviceId(String babelReporterDeviceId) {
        // A null or empty argument keeps whatever id is already held.
        if (!TextUtils.isEmpty(babelReporterDeviceId)) {
            Reporter.babelReporterDeviceId = babelReporterDeviceId;
        }
    }

    /**
     * Only the three patch events go through this filter; logNotify and exceptionNotify log in
     * every process.
     */
    private void reportMetrics(Log tag) {

        if (needMetricsLogReport()) {
            Babel.log(tag);
        }
    }

    /**
     * Matches on the suffix of the current process name, e.g. a name ending in :robust gives
     * false, while a main process name with none of these suffixes gives true.
     */
    private static boolean needMetricsLogReport() {
        // filter special process
        boolean ret = true;
        String processName = ProcessUtil.getCurrentProcessName();
        if (processName.endsWith(":dppushservice"))
        {
            ret = false;
        } else if (processName.endsWith(":patch_serivce")) {
            ret = false;
        } else if (processName.endsWith(":pushservice")) {
            ret = false;
        } else if (processName.endsWith(":robust")) {
            ret = false;
        }
        return ret;
    }

    /**
     * Fills the static id lazily from the params provider; a null provider or a thrown error
     * leaves it empty, and the empty value is returned as is.
     */
    public String obtainDeviceId(Context context) {
        if (TextUtils.isEmpty(babelReporterDeviceId)) {
            RobustParamsProvider robustParamsProvider = Robust.getRobustParamsProvider();
            if (robustParamsProvider != null) {
                try {
                    babelReporterDeviceId = robustParamsProvider.getUUID(context);
                } catch (Throwable e) {
                }
            }
        }
        return babelReporterDeviceId;
    }

    /**
     * Each put has its own try so one failure cannot drop the other fields; userId is stored as
     * its decimal string, e.g. 42 becomes "42".
     */
    private void initCommonInfoMap(String channel, String apkHash, String process, long userId) {
        try {
            commonInfoMap.put("apkHash", apkHash);
        } catch (Throwable e) {
        }
        try {
            commonInfoMap.put("channel", channel);
        } catch (Throwable e) {
        }
        try {
            commonInfoMap.put("process", process);
        } catch (Throwable e) {
        }
        try {
            commonInfoMap.put("userId", String.valueOf(userId));
        } catch (Throwable e) {
        }
        try {
            commonInfoMap.put("robustVersion", "0.6.0");
        } catch (Throwable e) {
        }
    }

    @Override
    public void onPatchListFetched(boolean result, boolean isNet, List<Patch> patches) {
        // A null or empty list sends nothing, even when the fetch itself failed.
        if (patches == null || patches.size() == 0) {
            return;
        }
        reportMetrics(getPatchListFetchedLog(result, isNet, patches));
    }

    private Log getPatchListFetchedLog(boolean result, boolean isNet, List<Patch> patches) {
        Log.Builder builder = new Log.Builder(LOG);
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("key", "patch_list_obtain");
        // Success is encoded as "1" and failure as "0", the same encoding the other patch events
        // use.
        jsonMap.put("value", String.valueOf(result ? 1 : 0));
        jsonMap.put("from", isNet ? "net" : "local");
        List<Integer> patchIdList = new ArrayList<>();
        List<String> patchMd5List = new ArrayList<>();
        if (patches != null) {
            for (Patch patch : patches) {
                // Patch names must parse as ints; a non-numeric name throws NumberFormatException
                // out of the callback before anything is logged.
                patchIdList.add(Integer.parseInt(patch.getName()));
                patchMd5List.add(patch.getMd5());
            }
        }
        try {
            jsonMap.put("patchIds", new JSONArray(patchIdList));
            jsonMap.put("patchMd5s", new JSONArray(patchMd5List));
        } catch (Throwable e) {
        }
        // Blank single-patch fields give this entry the same keys as patch_obtain and patch_apply
        // entries.
        jsonMap.put("patchId", "");
        jsonMap.put("patchMd5", "");
        // Common fields are merged last; none of their keys collide with the event keys set above.
        jsonMap.putAll(commonInfoMap);
        builder.tag("hotfix_metrics").optional(jsonMap).ts(System.currentTimeMillis());
        return builder.build();
    }

    @Override
    public void onPatchFetched(boolean result, boolean isNet, Patch patch) {
        reportMetrics(getPatchFetchedLog(result, isNet, patch));
    }

    private Log getPatchFetchedLog(boolean result, boolean isNet, Patch patch) {
        Log.Builder builder = new Log.Builder(LOG);
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("key", "patch_obtain");
        jsonMap.put("value", String.valueOf(result ? 1 : 0));
        jsonMap.put("from", isNet ? "net" : "local");
        String patchId = "";
        String patchMd5 = "";
        // A null patch is still reported, with an empty id and md5, rather than skipped.
        if (patch != null) {
            patchId = patch.getName();
            patchMd5 = patch.getMd5();
        }
        jsonMap.put("patchId", patchId);
        jsonMap.put("patchMd5", patchMd5);
        jsonMap.putAll(commonInfoMap);
        builder.tag("hotfix_metrics").optional(jsonMap).ts(System.currentTimeMillis());
        return builder.build();
    }

    @Override
    public void onPatchApplied(boolean result, Patch patch) {
        reportMetrics(getPatchAppliedLog(result, patch));
    }

    private Log getPatchAppliedLog(boolean result, Patch patch) {
        Log.Builder builder = new Log.Builder(LOG);
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("key", "patch_apply");
        jsonMap.put("value", String.valueOf(result ? 1 : 0));
        // Applying a patch has no source, so from is left empty.
        jsonMap.put("from", "");
        String patchId = "";
        String patchMd5 = "";
        if (patch != null) {
            patchId = patch.getName();
            patchMd5 = patch.getMd5();
        }
        jsonMap.put("patchId", patchId);
        jsonMap.put("patchMd5", patchMd5);
        jsonMap.putAll(commonInfoMap);
        builder.tag("hotfix_metrics").optional(jsonMap).ts(System.currentTimeMillis());
        return builder.build();
    }

    @Override
    public void logNotify(String log, String where) {
        getLogNotify(log, where);
    }

    private void getLogNotify(String log, String where) {
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("key", "exception_suspect");
        jsonMap.put("where", where);
        jsonMap.putAll(commonInfoMap);
        // The message is wrapped in a new Throwable so it takes the same crash-info path as real
        // exceptions, told apart by exception_suspect versus exception_normal.
        Babel.log(new Throwable(log), CrashInfo.newCrashInfo("robust", "0.6.0", jsonMap));
    }

    @Override
    public void exceptionNotify(Throwable throwable, String where) {
        getExceptionNotify(throwable, where);
    }

    private void getExceptionNotify(Throwable throwable, String where) {
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("key", "exception_normal");
        jsonMap.put("where", where);
        jsonMap.putAll(commonInfoMap);
        Babel.log(throwable, CrashInfo.newCrashInfo("robust", "0.6.0", jsonMap));
    }
}
