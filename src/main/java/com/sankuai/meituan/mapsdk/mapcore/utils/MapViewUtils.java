package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.MapsInitializer;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapConfigProvider;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.CoordinateType;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MapViewOptions;

/**
 * Title: MapViewUtils
 * <p>
 * Description: map view utils
 */

public final class MapViewUtils {

    public static volatile String apiKey;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取合法的SDK配置的ApiKey
     *
     * @param context Context
     * @return ApiKey
     */
    public static String getApiKey(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 15673625)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 15673625);
        }
        if (context == null) {
            return apiKey;
        }

        if (apiKey == null) {
            synchronized (MapViewUtils.class) {
                if (apiKey == null) {
                    ApplicationInfo appInfo = null;
                    try {
                        appInfo = context.getPackageManager()
                                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                        apiKey = appInfo.metaData.getString("MeituanMapSDK");
                    } catch (PackageManager.NameNotFoundException e) {
                        LogUtil.error(Log.getStackTraceString(e));
                    } catch (Exception e) {
                        LogUtil.error(Log.getStackTraceString(e));
                    }
                    if (apiKey == null) {
                        apiKey = "";
                    }
                }
            }
        }

        return apiKey;
    }


    /**
     * 验证ApiKey是否合法
     *
     * @param apiKey ApiKey
     * @return {@code true}: 有效ApiKey<br> {@code false}: 无效ApiKey
     */
    public static boolean isValidApiKey(String apiKey) {
        if (PatchProxy.isSupport(new Object[]{apiKey}, null, changeQuickRedirect, 2385516)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{apiKey}, null, changeQuickRedirect, 2385516);
        }
        return !TextUtils.isEmpty(apiKey) && apiKey.trim().length() >= 20;
    }

    // the default center is always resolved with sdk type 3
    public static MapViewOptions withDefaultCamera(MapViewOptions options, int sdkType) {
        if (PatchProxy.isSupport(new Object[]{options, 3}, null, changeQuickRedirect, 14089122)) {
            return (MapViewOptions) PatchProxy.accessDispatch(new Object[]{options, 3}, null,
                    changeQuickRedirect,
                    14089122);
        }
        if (options == null) {
            options = new MapViewOptions();
        }

        if (options.getCameraPosition() == null) {
            LatLng defaultCenter = getDefaultCenter(options, 3);
            options.setCameraPosition(new CameraPosition.Builder().target(defaultCenter).zoom(10.0f).build());
        } else if (options.getCameraPosition().target == null) {
            LatLng defaultCenter = getDefaultCenter(options, 3);
            options.setCameraPosition(
                    new CameraPosition.Builder().target(defaultCenter)
                            .zoom(options.getCameraPosition().zoom)
                            .bearing(options.getCameraPosition().bearing)
                            .tilt(options.getCameraPosition().tilt)
                            .build());
        }

        return options;
    }

    private static LatLng getDefaultCenter(MapViewOptions options, int sdkType) {
        if (PatchProxy.isSupport(new Object[]{options, sdkType}, null, changeQuickRedirect, 15321822)) {
            return (LatLng) PatchProxy.accessDispatch(new Object[]{options, sdkType}, null, changeQuickRedirect,
                    15321822);
        }
        CoordinateType coordinateType = options.getCoordinateType();
        MapConfigProvider mapsdkConfigProvider = MapsInitializer.getCompassConfig();
        Uri uri = Uri.parse("");

        if (mapsdkConfigProvider != null && uri.getHost() != null) {
            Uri renderUri = Uri.parse(mapsdkConfigProvider.getConfigValue("Map.RenderURL"));
            if (renderUri != null && uri.getHost().equals(renderUri.getHost())) {
                switch (coordinateType) {
                    case WGS84:
                        return DefaultLatLngs.renderHostWgs84Center;
                    case GCJ02:
                        return DefaultLatLngs.renderHostGcj02Center;
                    default:
                        return sdkType == 8 ? DefaultLatLngs.renderHostWgs84Center : DefaultLatLngs.renderHostGcj02Center;
                }
            }
        }

        switch (coordinateType) {
            case WGS84:
                return DefaultLatLngs.wgs84Center;
            default:
                return DefaultLatLngs.gcj02Center;
        }
    }
}
