/*
 * Supplies the name of the current city from the app's city controller, and its init hook does
 * nothing. When the PatchProxy check in cityName succeeds, the dispatched result is returned
 * instead.
 */
package com.sankuai.movie.trade.cinema.service;

import android.content.Context;

import com.meituan.android.movie.tradebase.bridge.ICinemaCommonConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.citylist.CityController;

public class CinemaCommonProvider implements ICinemaCommonConfig {
    /**
     * Static redirect handed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {

    }

    @Override
    public String cityName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2f9b2e3a9775d13904c666f27d9b76b4", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2f9b2e3a9775d13904c666f27d9b76b4");
        }
        // Reads the name from the current city each time it is called, so a city change shows up
        // on the next call.
        return CityController.getInstance(MovieApplication.getInstance()).getCurrentCity().getNm();
    }
}
