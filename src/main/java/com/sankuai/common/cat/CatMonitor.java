/*
 * Supplies the monitor service used for network reporting, and adds a device identifier that is
 * looked up once and cached in the static DeviceInfo2.uuid so later calls reuse it.
 */
package com.sankuai.common.cat;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.monitor.impl.BaseMonitorService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.GetUUID;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.MovieApplication;

public final class CatMonitor extends BaseMonitorService {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CatMonitor(Context context, int i) {
        super(context, 12);
        if (PatchProxy.isSupport(new Object[]{context, 12}, this, changeQuickRedirect, 14047189)) {
            PatchProxy.accessDispatch(new Object[]{context, 12}, this, changeQuickRedirect, 14047189);
        }
    }

    @Override
    public final String getUnionid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10632750)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10632750);
        }
        // A null or empty cached uuid triggers a lookup through GetUUID, and the result is written
        // back to the shared static field, so every other reader of DeviceInfo2.uuid sees it too.
        if (TextUtils.isEmpty(DeviceInfo2.uuid)) {
            DeviceInfo2.uuid = GetUUID.getInstance().getUUID(MovieApplication.getInstance());
        }
        return DeviceInfo2.uuid;
    }
}
