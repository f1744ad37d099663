package com.sankuai.meituan.msi;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.privacy.locate.lookup.CachedLocationReaderImpl;
import com.meituan.msi.Msi;
import com.meituan.msi.api.location.GetLocationApiParam;
import com.meituan.msi.api.location.GetLocationResponse;
import com.meituan.msi.api.location.IMsiLocationApi;
import com.meituan.msi.callback.MsiApiCallback;
import com.meituan.msi.location.LocationConverter;
import com.meituan.msi.location.api.CacheLocationHelper;
import com.meituan.msi.location.api.GetCacheLocationParam;
import com.meituan.msi.location.api.GetCacheLocationResponse;
import com.meituan.msi.provider.LocationParams;
import com.sankuai.meituan.location.api.MTLocation;
import com.sankuai.meituan.location.api.MTLocationListener;
import com.sankuai.meituan.location.api.MTLocationManager;
import com.sankuai.meituan.location.api.MTLocationRequest;

/**
 * The app's answer to a page's getLocation and getCacheLocationSync: the location SDK's fix under
 * the app's location token, and the last fix the app's location cache holds.
 */
public class LocationMsi implements IMsiLocationApi {
    private static final String TOKEN = "movie_locate";

    @Override
    public GetCacheLocationResponse getCacheLocation(GetCacheLocationParam param, MsiApiCallback callback) {
        MtLocation location = CachedLocationReaderImpl.getInstance().getLocationOrRefresh(TOKEN, Msi.getAppContext());
        if (location == null) {
            callback.onError("no cached location");
            return null;
        }
        GetCacheLocationResponse response = CacheLocationHelper.toCacheLocationResponse(location);
        CacheLocationHelper.fillCoordinates(response, null, location);
        return response;
    }

    @Override
    public void getLocation(GetLocationApiParam param, MsiApiCallback callback) {
        final MTLocationManager manager = MTLocationManager.instance();
        manager.requestSingleMTLocationUpdate(new MTLocationRequest(TOKEN), new MTLocationListener() {
            @Override
            public void onMTLocationChanged(MTLocation mtLocation) {
                manager.removeMTLocationUpdates(this);
                if (mtLocation == null || mtLocation.getStatusCode() != MTLocation.LocationStatus.SUCCESS) {
                    callback.onError("location failed");
                } else {
                    callback.onSuccess(new GetLocationResponse(LocationConverter.convertLocation(mtLocation, new LocationParams(), null)));
                }
            }
        }, null);
    }
}
