/*
 * Prepares the map SDK in asyncInit and links the map module's location requests to the app's own
 * locator. initMapSDK receives the application and the current DeviceInfo2.unionId, and SDK
 * logging is limited to errors. A LocationRequester set on LocationHelper forwards each request to
 * MYLocationHelper. It passes either the coordinates or the failure text back to the caller's
 * callback.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.meituan.mapsdk.maps.MapsInitializer;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.luacher.AbstractAppInitializer;
import com.sankuai.movie.map.LocationHelper;

public final class MtMapInit extends AbstractAppInitializer {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void asyncInit(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 16354826)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 16354826);
            return;
        }
        // DeviceInfo2.unionId is read at this moment; a value assigned to it later is not passed
        // along by this call.
        MapsInitializer.initMapSDK(application, 1, 12, DeviceInfo2.unionId, null);
        // With Log.ERROR, warnings and lower-level messages from the map SDK are not logged.
        MapsInitializer.setLogLevel(Log.ERROR);
        LocationHelper.getInstance().setListener(new LocationHelper.LocationRequester() {
            @Override
            public void request(Activity activity, final LocationHelper.LocationCallback callback) {
                // The request is bound to the activity's Lifecycle, which is taken from
                // AppCompatActivity. For any other activity nothing is requested and the callback
                // is never invoked.
                if (activity instanceof AppCompatActivity) {
                    MYLocationHelper.getInstance().requestLocation(
                            ((AppCompatActivity) activity).getLifecycle(),
                            MYLocationHelper.LocationMode.REFRESH, false,
                            new MYLocationHelper.LocationCallback() {
                                @Override
                                public void onLocated(MYLocationHelper.MYLocation mylocation) {
                                    // Only latitude and longitude cross into the map callback; any
                                    // other data in MYLocation is dropped.
                                    callback.onLocationChanged(mylocation.getLatitude(), mylocation.getLongitude());
                                }

                                @Override
                                public void onFailed(String s) {
                                    // The failure text is passed through unchanged.
                                    callback.onLocationFailed(s);
                                }
                            });
                }
            }
        });
    }

    @Override
    public final String tag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2324241)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2324241);
        } else {
            return "MtMapInit";
        }
    }
}
