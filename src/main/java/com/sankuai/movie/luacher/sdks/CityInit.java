/*
 * Keeps DeviceInfo2.cityId filled in two stages. init runs early: if no id is set yet, it reads
 * the last selected id from the private "drarevel_selected_city" preferences, falling back to "1".
 * asyncInit later loads the city list from assets and overwrites cityId with the repository's
 * current city. Code reading cityId between the two steps sees the stored or default value.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.luacher.AbstractAppInitializer;

public final class CityInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9084099)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9084099);
            return;
        }
        super.init(application);
        if (TextUtils.isEmpty(DeviceInfo2.cityId)) {
            // Only an empty or null id is filled, so a value set earlier is kept. A fresh install
            // with no stored "id" gets "1".
            DeviceInfo2.cityId = application.getSharedPreferences("drarevel_selected_city", Context.MODE_PRIVATE).getString("id", "1");
        }
    }

    @Override
    public final void asyncInit(Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13796285)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13796285);
            return;
        }
        super.asyncInit(application);
        CityRepository instance = CityRepository.getInstance(MovieApplication.getAppContext());
        // Cities are loaded before getCurrentCity is asked. The result always replaces whatever
        // init set; a current city with id 10 becomes "10".
        instance.loadCitiesFromAssets();
        DeviceInfo2.cityId = String.valueOf(instance.getCurrentCity().getId());
    }

    @Override
    public final String tag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11167663)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11167663);
        }
        return "CityInit";
    }
}
