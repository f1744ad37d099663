/*
 * Registers app identity with MetricX and starts Koom memory monitoring. init installs an
 * AppEnvironment whose getters read DeviceInfo2, the stored account, the city repository and the
 * APK on every call, so MetricX gets current values rather than a snapshot. asyncInit builds a
 * KoomConfigBuilder from the copy-writer text keyed "movie_koom_config" and starts Koom with it;
 * the builder is itself the KoomConfig. Each method defers to PatchProxy when a replacement is
 * registered.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.common.model.City;
import com.meituan.android.common.metricx.MetricX;
import com.meituan.android.common.metricx.koom.Koom;
import com.meituan.android.common.metricx.koom.KoomConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustApkHashUtils;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.luacher.AbstractAppInitializer;

import org.json.JSONObject;

public final class MetricXInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(final Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 9901472)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 9901472);
            return;
        }
        super.init(application);
        MetricX.getInstance().setAppEnvironment(new MetricX.AppEnvironment() {
            @Override
            public final String getAppName() {
                // Unpublished builds report as "drarevel_test"; getToken makes the same check, and
                // the two must agree.
                return MovieUtils.isUnPublishedVersion() ? "drarevel_test" : "drarevel";
            }

            @Override
            public final String getAppVersion() {
                return DeviceInfo2.versionName;
            }

            @Override
            public final long getVersionCode() {
                return DeviceInfo2.versionCode;
            }

            @Override
            public final String getBuildVersion() {
                // Reads the "buildinfo" value embedded in the APK through the walle channel
                // reader.
                return com.meituan.android.walle.ApkChannelReader.getChannelValue(application, "buildinfo");
            }

            @Override
            public final String getToken() {
                if (MovieUtils.isUnPublishedVersion()) {
                    return "YOUR_METRICX_TEST_TOKEN";
                }
                return "YOUR_METRICX_TOKEN";
            }

            @Override
            public final String getApkHash() {
                // The hash is read from the APK through Robust's utility each time this is called.
                return RobustApkHashUtils.readRobustApkHash(application);
            }

            @Override
            public final String getChannel() {
                // A null or empty channel falls back to "default".
                return TextUtils.isEmpty(DeviceInfo2.channel) ? "default" : DeviceInfo2.channel;
            }

            @Override
            public final String getUuid() {
                if (!TextUtils.isEmpty(DeviceInfo2.uuid)) {
                    return DeviceInfo2.uuid;
                }
                // The fallback order is uuid, then imei, then mac address, then the literal
                // "movie_android". For example, an empty uuid and imei with a mac address set
                // returns the mac address.
                return TextUtils.isEmpty(DeviceInfo2.imei) ? TextUtils.isEmpty(DeviceInfo2.macAddress) ? "movie_android" : DeviceInfo2.macAddress : DeviceInfo2.imei;
            }

            @Override
            public final String getUserId() {
                // Reads the stored id through the application rather than the AccountService
                // instance. A value of 0 or below yields an empty string, unlike LocateInit, which
                // sends "-1".
                long storedUserId = AccountService.readUserId(application);
                return storedUserId > 0 ? String.valueOf(storedUserId) : "";
            }

            @Override
            public final long getCityId() {
                City currentCity = CityRepository.getInstance(application).getCurrentCity();
                // With no current city the id reported is -1.
                if (currentCity == null) {
                    return -1;
                }
                return currentCity.getId();
            }
        });
    }

    @Override
    public final void asyncInit(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 3235570)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 3235570);
            return;
        }
        // loadConfig fills the fields from the copy-writer JSON and build returns the same object,
        // so Koom receives the builder as its config.
        Koom.getInstance().start(new KoomConfigBuilder().loadConfig(application).build());
    }

    @Override
    public final String tag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7074327)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7074327);
        }
        return "MetricXInit";
    }

    /**
     * KoomConfig subclass whose three getters return fields set by loadConfig. Without loadConfig,
     * or with empty text, the fields stay at their Java defaults: false, 0 and false.
     */
    public static final class KoomConfigBuilder extends KoomConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean enableKoom;
        public int unrestrictedUploadSizeLimit;
        public boolean memoryThresholdDumpEnable;

        public final KoomConfigBuilder loadConfig(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7507603)) {
                return (KoomConfigBuilder) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7507603);
            }
            String text = CopyWriterHelper.getInstance(context).getText("movie_koom_config");
            if (!TextUtils.isEmpty(text)) {
                try {
                    // Keys missing from the JSON get the opt defaults. For example,
                    // {"enable":true} gives enable true, an upload limit of 20 and dump disabled.
                    JSONObject jSONObject = new JSONObject(text);
                    this.enableKoom = jSONObject.optBoolean("enable", false);
                    this.unrestrictedUploadSizeLimit = jSONObject.optInt("unrestricted_upload_size_limit", 20);
                    this.memoryThresholdDumpEnable = jSONObject.optBoolean("memory_threshold_dump_enable", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return this;
        }

        @Override
        public final boolean isEnable() {
            return this.enableKoom;
        }

        @Override
        public final int getUnrestrictedUploadSizeLimit() {
            return this.unrestrictedUploadSizeLimit;
        }

        @Override
        public final boolean isMemoryThresholdDumpEnable() {
            return this.memoryThresholdDumpEnable;
        }

        /**
         * Returns this without copying, so the config Koom holds is this same instance.
         */
        public final KoomConfigBuilder build() {
            return this;
        }
    }
}
