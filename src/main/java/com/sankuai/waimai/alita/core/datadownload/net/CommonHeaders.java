/*
 * Builds the set of alita_-prefixed headers that describe the app, SDK, device, OS and user
 * identifiers. Most values are read from the AppInfo singleton each time getHeaders is called.
 */
package com.sankuai.waimai.alita.core.datadownload.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.alita.core.constants.SdkConstants;
import com.sankuai.waimai.alita.platform.info.AppInfo;

import java.util.HashMap;
import java.util.Map;

public final class CommonHeaders {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Map<String, String> getHeaders() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, 6813003)) {
            return (Map<String, String>) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, 6813003);
        }
        // A fresh map is returned on every call, so a caller can add or remove entries without
        // affecting other callers.
        Map<String, String> map = new HashMap<>();
        // If an AppInfo getter returns null, HashMap stores the null value instead of failing.
        map.put("alita_app_name", AppInfo.getInstance().getAppName());
        map.put("alita_app_version", AppInfo.getInstance().getAppVersion());
        map.put("alita_sdk_version", SdkConstants.SDK_VERSION);
        // The device type is read from a static AppInfo field, unlike the other values, which come
        // from instance getters.
        map.put("alita_device_type", AppInfo.deviceType);
        // The OS name is a fixed literal rather than a value read at runtime.
        map.put("alita_os_name", "android");
        map.put("alita_os_version", AppInfo.getInstance().getOsVersion());
        map.put("alita_uuid", AppInfo.getInstance().getUuid());
        map.put("alita_dpid", AppInfo.getInstance().getDpid());
        map.put("alita_union_id", AppInfo.getInstance().getUnionId());
        return map;
    }
}
