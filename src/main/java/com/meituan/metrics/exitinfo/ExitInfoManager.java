package com.meituan.metrics.exitinfo;

import com.meituan.android.common.metricx.MetricX;
import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.metricx.Internal;
import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.android.common.metricx.helpers.ContextProvider;
import com.meituan.android.common.metricx.task.ThreadManager;
import com.meituan.android.common.metricx.utils.StoreUtils;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.Metrics;
import com.meituan.metrics.MetricsSession;
import com.meituan.metrics.report.MemoryReporter;
import com.meituan.metrics.common.ProcessStateCache;
import com.meituan.metrics.laggy.anr.AnrExitReporter;
import com.meituan.metrics.laggy.anr.AnrMonitor;
import com.meituan.metrics.payload.ExitInfoEvent;
import com.meituan.metrics.provider.DeviceIdProvider;
import com.meituan.metrics.util.PageTagUtils;
import com.meituan.metrics.util.TimeUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.shadowsong.mss.MssUploadCallback;
import com.meituan.shadowsong.mss.MssUploader;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.FileUtils;
import com.sankuai.common.utils.IoUtils;
import com.sankuai.common.utils.ProcessUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ExitInfoManager implements AppBus.OnBackgroundListener, AppBus.OnForegroundListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static volatile ExitInfoManager instance;

    public int myPid;
    public String lastState;

    public String lastPageTrack;
    public String lastResumeActivity;

    public static String dyeingIds = "";

    private synchronized CIPStorageCenter getStorage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15893772)) {
            return (CIPStorageCenter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15893772);
        }
        if (storage == null) {
            storage = CIPStorageCenter.instance(ContextProvider.getInstance().getContext(), "CIPS_LAST_INFO", 2);
        }
        return storage;
    }

    public CIPStorageCenter storage;

    public static ExitInfoManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15002536)) {
            return (ExitInfoManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15002536);
        }
        if (instance == null) {
            synchronized (ExitInfoManager.class) {
                if (instance == null) {
                    instance = new ExitInfoManager();
                }
            }
        }
        return instance;
    }

    public ExitInfoManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16078774)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16078774);
            return;
        }
        lastPid = -1;
        lastTag = "";
        lastPage = "";
        occurDate = "";
        myPid = -1;
        exitType = "";
        exitTime = -1;
        guid = "";
        desc = "";
        pullAlive = -1;
        listeners = new CopyOnWriteArrayList<>();
        lastPageTrack = "";
        lastResumeActivity = "";
        loaded = new AtomicBoolean(false);

        dyeingLoaded = false;

        cpuTime = -1;

        myPid = Process.myPid();
    }

    public boolean historyScanned;

    public volatile String exitType;
    public long exitTime;
    public String guid;
    public String desc;

    public int pullAlive;

    public int lastPid;

    public String lastPage;
    public String occurDate;
    public String lastTag;
    public CopyOnWriteArrayList<Object> listeners;
    public boolean dyeingLoaded;

    public long cpuTime;
    public boolean inMainProcess;
    public boolean mainProcessEnabled;

    public AtomicBoolean loaded;

    public final void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3326847)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3326847);
            return;
        }
        inMainProcess = ProcessUtils.isMainProcess(context);
        if (!inMainProcess) {
            return;
        }
        boolean isAnrScanInTimestamp = false;
        mainProcessEnabled = true;
        loadExitInfo();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Metrics.getInstance().getConfig();
                CIPStorageCenter storage = CIPStorageCenter.instance(context, "metrics_exit_info", 2);
                int finalSize = 1;
                int pid = storage.getInteger("KEY_PID", 0);
                storage.setInteger("KEY_PID", Process.myPid());

                // 没有上次的 pid 记录时多取几条
                if (pid == 0) {
                    finalSize = 10;
                }
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ApplicationExitInfo> historicalProcessExitReasons = activityManager.getHistoricalProcessExitReasons(context.getPackageName(), pid, finalSize);

                if (historicalProcessExitReasons.isEmpty()) {
                    notifyListeners();
                    return;
                }

                String currentProcessName = ProcessUtils.getCurrentProcessName(context);

                for (ApplicationExitInfo info : historicalProcessExitReasons) {
                    // 仅处理进程名匹配的第一条记录
                    if (TextUtils.equals(currentProcessName, info.getProcessName())) {
                        isAnrScanInTimestamp = true;
                        if (mainProcessEnabled && TextUtils.isEmpty(exitType)) {
                            String reasonName = getReasonName(info.getReason());
                            saveExitInfo(reasonName, "", info.getDescription(), info.getTimestamp(), false);
                        }

                        notifyListeners();

                        ProcessStateCache.setExitInfo(pid, info);

                        isLastStateNotBackground(pid);

                        //后台杀或用户主动结束
                        if (info.getImportance() != 100 || info.getReason() == 10 || info.getReason() == 11) {
                            scheduleReport(info);
                            break;
                        }
                        //前台杀
                        reportExitInfo(info);
                        if (shouldReport(info)) {
                            DeviceIdProvider.getInstance().report(info);
                        }
                        break;
                    }
                }

                try {
                    ExitInfoProvider.getInstance();
                } catch (Throwable throwable) {

                }
            } catch (Throwable e) {
                isAnrScanInTimestamp = false;
            }
        }
        //未处理到本进程的退出记录时扫描 ANR
        if (!isAnrScanInTimestamp) {
            AnrMonitor.getInstance().checkAnr();
        }
    }

    private void reportExitInfo(ApplicationExitInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 2728504)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 2728504);
            return;
        }
        String traceName = null;
        if (info.getReason() == ApplicationExitInfo.REASON_ANR
                || info.getReason() == ApplicationExitInfo.REASON_CRASH_NATIVE) {
            traceName = saveTrace(info);
            if (info.getReason() == ApplicationExitInfo.REASON_ANR) {
                AnrExitReporter.getInstance().report(info);
            }
        }

        HashMap<String, String> tags = new HashMap<>();

        tags.put("lastPid", String.valueOf(lastPid));
        tags.put("lastPage", lastPage);
        tags.put("exitType", exitType);
        tags.put("occurDate", occurDate);
        Boolean bg = isLastStateBackground();
        tags.put("appState", bg == null ? "unknown" : bg ? "" : "");
        tags.put("pullAlive", String.valueOf(pullAlive));

        long myCpuTime = cpuTime;
        tags.put("lastCpuTimeS", String.valueOf(myCpuTime > 0 ? myCpuTime / 1000 : -1));
        MemoryReporter.getInstance().report(new ExitInfoEvent(info, traceName, tags));

        AnrMonitor.getInstance().checkAnr();

    }

    private void scheduleReport(final ApplicationExitInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 5536712)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 5536712);
            return;
        }
        ThreadManager.getInstance().postRunnableDelayed(new Runnable() {
            @Override
            public void run() {
                reportExitInfo(info);
            }
        }, 8000);
    }

    public final String saveTrace(ApplicationExitInfo exitInfo) {
        if (PatchProxy.isSupport(new Object[]{exitInfo}, this, changeQuickRedirect, 2501589)) {
            return (String) PatchProxy.accessDispatch(new Object[]{exitInfo}, this, changeQuickRedirect, 2501589);
        }
        try {
            final InputStream traceStream = exitInfo.getTraceInputStream();
            if (traceStream == null)
                return null;
            String fileName = "" + MetricX.getInstance().getAppEnvironment().getUuid() + "_" + System.currentTimeMillis();
            if (exitInfo.getReason() != ApplicationExitInfo.REASON_CRASH_NATIVE) {
                fileName += ".txt";
            }
            final String finalFileName = fileName;

            Jarvis.obtainExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    BufferedOutputStream bos = null;
                    BufferedInputStream bis = null;
                    try {
                        java.io.File file = StoreUtils.getFile(ContextProvider.getInstance().getContext(), "exitTrace");
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        final File traceFile = new File(file, finalFileName);
                        bos = new BufferedOutputStream(new FileOutputStream(traceFile));
                        bis = new BufferedInputStream(traceStream);

                        byte[] buffer = new byte[8192];
                        int count;
                        while ((count = bis.read(buffer)) > 0) {
                            bos.write(buffer, 0, count);
                        }
                        bos.flush();

                        MssUploader.getInstance().upload(traceFile, new MssUploadCallback() {
                            @Override
                            public void onSuccess() {
                                FileUtils.deleteFile(traceFile.getAbsolutePath());
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                    } catch (Throwable e) {
                    } finally {
                        IoUtils.closeQuietly(bis);
                        IoUtils.closeQuietly(bos);
                    }
                }
            });

            return "" + fileName;
        } catch (Exception e) {
            return null;
        }
    }

    private boolean shouldReport(ApplicationExitInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 2597287)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 2597287);
        }
        switch (info.getReason()) {
            case ApplicationExitInfo.REASON_LOW_MEMORY:
                return true;
            case ApplicationExitInfo.REASON_DEPENDENCY_DIED:
                return true;

            case ApplicationExitInfo.REASON_UNKNOWN:
                return !Build.BRAND.toUpperCase().contains("") ||
                        !info.getDescription().contains("iAwareF[AdvancedKiller](prelaunched)");
            case ApplicationExitInfo.REASON_SIGNALED:
                return !Build.BRAND.toUpperCase().contains("");
            case ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE:
                return true;
            case ApplicationExitInfo.REASON_INITIALIZATION_FAILURE:
                return true;
            case ApplicationExitInfo.REASON_OTHER:

                if (TextUtils.isEmpty(info.getDescription())) {
                    return true;
                }

                if (info.getDescription().contains("REQUEST_INSTALL_PACKAGES changed.")) {
                    return false;
                }
                String brand = Build.BRAND.toUpperCase();
                if (brand.contains("")) {
                    return !info.getDescription().startsWith("empty for");
                } else if (brand.contains("OPPO")) {
                    return !info.getDescription().contains(String.format("stop %s due to from pid",
                            ProcessUtils.getCurrentProcessName(ContextProvider.getInstance().getContext())));
                } else {
                    return true;
                }

        }
        return false;
    }

    public final String getReasonName(int reason) {
        if (PatchProxy.isSupport(new Object[]{reason}, this, changeQuickRedirect, 14213726)) {
            return (String) PatchProxy.accessDispatch(new Object[]{reason}, this, changeQuickRedirect, 14213726);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return "unknown";
        }
        switch (reason) {
            case ApplicationExitInfo.REASON_UNKNOWN:
                return "unknown";
            case ApplicationExitInfo.REASON_EXIT_SELF:
                return "exit_self";
            case ApplicationExitInfo.REASON_SIGNALED:
                return "signaled";
            case ApplicationExitInfo.REASON_LOW_MEMORY:
                return "low_memory";
            case ApplicationExitInfo.REASON_CRASH:
                return "reason_crash";
            case ApplicationExitInfo.REASON_CRASH_NATIVE:
                return "crash_native";
            case ApplicationExitInfo.REASON_ANR:
                return "";
            case ApplicationExitInfo.REASON_INITIALIZATION_FAILURE:
                return "initialization_failure";
            case ApplicationExitInfo.REASON_PERMISSION_CHANGE:
                return "permission_change";
            case ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE:
                return "excessive_resource_usage";
            case ApplicationExitInfo.REASON_USER_REQUESTED:
                return "user_requested";
            case ApplicationExitInfo.REASON_USER_STOPPED:
                return "user_stopped";
            case ApplicationExitInfo.REASON_DEPENDENCY_DIED:
                return "dependency_died";
            case ApplicationExitInfo.REASON_OTHER:
                return "other";
            default:
                return "unknown";
        }
    }

    private void loadLastInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10906596)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10906596);
            return;
        }
        if (loaded.compareAndSet(false, true)) {
            CIPStorageCenter center = CIPStorageCenter.instance(ContextProvider.getInstance().getContext(), "CIPS_LAST_INFO", 2);
            lastPageTrack = center.getString("last_page_track", "nil");
            lastResumeActivity = center.getString("last_resume_activity", "nil");
        }
    }

    public final void saveLastInfo(String pageTrack, final String resumeActivity) {
        if (PatchProxy.isSupport(new Object[]{pageTrack, resumeActivity}, this, changeQuickRedirect, 13694754)) {
            PatchProxy.accessDispatch(new Object[]{pageTrack, resumeActivity}, this, changeQuickRedirect, 13694754);
            return;
        }
        Context context = ContextProvider.getInstance().getContext();
        if (!ProcessUtils.isMainProcess(context)) {
            return;
        }
        loadLastInfo();

        String pageTrackFinal = pageTrack + ("" + Process.myPid() + "]");

        CIPStorageCenter center = CIPStorageCenter.instance(context, "CIPS_LAST_INFO", 2);
        center.setString("last_page_track", pageTrackFinal);
        center.setString("last_resume_activity", resumeActivity);
    }

    public final String getLastPageTrack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15037401)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15037401);
        }
        loadLastInfo();
        return lastPageTrack;
    }

    public final String getLastResumeActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6598920)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6598920);
        }
        loadLastInfo();
        return TextUtils.isEmpty(lastResumeActivity) ? "nil" : lastResumeActivity;
    }

    public final String getLastPage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 109217)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 109217);
        }
        if (!Metrics.getInstance().getConfig().isLastPageEnabled()) {
            return getLastResumeActivity();
        }

        if (TextUtils.isEmpty(lastPage)) {
            return getStorage().getString("last_page", "");
        }
        return lastPage;
    }

    public final synchronized String getDyeingIds() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6159647)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6159647);
        }
        if (!dyeingLoaded) {
            dyeingIds = getStorage().getString("dyeingIds", "");
        }
        return dyeingIds;
    }

    private synchronized void loadCpuTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12648482)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12648482);
            return;
        }
        if (cpuTime == -1) {
            cpuTime = getStorage().getLong("cpuTime", -1);
            getStorage().setLong("cpuTime", -1);
        }
    }

    private synchronized void saveCpuTime() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16615293)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16615293);
            return;
        }
        loadCpuTime();
        long myCpuTime = Process.getElapsedCpuTime();
        getStorage().setLong("cpuTime", myCpuTime);
        XLog.d("ExitInfoManager", "cpuTimeMillis = ", myCpuTime);
    }

    @Override
    public void onBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12822724)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12822724);
            return;
        }
        getStorage().setString("last_state", "" + myPid + "_" + "0");
        saveCpuTime();
    }

    @Override
    public void onForeground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8710809)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8710809);
            return;
        }
        getStorage().setString("last_state", "" + myPid + "_" + "1");
    }

    private boolean isLastStateNotBackground(int pid) {
        if (PatchProxy.isSupport(new Object[]{pid}, this, changeQuickRedirect, 14625377)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{pid}, this, changeQuickRedirect, 14625377);
        }
        String key = "" + pid + "_" + "0";
        return !key.equals(lastState);
    }

    public final synchronized Boolean isLastStateBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10579674)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10579674);
        }
        if (lastState == null) {
            lastState = getStorage().getString("last_state", "");
        }
        return lastState == null ? null : lastState.endsWith("_" + "0");
    }

    public final synchronized void saveExitInfoNow(String exitType, String guid, String desc) {
        if (PatchProxy.isSupport(new Object[]{exitType, guid, desc}, this, changeQuickRedirect, 12631182)) {
            PatchProxy.accessDispatch(new Object[]{exitType, guid, desc}, this, changeQuickRedirect, 12631182);
            return;
        }
        if (mainProcessEnabled) {
            saveExitInfo(exitType, guid, desc, System.currentTimeMillis(), true);
        }
    }

    public final void saveLastPage(final String page) {
        if (PatchProxy.isSupport(new Object[]{page}, this, changeQuickRedirect, 8176269)) {
            PatchProxy.accessDispatch(new Object[]{page}, this, changeQuickRedirect, 8176269);
            return;
        }
        if (mainProcessEnabled && page != null) {
            getStorage().setString("last_page", page);
        }
    }

    public final synchronized void saveExitInfo(String exitType, String guid, String desc, long timestamp, boolean direct) {
        if (PatchProxy.isSupport(new Object[]{exitType, guid, desc, Long.valueOf(timestamp), direct ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 12449285)) {
            PatchProxy.accessDispatch(new Object[]{exitType, guid, desc, Long.valueOf(timestamp), direct ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 12449285);
            return;
        }
        if (mainProcessEnabled) {
            if (direct) {
                getStorage().setString("exitType", exitType);
                getStorage().setString("guid", guid);
                getStorage().setLong("exitTime", timestamp);
                getStorage().setString("desc", desc);
            } else {
                this.exitType = exitType;
                this.guid = guid;
                this.exitTime = timestamp;
                this.desc = desc;
            }
        }
    }

    private synchronized void loadExitInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13295248)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13295248);
            return;
        }
        if (mainProcessEnabled && TextUtils.isEmpty(exitType)) {

            CIPStorageCenter center = getStorage();

            lastPid = center.getInteger("pid", -1);
            lastPage = center.getString("last_page", "");
            occurDate = center.getString("date", "");
            lastTag = center.getString("", "");
            exitType = center.getString("exitType", "");
            exitTime = center.getLong("exitTime", -1);
            guid = center.getString("guid", "");
            desc = center.getString("desc", "");
            pullAlive = center.getInteger("pullAlive", -1);

            loadCpuTime();

            center.setInteger("pid", myPid);
            center.setString("date", TimeUtil.currentDate());
            center.setString("last_page", "");
            MetricsSession s = Metrics.getSession();
            if (s != null) {
                center.setString("", s.getTag());
            }
            center.setString("exitType", "");
            center.setLong("exitTime", -1);
            center.setString("guid", "");
            center.setString("desc", "");
            center.setInteger("pullAlive", PageTagUtils.getAppRunState(ContextProvider.getInstance().getContext()));
        }
    }

    private void notifyListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6777965)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6777965);
            return;
        }
        if (mainProcessEnabled) {
            historyScanned = true;
            Jarvis.obtainExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    for (Object listener : listeners) {

                    }
                }
            });
        }
    }

}
