/*
 * Adapts location fetching to the LocationLoader contract. As a creator, createLoader builds a
 * fresh instance and configures it from LocationParams, and that instance then serves start and
 * stop. ConfigHolder.isLocationGray picks one of two paths. On the first, a LocationEngine hands
 * its results straight to the current callback. On the second, a privacy-wrapped
 * Loader<MtLocation> is built from string config keys, and a registered listener maps each result
 * to a status code plus an MsiLocation. Both paths report through the volatile locationCallback,
 * which start sets; start and stop are synchronized on the instance.
 */
package com.meituan.msi.location;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.loader.content.Loader;

import com.meituan.android.appinfo.LocationAppInfo;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.loader.LoadConfigImpl;
import com.meituan.android.privacy.locate.PrivacyLocationLoaderFactory;
import com.meituan.android.privacy.locate.PrivacyLocationManager;
import com.meituan.android.privacy.locate.loader.LoaderReadyListener;
import com.meituan.android.privacy.locate.loader.PrivacyLoader;
import com.meituan.msi.Msi;
import com.meituan.msi.api.location.MsiLocation;
import com.meituan.msi.api.location.MsiLocationLoaderCreator;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.provider.LocationParams;
import com.meituan.msi.util.ConfigHolder;
import com.meituan.msi.util.PermissionUtil;
import com.sankuai.meituan.status.MockLocationDetector;

import java.net.HttpURLConnection;
import java.util.List;

public class MSILocationLoader implements MsiLocationLoaderCreator, LocationLoader {

    /**
     * Assigned only when initLoader takes the gray path; start and stop pass it back to
     * ConfigHolder.isLocationGray to choose the same path again, and on the other path it stays
     * null.
     */
    public String pageId;
    /**
     * Loader for the non-gray path; it is null if creation failed, and stop sets it to null, so a
     * later start on this instance answers with code 5.
     */
    public Loader<MtLocation> locationLoader = null;

    /**
     * Coordinate system given to start on the loader path; convertLocation reads it when the
     * params request location_api coordinates.
     */
    public String coordType;
    /**
     * Written under the instance lock in start and stop but read from loader and engine callbacks
     * without it, hence volatile.
     */
    public volatile LocationCallback2 locationCallback = null;
    /**
     * Created only in instant_background mode, where the PrivacyLoader arrives asynchronously and
     * is kept here so stop can stop it.
     */
    public LoaderListener listener;
    public LocationEngine fetcher;

    /**
     * Ignores this instance's own state and returns a new, fully initialised loader, so one
     * instance can serve purely as a creator.
     */
    @Override
    public final LocationLoader createLoader(Activity activity, LocationParams param) {
        MSILocationLoader loader = new MSILocationLoader();
        loader.initLoader(activity, param);
        return loader;
    }

    private void initLoader(Activity activity, LocationParams params) {
        if (ConfigHolder.isLocationGray(params.pageId)) {
            pageId = params.pageId;
            fetcher = new LocationEngine(params, (code, iMsiLocation, msg) -> deliverLocation(code, iMsiLocation, msg));
        } else {
            LoadConfigImpl loadConfig = new LoadConfigImpl();
            // Every config value is passed as a string, with booleans written as "TRUE" or "FALSE"
            // and numbers through Integer.toString.
            loadConfig.set("locationTimeout", Integer.toString(params.locationTimeout()));
            loadConfig.set("isGearsResultNeedBearingForce", "TRUE");
            loadConfig.set("IsGearsResultNeedBearingWhenGpsLost", "TRUE");
            loadConfig.set("deliverInterval", Integer.toString(params.deliverInterval()));
            loadConfig.set("cacheValidTime", Integer.toString(params.cacheValidTime()));
            loadConfig.set("gpsMinDataTakeEffect", !params.gpsMinDataTakeEffect() ? "FALSE" : "TRUE");
            loadConfig.set("gpsMinTime", Integer.toString(params.gpsMinTime()));
            loadConfig.set("gpsMinDistance", Integer.toString(params.gpsMinDistance()));
            // A null businessId becomes an empty string because the config only holds strings.
            loadConfig.set("business_id", params.businessId == null ? "" : params.businessId);
            loadConfig.set("location_mode", params.locationMode());
            loadConfig.set("gpsFixFirstWait", Integer.toString(params.gpsFixFirstWait()));


            locationLoader = createLocationLoader(activity, params, loadConfig);
            // Returning with locationLoader still null makes a later start report code 5 to its
            // callback instead of loading.
            if (locationLoader == null) {
                MsiLogger.log("MTLocationLoader locationLoader is null, token:" + params.token);
                return;
            }

            // The listener is registered under the current process id.
            locationLoader.registerListener(android.os.Process.myPid(), new Loader.OnLoadCompleteListener<MtLocation>() {
                @Override
                public void onLoadComplete(Loader<MtLocation> loader, MtLocation data) {
                    handleResult(loader, data);
                }

                private void handleResult(Loader<MtLocation> loader, MtLocation location) {
                    // A null result is reported as code 5 with its own message, so the status-name
                    // table in onLocationResult is not used.
                    if (location == null) {
                        onLocationResult(5, null, "location info not found", params);
                    } else {
                        if (location.getStatusCode() == 0) {
                            //去除mock定位
                            if (ConfigHolder.getConfig().isRemoveLocationMock && MockLocationDetector.isMockLocation()) {
                                MtLocation loc = new MtLocation(PrivacyLocationManager.getInstance().getLocation(params.token));
                                onLocationResult(0, loc, null, params);
                                return;
                            }
                            onLocationResult(0, location, null, params);
                        } else {
                            // For a failing status, "auth denied" is sent if the permission is not
                            // granted; otherwise the empty text lets onLocationResult name the
                            // code from its table.
                            String errorDesc = !PermissionUtil.isPermissionGranted(Msi.getAppContext(), params.token) ? "auth denied" : "";
                            onLocationResult(location.getStatusCode(), null, errorDesc, params);
                        }
                    }
                }
            });
        }
    }

    private Loader<MtLocation> createLocationLoader(Activity activity, LocationParams locationAPIParam, LoadConfigImpl loadConfig) {
        Loader<MtLocation> loader = null;
        PrivacyLocationLoaderFactory factory = null;
        // The timer, instant_forground and normal modes all build the factory with
        // PrivacyLocationLoaderFactory.create; instant_forground uses the timer strategy like
        // timer, and a null factory leaves the loader null. Any other mode throws
        // IllegalStateException, which escapes through initLoader and createLoader.
        switch (locationAPIParam.mode) {
            case timer:
                factory = PrivacyLocationLoaderFactory.create(activity, locationAPIParam.token, LocationAppInfo.getInstance());
                if (factory != null) {
                    loader = factory.newLoader(activity, LocationLoaderFactory.LoadStrategy.timer, loadConfig);
                }
                MsiLogger.log("Create LocationLoader Type: timer");
                break;
            case instant_forground:
                factory = PrivacyLocationLoaderFactory.create(activity, locationAPIParam.token, LocationAppInfo.getInstance());
                if (factory != null) {
                    loader = factory.newLoader(activity, LocationLoaderFactory.LoadStrategy.timer, loadConfig);
                } else {
                    MsiLogger.log("MTLocationLoader instant_forground MtLocationLoaderWrapper is null");
                }
                break;
            case normal:
                factory = PrivacyLocationLoaderFactory.create(activity, locationAPIParam.token, LocationAppInfo.getInstance());
                if (factory != null) {
                    loader = factory.newLoader(activity, LocationLoaderFactory.LoadStrategy.normal, loadConfig);
                } else {
                    MsiLogger.log("MTLocationLoader normal MtLocationLoaderWrapper is null");
                }
                MsiLogger.log("Create LocationLoader Type：normal");
                break;
            // Background mode builds the factory with a listener instead of the activity, and the
            // PrivacyLoader handed over later is stored in that listener.
            case instant_background:
                listener = new LoaderListener();
                loader = PrivacyLocationLoaderFactory.createWithListener(listener, locationAPIParam.token, LocationAppInfo.getInstance())
                        .newLoader(activity, LocationLoaderFactory.LoadStrategy.timer, loadConfig);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + locationAPIParam.mode);
        }
        return loader;
    }

    /**
     * Used only by the LocationEngine path: results pass through unchanged and are only logged
     * while no callback is set.
     */
    private void deliverLocation(int code, MsiLocation iLocation, String msg) {
        if (locationCallback != null) {
            locationCallback.onResult(code, iLocation, msg);
        } else {
            MsiLogger.log("location callback is null");
        }
    }

    /**
     * Fills errorDesc only when it is null or empty, from a fixed table for codes 1 to 10; other
     * codes keep the empty text. Example: code 3 with "" delivers "STATUS_NETWORK_ERROR", while
     * code 5 with "location info not found" keeps its text.
     */
    public final void onLocationResult(int code, MtLocation location, String errorDesc, LocationParams params) {
        if (TextUtils.isEmpty(errorDesc)) {
            switch (code) {
                case 1:
                    errorDesc = "STATUS_SINGLE_WIFI_WITHOUT_CELL";
                    break;
                case 2:
                    errorDesc = "STATUS_INVALID_PARAMETERS";
                    break;
                case 3:
                    errorDesc = "STATUS_NETWORK_ERROR";
                    break;
                case 4:
                    errorDesc = "STATUS_JSON_ERROR";
                    break;
                case 5:
                    errorDesc = "STATUS_SERVER_ERROR";
                    break;
                case 6:
                    errorDesc = "STATUS_AUTH_FAILED";
                    break;
                case 7:
                    errorDesc = "STATUS_CLIENT_EXCEPTION";
                    break;
                case 8:
                    errorDesc = "STATUS_INIT_FAILED";
                    break;
                case 9:
                    errorDesc = "STATUS_PERMISSONS_ERROR";
                    break;
                case 10:
                    errorDesc = "STATUS_HTTP_HIJACK_RESPONSE";
                    break;
                default:
                    break;
            }
        }
        // Copied to a local so a concurrent stop that clears the field cannot null it between the
        // check and the call.
        LocationCallback2 callback = locationCallback;
        if (callback != null) {
            // A present location is converted to the public form; otherwise the callback gets a
            // null location with the code and description.
            if (location != null) {
                callback.onResult(code, convertLocation(location, params), errorDesc);
            } else {
                callback.onResult(code, null, errorDesc);
            }
        } else {
            MsiLogger.log("MTLocationLoader iLocation is null");
        }
    }

    /**
     * 内部的MtLocation转到对外的MsiLocation
     */
    private MsiLocation convertLocation(MtLocation location, LocationParams params) {
        LocationParams.CoordinateSystem coordType = params.coordSystem;
        MsiLocation iLocation = new MsiLocation();
        // With location_api, the coordinates are converted into the coordType given to start, and
        // the returned array holds longitude at index 0 and latitude at index 1; otherwise the raw
        // coordinates are copied.
        if (coordType == LocationParams.CoordinateSystem.location_api) {
            double[] latLon = LocationUtils2.convertCoordinate(this.coordType, location);
            iLocation.latitude = latLon[1];
            iLocation.longitude = latLon[0];
        } else {
            iLocation.latitude = location.getLatitude();
            iLocation.longitude = location.getLongitude();
        }

        iLocation.direction = location.getBearing();
        iLocation.speed = location.getSpeed();
        iLocation.accuracy = location.getAccuracy();
        iLocation.altitude = location.getAltitude();
        // getVerticalAccuracyMeters exists only from API level 26, so older devices report 0.
        if (Build.VERSION.SDK_INT >= 26) {
            iLocation.verticalAccuracy = location.getVerticalAccuracyMeters();
        } else {
            iLocation.verticalAccuracy = 0f;
        }
        iLocation.errorCode = 0;

        iLocation.locationSource = LocationUtils2.getLocationSource(location);

        iLocation.gotLocationTime = LocationUtils2.getGotLocationTime(location);
        iLocation.time = LocationUtils2.getTime(location);

        iLocation.adcode = LocationUtils2.getAdcode(location);
        iLocation.floor = LocationUtils2.getFloor(location);

        //将真实的business_id带回
        iLocation.businessId = params.businessId;
        // A status of 0 is reported as HTTP 200; any other status passes through unchanged.
        iLocation.statusCode = location.getStatusCode() == 0 ? HttpURLConnection.HTTP_OK : location.getStatusCode();

        iLocation.sceneToken = params.token;

        // Address, AOI and POI data are filled when either geo or POI info is requested.
        if (params.needGeoInfo() || params.needPoiInfo()) {
            fillGeoInfo(iLocation, location);
        }
        if (params.needExtras()) {
            fillExtras(iLocation, location);
        }
        return iLocation;
    }

    private void fillExtras(MsiLocation iLocation, MtLocation location) {
        if (location == null || location.getExtras() == null) {
            MsiLogger.log("geo info is null");
            return;
        }

        Bundle bundle = location.getExtras();
        if (bundle == null) {
            return;
        }

        iLocation.locationUseTime = location.getTime();

        // Missing string extras default to "unknown", and a missing indoor score reads as 0.0 from
        // Bundle.getDouble.
        iLocation.fromWhere = bundle.getString("fromWhere", "unknown");
        iLocation.originFrom = bundle.getString("from", "unknown");
        iLocation.indoorScore = bundle.getDouble("indoorscore");
        iLocation.wifiInfo = bundle.getParcelableArrayList("wifiInfo");

        // A missing indoortype reads as -1 and gives "unknown"; 0 maps to "outdoor", 1 to
        // "indoor", and any other value leaves indoorType unset.
        int type = bundle.getInt("indoortype", -1);
        if (type != -1) {
            if (type == 0) {
                iLocation.indoorType = "outdoor";
            } else if (type == 1) {
                iLocation.indoorType = "indoor";
            }
        } else {
            iLocation.indoorType = "unknown";
        }
    }

    /**
     * 把geoInfo中地址，AOI及poi三个节点的信息填充到MSILocation中
     *
     * @param iLocation 地点信息
     */
    private void fillGeoInfo(MsiLocation iLocation, MtLocation location) {
        if (location == null) {
            MsiLogger.log("geo info is null");
            return;
        }

        //设置地址信息
        LocationUtils2.fillAddress(location, iLocation);

        iLocation.detailTypeName = LocationUtils2.getAddressDetailType(location);
        //设置aoiInfos
        iLocation.aois = LocationUtils2.getAoiInfos(location);
        //设置poiInfos
        List<MsiLocation.PoiInfo> poiInfos = LocationUtils2.getPoiInfos(location);
        // The id string and the list come from the same POI list, so they describe the same POIs.
        iLocation.poiIds = LocationUtils2.joinPoiIds(poiInfos);
        iLocation.pois = poiInfos;

        iLocation.openCity = LocationUtils2.getOpenCityInfo(location);
        iLocation.mall = LocationUtils2.getMallInfo(location);

    }

    /**
     * The callback is stored before either path starts, so results arriving right away have a
     * receiver. On the loader path, startLoading runs only if the loader is not already started,
     * so a repeated start just replaces the callback. A null loader is answered at once with code
     * 5.
     */
    @Override
    public final synchronized void start(LocationCallback2 callback, String coordType) {
        locationCallback = callback;
        if (ConfigHolder.isLocationGray(pageId)) {
            if (fetcher != null) {
                fetcher.startRequest(coordType);
            }
        } else {
            this.coordType = coordType;
            if (locationLoader != null) {
                if (!locationLoader.isStarted()) {
                    locationLoader.startLoading();
                }
            } else {
                MsiLogger.log("locationLoader is null");
                callback.onResult(5, null, "locationLoader is null");
            }
        }
    }

    /**
     * The gray path only stops the engine and keeps the callback. The loader path clears the
     * callback first, so no later results reach it. It then stops and drops the loader, and stops
     * the background PrivacyLoader if one has been handed over.
     */
    @Override
    public final synchronized void stop() {
        if (ConfigHolder.isLocationGray(pageId)) {
            if (fetcher != null) {
                fetcher.stopRequest();
            }
        } else {
            locationCallback = null;
            if (locationLoader != null) {
                locationLoader.stopLoading();
                locationLoader = null;
            }
            if (listener != null && listener.loader != null) {
                listener.loader.stop();
            }
        }
    }

    /**
     * Holds the PrivacyLoader once the factory reports it ready; until then loader is null and
     * stop skips it.
     */
    public static final class LoaderListener implements LoaderReadyListener {

        public PrivacyLoader loader;

        @Override
        public final void onLoaderReady(PrivacyLoader privacyLoader) {
            loader = privacyLoader;
        }
    }


}
