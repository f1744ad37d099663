/*
 * Serves a page's city queries from the app's city repository and location helper. The id lookup
 * answers through its synchronous form, and the current-city calls read the repository's chosen
 * city. City info also pairs the located city id with that city's name from the same repository.
 */
package com.sankuai.meituan.msi;

import com.drarevel.android.common.model.City;
import com.meituan.msi.Msi;
import com.meituan.msi.addapter.city.GetCityByIdParam;
import com.meituan.msi.addapter.city.GetCityByIdResponse;
import com.meituan.msi.addapter.city.IGetCityById;
import com.meituan.msi.addapter.city.IGetCityByIdSync;
import com.meituan.msi.addapter.cityinfo.CityInfoParam;
import com.meituan.msi.addapter.cityinfo.CityInfoParams;
import com.meituan.msi.addapter.cityinfo.CityInfoResponse;
import com.meituan.msi.addapter.cityinfo.CityInfoResult;
import com.meituan.msi.addapter.cityinfo.IMsiGetCityInfo;
import com.meituan.msi.addapter.cityinfo.IMsiGetCityInfoSync;
import com.meituan.msi.addapter.cityinfo.IMsiGetSelectedCityInfo;
import com.meituan.msi.callback.MsiApiCallback;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.locate.MYLocationHelper;

/**
 * The app's answer to a page's city calls: the city the user chose (the app's city list), the city
 * the app located (the city id of the app's last position) and a city of the list by its id.
 */
public class CityMsi implements IGetCityById, IGetCityByIdSync, IMsiGetCityInfo, IMsiGetCityInfoSync,
        IMsiGetSelectedCityInfo {

    @Override
    public void getCityById(GetCityByIdParam param, MsiApiCallback apiCallback) {
        // The sync form has already reported a missing city through onError and returned null, so
        // success is sent only for a city that was found, and the page gets exactly one answer.
        GetCityByIdResponse response = getCityByIdSync(param, apiCallback);
        if (response != null) {
            apiCallback.onSuccess(response);
        }
    }

    @Override
    public GetCityByIdResponse getCityByIdSync(GetCityByIdParam param, MsiApiCallback apiCallback) {
        // A null param is handled like an unknown id: both end in the same error.
        City city = param == null ? null : repository().getCityById(param.cityId);
        if (city == null) {
            apiCallback.onError("city not found");
            return null;
        }
        GetCityByIdResponse response = new GetCityByIdResponse();
        response.cityId = city.getId();
        response.cityName = city.getNm();
        return response;
    }

    @Override
    public void msiGetCityInfo(CityInfoParams param, MsiApiCallback msiApiCallback) {
        // The param is not used, so the answer is the same for any request.
        msiApiCallback.onSuccess(msiGetCityInfoSync(msiApiCallback));
    }

    @Override
    public CityInfoResponse msiGetCityInfoSync(MsiApiCallback msiApiCallback) {
        City current = repository().getCurrentCity();
        CityInfoResponse response = new CityInfoResponse();
        response.cityId = current.getId();
        response.cityName = current.getNm();
        // The located city id comes from the helper's last location, not from the chosen city, so
        // the two ids can differ.
        response.locCityId = MYLocationHelper.getInstance().getLocation().getCityId();
        City located = repository().getCityById(response.locCityId);
        // When the repository has no city for the located id, the name is an empty string rather
        // than null.
        response.locCityName = located == null ? "" : located.getNm();
        return response;
    }

    @Override
    public void msiGetSelectedCityInfo(CityInfoParam param, MsiApiCallback msiApiCallback) {
        msiApiCallback.onSuccess(msiGetSelectedCityInfoSync(param, msiApiCallback));
    }

    @Override
    public CityInfoResult msiGetSelectedCityInfoSync(CityInfoParam param, MsiApiCallback msiApiCallback) {
        City current = repository().getCurrentCity();
        CityInfoResult result = new CityInfoResult();
        result.cityId = current.getId();
        result.cityName = current.getNm();
        return result;
    }

    /**
     * The repository is looked up on each call through the application context, so this class
     * holds no reference to it.
     */
    private static CityRepository repository() {
        return CityRepository.getInstance(Msi.getAppContext());
    }
}
