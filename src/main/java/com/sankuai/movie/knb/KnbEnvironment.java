/*
 * Supplies the KNB web container with app, device, user and location values through the
 * IEnvironment callbacks. City values come from CityRepository's current city, and user values
 * come from an ILoginSession found through ServiceLoaderFacade; both are looked up once in the
 * constructor. Device values come from DeviceInfo2 statics and the KnbConfig singleton, and
 * coordinates come from MYLocationHelper. Each getter reads its source again on every call, so the
 * container sees a changed city or login without this object being rebuilt.
 */
package com.sankuai.movie.knb;

import android.content.Context;

import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.meituan.android.knb.KNBWebManager;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.knb2.activity.KnbConfig;
import com.sankuai.movie.locate.MYLocationHelper;

import java.util.Map;

public final class KnbEnvironment implements KNBWebManager.IEnvironment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CityRepository cityManager;
    public ILoginSession loginSession;

    public KnbEnvironment(Context context) {
        Object[] args = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = KnbEnvironment.changeQuickRedirect;
        // A registered patch replaces the whole constructor body, including both lookups below.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2132311)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2132311);
            return;
        }
        // The city repository is fetched with the application's global context, while the login
        // session is loaded with the passed context; both references are kept for the object's
        // lifetime.
        this.cityManager = CityRepository.getInstance(MovieApplication.getAppContext());
        this.loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
    }

    @Override
    public final Map<String, String> getAppInfoExtras() {
        return null;
    }

    @Override
    public final String getChannel() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7311648)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7311648);
        }
        KnbConfig.getInstance();
        return KnbConfig.getDeviceModel();
    }

    @Override
    public final String getCityId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12966282)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12966282);
        }
        // The id is turned into text with String.valueOf, so a city id of 10 is sent as "10";
        // getCurrentCity must return a city, because its result is dereferenced without a check.
        return String.valueOf(this.cityManager.getCurrentCity().getId());
    }

    @Override
    public final String getCityName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2601918)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2601918);
        }
        // getNm supplies the display name of the same current city that getCityId reads.
        return this.cityManager.getCurrentCity().getNm();
    }

    /**
     * Reads DeviceInfo2's static imei field directly; like getUUID, it has no PatchProxy hook, so
     * a patch cannot replace it.
     */
    @Override
    public final String getDeviceId() {
        return DeviceInfo2.imei;
    }

    @Override
    public final String getDeviceLevel() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 866549)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 866549);
        }
        // Device level, and the app id below, come from the KnbConfig singleton instance on each
        // call.
        return KnbConfig.getInstance().getDeviceLevel();
    }

    @Override
    public final String getFingerprint() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1001617)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1001617);
        }
        // Fetched through DeviceInfo2.getFingerprint() each time, unlike imei and uuid, which are
        // read from static fields.
        return DeviceInfo2.getFingerprint();
    }

    @Override
    public final String getIMEI() {
        return null;
    }

    @Override
    public final String getKNBAppId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6211459)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6211459);
        }
        return KnbConfig.getInstance().getAppId();
    }

    @Override
    public final String getLat() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15763287)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15763287);
        }
        // The double is formatted with String.valueOf, so a latitude of 31.23 becomes "31.23";
        // MYLocationHelper must hold a location, since getLocation() is dereferenced directly.
        return String.valueOf(MYLocationHelper.getInstance().getLocation().getLatitude());
    }

    @Override
    public final String getLng() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9781662)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9781662);
        }
        // Same as getLat, using the longitude of the same location object.
        return String.valueOf(MYLocationHelper.getInstance().getLocation().getLongitude());
    }

    @Override
    public final String getLocateCityId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13044492)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13044492);
        }
        // Gives the same value as getCityId, the repository's current city, rather than reading
        // MYLocationHelper.
        return getCityId();
    }

    @Override
    public final String getLocateCityName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1892044)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1892044);
        }
        // Likewise returns getCityName's current-city name.
        return getCityName();
    }

    @Override
    public final String getMac() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3417569)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3417569);
        }
        KnbConfig.getInstance();
        return KnbConfig.getMac();
    }

    @Override
    public final String getUUID() {
        return DeviceInfo2.uuid;
    }

    @Override
    public final String getUserId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6793356)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6793356);
        }
        // The session's user id goes through String.valueOf on every call, so a login or logout
        // after construction shows up here.
        return String.valueOf(this.loginSession.getUserId());
    }

    @Override
    public final String getUserToken() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13431047)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13431047);
        }
        // The token is passed through unchanged from the same session.
        return this.loginSession.getToken();
    }

    @Override
    public final String getWebviewUri() {
        Object[] args = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = KnbEnvironment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1919552)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1919552);
        }
        // A fixed app-scheme URI is returned; it does not depend on any runtime state.
        return "eastmovie://www.eastcorp.example/web";
    }

    @Override
    public final boolean geolocationEnable() {
        // Always false; this method has no patch hook.
        return false;
    }
}
