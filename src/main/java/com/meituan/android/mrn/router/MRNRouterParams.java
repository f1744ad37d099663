package com.meituan.android.mrn.router;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The page a route uri names (mrn_biz, mrn_entry, mrn_component) and the container options it
 * carries as query parameters.
 */
public class MRNRouterParams {
    private final Uri uri;

    public MRNRouterParams(Uri uri) {
        this.uri = uri;
    }

    private String param(String key) {
        return uri == null || uri.isOpaque() ? null : uri.getQueryParameter(key);
    }

    private boolean flag(String key) {
        String value = param(key);
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    public Uri getUri() {
        return uri;
    }

    public String getBiz() {
        return param("mrn_biz");
    }

    public String getEntryName() {
        return param("mrn_entry");
    }

    public String getComponentName() {
        return param("mrn_component");
    }

    public boolean hasComponentName() {
        return !TextUtils.isEmpty(getComponentName());
    }

    // rn_<biz>_<entry>, or null when either is missing
    public String getBundleName() {
        if (TextUtils.isEmpty(getBiz()) || TextUtils.isEmpty(getEntryName())) {
            return null;
        }
        return String.format(Locale.ENGLISH, "%s_%s_%s", "rn", getBiz(), getEntryName());
    }

    public String getMinVersion() {
        return param("mrn_min_version");
    }

    public String getDelegateName() {
        return param("mrn_delegate");
    }

    public boolean isForceUpdate() {
        return flag("mrn_force_update");
    }

    public String getDebugInfo() {
        return param("mrn_debug");
    }

    public boolean isHotReload() {
        return flag("mrn_hot_reload");
    }

    public String getHotReloadVersion() {
        return param("mrn_hot_reload_version");
    }

    public String getSkeletonFile() {
        return param("mrn_skeleton");
    }

    public boolean isSkeletonAnimDisabled() {
        return flag("mrn_skeleton_anim_disabled");
    }

    // Integer.MIN_VALUE when none is given or it isn't a number
    public int getScreenOrientation() {
        try {
            return Integer.parseInt(param("mrn_orientation"));
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    // Integer.MAX_VALUE when none is given or it isn't a colour
    public int getBackgroundColor() {
        String color = param("mrn_bg_color");
        if (TextUtils.isEmpty(color)) {
            return Integer.MAX_VALUE;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return Integer.MAX_VALUE;
        }
    }

    public boolean isTouchThroughEnabled() {
        return flag("mrn_touch_through");
    }

    // The uri sets the container itself when it names an orientation or a background colour
    public boolean isContainerConfigured() {
        return getScreenOrientation() != Integer.MIN_VALUE || getBackgroundColor() != Integer.MAX_VALUE;
    }
}
