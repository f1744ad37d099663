/*
 * Maps the device tier reported by CommonUtils.getDeviceLevel to an integer: 1 for low, 2 for
 * middle, 3 for high and 0 for anything else. When a PatchProxy redirect is registered, it
 * supplies the value instead.
 */
package com.sankuai.meituan.mapfoundation.device;

import android.content.Context;

import com.meituan.metrics.util.CommonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DeviceLevel {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getDeviceLevel(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 14585016)) {
            return (int) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect,
                    14585016);
        }
        // Starting from UN_KNOW means an exception during the lookup still ends in the 0 branch.
        CommonUtils.DeviceLevel ret = CommonUtils.DeviceLevel.UN_KNOW;
        try {
            ret = CommonUtils.getDeviceLevel(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ret == CommonUtils.DeviceLevel.LOW) {
            return 1;
        } else if (ret == CommonUtils.DeviceLevel.MIDDLE) {
            return 2;
        } else if (ret == CommonUtils.DeviceLevel.HIGH) {
            return 3;
        }
        // UN_KNOW, any other tier and a null result all fall through to 0.
        return 0;
    }
}
