/*
 * Answers environment queries for shared code by reading device fields from DeviceInfo2, location
 * from MYLocationHelper, the current city from CityRepository, and build data from Build and
 * MovieUtils. Several methods return fixed values instead of looked-up ones. The only instance
 * state is oaid. It stays null until init starts an OAID request through SystemPrivacyProxy and a
 * callback stores the result, so getOaid returns null if it is called before that callback has
 * run.
 */
package com.sankuai.common.serviceimpl;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.drarevel.android.service.environment.IEnvironment;
import com.meituan.android.common.unionid.oneid.oaid.OaidCallback;
import com.meituan.android.common.unionid.oneid.oaid.OaidManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ProcessUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.privacy.SystemPrivacyProxy;

public class IEnvironmentImpl implements IEnvironment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Written by the OAID callback created in init; read by getOaid.
     */
    public String oaid;
    @Override
    public int getNetworkTypeId() {
        return DeviceInfo2.networkType;
    }

    @Override
    public double getLat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14639677)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14639677)).doubleValue();
        }
        // Latitude, longitude and locate city id each fetch the current location separately, so
        // they can come from different location updates.
        return MYLocationHelper.getInstance().getLocation().getLatitude();
    }

    @Override
    public double getLng() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2327790)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2327790)).doubleValue();
        }
        return MYLocationHelper.getInstance().getLocation().getLongitude();
    }

    @Override
    public String getChannel() {
        return DeviceInfo2.channel;
    }

    @Override
    public String getCityId() {
        return DeviceInfo2.cityId;
    }

    @Override
    public String getDeviceId() {
        return DeviceInfo2.imei;
    }

    @Override
    public long getLocateCityId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6281868)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6281868)).longValue();
        }
        // The city id here comes from the located position, while getCityId returns the
        // DeviceInfo2 value.
        return MYLocationHelper.getInstance().getLocation().getCityId();
    }

    @Override
    public String getDeviceModel() {
        return Build.MODEL;
    }

    @Override
    public int getLoginType() {
        return DeviceInfo2.buildFlavor;
    }

    @Override
    public String getPushToken() {
        return DeviceInfo2.processName;
    }

    @Override
    public boolean isDebug() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 676922)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 676922)).booleanValue();
        }
        // Debug mode is true exactly when MovieUtils reports an unpublished version.
        return MovieUtils.isUnPublishedVersion();
    }

    @Override
    public int getUserFrom() {
        // Fixed value; no lookup is done.
        return 1;
    }

    @Override
    public long getChannelId() {
        return 1;
    }

    @Override
    public String getCityName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16067681)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16067681);
        }
        CityRepository cityRepo = CityRepository.getInstance(MovieApplication.getInstance());
        // Reads the name of the repository's current city, fetched through the application
        // instance.
        return cityRepo.getCurrentCity().getNm();
    }

    @Override
    public String getLaunch() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10509291)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10509291);
        }
        // Fixed launch value; the same text as the analytics CHANNEL constant.
        return "movie";
    }

    @Override
    public String getLocationCitySync() {
        return null;
    }

    @Override
    public String getUuid() {
        return DeviceInfo2.uuid;
    }

    @Override
    public String getOaid() {
        return oaid;
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2856400)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2856400);
            return;
        }
        OaidManager manager = OaidManager.getInstance();
        // Both callbacks write the same field, so the latest callback to run decides what getOaid
        // returns.
        OaidCallback oaidCallBack = new OaidCallback() {
            @Override
            public void onSuccuss(boolean limit, String value, boolean fromCache) {
                // The value is stored whatever the limit and fromCache flags say.
                oaid = value;
            }

            @Override
            public void onFail(String s) {
                // On failure the field falls back to the locally held OAID from
                // SystemPrivacyProxy.
                oaid = SystemPrivacyProxy.INSTANCE.getLocalOAID(OaidManager.getInstance(),context);
            }
        };
        // The request is started here, and the callback can run after init returns.
        SystemPrivacyProxy.INSTANCE.getOaid(manager, context, oaidCallBack);
    }

    @Override
    public String getMovieStid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13019111)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13019111);
        }
        // Always an empty string.
        return "";
    }

    @Override
    public String getDeviceCarrier() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8424170)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8424170);
        }
        String operator = DeviceInfo2.getSimOperator();
        // Null or empty operator text is normalized to "", so callers never get null here.
        return TextUtils.isEmpty(operator) ? "" : operator;
    }

    @Override
    public String getFingerprint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9131840)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9131840);
        }
        return DeviceInfo2.getFingerprint();
    }

    @Override
    public String getBrowserUserAgent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1662380)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1662380);
        }
        Context context = MovieApplication.getAppContext();
        // Without an application context there is no way to check the process, so "" is returned.
        if (context == null) {
            return "";
        }
        try {
            // Only the main process reads the user agent; any other process falls through to "".
            if (ProcessUtils.isMainProcess(context)) {
                String userAgent = DeviceInfo2.getUserAgent();
                return !TextUtils.isEmpty(userAgent) ? userAgent : "";
            }
        } catch (Throwable th) {
        }
        return "";
    }
}
