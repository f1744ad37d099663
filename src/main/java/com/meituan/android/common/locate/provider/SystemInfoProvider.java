/*
 * Collects identifying facts about the device into one DeviceInfo: the telephony device ID, plus
 * the model, OS release and serial read from Build. The constructor looks up the telephony service
 * once from the given Context. getDeviceInfo then fills deviceInfo lazily and keeps it, so every
 * later call on the same instance returns that object.
 */
package com.meituan.android.common.locate.provider;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SystemInfoProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    private TelephonyManager telManager;
    private DeviceInfo deviceInfo;

    public SystemInfoProvider(Context ctx) {
        // When PatchProxy reports a redirect for this constructor, the patched code runs instead
        // and the telephony lookup below is skipped.
        if (PatchProxy.isSupport(new Object[]{ctx}, this, changeQuickRedirect, false, "a6bb057cd643c1423d53edf0e99af7f6", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ctx}, this, changeQuickRedirect, false, "a6bb057cd643c1423d53edf0e99af7f6", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        telManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        deviceInfo = null;
    }

    /**
     * Returns null without a telephony service. Otherwise it builds the info on the first call that succeeds and
     * returns that same cached object afterwards, so later changes are not picked up.
     */
    public DeviceInfo getDeviceInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5c18a083da5f1c8c393528dd5af4fbd6", 4611686018427387904L, new Class[0], DeviceInfo.class)) {
            return (DeviceInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5c18a083da5f1c8c393528dd5af4fbd6", new Class[0], DeviceInfo.class);
        }
        if (telManager == null) {
            return null;
        }
        if (deviceInfo != null) {
            return deviceInfo;
        }
        // The ID is read before the object is created, so if getDeviceId throws, deviceInfo stays
        // null and the next call tries again.
        String deviceId = telManager.getDeviceId();
        deviceInfo = new DeviceInfo();
        deviceInfo.device_id = deviceId;
        deviceInfo.device_model = Build.MODEL;
        deviceInfo.device_osver = Build.VERSION.RELEASE;
        deviceInfo.device_serial = Build.SERIAL;
        return deviceInfo;
    }

}
