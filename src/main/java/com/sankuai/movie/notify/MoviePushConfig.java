/*
 * Supplies the push library's PushConfig with this app's values: an unpublished-build flag, device
 * identifiers from DeviceInfo2, the app name, notification icons and colour, and a scheme address.
 * The push library calls these getters. The class keeps only the Context given to the constructor,
 * which getAppName uses to read the string resource.
 */
package com.sankuai.movie.notify;

import android.content.Context;

import com.dianping.base.push.pushservice.PushConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;

public final class MoviePushConfig extends PushConfig {
    /**
     * Hot-patch hook: when PatchProxy reports a replacement for a method, the replacement's result
     * is returned instead of the value below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;

    public MoviePushConfig(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = MoviePushConfig.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 437964)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 437964);
            return;
        }
        // Held for the resource lookup in getAppName, so it must not be null when that getter is
        // called.
        this.context = context;
    }

    @Override
    public final boolean isUnPublished() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePushConfig.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1665210) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1665210)).booleanValue() : MovieUtils.isUnPublishedVersion();
    }

    /**
     * Returns the static field as it is at call time, with no patch check; the same holds for
     * getMacAddress.
     */
    @Override
    public final String getDeviceId() {
        return DeviceInfo2.imei;
    }

    @Override
    public final String getMacAddress() {
        return DeviceInfo2.macAddress;
    }

    @Override
    public final String getAppName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePushConfig.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 315221) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 315221) : this.context.getResources().getString(R.string.app_name);
    }

    /**
     * The small and large icons share one mipmap; the white variant is a separate drawable.
     */
    @Override
    public final int getSmallIconResId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePushConfig.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3811422) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3811422)).intValue() : R.mipmap.ic_drarevel;
    }

    @Override
    public final int getLargeIconResId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePushConfig.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16255878) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16255878)).intValue() : R.mipmap.ic_drarevel;
    }

    @Override
    public final int getWhiteIconResId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePushConfig.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9886596) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9886596)).intValue() : R.drawable.ic_drarevel_white;
    }

    /**
     * Returns a colour resource id, not a resolved colour value.
     */
    @Override
    public final int getColorResId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePushConfig.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2323356) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2323356)).intValue() : R.color.hex_dd403b;
    }

    /**
     * A fixed constant, not read from resources.
     */
    @Override
    public final String getSchemeUrl() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePushConfig.changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12403545) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12403545) : "filmapp://www.filmapp.example/filmlist";
    }
}
