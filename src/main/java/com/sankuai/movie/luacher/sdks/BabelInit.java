package com.sankuai.movie.luacher.sdks;

import android.app.Application;
import android.text.TextUtils;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.babel.BabelConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustApkHashUtils;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.luacher.AbstractAppInitializer;

import java.util.Collections;
import java.util.Map;

public final class BabelInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String tag() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 258463) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 258463) : "BabelInit";
    }

    @Override
    public final void init(final Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 11076779)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 11076779);
            return;
        }
        super.init(application);
        Babel.init(application, new BabelConfig() { // from class: com.sankuai.movie.luacher.sdks.BabelInit.1
            @Override // com.meituan.android.common.babel.BabelConfig
            public final boolean isReportExceptionLimited() {
                return false;
            }

            @Override // com.meituan.android.common.babel.BabelConfig
            public final String getUuid() {
                if (!TextUtils.isEmpty(DeviceInfo2.uuid)) {
                    return DeviceInfo2.uuid;
                }
                if (!TextUtils.isEmpty(DeviceInfo2.localUuid)) {
                    return DeviceInfo2.localUuid;
                }
                return !TextUtils.isEmpty(DeviceInfo2.imei) ? DeviceInfo2.imei : "movie_android";
            }

            @Override // com.meituan.android.common.babel.BabelConfig
            public final String getToken() {
                if (MovieUtils.isUnPublishedVersion()) {
                    return "";
                }
                return "";
            }

            @Override // com.meituan.android.common.babel.BabelConfig
            public final String getApkHash() {
                return RobustApkHashUtils.readRobustApkHash(application);
            }

            @Override // com.meituan.android.common.babel.BabelConfig
            public final String getAppVersion() {
                return DeviceInfo2.versionName;
            }

            @Override // com.meituan.android.common.babel.BabelConfig
            public final Map<String, Object> getAppQuery() {
                return Collections.singletonMap("", true);
            }

            @Override // com.meituan.android.common.babel.BabelConfig
            public final String getChannel() {
                return !TextUtils.isEmpty(DeviceInfo2.channel) ? DeviceInfo2.channel : "default";
            }
        });
    }
}
