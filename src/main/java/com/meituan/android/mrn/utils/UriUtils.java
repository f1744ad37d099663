/*
 * Derives MRN bundle and component names from a URI's query parameters. The bundle name is
 * "rn_<mrn_biz>_<mrn_entry>", and the component name adds "_<mrn_component>". Both return null
 * when the URI is null, when a required parameter is missing or empty, or when reading the query
 * throws.
 */
package com.meituan.android.mrn.utils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Locale;

public final class UriUtils {

    /**
     * When this is set and PatchProxy supports a method's id, the method returns the dispatched
     * result instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 1. bundle: scheme=rn://mrn_biz=xxx&mrn_entry=xxx
     * 2. component: scheme=rn://mrn_biz=xxx&mrn_entry=xxx&mrn_component=xxx
     */

    private static String getQueryParam(final Bundle bundle, final Uri uri, final String key) {
        if (PatchProxy.isSupport(new Object[] {bundle, uri, key}, null, changeQuickRedirect, 13141496)) {
            return (String) PatchProxy.accessDispatch(new Object[] {bundle, uri, key}, null, changeQuickRedirect, 13141496);
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (uri != null) {
            return uri.getQueryParameter(key);
        } else {
            return null;
        }
    }

    public static String getBundleName(Uri uri) {
        if (PatchProxy.isSupport(new Object[] {uri}, null, changeQuickRedirect, 5757422)) {
            return (String) PatchProxy.accessDispatch(new Object[] {uri}, null, changeQuickRedirect, 5757422);
        }
        if (uri == null) {
            return null;
        }

        // Uri.getQueryParameter throws for non-hierarchical URIs, and the catch below turns that
        // into a null result.
        try {
            String junit = getQueryParam(null, uri, "mrn_biz");
            String module = getQueryParam(null, uri, "mrn_entry");
            if (!TextUtils.isEmpty(junit) && !TextUtils.isEmpty(module)) {
                // For example, mrn_biz=foo&mrn_entry=bar gives "rn_foo_bar"; Locale.ENGLISH keeps
                // the formatting the same on every device locale.
                return String.format(Locale.ENGLISH, "%s_%s_%s", "rn", junit, module);
            }
        } catch (Throwable e) {
            // ignore
        }
        return null;
    }

    public static String getComponentName(Uri uri) {
        if (PatchProxy.isSupport(new Object[] {uri}, null, changeQuickRedirect, 12456122)) {
            return (String) PatchProxy.accessDispatch(new Object[] {uri}, null, changeQuickRedirect, 12456122);
        }
        if (uri == null) {
            return null;
        }

        try {
            // The bundle name is required first, so a URI that has mrn_component but no mrn_entry
            // gives null.
            String bundleName = getBundleName(uri);
            String componentName = getQueryParam(null, uri, "mrn_component");
            if (!TextUtils.isEmpty(bundleName) && !TextUtils.isEmpty(componentName)) {
                // For example, adding mrn_component=home to that URI gives "rn_foo_bar_home".
                return String.format(Locale.ENGLISH, "%s_%s", bundleName, componentName);
            }
        } catch (Throwable e) {
            // ignore
        }
        return null;
    }

}
