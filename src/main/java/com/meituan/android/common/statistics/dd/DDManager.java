/*
 * Checks whether this device's unionId appears in downloaded id lists and reacts to a match. A
 * match in one list rebuilds the statistics database; a match in the other sets a flag for
 * immediate reporting. handleNoNativeError is the entry point: it tries the rebuild path, which is
 * gated by a config switch and a three-day gap since the last rebuild, and then the
 * immediate-report path. Each path builds a bundle name from its prefix plus the channel
 * environment's "appnm" value and requests it over the network through its own loader. Results are
 * scanned on one background thread, and static flags stop further requests once the first request
 * has ended.
 */
package com.meituan.android.common.statistics.dd;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.StatisticsDelegate;
import com.meituan.android.common.statistics.cache.DBCacheHandler;
import com.meituan.android.common.statistics.channel.ChannelManager;
import com.meituan.android.common.statistics.config.ConfigManager;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.common.statistics.utils.LogUtil;
import com.meituan.android.common.statistics.utils.SharedPreferencesHelper;
import com.meituan.met.mercury.load.core.DDLoadStrategy;
import com.meituan.met.mercury.load.core.DDResource;
import com.meituan.met.mercury.load.core.d_2;
import com.meituan.met.mercury.load.core.f_2;
import com.meituan.met.mercury.load.core.j_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;

/**
 * Lazily created singleton; the constructor is private and the instance lives in DDManagerHolder.
 */
public class DDManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    // 业务名
    public static final String BUSINESS_NAME = "lxdd";
    // 拉取DD文件名
    public static final String BUNDLE_NAME_PREFIX = "lxdd_noreport_devices_android_";
    public static final String REPORT_BUNDLE_NAME_PREFIX = "lxdd_report_immediate_devices_android_";
    /**
     * 3 × 24 × 3600 × 1000 ms = 259,200,000 ms, the minimum gap between two database rebuilds.
     */
    public static final long THREE_DAYS = 259200000L;
    /**
     * Loader for the rebuild list; it can be null, and fetchBundle then does nothing.
     */
    public d_2 mDDLoader;
    // 拉取加黑DD的Loader
    public d_2 mReportDDLoader;
    /**
     * Single thread, so downloaded files are unzipped and scanned one at a time and off the loader
     * callback.
     */
    public ExecutorService mDDExecutorService;
    // 是否请求过DD文件
    public static volatile boolean requestDD = true;
    /**
     * Same role as requestDD, but for the immediate-report request, so each path stops
     * independently.
     */
    public static volatile boolean requestImmediateDD = true;
    // unionid是否在拉取到的DD文件中
    public static boolean isImmediateReport;

    /**
     * Both loaders come from f_2.a with the same business name and are each given the app's
     * debuggable flag; only the bundle name passed later tells the two requests apart.
     */
    private DDManager() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 4905319)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 4905319);
            return;
        }
        mDDLoader = f_2.a(BUSINESS_NAME);
        if (mDDLoader != null) {
            mDDLoader.a(AppUtil.isAppDebugable(Statistics.getContext()));
        }
        mReportDDLoader = f_2.a(BUSINESS_NAME);
        if (mReportDDLoader != null) {
            mReportDDLoader.a(AppUtil.isAppDebugable(Statistics.getContext()));
        }
        mDDExecutorService = Jarvis.newSingleThreadExecutor("lx_dd");
    }

    /**
     * Java class initialisation runs the holder's initializer once, so the first call builds the
     * single instance and later calls reuse it.
     */
    public static DDManager getInstance() {
        return DDManager.DDManagerHolder.ddManager;
    }

    static class DDManagerHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static DDManager ddManager = new DDManager();

        public DDManagerHolder() {}
    }

    /***
     * 是否立即上报，即在dd中
     */
    public boolean isImmediateReport() {
        // Only ever set to true inside this class, by the background scan; it stays false until a
        // matching immediate-report list has been processed.
        return isImmediateReport;
    }

    /***
     * native无法加载时，重建DB
     *
     * @param context
     * @param unionId
     */
    public void handleNoNativeError(final Context context, final String unionId) {
        if (PatchProxy.isSupport(new Object[] {context, unionId}, this, changeQuickRedirect, 7341489)) {
            PatchProxy.accessDispatch(new Object[] {context, unionId}, this, changeQuickRedirect, 7341489);
            return;
        }
        // Both paths compare against unionId, so without one there is nothing to look up.
        if (TextUtils.isEmpty(unionId)) {
            LogUtil.log("DDManager handleOnlineError() unionId is empty");
            return;
        }
        // dbreset 方案
        handleRebuildDB(context, unionId);
        // 黑名单方案
        handleImmediate(context, unionId);
    }

    /***
     * 处理拉取文件的黑名单方案
     *
     * @param context
     * @param unionId
     */
    private void handleImmediate(final Context context, final String unionId) {
        if (PatchProxy.isSupport(new Object[] {context, unionId}, this, changeQuickRedirect, 7102541)) {
            PatchProxy.accessDispatch(new Object[] {context, unionId}, this, changeQuickRedirect, 7102541);
            return;
        }

        // Becomes false once the first immediate-report request has succeeded with a resource or
        // failed, so the list is fetched at most once per process after a response.
        if (!requestImmediateDD) {
            LogUtil.log(
                    "handleImmediate() DDManager handleOnlineError() don't request DD, has already requested");
            return;
        }
        ChannelManager channelManager = StatisticsDelegate.getInstance().getChannelManager();
        if (channelManager == null) {
            return;
        }
        Map<String, String> environment = channelManager.getDefaultEnvironment();
        // Without an "appnm" value, no request is made and the flag stays true, so a later call
        // can try again.
        if (environment != null && !TextUtils.isEmpty(environment.get("appnm"))) {
            fetchImmediateBundle(context, REPORT_BUNDLE_NAME_PREFIX + environment.get("appnm"), unionId);
        }
    }

    /***
     * 重建DB
     *
     * @param context
     * @param unionId
     */
    private void handleRebuildDB(final Context context, final String unionId) {
        if (PatchProxy.isSupport(new Object[] {context, unionId}, this, changeQuickRedirect, 8794699)) {
            PatchProxy.accessDispatch(new Object[] {context, unionId}, this, changeQuickRedirect, 8794699);
            return;
        }

        // The rebuild path is off unless the config's dbReset3d switch is on.
        if (!ConfigManager.getInstance(context).isDbReset3d()) {
            return;
        }

        if (!requestDD) {
            LogUtil.log("DDManager handleOnlineError() don't request DD, has already requested");
            return;
        }
        // 获取重建数据库的时间戳,时间间隔超过3天，根绝环境将文件命名进行创建
        long rebuildTimeStamp = SharedPreferencesHelper.getInstance(context)
                .getRebuildTableTimeStamp();
        // Zero means no rebuild has been recorded, so the request proceeds; otherwise it proceeds
        // only when checkOverdue reports more than three days since the last rebuild.
        if (rebuildTimeStamp != 0) {
            if (!checkOverdue(rebuildTimeStamp)) {
                return;
            }
        }
        ChannelManager channelManager = StatisticsDelegate.getInstance().getChannelManager();
        if (channelManager == null) {
            LogUtil.log("DDManager handleOnlineError(), channel==null");
            return;
        }
        Map<String, String> environment = channelManager.getDefaultEnvironment();
        if (environment != null && !TextUtils.isEmpty(environment.get("appnm"))) {
            fetchBundle(context, BUNDLE_NAME_PREFIX + environment.get("appnm"), unionId);
        }
    }

    /***
     * 网络请求拉取DD文件
     *
     * @param bundleName
     * @param unionId
     */
    private void fetchBundle(final Context context, final String bundleName, final String unionId) {
        if (PatchProxy.isSupport(new Object[] {context, bundleName, unionId}, this, changeQuickRedirect, 10486532)) {
            PatchProxy.accessDispatch(new Object[] {context, bundleName, unionId}, this, changeQuickRedirect, 10486532);
            return;
        }
        if (mDDLoader == null) {
            return;
        }
        // Requested with the NET_ONLY strategy; the outcome arrives through the onSuccess or
        // onFail callback below.
        mDDLoader.a(bundleName, DDLoadStrategy.NET_ONLY,
                new j_2() {
                    @Override
                    public void onSuccess(DDResource DDResource) {
                        if (DDResource != null) {
                            // Cleared before the scan, so even if the file later fails to parse,
                            // no second request is made in this process; a null resource leaves
                            // the flag set.
                            requestDD = false;
                            try {
                                compareUnionId(context,DDResource, unionId, bundleName);
                            } catch (Exception e) {
                                LogUtil.log(
                                        "DDManager handleOnlineError() loadResource crash:" + e.toString());
                            }
                        }
                    }
                    @Override
                    public void onFail(Exception e) {
                        // A failure also stops further requests, so a network error is not retried
                        // until the process restarts.
                        requestDD = false;
                    }
                });
    }

    /***
     * 网络请求拉取加黑DD文件
     *
     * @param bundleName
     * @param unionId
     */
    private void fetchImmediateBundle(final Context context, final String bundleName, final String unionId) {
        if (PatchProxy.isSupport(new Object[] {context, bundleName, unionId}, this, changeQuickRedirect, 8838958)) {
            PatchProxy.accessDispatch(new Object[] {context, bundleName, unionId}, this, changeQuickRedirect, 8838958);
            return;
        }
        if (mReportDDLoader == null) {
            return;
        }
        mReportDDLoader.a(bundleName, DDLoadStrategy.NET_ONLY,
                new j_2() {

                    @Override
                    public void onSuccess(DDResource DDResource) {
                        if (DDResource != null) {
                            // Same handling as the rebuild fetch, but it clears
                            // requestImmediateDD.
                            requestImmediateDD = false;
                            try {
                                compareUnionId(context, DDResource, unionId, bundleName);
                            } catch (Exception e) {
                                LogUtil.log("DDManager handleOnlineError() loadResource crash:" + e.toString());
                            }
                        }
                    }
                    @Override
                    public void onFail(Exception e) {
                        requestImmediateDD = false;
                    }
                });
    }

    /***
     * 比对unionId
     *
     * @param ddResource
     * @param unionId
     * @param bundleName
     */
    private void compareUnionId(final Context context, final DDResource ddResource, final String unionId, final String bundleName) {
        if (PatchProxy.isSupport(new Object[] {context, ddResource, unionId, bundleName}, this, changeQuickRedirect, 16028182)) {
            PatchProxy.accessDispatch(new Object[] {context, ddResource, unionId, bundleName}, this, changeQuickRedirect, 16028182);
            return;
        }
        // Runs asynchronously; callers return before the scan finishes, so isImmediateReport may
        // still be false right after the fetch succeeds.
        if (mDDExecutorService != null) {
            mDDExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String filePath = ddResource.getLocalPath();
                        if (TextUtils.isEmpty(filePath)) {
                            return;
                        }
                        File file = new File(filePath);
                        // The downloaded file is expected to be compressed; an empty result ends
                        // the scan without changing anything.
                        String content = AppUtil.unzipFile(file);
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        if (TextUtils.isEmpty(unionId)) {
                            return;
                        }
                        // The content must be a JSON array; a parse error is swallowed by the
                        // catch below.
                        JSONArray unionIds = new JSONArray(content);
                        for (int i = 0; i < unionIds.length(); i++) {
                            // equals compares against the raw element, so only string entries can
                            // match: for ["a","b"] and unionId "b", index 1 matches, but a numeric
                            // entry 123 never matches "123".
                            if (unionId.equals(unionIds.get(i))) {
                                // 清理数据
                                if (!TextUtils.isEmpty(bundleName) && bundleName.contains(BUNDLE_NAME_PREFIX)) {
                                    rebuildDB(context, unionId);
                                } else {
                                    isImmediateReport = true;
                                }
                                // Stops at the first match, so duplicate entries do not cause a
                                // second rebuild.
                                return;
                            }
                        }
                    } catch (Exception e) {
                        //ignore
                    }
                }
            });
        }
    }

    /***
     * 重建数据库
     *
     * @param unionId
     */
    private void rebuildDB(Context context, String unionId) {
        if (PatchProxy.isSupport(new Object[] {context, unionId}, this, changeQuickRedirect, 13299368)) {
            PatchProxy.accessDispatch(new Object[] {context, unionId}, this, changeQuickRedirect, 13299368);
            return;
        }
        DBCacheHandler.getInstance(context).rebuildDB();
        // Recorded after the rebuild; handleRebuildDB reads this value to start the next three-day
        // window.
        SharedPreferencesHelper.getInstance(context).setRebuildTableTimeStamp(System.currentTimeMillis());
    }

    /***
     * 是否距离上次重建超过3天
     *
     * @param l
     * @return
     */
    private boolean checkOverdue(long l) {
        if (PatchProxy.isSupport(new Object[] {l}, this, changeQuickRedirect, 10878138)) {
            return (boolean) PatchProxy.accessDispatch(new Object[] {l}, this, changeQuickRedirect, 10878138);
        }
        long now = System.currentTimeMillis();
        // Math.abs makes a stored time in the future count too: a stamp four days ahead gives a
        // diff of 4 days, which is more than THREE_DAYS, so it returns true.
        long diff = Math.abs(now - l);
        return diff > THREE_DAYS;
    }
}
