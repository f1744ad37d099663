/*
 * Answers a JS bridge request for city data by combining the user's current city from
 * CityRepository with the city matching the device's located city id. It then reports success or
 * failure through the delegate. Success requires a current city name; the located city only adds
 * fields.
 */
package com.sankuai.movie.knb2.bridge.jshandler;

import android.content.Context;
import android.text.TextUtils;

import com.dianping.model.CityResult;
import com.dianping.titans.js.IJSHandlerDelegate;
import com.drarevel.android.common.model.City;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.locate.MYLocationHelper;

public final class CityBridge {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static CityBridge getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5478810)) {
            return (CityBridge) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5478810);
        }
        return CityBridgeHolder.getInstance();
    }

    private CityBridge() {}

    public final void getCityInfo(IJSHandlerDelegate<CityResult> delegate) {
        if (PatchProxy.isSupport(new Object[]{delegate}, this, changeQuickRedirect, 12360968)) {
            PatchProxy.accessDispatch(new Object[]{delegate}, this, changeQuickRedirect, 12360968);
            return;
        }
        // A null delegate has nowhere to report, so the call ends silently.
        if (delegate == null) {
            return;
        }
        final CityResult result = new CityResult();
        final Context context = delegate.getContext();
        if (context == null) {
            // Without a context the repository cannot be fetched, so the request fails with code
            // -500.
            result.errorCode = -500;
            result.errorMsg = "no context";
            delegate.failCallback(result);
            return;
        }
        CityRepository cityRepository = CityRepository.getInstance(context);
        City currentCity = cityRepository != null ? cityRepository.getCurrentCity() : null;
        if (currentCity != null) {
            result.cityId = String.valueOf(currentCity.getId());
            result.cityName = currentCity.getNm();
        }

        // location
        City locatedCity = null;
        // The located city id comes from MYLocationHelper and is resolved through the same
        // repository; an unknown id leaves the located fields unset.
        if (cityRepository != null) {
            long locatedCityId = MYLocationHelper.getInstance().getLocation().getCityId();
            locatedCity = cityRepository.getCityById(locatedCityId);
        }
        if (locatedCity != null) {
            result.locatedCityId = String.valueOf(locatedCity.getId());
            result.locatedCityName = locatedCity.getNm();
        }
        // The source tag is set on both outcomes.
        result.source = "drarevel";
        // result
        if (TextUtils.isEmpty(result.cityName)) {
            result.errorMsg = "city info is null";
            delegate.failCallback(result);
        } else {
            delegate.successCallback(result);
        }
    }

    static final class CityBridgeHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final CityBridge INSTANCE = new CityBridge();

        public static CityBridge getInstance() {
            return INSTANCE;
        }
    }
}
