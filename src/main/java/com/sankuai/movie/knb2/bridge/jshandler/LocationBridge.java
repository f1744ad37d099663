/*
 * Answers a JS bridge location request after checking the delegate's context and fine-location
 * permission, then asks MYLocationHelper for a fix tied to the host activity's lifecycle. Options
 * in the request's JSON choose the coordinate system and whether a cached fix may be used. The
 * callbacks turn the fix or the failure cause into a JsBridgeResult. Error codes are -500 for no
 * context, -101 for no permission or a general failure, -102 for a missing scene permission, and
 * -501 for an exception during setup.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.dianping.titans.js.IJSHandlerDelegate;
import com.dianping.titans.js.JsBridgeResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.permission.PermissionHelper;

import org.json.JSONObject;

public final class LocationBridge {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static LocationBridge getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6443995)) {
            return (LocationBridge) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6443995);
        }
        return LocationBridgeHolder.getInstance();
    }

    private LocationBridge() {}

    public final void getLocation(JSONObject jsonObject, final IJSHandlerDelegate<JsBridgeResult> delegate) {
        if (PatchProxy.isSupport(new Object[]{jsonObject, delegate}, this, changeQuickRedirect, 4180992)) {
            PatchProxy.accessDispatch(new Object[]{jsonObject, delegate}, this, changeQuickRedirect, 4180992);
            return;
        }
        // A null delegate ends the call silently, since there is nowhere to report.
        if (delegate == null) {
            return;
        }
        final Context context = delegate.getContext();
        if (context == null) {
            JsBridgeResult result = new JsBridgeResult();
            result.errorCode = -500;
            result.errorMsg = "no context";
            delegate.failCallback(result);
            return;
        }
        // Only ACCESS_FINE_LOCATION is checked; without it no location request is made.
        if (!PermissionHelper.hasPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            JsBridgeResult result = new JsBridgeResult();
            result.errorCode = -101;
            result.errorMsg = "no auth";
            delegate.failCallback(result);
            return;
        }
        try {
            // A null argument falls back to an empty object, so every option takes its default.
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            final String locationType = jsonObject.optString("type", "GCJ02");
            // Matched case-insensitively: "gcj02" or a missing type selects GCJ02 coordinates,
            // while any other value such as "WGS84" passes false to the latitude and longitude
            // getters.
            final boolean gcj02 = "GCJ02".equalsIgnoreCase(locationType);
            final boolean cache = jsonObject.optBoolean("cache", true);
            Activity activity = delegate.getJsHost().getActivity();
            if (activity instanceof AppCompatActivity) {
                // cache true, the default, maps to LocationMode.NORMAL and cache false to
                // LocationMode.REFRESH; a request is made only when the host activity is an
                // AppCompatActivity, whose Lifecycle is passed along.
                MYLocationHelper.getInstance().requestLocation(((AppCompatActivity) activity).getLifecycle(),
                        cache ? MYLocationHelper.LocationMode.NORMAL : MYLocationHelper.LocationMode.REFRESH, true, new MYLocationHelper.LocationCallback() {
                            @Override
                            public void onLocated(MYLocationHelper.MYLocation location) {
                                boolean located = location.isLocated();
                                JsBridgeResult result = new JsBridgeResult();
                                // A fix that is not located still succeeds, with lat and lng set
                                // to -10000; velocity, altitude and accuracy are copied either
                                // way.
                                result.putProperty("lat", located ? location.getLatitude(gcj02)
                                        : -10000d);
                                result.putProperty("lng", located ? location.getLongitude(gcj02)
                                        : -10000d);
                                result.putProperty("velocity", location.getSpeed());
                                result.putProperty("altitude", location.getAltitude());
                                result.putProperty("accuracy", location.getAccuracy());
                                delegate.successCallback(result);
                            }

                            @Override
                            public void onFailed(String cause) {
                                JsBridgeResult result = new JsBridgeResult();
                                // The cause "NO_SCENE_PERMISSIONS" gets its own code -102; any
                                // other cause is passed through as the message with code -101.
                                if ("NO_SCENE_PERMISSIONS".equals(cause)) {
                                    result.errorCode = -102;
                                    result.errorMsg = "no scene permission";
                                } else {
                                    result.errorCode = -101;
                                    result.errorMsg = cause;
                                }
                                delegate.failCallback(result);
                            }
                        });
            }
        } catch (Throwable e) {
            // Catches failures during option parsing and request setup, such as a null JS host,
            // and reports them with code -501 and the exception message.
            JsBridgeResult result = new JsBridgeResult();
            result.errorCode = -501;
            result.errorMsg = e.getMessage();
            delegate.failCallback(result);
        }
    }

    static final class LocationBridgeHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final LocationBridge INSTANCE = new LocationBridge();

        public static LocationBridge getInstance() {
            return INSTANCE;
        }
    }
}
