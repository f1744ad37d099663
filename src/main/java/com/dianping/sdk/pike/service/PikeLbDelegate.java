/*
 * Wraps a load-balancing service that fetches PIKE entry points and tracks whether usable entries
 * have arrived. A lazily created singleton builds the service from a config that reads PikeConfig2
 * on every call, so switching lab mode changes the URL used. Each fetch result updates a static
 * ready flag. The static init() must run first: until then getEntryPoints returns an empty list
 * and both listener registrations do nothing. Network-change listeners start entry requests, and a
 * config update swaps the regular task for a faster one.
 */
package com.dianping.sdk.pike.service;

import com.dianping.nvlbservice.LbConfig;
import com.dianping.nvlbservice.LbEntry;
import com.dianping.nvlbservice.LbService;
import com.dianping.nvlbservice.LbServiceFactory;
import com.dianping.nvlbservice.ServiceType;
import com.dianping.nvtunnelkit.network.NetworkChangeMonitor;
import com.dianping.sdk.pike.PikeConfig2;
import com.dianping.sdk.pike.PikeLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * PikeLab LB服务
 */
public class PikeLbDelegate {
    /**
     * Set only by init() and never reset here; it gates entry lookup, listener registration and
     * isReady().
     */
    public static boolean initialized;
    public static boolean isInitialized() {
        return initialized;
    }

    public static void init() {
        PikeLogger.log("PikeLabLBServiceDelegate", "初始化: ");
        initialized = true;
    }

    public static PikeLbDelegate getInstance() {
        // Double-checked locking; the volatile instance field lets the unsynchronized first check
        // see a fully built object.
        if (instance == null) {
            synchronized (PikeLbDelegate.class) {
                if (instance == null) {
                    instance = new PikeLbDelegate();
                }
            }
        }
        return instance;
    }

    public static volatile PikeLbDelegate instance;

    public LbService lbService;
    public volatile static boolean entryReady;

    public PikeLbDelegate() {

        LbConfig epSettings = new LbConfig() {
            @Override
            public final boolean isEnabled() {
                return true;
            }

            @Override
            public final String getLbUrl() {
                // With lab mode on, the lab URL replaces the default lbUrl.
                return PikeConfig2.isLabEnabled() ? PikeConfig2.getLabLbUrl() : PikeConfig2.lbUrl;
            }

            @Override
            public final int getIntervalMillis() {
                // Converts seconds to milliseconds in int arithmetic, e.g. 30 becomes 30000.
                return PikeConfig2.lbIntervalSeconds * 1000;
            }
        };

        lbService = LbServiceFactory.create(ServiceType.PIKE, epSettings);
        lbService.setListener(new LbService.Listener() {
            @Override
            public final void onResult(boolean success) {
                // lab开关关闭时，entryReady始终为false
                setEntryReady(PikeConfig2.isLabEnabled() && success);
                PikeLogger.log("PikeLabLBServiceDelegate", "请求接入点结果: success - " + success);
            }
        });
    }

    public static boolean setEntryReady(boolean entryReady) {
        return PikeLbDelegate.entryReady = entryReady;
    }

    public static boolean isReady() {
        // Ready needs both init() and a successful lab-mode fetch, so a fetch that arrives before
        // init() still leaves this false.
        return initialized && entryReady;
    }

    public Runnable entryPointTask = new Runnable() {
        @Override
        public final void run() {
            PikeLogger.log("PikeLabLBServiceDelegate", "正常，请求接入点数据: ");
            // The period is widened to long before the multiply, so large second values cannot
            // overflow.
            lbService.requestEntries(PikeConfig2.lbIntervalSeconds * 1000L);
        }
    };

    public Runnable configUpdateTask = new Runnable() {
        @Override
        public final void run() {
            PikeLogger.log("PikeLabLBServiceDelegate", "配置更新，请求接入点数据: ");
            // Uses a fixed 500 ms instead of the configured interval so new settings take effect
            // quickly.
            lbService.requestEntries(500L);
        }
    };

    public final List<LbEntry> getEntryPoints() {
        List<LbEntry> result = new ArrayList<>();
        if (!initialized) {
            return result;
        }

        // IPv4 entries come first; IPv6 entries are appended after them only when ipv6Enabled is
        // set.
        result.addAll(lbService.getEntries(ServiceType.PIKE));
        if (PikeConfig2.ipv6Enabled) {
            result.addAll(lbService.getEntries(ServiceType.PIKE_IPV6));
        }
        return result;
    }

    public final void registerNetworkListener() {
        if (!initialized) {
            return;
        }
        // The task is removed before it is added so repeated calls do not register a second copy.
        NetworkChangeMonitor.getInstance().removeListener(entryPointTask);
        NetworkChangeMonitor.getInstance().addListener(entryPointTask);
    }

    public final void registerConfigListener() {
        if (!initialized) {
            return;
        }
        // 配置更新时，以配置更新任务替换常规任务
        NetworkChangeMonitor.getInstance().removeListener(entryPointTask);
        // Both tasks are removed so repeated config updates leave only one config task and no
        // regular task.
        NetworkChangeMonitor.getInstance().removeListener(configUpdateTask);
        NetworkChangeMonitor.getInstance().addListener(configUpdateTask);
    }
}
