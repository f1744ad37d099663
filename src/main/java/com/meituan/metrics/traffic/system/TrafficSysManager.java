/*
 * Singleton that samples system traffic through a collector created in init and pushes each sample
 * to the registered NetworkStateListeners. init sets the collector, the initialized flag and the
 * context. It also registers for background events and starts updateTask after 8 seconds; from
 * then on the task reposts itself every 30 seconds on TrafficHub.TrafficScheduler. A move to the
 * background queues one extra update. triggerUpdateTraffic samples on demand without notifying
 * listeners, and loadTrafficData reads a channel's stored daily totals and then clears them.
 */
package com.meituan.metrics.traffic.system;

import android.content.Context;
import android.os.Build;
import android.util.Pair;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.kitefly.CatchException;
import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.android.common.metricx.utils.ProcessUtil;
import com.meituan.android.common.metricx.utils.XLog;
import com.meituan.metrics.traffic.TrafficHub;
import com.meituan.metrics.traffic.TrafficRemoveChannelManager;
import com.meituan.metrics.traffic.observer.NetworkStateListener;
import com.meituan.metrics.traffic.observer.TrafficObserverRegistry;
import com.meituan.metrics.util.NetworkInfo2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Iterator;
import java.util.Map;

/**
 * 系统流量管理类：
 * 1. 定时采集系统流量
 * 2. 进入后台时更新流量
 * 3. 异常统计
 */
public class TrafficSysManager implements AppBus.OnBackgroundListener {

    /**
     * This field is volatile so that the double-checked locking in getInstance publishes a fully
     * built object to other threads.
     */
    public static volatile TrafficSysManager instance;

    public static ChangeQuickRedirect changeQuickRedirect;

    // 上下文
    public Context context;
    // 检测异常统计
    public CatchException exceptionCatcher;
    // 流量采集器
    public SystemTrafficCollector collector;

    /**
     * This task is built in the constructor. Each run updates and then posts itself again, and
     * nothing in this class stops it once init has started it.
     */
    public Runnable updateTask;

    // 标记是否已完成初始化
    public static volatile boolean initialized;

    /**
     * This static bridge lets updateTask and onBackground run the private updateSystemTraffic on
     * the given manager.
     */
    public static void doUpdate(final TrafficSysManager trafficSysManager) {
        trafficSysManager.updateSystemTraffic();
    }


    public TrafficSysManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11715413)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11715413);
        } else {
            this.exceptionCatcher = new CatchException("TrafficSysManager", 1, 300000L);
            this.updateTask = new Runnable() {
                @Override
                public void run() {
                    TrafficSysManager.doUpdate(TrafficSysManager.this);
                    // The repost comes after the update, so the 30-second wait is counted from the
                    // end of each update, not from its start.
                    TrafficHub.TrafficScheduler.postDelayed(this, 30000L);
                }
            };
        }
    }

    /**
     * 懒加载单例
     */
    public static TrafficSysManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 1097602)) {
            return (TrafficSysManager)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 1097602);
        }
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (TrafficSysManager.class) {
                if (instance == null) {
                    instance = new TrafficSysManager();
                }
            }
        }
        return instance;
    }


    /**
     * 初始化采集器，并开始定时更新系统流量
     */
    public final void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 11974568)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 11974568);
        } else {
            XLog.d("TrafficSysManager", "init 冷启动初始化");
            // The collector is assigned before initialized becomes true, because the update paths
            // check initialized and then call collector.collect.
            this.collector = SystemTrafficCollectorFactory.create(context);

            // 标记时序标记为true
            initialized = true;

            this.context = context;

            // 注册前后台监听，更新前后台流量
            AppBus.getInstance().register(this, false);

            // 延时8000ms后开始定时更新
            TrafficHub.TrafficScheduler.postDelayed(updateTask, 8000L);
        }
    }

    /**
     * 采集系统流量，并通知监听者更新
     */
    private void updateSystemTraffic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13747598)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13747598);
            return;
        }

        // Before init runs, initialized is false and the method returns without sampling or
        // notifying anyone.
        XLog.d("TrafficSysManager", "updateSystemTraffic start");

        // 流量状态是否完成初始化
        if (initialized) {
            final NetworkInfo2 networkInfo2 = new NetworkInfo2();
            // 是否所有进程都在后台
            final boolean allProcessBg = ProcessUtil.isAllProcessBg(this.context);

            // The collector fills the fresh NetworkInfo2 in place, and that same object and
            // background flag then go to every listener.
            this.collector.collect(networkInfo2, allProcessBg);

            // Only the listener loop is guarded. A throwing listener ends notification for this
            // round and is reported, while an exception from collect propagates to the caller.
            try {
                // 通知所有监听者
                final Iterator iterator = TrafficObserverRegistry.getInstance().getNetworkStateListeners().iterator();

                while (iterator.hasNext()) {
                    ((NetworkStateListener)iterator.next()).onNetworkStateChanged(networkInfo2, allProcessBg);
                }
            }
            catch (Throwable t) {
                this.exceptionCatcher.reportException(t);
            }
        }
    }

    /**
     * 外部调用，即时更新流量, 获取流量的入口
     */
    public final NetworkInfo2 triggerUpdateTraffic() {


        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16029003)) {
            return (NetworkInfo2)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16029003);
        }
        XLog.d("TrafficSysManager", "triggerUpdateTraffic start");
        // Before init, this returns an empty NetworkInfo2 rather than null.
        final NetworkInfo2 networkInfo2 = new NetworkInfo2();
        if (TrafficSysManager.initialized) {
            // Unlike the scheduled update, this samples on the caller's thread and notifies no
            // listeners.
            this.collector.collect(networkInfo2, ProcessUtil.isAllProcessBg(this.context));
        }
        return networkInfo2;
    }

    /**
     * 从cipstorage中取数据，读取后清除
     * @return 获取天级流量数据， 上下行
     */
    public final Pair<Long, Long> loadTrafficData(final String channelName, final Map<String, Object> channelMap, Context context) {
        if (PatchProxy.isSupport(new Object[] { channelName, channelMap, context }, this, TrafficSysManager.changeQuickRedirect, 3782971)) {
            return (Pair<Long, Long>)PatchProxy.accessDispatch(new Object[] { channelName, channelMap, context }, this, TrafficSysManager.changeQuickRedirect, 3782971);
        }
        final CIPStorageCenter center = CIPStorageCenter.instance(context, "new_metrics_sys_traffic", 2);

        final TrafficRemoveChannelManager channelManager = TrafficRemoveChannelManager.getInstance();
        // Upstream and downstream are kept as locals because each goes both into channelMap and
        // into the returned Pair. For example, stored tx 1200 and rx 5400 give map entries of 1200
        // and 5400 and Pair (1200, 5400), and a missing key gives 0.
        final long upstream = (Long) channelManager.getValue(center, channelName, "tx", 0L);
        channelMap.put("mobile.traffic.daily.total.upstream", upstream);
        final long downstream = (Long) channelManager.getValue(center, channelName, "rx", 0L);
        channelMap.put("mobile.traffic.daily.total.downstream", downstream);
        channelMap.put("mobile.traffic.foreground.total", channelManager.getValue(center, channelName, "foreground", 0L));
        channelMap.put("mobile.traffic.background.total", channelManager.getValue(center, channelName, "background", 0L));
        channelMap.put("mobile.traffic.wifi.total", channelManager.getValue(center, channelName, "wifi", 0L));
        channelMap.put("mobile.traffic.mobile.total", channelManager.getValue(center, channelName, "mobile", 0L));

        // On API 28 and above, the last bucket map and the day-start timestamp are also copied,
        // each defaulting to the string unknown.
        if (Build.VERSION.SDK_INT >= 28) {
            channelMap.put("lastBucketMap", channelManager.getValue(center, channelName, "systraffic_bucket", "unknown"));
            channelMap.put("lastTodayBeginTs", channelManager.getValue(center, channelName, "systraffic_beginTs", "unknown"));
        }

        // 读取后清除已存储的数据
        TrafficRemoveChannelManager.getInstance().removeKeysContaining(center, channelName);
        // Clearing happens only after every read, so all values are captured first. Storages whose
        // names start with metrics_sys_traffic_ are removed as well.
        TrafficRemoveChannelManager.getInstance().removeStoragesWithPrefix(context, "metrics_sys_traffic_");

        // channelMap is filled as a side effect, and the Pair holds only the daily up and down
        // totals, in that order.
        return (Pair<Long, Long>)new Pair(upstream, downstream);
    }

    /**
     * 进入后台时立即更新流量
     */
    @Override //com.meituan.android.common.metricx.helpers.AppBus$OnBackgroundListener
    public void onBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10425247)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10425247);
            return;
        }
        // The update is posted rather than run inline, so it runs on the traffic scheduler like
        // the periodic task, not on the thread that delivers the background event.
        TrafficHub.TrafficScheduler.post(new Runnable() {
            @Override
            public void run() {
                TrafficSysManager.doUpdate(TrafficSysManager.this);
            }
        });
    }
}
