/*
 * Converts dip sizes to pixels with the SDK density, and reads whether the app's current
 * configuration is in night mode.
 */
package com.sankuai.meituan.mapsdk.core.util;

import android.content.Context;
import android.content.res.Configuration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapfoundation.appinfo.AppContext;
import com.sankuai.meituan.mapsdk.maps.DensityUtils;

public final class DisplayUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int dipToPx(float dip) {
        if (PatchProxy.isSupport(new Object[]{ dip }, null, changeQuickRedirect, 14524872)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{ dip }, null, changeQuickRedirect, 14524872);
        }
        // The product is truncated toward zero, so a density of 1.5 turns 1 dip into 1 pixel.
        return (int) (DensityUtils.getDensity() * dip);
    }

    public static boolean isDarkMode() {
        if (PatchProxy.isSupport(new Object[]{ }, null, changeQuickRedirect, 7314787)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{ }, null, changeQuickRedirect, 7314787);
        }
        Context context = AppContext.getContext();
        // A missing app context or configuration counts as not dark.
        if (context == null) return false;
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration == null) return false;
        // Only the night bits of uiMode are compared, so an undefined night mode reads as false.
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
