/*
 * Registers for cloud config updates through HornRegistry and passes each response body unchanged
 * to a native method. registerCallback turns on debug mode for the given name when
 * InnerMTLocationManager reports a debug build. It then registers a listener along with a query
 * map. The map is built from comma-separated key and value strings plus app and device details,
 * and the app channel comes from reflection or manifest meta-data. nativePtr holds the handle
 * passed to the constructor.
 */
package com.sankuai.meituan.location.core.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.sankuai.meituan.location.core.ContextProvider;
import com.sankuai.meituan.location.core.InnerMTLocationManager;
import com.sankuai.meituan.location.core.logs.LocateLog;
import com.sankuai.meituan.location.core.utils.ApplicationInfo;
import com.sankuai.meituan.location.core.utils.Reflect;
import com.sankuai.meituan.mapfoundation.horn.CloudConfigListener;
import com.sankuai.meituan.mapfoundation.horn.HornRegistry;
import com.sankuai.meituan.mapfoundation.uuid.UuidProvider;

import java.util.HashMap;
import java.util.Map;

public class LocationHorn {
    public static final String TAG = "LocationHorn ";
    public long nativePtr = 0;

    private void registerCallback(String horn, String keyMaps, String valueMaps) {
        if (InnerMTLocationManager.isDebug()) {
            HornRegistry.enableDebug(ContextProvider.getContext(), horn, true);
        }
        // The query map is null when keyMaps is empty, so registration then carries no query
        // parameters.
        HornRegistry.register(horn, getCloudControlForLocate(), getHornQueryMap(keyMaps, valueMaps));
    }

    private CloudConfigListener getCloudControlForLocate() {
        return new CloudConfigListener() {
            @Override
            public void cloudConfig(String responseBody) {
                // The body is not parsed in Java; the native side receives the raw text.
                nativeOnConfigCallback(responseBody);
            }
        };
    }

    /**
     * Keys and values pair by index and stop at the shorter list: "a,b,c" with "1,2" gives {a=1,
     * b=2}, and an empty key such as in "a,,c" is skipped.
     */
    private Map<String, Object> getHornQueryMap(String editedKeys, String editedVals) {
        if (TextUtils.isEmpty(editedKeys)) {
            return null;
        }
        String[] keyList = editedKeys.split(",");
        String[] valueList = editedVals.split(",");
        Map<String, Object> queryMap = new HashMap<String, Object>();
        for (int i = 0; i < keyList.length && i < valueList.length; i++) {
            if (!TextUtils.isEmpty(keyList[i])) {
                queryMap.put(keyList[i], valueList[i]);
            }
        }
        // The fixed entries are added after the caller's pairs, so they overwrite any caller key
        // with the same name.
        queryMap.put("packageName", ApplicationInfo.getInstance().getPackageName());
        queryMap.put("appVersion", ApplicationInfo.getInstance().getAppVersion());
        String uuid = UuidProvider.getUuid();
        if (!TextUtils.isEmpty(uuid)) {
            queryMap.put("uuid", uuid);
        }
        queryMap.put("model", Build.MODEL);
        queryMap.put("brand", Build.BRAND);
        queryMap.put("osVersion", Build.VERSION.RELEASE);
        // The first argument is passed to Reflect.getStaticProp as the class name and the second
        // as the static property to read.
        queryMap.put("googleChannel", getAppChannel("com.meituan.android.base.BaseConfig", "channel"));

        LocateLog.d(TAG + " init query map: " + queryMap);
        return queryMap;
    }

    private String getAppChannel(String channelField, String methodName) {
        if (channelField == null || TextUtils.isEmpty(channelField)) {
            return null;
        }
        String channel = "";
        try {
            channel = (String) Reflect.getStaticProp(channelField, methodName);
        } catch (Throwable e) {
            LocateLog.d(TAG + " get channel Exception: " + e.getMessage());
            LocateLog.reportException(getClass().getName(), e);
        }
        LocateLog.d("channel is: " + channel);
        // A failed or empty reflective read falls back to the manifest meta-data.
        if (TextUtils.isEmpty(channel)) {
            return getAppMetaData(ContextProvider.getContext());
        }
        return channel;
    }

    /**
     * Returns "" when the context is null or the lookup throws, and null when the meta-data has no
     * "channel" entry.
     */
    private String getAppMetaData(Context context) {
        String channel = "";
        if (context == null) {
            return channel;
        }
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                String pkgName = context.getPackageName();
                android.content.pm.ApplicationInfo appInfo = pm.getApplicationInfo(
                        pkgName, PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    channel = appInfo.metaData.getString("channel");
                    LocateLog.d(TAG + " get channel from app meta is:  " + channel);
                }
            }
        } catch (Throwable e) {
            LocateLog.d(TAG + " get channel Exception:  " + e.getMessage());
            LocateLog.reportException(getClass().getName(), e);
        }
        return channel;
    }

    public LocationHorn(long ptr) {
        // The handle is stored as given; this class never dereferences it.
        this.nativePtr = ptr;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    private native void nativeOnConfigCallback(String config);

    private native void nativeInitialize();

    private native void nativeFinalize();
}
