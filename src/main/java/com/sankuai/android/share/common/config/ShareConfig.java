/*
 * Reads share settings from the Horn config cache on demand. Boolean switches parse a stored
 * string against a per-key default, list settings parse a JSON array of strings, and the tablet
 * check uses the system screen configuration. The static getters read Horn again on each call;
 * only the user-defined string is kept on the shared INSTANCE, after its first non-null read.
 */
package com.sankuai.android.share.common.config;

import android.content.res.Resources;
import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public final class ShareConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final ShareConfig INSTANCE = new ShareConfig();

    /**
     * Cached result of getUserDefined; stays null until Horn returns a value.
     */
    public String userDefined;

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    public final String getUserDefined() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch redirect supports this method, its result replaces the lazy read below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8699569)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8699569);
        }
        // A null cache value is not remembered, so later calls ask Horn again until it returns
        // something.
        if (this.userDefined == null) {
            this.userDefined = Horn.accessCache("share_user_defined");
        }
        return this.userDefined;
    }

    /** A switch of the share config in Horn: "true" turns it on, no value leaves the default. */
    private static boolean switchValue(String key, boolean defaultValue) {
        String value = Horn.accessCache(key);
        // Any non-empty value other than "true" (in any letter case) yields false, even for keys
        // whose default is true: "yes" stored for share_id_enable turns it off.
        return TextUtils.isEmpty(value) ? defaultValue : Boolean.parseBoolean(value);
    }

    public static boolean isSwitchOn(String key) {
        return switchValue(key, false);
    }

    public static boolean isWebpageCheckEnabled() {
        return switchValue("share_webpage_check", false);
    }

    public static boolean isShareIdEnabled() {
        return switchValue("share_id_enable", true);
    }

    public static boolean isRedirectShareIdEnabled() {
        return switchValue("share_redirect_share_id", false);
    }

    public static boolean isPosterEnabled() {
        return switchValue("share_poster_enable", true);
    }

    public static boolean isPosterUpdateEnabled() {
        return switchValue("share_poster_update", true);
    }

    public static boolean isGridMode() {
        return switchValue("share_panel_grid", false);
    }

    public static boolean isTablet() {
        // Uses the system resources rather than an app context; a smallest width of 600dp counts
        // as a tablet, 599dp does not.
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Channels named in the Horn list "share_disabled_channels" are left off the panel. */
    public static boolean isChannelDisabled(String channelName) {
        // An empty or null name returns false without reading Horn.
        return !TextUtils.isEmpty(channelName) && readList("share_disabled_channels").contains(channelName);
    }

    public static List<String> getCidWhitelist() {
        return readList("share_cid_whitelist");
    }

    /**
     * Returns a new list on each call; a missing value, or one that is not a JSON array, gives an
     * empty list, and non-string elements become their string form, e.g. [1,"qq"] gives "1" and
     * "qq".
     */
    private static List<String> readList(String key) {
        List<String> list = new ArrayList<>();
        String value = Horn.accessCache(key);
        if (TextUtils.isEmpty(value)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(value);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        } catch (Exception e) {
        }
        return list;
    }
}
