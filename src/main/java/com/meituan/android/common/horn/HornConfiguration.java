package com.meituan.android.common.horn;

import com.meituan.android.common.horn.extra.lifecycle.ActivityLifecycleService;
import com.meituan.android.common.horn.extra.lifecycle.ILifecycleService;
import com.meituan.android.common.horn.extra.monitor.IHornInnerMonitorService;
import com.meituan.android.common.horn.extra.monitor.IHornMonitorService;
import com.meituan.android.common.horn.extra.sharkpush.ISharkPushService;
import com.meituan.android.common.horn.extra.sync.ISyncService;
import com.meituan.android.common.horn.extra.uuid.IUUIDService;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.util.Map;

/**
 * The services and device facts that the app hands to Horn at init; each answers none by default.
 */
public abstract class HornConfiguration {

    public IUUIDService uuidService() {
        return null;
    }

    public ISharkPushService sharkPushService() {
        return null;
    }

    public int getDeviceLevel() {
        return 0;
    }

    public IHornMonitorService monitorService() {
        return null;
    }

    public IHornInnerMonitorService innerMonitorService() {
        return null;
    }

    public ISyncService syncService() {
        return null;
    }

    public ILifecycleService lifecycleService() {
        return new ActivityLifecycleService();
    }

    /** The call factory of the config requests; none means the tunnel that the stored settings choose. */
    public RawCall.Factory callFactory() {
        return null;
    }

    /** The config service of the single and batch requests. */
    public String baseUrl() {
        return "https://horn.config.example";
    }

    /** The newer config service: sync pulls, debug swimlanes and the new-domain requests. */
    public String horn3BaseUrl() {
        return "https://horn3.config.example";
    }

    /** Query parameters that the app adds to every config request. */
    public Map<String, String> extraQuery() {
        return null;
    }
}
