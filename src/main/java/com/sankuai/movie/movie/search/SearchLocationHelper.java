/*
 * Looks up the city ID of the current location for search. It returns 0 when the location
 * permission for the integrated search scene is not granted or no location is available.
 */
package com.sankuai.movie.movie.search;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.privacy.scene.PrivacySceneManager;

/**
 * 搜索定位工具类。<br />
 *
 */
public final class SearchLocationHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取城市 ID。
     *
     * @return 定位城市 ID。
     */
    public static int getLocationCityId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = SearchLocationHelper.changeQuickRedirect;
        // When a Robust patch supports this method, the patch's result is returned and the lookup
        // below is skipped.
        if (PatchProxy.isSupport(args, null, redirect, 13905063)) {
            return (Integer) PatchProxy.accessDispatch(args, null, redirect, 13905063);
        }

        MYLocationHelper.MYLocation location = null;
        // Stays 0 unless permission is granted and MYLocationHelper returns a location.
        int cityId = 0;

        // 未获取定位权限时不进行定位查询
        if (PrivacySceneManager.INSTANCE.isPermissionGranted(
                "scene_search_integrated",
                "permission_location")
        ) {
            location = MYLocationHelper
                    .getInstance()
                    .getLocation();
        }

        if (location != null) {
            cityId = location.getCityId();
        }

        return cityId;
    }

}
