package com.meituan.android.common.statistics.cat;

import android.content.Context;

import com.dianping.monitor.impl.BaseMonitorService;
import com.meituan.android.common.statistics.StatisticsDelegate;

/**
 * The monitor service that the SDK's own health reports (lxsdk_*) go through, under the app's
 * monitor id; they carry the device's union id.
 */
public class LxCatMonitorService extends BaseMonitorService {

    public LxCatMonitorService(Context context, int appId) {
        super(context, appId);
    }

    @Override
    public String getUnionid() {
        String unionId = StatisticsDelegate.getInstance().getDefaultEnvEnvironmentMap().get("union_id");
        return unionId != null ? unionId : "";
    }
}
