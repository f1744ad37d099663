/*
 * Decides from StandardContainerConfig whether a biz/component page may use the standard
 * container, and builds page names from the mrn_biz, mrn_entry and mrn_component query parameters
 * of a launch Uri. Both allow checks return false while the container is disabled and true when
 * all pages are open, before any page name is built.
 */
package com.meituan.android.mrn.container;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.mrn.config.horn.StandardContainerConfig;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleManager;

import java.util.Locale;

public final class MRNComponentUtils {

    public static boolean isComponentAllowed(String biz, String component) {
        if (!StandardContainerConfig.instance.isStandardContainerEnabled()) {
            return false;
        }
        if (StandardContainerConfig.instance.isStandardContainerAllPagesOpen()) {
            return true;
        }
        // Page keys take the form biz#component, so biz "food" and component "home" give
        // "food#home"; the default page list and the explicit page list are both matched against
        // that key.
        String pageName = String.format(Locale.ENGLISH, "%s#%s", biz, component);
        return StandardContainerConfig.instance.isDefaultStandardPage(pageName)
                || StandardContainerConfig.instance.isStandardContainerPage(pageName);
    }


    public static boolean isComponentAllowedForBundle(String biz, String component) {
        if (!StandardContainerConfig.instance.isStandardContainerEnabled()) {
            return false;
        }
        if (StandardContainerConfig.instance.isStandardContainerAllPagesOpen()) {
            return true;
        }
        String pageName = String.format(Locale.ENGLISH, "%s#%s", biz, component);
        // A default page qualifies when the bundle for biz is standard or not yet known to
        // MRNBundleManager; a listed page needs a bundle that is present and standard.
        MRNBundle bundle = MRNBundleManager.sharedInstance().getBundle(biz);
        return (StandardContainerConfig.instance.isDefaultStandardPage(pageName) && isStandardOrNullBundle(bundle))
                || (StandardContainerConfig.instance.isStandardContainerPage(pageName) && isStandardBundle(bundle));
    }

    public static String buildComponentName(Uri uri) {
        String componentName = uri.getQueryParameter("mrn_component");
        String entryName = buildBizEntryName(uri);
        // Yields an empty string unless both parts exist, e.g. mrn_biz=food, mrn_entry=main,
        // mrn_component=home gives "rn_food_main#home".
        return (TextUtils.isEmpty(entryName) || TextUtils.isEmpty(componentName)) ? "" : entryName + "#" + componentName;
    }

    public static String getComponentParam(Uri uri) {
        return uri != null ? uri.getQueryParameter("mrn_component") : "";
    }

    public static String buildBizEntryName(Uri uri) {
        String bizName = uri.getQueryParameter("mrn_biz");
        String entryName = uri.getQueryParameter("mrn_entry");
        return !TextUtils.isEmpty(bizName) && !TextUtils.isEmpty(entryName)
                ? String.format(Locale.ENGLISH, "%s_%s_%s",
                "rn", bizName, entryName) : "";
    }

    public static boolean isStandardBundle(MRNBundle bundle) {
        return bundle != null && bundle.isStandard;
    }

    public static boolean isStandardOrNullBundle(MRNBundle bundle) {
        return bundle == null || bundle.isStandard;
    }
}
