/*
 * Central source of app, device, account and location values for the web container, held as a
 * lazily created singleton that stores the application context when built. Static getters read
 * DeviceInfo2 fields directly; getUserToken and getUserId go through an AccountService fetched on
 * first use, and the coordinate getters ask MYLocationHelper. getAppId picks one of two ids by the
 * unpublished-build flag, getUserAgent builds a string from the package name, and getUrlKey,
 * getDeviceLevel, getAppName, getScheme and getWxAppId return fixed strings. KnbBridgeConfig
 * delegates most of its answers here.
 */
package com.sankuai.movie.knb2.activity;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.locate.MYLocationHelper;

public class KnbConfig {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Filled on first use by getAccountService; read it only through that method so it is never
     * null when used.
     */
    public AccountService accountService;
    public static volatile KnbConfig instance;
    /**
     * Application context captured in the constructor; getUserAgent uses it for the package name,
     * and it holds no Activity.
     */
    public Context context;

    public KnbConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 629606)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 629606);
            return;
        }

        // MovieApplication.getAppContext must already return a context when the singleton is first
        // built, or getUserAgent later has none to call getPackageName on.
        this.context = MovieApplication.getAppContext();
    }

    public static KnbConfig getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8498076)) {
            return (KnbConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8498076);
        }

        // Same double-checked pattern as KnbBridgeConfig: a volatile field plus a second null test
        // inside the lock.
        if (instance == null) {
            synchronized (KnbConfig.class) {
                if (instance == null) {
                    instance = new KnbConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Knb appid
     */
    public final String getAppId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15037497)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15037497);
        }

        // Unpublished builds get the debug id, published builds the release id.
        return isUnPublished() ? "DEBUG_KNB_APP_ID_PLACEHOLDER" : "KNB_APP_ID_PLACEHOLDER";
    }

    /**
     * userAgent
     */
    public final String getUserAgent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3809824)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3809824);
        }

        // Example: for package com.example.app the result is "filmapp/com.example.app/9.84.0"; the
        // version part is fixed text and does not follow getAppVersion.
        return "filmapp/" + context.getPackageName() + "/9.84.0";
    }

    public static String getAppVersion() {
        return DeviceInfo2.versionName;
    }


    /**
     * userToken
     */
    public final String getUserToken() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5715452)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5715452);
        }

        return getAccountService().getToken2();
    }

    /**
     * 纬度
     */
    public final double getLatitude2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 765362)) {
            return (double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 765362);
        }

        // Requires MYLocationHelper to already hold a location, since its result is used with no
        // null check; getLongitude2 has the same requirement.
        return MYLocationHelper.getInstance().getLocation().getLatitude();
    }

    /**
     * 经度
     */
    public final double getLongitude2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15304997)) {
            return (double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15304997);
        }

        return MYLocationHelper.getInstance().getLocation().getLongitude();
    }

    /**
     * userId
     */
    public final long getUserId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15224440)) {
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15224440);
        }

        // Goes through getAccountService, so whichever of this or getUserToken runs first fetches
        // the service.
        return getAccountService().getUserId();
    }

    /**
     * uuid
     */
    public static String getUuid() {
        return DeviceInfo2.uuid;
    }

    public static String getPlatformName() {
        return DeviceInfo2.versionName;
    }

    public static int getPlatformId() {
        return DeviceInfo2.versionCode;
    }

    public static String getDeviceModel() {
        return DeviceInfo2.channel;
    }

    public final boolean isUnPublished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10739326)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10739326);
        }

        return MovieUtils.isUnPublishedVersion();
    }

    /**
     * 懒加载 AccountService
     */
    private AccountService getAccountService() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4980196)) {
            return (AccountService) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4980196);
        }

        // Cached after the first lookup, so later calls reuse the same service reference without
        // asking AccountService again.
        if (accountService == null) {
            accountService = AccountService.getInstance();
        }
        return accountService;
    }

    /**
     * 内嵌页面 url 的传参 key
     */
    public final String getUrlKey() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14752113)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14752113);
        }

        return "url";
    }

    /**
     * 设备等级
     */
    public final String getDeviceLevel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2345739)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2345739);
        }

        // Always empty; KnbBridgeConfig.getDeviceLevel passes this value through unchanged.
        return "";
    }

    /**
     * Imei
     */
    public static String getImei() {
        return DeviceInfo2.imei;
    }

    /**
     * Mac
     */
    public static String getMac() {
        return DeviceInfo2.macAddress;
    }

    public final String getAppName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14451601)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14451601);
        }

        return "Filmapp";
    }

    public final String getScheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13794579)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13794579);
        }

        // Fixed scheme URL reported to the container through KnbBridgeConfig.scheme.
        return "filmapp://filmapp.example/web";
    }

    public final String getWxAppId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3696133)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3696133);
        }

        // Fixed id reported to the container through KnbBridgeConfig.wxId.
        return "WX_APP_ID_PLACEHOLDER";
    }
}
