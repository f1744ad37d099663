/*
 * Starts Sniffer with a config that supplies the user id, current city id and Robust apk hash on
 * each request, using empty strings when no user is logged in or no city is set.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;

import com.drarevel.android.common.model.City;
import com.meituan.android.common.sniffer.Sniffer;
import com.meituan.android.common.sniffer.SnifferConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustApkHashUtils;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.luacher.AbstractAppInitializer;

public final class SnifferInitializer extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final String tag() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, 10128538) ? (String) PatchProxy.accessDispatch(args, this, redirect, 10128538) : "SnifferInit";
    }

    public final void init(final Application application) {
        Object[] args = {application};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13558792)) {
            PatchProxy.accessDispatch(args, this, redirect, 13558792);
            return;
        }
        super.init(application);
        Sniffer.init(application, new SnifferConfig() {
            public final String getUserId() {
                long userId = AccountService.readUserId(application);
                // Ids of 0 or below become an empty string, so 0 yields "" while 42 yields "42".
                return userId > 0 ? String.valueOf(userId) : "";
            }

            public final String getCityId() {
                City currentCity = CityRepository.getInstance(application).getCurrentCity();
                // A null current city gives an empty string instead of a NullPointerException.
                return currentCity == null ? "" : String.valueOf(currentCity.getId());
            }

            public final String getApkHash() {
                return RobustApkHashUtils.readRobustApkHash(application);
            }
        });
    }
}
