/*
 * Answers timed attach-data requests for the one MRN page that a scene delegate shows, after it
 * registers with Weaver as a TimedAttachDataCallback. start() creates a single-thread scheduler
 * and registers; stop() shuts the scheduler down and unregisters. Both do nothing when the config
 * flag read in the constructor is off. For a matching request, timedAttachData first schedules a
 * TimedAttachDataTask with no delay to send container stage details. If the MSI portal can be
 * reached through the React context, it then schedules a SyncApiReportTask shortly before the
 * listener's timeout. That task attaches sync-API statistics for each launch stage and logs them
 * to Babel. Both tasks run on the scheduler thread and reach back into this object through the
 * static dispatch methods.
 */
package com.meituan.android.mrn.monitor.ffp;

import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.common.weaver.interfaces.Weaver;
import com.meituan.android.common.weaver.interfaces.ffp.FFPPageInfo;
import com.meituan.android.common.weaver.interfaces.ffp.TimedAttachDataCallback;
import com.meituan.android.common.weaver.interfaces.ffp.TimedAttachDataListener;
import com.meituan.android.mrn.config.horn.HornConfig;
import com.meituan.android.mrn.config.CommonConfig2;
import com.meituan.android.mrn.container.MRNSceneCompatDelegate;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.module.msi.MSIBridgeModule;
import com.meituan.android.mrn.monitor.d.Stage;
import com.meituan.android.mrn.monitor.d.StageTimer;
import com.meituan.android.mrn.utils.JsonUtils2;
import com.meituan.msi.MSIApiPortal;
import com.meituan.msi.metrics.ApiStageStatisticData;
import com.sankuai.android.jarvis.Jarvis;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class FFPReportListener2 implements TimedAttachDataCallback {

    public MRNSceneCompatDelegate delegate;
    /**
     * Read once from CommonConfig2. When it is false, start, stop and timedAttachData return at
     * once, so no scheduler is ever created.
     */
    public boolean enabled;
    public int reportThreshold;
    /**
     * start() replaces it when it is missing or shut down, so a stopped listener can be started
     * again. stop() only shuts it down and keeps the reference.
     */
    public ScheduledExecutorService scheduler;

    public FFPReportListener2(MRNSceneCompatDelegate delegate) {
        this.delegate = delegate;

        enabled = CommonConfig2.getInstance().isReportFFPToMsiEnabled();
        reportThreshold = CommonConfig2.getInstance().getMsiApiStatisticTimeout();
    }

    public void start() {
        if (!enabled) return;

        if (scheduler == null || scheduler.isShutdown()) {
            scheduler = Jarvis.newSingleThreadScheduledExecutor("mrn-ffp-report");
        }

        // Registering after the scheduler exists means a callback that arrives at once finds a
        // live scheduler to post to.
        Weaver.getWeaver().registerListener(this, TimedAttachDataCallback.class);
    }

    public void stop() {
        if (!enabled) return;

        if (scheduler != null) {
            // Once the scheduler is shut down, both scheduling sites in timedAttachData see
            // isShutdown() and drop any request that arrives late.
            scheduler.shutdown();
        }

        Weaver.getWeaver().unregisterListener(this, TimedAttachDataCallback.class);
    }

    @Override
    public void timedAttachData(FFPPageInfo pageInfo, TimedAttachDataListener listener) {
        if (!enabled) return;

        // 检查当前页面是否有效，归属 MRN 并且属于当前所在容器就上报，否则不上报
        if (pageInfo == null || listener == null) return;
        if (delegate == null) return; // 当前没有 delegate 无需上报

        if (!"mrn".equals(pageInfo.getPageType())) return;

        MRNEngine engine = delegate.getEngine();
        if (engine == null) return; // 未加载 bundle 不需要上报

        // Only the page this container shows is reported. For example, another MRN page with a
        // different path returns here.
        if (!TextUtils.equals(pageInfo.getPageName(), delegate.getMrnPath())) return;

        // Container details are scheduled before the React and MSI lookups below. They are
        // therefore still sent when the manager, the context, the MSI module or the portal is
        // missing.
        if (HornConfig.INSTANCE.isContainerDetailsReportEnabled()) {
            if (scheduler != null && !scheduler.isShutdown()) {
                scheduler.schedule(
                        new TimedAttachDataTask(this, pageInfo, listener),
                        0,
                        TimeUnit.MILLISECONDS
                );
            }
        }

        ReactInstanceManager manager = delegate.getReactInstanceManager();
        if (manager == null) return;

        ReactContext ctx = manager.getCurrentReactContext();
        if (ctx == null) return;

        MSIBridgeModule msiModule = ctx.getNativeModule(MSIBridgeModule.class);
        if (msiModule == null) return;

        MSIApiPortal apiPortal = msiModule.getApiPortal();
        if (apiPortal == null) return;

        String mrnPath = delegate.getMrnPath();
        String bundleVersion = engine.bundle != null ? engine.bundle.version : "";
        // Example: a listener timeout of 3000 ms schedules the sync-API task at 2900 ms. A timeout
        // of 100 ms or less gives zero or a negative value and falls back to 500 ms.
        int tmo = listener.getTimeoutMills() - 100; // 留 100ms 处理上报，太小应该做不了啥，强制踢到 500
        if (tmo <= 0) {
            tmo = 500;
        }

        // When stage reporting or the delegate's sync-API flag is off, the values gathered above
        // are dropped and only the container-details task, if one was scheduled, reports.
        if (!HornConfig.INSTANCE.isStageReportEnabled()) {
            return;
        }

        if (!delegate.shouldReportSyncApi()) {
            return;
        }

        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.schedule(new SyncApiReportTask(this, apiPortal, pageInfo, listener,
                            mrnPath, bundleVersion, engine),
                    tmo, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Runs on the scheduler thread. isPhaseTimeCalibrate is taken out of the details map and sent
     * on its own through onTagsReady, so it reaches the listener as a tag, not as a container
     * detail. A null report sends nothing.
     */
    private void reportContainerDetails(FFPPageInfo pageInfo, TimedAttachDataListener listener) {
        final Map<String, Object> details = collectPageMetrics(pageInfo);
        if (details != null) {
            Object isPhaseTimeCalibrate = details.remove("isPhaseTimeCalibrate");
            if (isPhaseTimeCalibrate != null) {
                Map<String, Object> tags = new HashMap<>();
                tags.put("isPhaseTimeCalibrate", isPhaseTimeCalibrate);
                listener.onTagsReady(tags);
            }

            listener.onContainerDetailsReady(details);
        }
    }

    /**
     * Sends the stage statistics to the listener first. It then copies the same entries as strings
     * into the tags of one Babel real-time log with value 1. If no stage was collected, an empty
     * details map is still sent, and the log carries only the path, version and engine tags.
     */
    private void reportBabelTags(MSIApiPortal apiPortal, FFPPageInfo pageInfo, TimedAttachDataListener listener, String mrnPath, String version, MRNEngine engine) {
        Map<String, Object> msiApiStatisticData = new HashMap<>();

        collectStageStats(apiPortal, pageInfo, msiApiStatisticData);
        listener.onContainerDetailsReady(msiApiStatisticData);

        Map<String, String> babelTags = new HashMap<>();
        babelTags.put("mrnPath", mrnPath);
        babelTags.put("bundle_version", version);

        if (engine != null) {
            babelTags.put("bundle_name", engine.bundleName);
            babelTags.put("fetch_bridge_type", String.valueOf(engine.fetchBridgeType));
        }

        for (Map.Entry<String, Object> entry : msiApiStatisticData.entrySet()) {
            try {
                babelTags.put(entry.getKey(), String.valueOf(entry.getValue()));
            } catch (Exception e) {
                FLog.e("MRNFFPReportListener", "babelTags put error: " + e.getMessage());
            }
        }

        Log logData = new Log.Builder("")
                .tag("MRNMsiSyncAPIInfo")
                .optional(new HashMap<>(babelTags))
                .reportChannel("prism-report-mrn")
                .value(1L)
                .lv4LocalStatus(true)
                .build();

        Babel.logRT(logData);
    }

    /**
     * Adds entries only for those of the three launch stages that have a calibrated range. A
     * missing timer, missing ranges or a missing stage just leaves out that stage's keys.
     */
    private void collectStageStats(MSIApiPortal apiPortal, FFPPageInfo pageInfo, Map<String, Object> map) {
        StageTimer stageTimer = delegate.getStageTimer();
        if(stageTimer == null) {
            return;
        }

        Map<Stage, StageTimer.TimeRange> calibratedRanges = stageTimer.calibratedRanges(pageInfo);
        if(calibratedRanges == null) {
            return;
        }

        StageTimer.TimeRange rdStage = calibratedRanges.get(Stage.MRN_STAGE_CONTAINER_LAUNCH);
        if (rdStage != null) {
            putApiStatistics(apiPortal, map, "ContainerLaunch", rdStage.start, rdStage.end);
        }

        StageTimer.TimeRange isStage = calibratedRanges.get(Stage.MRN_STAGE_BIZ_LAUNCH);
        if (isStage != null) {
            putApiStatistics(apiPortal, map, "BizLaunch", isStage.start, isStage.end);
        }

        StageTimer.TimeRange rrStage = calibratedRanges.get(Stage.MRN_STAGE_PAGE_RENDER);
        if (rrStage != null) {
            putApiStatistics(apiPortal, map, "PageRender", rrStage.start, rrStage.end);
        }
    }

    /**
     * Keys get the stage key as a suffix, so "BizLaunch" gives mrnSyncAPICountAtBizLaunch. Details
     * are turned into Gson JSON and parsed into a JSONObject. An empty string or any exception
     * stores an empty JSONObject, so the details key is still present.
     */
    private void putApiStatistics(MSIApiPortal apiPortal, Map<String, Object> map, String key,
                                  long startTime, long endTime) {
        ApiStageStatisticData stagePeriodData = apiPortal.getApiStageStatisticData(true, startTime, endTime);
        if (stagePeriodData != null) {
            map.put("mrnSyncAPICountAt" + key, stagePeriodData.totalCount);
            map.put("mrnSyncAPITotalDuationAt" + key, stagePeriodData.totalDuration);
            if (stagePeriodData.apiDetails != null) {
                JSONObject jsonObject = null;
                try {
                    String stageJsonStr = JsonUtils2.getGson().toJson(stagePeriodData);
                    jsonObject = !TextUtils.isEmpty(stageJsonStr) ? new JSONObject(stageJsonStr) : new JSONObject();
                } catch (Exception e) {
                    FLog.e("MRNFFPReportListener", "addApiStatisticData exception: " + e.getMessage());
                    jsonObject = new JSONObject();
                }
                map.put("mrnSyncAPIDetailsAt" + key, jsonObject);
            }
        }
    }

    /**
     * Returns null when stage reporting is off, the delegate has no stage timer, or pageInfo is
     * null. Otherwise the timer builds the report for that page.
     */
    private Map<String, Object> collectPageMetrics(FFPPageInfo pageInfo) {
        if (!HornConfig.INSTANCE.isStageReportEnabled()) { // 开关没打开不需要做这边的校时和上报工作
            return null;
        }
        StageTimer stageTimer = delegate.getStageTimer();
        if(stageTimer == null) {
            return null;
        }
        if (pageInfo == null) {
            return null;
        }
        return stageTimer.buildReport(pageInfo);
    }

    /**
     * Static entry points let the task classes call the private report methods. They run on the
     * scheduler thread, not on the thread that called timedAttachData.
     */
    public static void dispatchContainerDetails(FFPReportListener2 owner, FFPPageInfo pageInfo, TimedAttachDataListener listener) {
        owner.reportContainerDetails(pageInfo, listener);
    }

    public static void dispatchBabelTags(FFPReportListener2 owner, MSIApiPortal apiPortal, FFPPageInfo pageInfo, TimedAttachDataListener listener,
                                         String mrnPath, String version, MRNEngine engine) {
        owner.reportBabelTags(apiPortal, pageInfo, listener, mrnPath, version, engine);
    }

}
