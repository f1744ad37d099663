/*
 * Configures the show module at app start. It registers the module's ActivityTracker with the
 * app's ActivityLifecycleTracker. It then gives ShowConfig a provider whose getters return
 * platform, user, location, city, version and device values when asked. The provider also supplies
 * the status bar colour and a web UI manager styled with the app's own icons, error layout and
 * action bar size and colour.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;

import androidx.core.content.ContextCompat;

import com.dianping.titans.ui.TitansUIManager;
import com.drarevel.android.mysshow.ShowConfig;
import com.drarevel.android.mysshow.ShowConfigProvider;
import com.drarevel.android.mysshow.webcache.ActivityTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.ActivityLifecycleTracker;
import com.sankuai.movie.R;
import com.sankuai.movie.knb2.activity.KnbConfig;
import com.sankuai.movie.luacher.AbstractAppInitializer;

public final class ShowInfoInitializer extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final String tag() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, 6324512) ? (String) PatchProxy.accessDispatch(args, this, redirect, 6324512) : "ShowInfoInit";
    }

    public final void init(final Application application) {
        Object[] args = {application};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3041331)) {
            PatchProxy.accessDispatch(args, this, redirect, 3041331);
            return;
        }
        // Registered first, so the tracker already receives activity events by the time
        // ShowConfig.init runs.
        ActivityLifecycleTracker.getInstance(application).addCallbacks(ActivityTracker.getInstance());
        // Each getter reads its source on every call, so values such as the user token or location
        // follow the current state instead of a snapshot taken here.
        ShowConfig.getInstance().init(application, new ShowConfigProvider() {
            @Override
            public final String getPlatformName() {
                KnbConfig.getInstance();
                return KnbConfig.getPlatformName();
            }

            @Override
            public final String getUserToken() {
                return KnbConfig.getInstance().getUserToken();
            }

            @Override
            public final String getUserId() {
                return String.valueOf(KnbConfig.getInstance().getUserId());
            }

            @Override
            public final String getLatitude() {
                // Coordinates are turned into text, e.g. 39.9 becomes "39.9".
                return String.valueOf(KnbConfig.getInstance().getLatitude2());
            }

            @Override
            public final String getLongitude() {
                return String.valueOf(KnbConfig.getInstance().getLongitude2());
            }

            @Override
            public final String getCityId() {
                return DeviceInfo2.cityId;
            }

            @Override
            public final String getAppVersion() {
                KnbConfig.getInstance();
                return KnbConfig.getAppVersion();
            }

            @Override
            public final String getDeviceId() {
                return DeviceInfo2.imei;
            }

            @Override
            public final boolean isDebug() {
                // Debug mode is on for unpublished builds only.
                return MovieUtils.isUnPublishedVersion();
            }

            @Override
            public final int getStatusBarColor() {
                // ContextCompat uses Context.getColor on API 23 and up and the older Resources
                // lookup below that.
                return ContextCompat.getColor(application, R.color.statusbar_color);
            }

            @Override
            public final TitansUIManager getTitansUIManager() {
                // A new manager is built on each call. The plain and custom back icons use the
                // same drawable, the progress bar uses the platform's horizontal drawable, and the
                // title height is the action bar dimension in pixels.
                TitansUIManager titansUIManager = new TitansUIManager();
                titansUIManager.setBackIconId(R.drawable.ic_knb_back);
                titansUIManager.setCustomBackIconId(R.drawable.ic_knb_back);
                titansUIManager.setCloseIconId(R.drawable.ic_knb_close);
                titansUIManager.setShareIconId(R.drawable.icon_share_white);
                titansUIManager.setProgressDrawableResId(android.R.drawable.progress_horizontal);
                titansUIManager.setMaskLayoutResId(R.layout.error_view);
                titansUIManager.setTitleHeight(application.getResources().getDimensionPixelSize(R.dimen.actionbar_height));
                titansUIManager.setBackgoundDrawable(new ColorDrawable(ContextCompat.getColor(application, R.color.actionbar_color)));
                return titansUIManager;
            }
        });
    }
}
