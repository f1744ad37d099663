/*
 * Reports the current city id to the passport library, reading it from the CityRepository
 * singleton on every call.
 */
package com.sankuai.movie.account.passport;

import android.content.Context;

import com.meituan.passport.j.CurrentCityProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.citylist.CityRepository;

public final class CityIdProvider extends CurrentCityProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CityRepository cityManager;

    public CityIdProvider(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5511305)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5511305);
            return;
        }
        // Only the repository is kept, not a city, so a later change of the current city shows up
        // in the next getCityId call.
        this.cityManager = CityRepository.getInstance(context);
    }

    @Override
    public final int getCityId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12424249)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12424249);
        }
        return (int) this.cityManager.getCurrentCity().getId();
    }
}
