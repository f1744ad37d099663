/*
 * Collects monitoring reports and sends them later in a batch. report builds a record and posts it
 * to the CacheWorkHandler executor, which keeps it in an in-memory set while the app is in the
 * foreground or writes it to CIPStorageCenter once the app is in the background. The background
 * callback also moves every pending record into storage. flush sends the in-memory records and
 * then the stored ones, skips those that RuleManager refuses, and afterwards empties both. The set
 * and the storage are shared across these paths and are guarded by lock.
 */
package com.sankuai.meituan.skyeye.library.core;

import android.app.Application;
import android.os.Process;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.CipsSerializer;
import com.meituan.android.cipstorage.CipsTypeHint;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReportCacheManager extends com.meituan.android.aurora.AppForegroundCallbacks {

    /**
     * Running total of records handed to ReportDispatcher across all flushes, and it is read here
     * only for debug output.
     */
    public static AtomicInteger reportCount = new AtomicInteger();
    public CIPStorageCenter storage;
    // 前台时的内存缓存，退到后台时写入磁盘
    public Set<ReportDataParse.ReportData> pendingReports;
    /**
     * Guards pendingReports and the storage reads and clears, so saving, the background drain and
     * flushing do not interleave on these.
     */
    public Object lock;
    // 是否处于后台
    public volatile boolean inBackground;
    public static ChangeQuickRedirect changeQuickRedirect;

    private ReportCacheManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 818606)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 818606);
            return;
        }
        this.pendingReports = new HashSet<>();
        this.lock = new Object();
        this.inBackground = false;
        // 注册生命周期监听，用于感知前后台切换
        Application application = com.meituan.android.c.ApplicationHolder.getApplication();
        this.storage = CIPStorageCenter.instance(application, "skyeye_cached_data", 2);
        // Registering this object as Activity lifecycle callbacks is what drives onForeground and
        // onBackground below.
        application.registerActivityLifecycleCallbacks(this);
    }

    //获取单例对象
    public static ReportCacheManager getInstance() {
        return ReportCacheManagerHolder.instance;
    }

    /**
     * 接受上报的信息
     */
    public final void report(final String page, final String cid, final String nm,
                             final String lab, final Map<String, Object> val,
                             final boolean normal, final SkyeyeMonitorImpl.PageDataProvider dataProvider) {
        // The boolean is passed to PatchProxy boxed as the byte 1 or 0.
        if (PatchProxy.isSupport(new Object[]{page, cid, nm, lab, val, normal ? (byte) 1 : (byte) 0, dataProvider}, this, changeQuickRedirect, 5633356)) {
            PatchProxy.accessDispatch(new Object[]{page, cid, nm, lab, val, normal ? (byte) 1 : (byte) 0, dataProvider}, this, changeQuickRedirect, 5633356);
            return;
        }
        // The business is resolved from page and val before the record is built, and a null result
        // means nothing is queued.
        final ReportDataParse.ReportData reportData = ReportDataParse.buildReportData(page, cid, nm, lab, val, normal, ReportDataParse.resolveBusiness(page, val), dataProvider);
        if (reportData == null) {
            return;
        }
        // 放到worker线程执行
        CacheWorkHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                saveReport(reportData);
            }
        });
    }

    /**
     * 保存报表数据
     */
    private void saveReport(ReportDataParse.ReportData reportData) {
        if (PatchProxy.isSupport(new Object[]{reportData}, this, changeQuickRedirect, 16089530)) {
            PatchProxy.accessDispatch(new Object[]{reportData}, this, changeQuickRedirect, 16089530);
            return;
        }
        // Saving and the onBackground drain both run on the CacheWorkHandler executor and under
        // lock, so a record added to the set while still in the foreground is picked up by a drain
        // posted later.
        synchronized (lock) {
            if (!inBackground) {
                if (SkyeyeManager.debug) {
                    System.out.println("Bussiness-Monitor:在前台，保存到内存");
                }
                // 放到一个Set中，当reportWork后台线程执行时,也可能前台有保存到Set，这里先放到一个临时的缓存中。
                pendingReports.add(reportData);
            } else {
                if (SkyeyeManager.debug) {
                    System.out.println("Bussiness-Monitor:在后台，直接保存到磁盘");
                }
                // 此时已经在后台，这里可以不用pending直接存储
                persistReport(reportData);
            }
        }
    }

    /**
     * 上报内存及磁盘中缓存的数据
     */
    public final void flush() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8682742)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8682742);
            return;
        }
        // 为需要附带页面数据的上报提供数据
        final SkyeyeMonitorImpl.PageDataProvider pageDataProvider = new SkyeyeMonitorImpl.PageDataProvider(SkyeyeManager.getCallback());
        // 上报缓存在worker线程
        CacheWorkHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Changes the priority of the current worker thread, not just this task, and the
                // setting stays until something changes it.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                try {
                    //先上报内存的
                    synchronized (lock) {
                        if (!pendingReports.isEmpty()) {
                            for (ReportDataParse.ReportData data : pendingReports) {
                                // Rules are checked again at send time, because they may differ
                                // from when the record was saved.
                                if (isDiscarded(data)) {
                                    continue;
                                }
                                if (data.needReportProviderData) {
                                    ReportDataParse.appendProviderData(data, pageDataProvider);
                                }
                                // Counted before dispatch, and the normal flag picks reportNormal
                                // or reportSmell.
                                reportCount.addAndGet(1);
                                if (data.normal) {
                                    ReportDispatcher.reportNormal(data);
                                } else {
                                    ReportDispatcher.reportSmell(data);
                                }
                            }
                        }
                    }
                    if (SkyeyeManager.debug) {
                        System.out.println("Bussiness-Monitor:" + "=========== " + reportCount.get());
                    }
                    // 再上报缓存的
                    Map all;
                    // Only reading the stored map takes lock, while decoding and dispatching run
                    // outside it.
                    synchronized (lock) {
                        all = storage.getAll();
                    }
                    if (all != null && all.size() > 0) {
                        // Each value is taken as the JSON text that persistReport's serializer
                        // produced and is decoded with a plain Gson.
                        Collection<String> values = (Collection<String>) all.values();
                        for (String object : values) {
                            ReportDataParse.ReportData data = new Gson().fromJson(object, ReportDataParse.ReportData.class);
                            if (isDiscarded(data)) {
                                continue;
                            }
                            if (data.needReportProviderData) {
                                ReportDataParse.appendProviderData(data, pageDataProvider);
                            }
                            reportCount.addAndGet(1);
                            if (data.normal) {
                                ReportDispatcher.reportNormal(data);
                            } else {
                                ReportDispatcher.reportSmell(data);
                            }
                        }

                        if (SkyeyeManager.debug) {
                            System.out.println("Bussiness-Monitor:" + "=========== " + reportCount.get());
                        }
                    }
                } catch (Throwable t) {
                    //上报异常时同样清除内存和磁盘中待上报的数据
                    synchronized (lock) {
                        pendingReports.clear();
                        storage.clearByDefaultConfig();
                    }
                    return;
                }
                //上报完后清除本地待上报的数据
                synchronized (lock) {
                    pendingReports.clear();
                    storage.clearByDefaultConfig();
                }
            }
        });
    }

    /**
     * 丢弃不能上报的数据
     */
    private boolean isDiscarded(ReportDataParse.ReportData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 2270542)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 2270542);
        }
        // 规则和缓存处理的流程基本类似，这里在过滤下规则
        final boolean notReportCache = !isReportable("other_business", data.pageName, data.normal) && !isReportable(data.module, data.pageName, data.normal);
        if (notReportCache) {
            if (SkyeyeManager.isDebug()) {
                System.out.println("Bussiness-Monitor:notReportCache:module:" + data.module);
            }
            return true;
        }

        return false;
    }

    /**
     * 是否可以上报
     */
    private boolean isReportable(String module, String pageName, boolean isSmell) {
        if (PatchProxy.isSupport(new Object[]{module, pageName, isSmell ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 10240435)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{module, pageName, isSmell ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 10240435);
        }
        // RuleManager answers true before SkyeyeManager is initialized and false while its parser
        // is null.
        return RuleManager.getInstance().isReportable(module, pageName, isSmell);
    }


    /**
     * 前台可用进行保存了
     */
    @Override
    public final void onForeground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1133350)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1133350);
            return;
        }
        super.onForeground();
        // Only the flag changes here, and records already in storage stay there until the next
        // flush.
        inBackground = false;
        if (SkyeyeManager.debug) {
            System.out.println("Bussiness-Monitor:" + " onForeground 前台 " + pendingReports.size());
        }
    }

    /**
     * 退到后台，保存到磁盘
     */
    @Override
    public final void onBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7985052)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7985052);
            return;
        }
        super.onBackground();
        // Set before the drain is posted, so saves that run after this point go straight to
        // storage instead of into the set being drained.
        inBackground = true;
        if (SkyeyeManager.debug) {
            System.out.println("Bussiness-Monitor:" + " onBackground 退到后台");
        }
        CacheWorkHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (SkyeyeManager.debug) {
                    System.out.println("Bussiness-Monitor:" + " onBackground CacheWorkHandler");
                }
                // Moves every foreground record to storage and then empties the set, all under
                // lock, so flush never sees a partly moved set.
                synchronized (lock) {
                    for (ReportDataParse.ReportData reportData : pendingReports) {
                        persistReport(reportData);
                    }
                    pendingReports.clear();
                }
            }
        });

    }

    /**
     * 持久化存储
     */
    private void persistReport(ReportDataParse.ReportData record) {
        if (PatchProxy.isSupport(new Object[]{record}, this, changeQuickRedirect, 15827762)) {
            PatchProxy.accessDispatch(new Object[]{record}, this, changeQuickRedirect, 15827762);
            return;
        }
        // CIPStorageCenter 通过传入的序列化器将对象转为字符串存储
        storage.setObjectAsync(record.hashCode() + "", record, new CipsSerializer() {
            @Override
            public String serializeAsString(Object t) {
                return serialize((ReportDataParse.ReportData) t);
            }

            @Override
            public Object deserializeFromString(String str) {
                return deserialize(str);
            }

            private ReportDataParse.ReportData deserialize(String str) {
                // Returns null when the text does not parse as ReportData, and logs the text only
                // in debug mode.
                ReportDataParse.ReportData data = null;
                try {
                    data = new Gson().fromJson(str, ReportDataParse.ReportData.class);
                } catch (Throwable t) {
                    if (SkyeyeManager.debug) {
                        System.err.println(String.format("Bussiness-Monitor:Cache:deserialize:[ReportData:%s]", str));
                    }
                }
                return data;
            }

            private String serialize(ReportDataParse.ReportData data) {
                String jsonStr = "";
                try {
                    // 默认会对<,>,=,'编码，导致后端取出以后为unicode编码
                    jsonStr = new GsonBuilder().disableHtmlEscaping().create().toJson(data);
                } catch (Throwable t) {
                    if (SkyeyeManager.debug) {
                        System.err.println(String.format("Bussiness-Monitor:Cache:serialize:[ReportData:%s]", jsonStr));
                    }
                }
                return jsonStr;
            }
        }, new CipsTypeHint<ReportDataParse.ReportData>() {

        });
    }

    static final class ReportCacheManagerHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created on the first getInstance call, and construction opens storage and registers
         * lifecycle callbacks on the Application from ApplicationHolder.
         */
        public static ReportCacheManager instance = new ReportCacheManager();
    }
}
