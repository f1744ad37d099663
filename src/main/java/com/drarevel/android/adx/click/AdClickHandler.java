/*
 * Turns an ad tap into navigation and reporting. openAd prefers the ad's extLink when some
 * installed activity can handle it; otherwise it falls back to openLink, which opens the ad's
 * link. openLink wraps http and https addresses in a web deep link built by buildDeepLink. After
 * launching, openAd reports through AdEventReporter. getClickUrls and replaceClickCoordinates fill
 * tap coordinates into tracking URL templates. Each method first asks PatchProxy whether a patch
 * replaces it and, if so, returns the patch's result instead of running its own body.
 */
package com.drarevel.android.adx.click;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.BaseAdConfig;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class AdClickHandler {
    public static transient ChangeQuickRedirect changeQuickRedirect;

    /**
     * j is passed unchanged to AdEventReporter and z to openLink. A null context returns at once
     * with nothing opened or reported.
     */
    public static void openAd(Context context, BaseAdConfig baseAdConfig, long j, boolean z) {
        Object[] objArr = {context, baseAdConfig, new Long(j), new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1128330)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1128330);
            return;
        }
        if (context == null) {
            return;
        }
        // Any Throwable from parsing, launching or reporting is swallowed, so a failure before the
        // report call also means no report is sent.
        try {
            if (!TextUtils.isEmpty(baseAdConfig.extLink)) {
                String str = baseAdConfig.extLink;
                Intent intent = new Intent("android.intent.action.VIEW");
                // FLAG_ACTIVITY_NEW_TASK lets the launch work when context is not an Activity,
                // which Android otherwise rejects.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(str));
                // resolveActivity returns null when no installed activity matches this VIEW
                // intent; the extLink is then skipped and the ordinary link path is tried instead.
                ComponentName resolveActivity = intent.resolveActivity(context.getPackageManager());
                if (resolveActivity != null) {
                    ActivityLauncher.startActivitySafely(context, intent);
                } else {
                    openLink(context, baseAdConfig, z);
                }
                // "0" marks an external link that no installed app could handle
                AdEventReporter.reportAdExposureWithTag(context, j, baseAdConfig, resolveActivity == null ? "0" : str);
            } else {
                openLink(context, baseAdConfig, z);
                AdEventReporter.reportAdClickSimple(context, j, baseAdConfig);
            }
        } catch (Throwable unused) {
        }
    }

    private static void openLink(Context context, BaseAdConfig baseAdConfig, boolean z) {
        Object[] objArr = {context, baseAdConfig, new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 712063)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 712063);
            return;
        }
        try {
            // A null or empty link does nothing; no intent is started.
            if (!TextUtils.isEmpty(baseAdConfig.link)) {
                String str = baseAdConfig.link;
                Uri parse = Uri.parse(str);
                if (isHttpUrl(parse)) {
                    parse = buildDeepLink("web", "url", str);
                }
                // When z is true the intent is implicit, so any matching app may take it;
                // otherwise setPackage limits resolution to this app's own activities.
                if (z) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(parse);
                    ActivityLauncher.startActivitySafely(context, intent);
                    return;
                }
                ActivityLauncher.startActivitySafely(context, new Intent().setData(parse).setPackage(context.getPackageName()));
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * strArr must hold at least two values, read as one query key and its value; extra values are
     * ignored. str is appended to the path as-is, while the key and value are percent-encoded.
     */
    private static Uri buildDeepLink(String str, String... strArr) {
        Object[] objArr = {str, strArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7154129) ? (Uri) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7154129) : new Uri.Builder().scheme("movieapp").authority("movieapp.example").appendEncodedPath(str).appendQueryParameter(strArr[0], strArr[1]).build();
    }

    private static boolean isHttpUrl(Uri uri) {
        Object[] objArr = {uri};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12328245)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12328245)).booleanValue();
        }
        // The comparison is case-sensitive, and a URI without a scheme yields null and so returns
        // false.
        String scheme = uri.getScheme();
        return TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https");
    }

    public static List<String> getClickUrls(BaseAdConfig baseAdConfig, int i, int i2) {
        Object[] objArr = {baseAdConfig, new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14839616)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14839616);
        }
        // A null config, a null monitor or a click list that CollectionUtils2.isEmpty rejects
        // yields a fresh empty list rather than null.
        if (baseAdConfig == null || baseAdConfig.monitor == null || CollectionUtils2.isEmpty(baseAdConfig.monitor.clickUrlList)) {
            return new ArrayList();
        }
        List<String> list = baseAdConfig.monitor.clickUrlList;
        ArrayList arrayList = new ArrayList();
        String valueOf = String.valueOf(i);
        String valueOf2 = String.valueOf(i2);
        // Example: ...?x=__DOWN_X__&y=__DOWN_Y__ with i=120 and i2=340 becomes ...?x=120&y=340;
        // every occurrence is replaced, and templates without placeholders are copied unchanged.
        for (String str : list) {
            arrayList.add(str.replace("__DOWN_X__", valueOf).replace("__DOWN_Y__", valueOf2));
        }
        return arrayList;
    }

    public static String replaceClickCoordinates(String str, int i, int i2) {
        Object[] objArr = {str, new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13991856)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13991856);
        }
        // Null or empty input returns an empty string rather than null.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str.replace("__DOWN_X__", String.valueOf(i)).replace("__DOWN_Y__", String.valueOf(i2));
    }
}
