/*
 * Static helpers that turn an advert's type code and string content map into an Android Intent for
 * its click action, check whether a package is installed, pull id lists out of advert lists, test
 * id membership and format today's date. getIntent calls isPackageExist for the app-launch case,
 * and getAdvertIds, getClosableAdvertIds and idIsInList work on plain Long lists so callers can
 * match adverts against stored ids. Every method, the constructor and the static initializer first
 * ask PatchProxy.isSupport with the shared changeQuickRedirect field. When that is true,
 * PatchProxy.accessDispatch runs instead and the body below is skipped.
 */
package com.meituan.adview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.adview.bean.Advert;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AdUtils {

    /**
     * Passed into every PatchProxy.isSupport and accessDispatch call in this class; it is the one
     * piece of state they all share.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // not final: only assigned when no patch takes over the static initializer
    private static SimpleDateFormat DATETIME_FORMATER;

    static {
        // On the unpatched path the formatter is created here, and getTodayDate reads it on every
        // call.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "267c783eca17aaad35eaa458b8aee224", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "267c783eca17aaad35eaa458b8aee224", new Class[0], Void.TYPE);
        } else {
            DATETIME_FORMATER = new SimpleDateFormat("yyyy-MM-dd");
        }
    }

    /**
     * Holds no state; every useful member is static.
     */
    public AdUtils() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7756ad9e4afe27fb90315107de704cb2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7756ad9e4afe27fb90315107de704cb2", new Class[0], Void.TYPE);
        }
    }

    /**
     * Picks the action from advert.getType() and reads its parameters from advert.getContent(), so
     * both the advert and its content map must be non-null. A missing key and a key mapped to null
     * both fail TextUtils.isEmpty, so any required parameter that is absent makes the method
     * return null. Unknown types also return null, so callers must check before starting the
     * intent.
     */
    public static Intent getIntent(Context context, Advert advert) {
        Intent intent = null;
        if (PatchProxy.isSupport(new Object[]{context, advert}, null, changeQuickRedirect, true, "da37846b4dc440f3af8879ee7d9af7ba", 4611686018427387904L, new Class[]{Context.class, Advert.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, advert}, null, changeQuickRedirect, true, "da37846b4dc440f3af8879ee7d9af7ba", new Class[]{Context.class, Advert.class}, Intent.class);
        }
        int type = advert.getType();
        Map<String, String> content = advert.getContent();
        switch (type) {
            // Type 2 opens the url with ACTION_VIEW and also carries a "title" extra, which is an
            // empty string when the map has no title.
            case 2:
                String url = "";
                if (content.containsKey("url")) {
                    url = content.get("url");
                }
                if (TextUtils.isEmpty(url)) {
                    return null;
                }
                Intent innerIntent = new Intent();
                String title = "";
                if (content.containsKey("title")) {
                    title = content.get("title");
                }
                innerIntent.putExtra("title", title);
                innerIntent.setAction("android.intent.action.VIEW");
                innerIntent.setData(Uri.parse(url));
                return innerIntent;
            // Types 3, 9 and 10 share one branch: a bare ACTION_VIEW on the url, with no extras.
            case 3:
            case 9:
            case 10:
                String url2 = "";
                if (content.containsKey("url")) {
                    url2 = content.get("url");
                }
                if (TextUtils.isEmpty(url2)) {
                    return null;
                }
                Intent innerIntent2 = new Intent("android.intent.action.VIEW");
                innerIntent2.setData(Uri.parse(url2));
                return innerIntent2;
            // Type 4 treats "url1" as a package name and "url2" as a fallback link. If the package
            // is named and installed, its launcher intent is returned. Otherwise the link is
            // opened, or null is returned when "url2" is empty too.
            case 4:
                String packegeName = "";
                if (content.containsKey("url1")) {
                    packegeName = content.get("url1");
                }
                String url3 = "";
                if (content.containsKey("url2")) {
                    url3 = content.get("url2");
                }
                if (TextUtils.isEmpty(packegeName) || !isPackageExist(context, packegeName)) {
                    if (TextUtils.isEmpty(url3)) {
                        return null;
                    }
                    Intent innerIntent3 = new Intent();
                    innerIntent3.setAction("android.intent.action.VIEW");
                    innerIntent3.setData(Uri.parse(url3));
                    return innerIntent3;
                }
                // PackageManager.getLaunchIntentForPackage returns null when the installed package
                // has no launch activity, so this branch can also yield null.
                return context.getPackageManager().getLaunchIntentForPackage(packegeName);
            // Type 5 builds a "tel:" URI, so tel "10086" becomes "tel:10086", and opens it with
            // ACTION_VIEW.
            case 5:
                String tel = "";
                if (content.containsKey("tel")) {
                    tel = content.get("tel");
                }
                if (TextUtils.isEmpty(tel)) {
                    return null;
                }
                Intent innerIntent4 = new Intent();
                innerIntent4.setAction("android.intent.action.VIEW");
                innerIntent4.setData(Uri.parse("tel:" + tel));
                return innerIntent4;
            // Type 6 needs both a number and a message. It opens an SMS compose screen addressed
            // through an "smsto:" URI, with the text in the "sms_body" extra.
            case 6:
                String tel2 = "";
                if (content.containsKey("tel")) {
                    tel2 = content.get("tel");
                }
                String msg = "";
                if (content.containsKey("msg")) {
                    msg = content.get("msg");
                }
                if (TextUtils.isEmpty(tel2) || TextUtils.isEmpty(msg)) {
                    return null;
                }
                Intent innerIntent5 = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + tel2));
                innerIntent5.putExtra("sms_body", msg);
                return innerIntent5;
            // Type 7 needs all three of to, text and subject. Missing any one returns null rather
            // than sending a partial email.
            case 7:
                String to = "";
                if (content.containsKey("to")) {
                    to = content.get("to");
                }
                String text = "";
                if (content.containsKey("text")) {
                    text = content.get("text");
                }
                String subject = "";
                if (content.containsKey("subject")) {
                    subject = content.get("subject");
                }
                if (TextUtils.isEmpty(to) || TextUtils.isEmpty(text) || TextUtils.isEmpty(subject)) {
                    return null;
                }
                Intent innerIntent6 = new Intent("android.intent.action.SEND");
                // The "message/rfc822" type limits choosers to email apps. EXTRA_EMAIL must be a
                // String array, hence the single-element array below.
                innerIntent6.setType("message/rfc822");
                innerIntent6.putExtra("android.intent.extra.EMAIL", new String[]{to});
                innerIntent6.putExtra("android.intent.extra.SUBJECT", subject);
                innerIntent6.putExtra("android.intent.extra.TEXT", text);
                return innerIntent6;
            // Type 8 opens a map location; lat "39.9" and lng "116.4" give the URI
            // "geo:39.9,116.4".
            case 8:
                String lat = "";
                if (content.containsKey("lat")) {
                    lat = content.get("lat");
                }
                String lng = "";
                if (content.containsKey("lng")) {
                    lng = content.get("lng");
                }
                if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                    return null;
                }
                Intent innerIntent7 = new Intent("android.intent.action.VIEW");
                innerIntent7.setData(Uri.parse("geo:" + String.format("%s,%s", lat, lng)));
                return innerIntent7;
            // Type 11 builds the same ACTION_VIEW url intent as types 3, 9 and 10, through
            // setAction instead of the constructor.
            case 11:
                String url4 = "";
                if (content.containsKey("url")) {
                    url4 = content.get("url");
                }
                if (TextUtils.isEmpty(url4)) {
                    return null;
                }
                Intent innerIntent8 = new Intent();
                innerIntent8.setAction("android.intent.action.VIEW");
                innerIntent8.setData(Uri.parse(url4));
                return innerIntent8;
            // The local intent is never assigned, so this returns null.
            default:
                return intent;
        }
    }

    /**
     * Scans every installed package and matches names ignoring case, so "a.b.App" matches
     * "a.b.app". The scan is linear in the number of installed packages and runs once per call.
     */
    public static boolean isPackageExist(Context context, String packageName) {
        if (PatchProxy.isSupport(new Object[]{context, packageName}, null, changeQuickRedirect, true, "3e17696221cd8f09664d766a10f63c5c", 4611686018427387904L, new Class[]{Context.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, packageName}, null, changeQuickRedirect, true, "3e17696221cd8f09664d766a10f63c5c", new Class[]{Context.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        PackageManager pm = context.getPackageManager();
        // The flags value 0 asks for basic PackageInfo only, which is enough because just
        // packageName is read.
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
        for (PackageInfo pi : packageInfoList) {
            if (pi.packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects ids in list order, keeping duplicates. A null list gives an empty list, never null,
     * and null entries are skipped.
     */
    public static List<Long> getAdvertIds(List<Advert> advertList) {
        if (PatchProxy.isSupport(new Object[]{advertList}, null, changeQuickRedirect, true, "630277fa604e5e0bd19cbc3c05c78fb4", 4611686018427387904L, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{advertList}, null, changeQuickRedirect, true, "630277fa604e5e0bd19cbc3c05c78fb4", new Class[]{List.class}, List.class);
        }
        List<Long> idList = new ArrayList<>();
        if (advertList != null) {
            for (Advert bean : advertList) {
                if (bean != null) {
                    idList.add(Long.valueOf(bean.getId()));
                }
            }
        }
        return idList;
    }

    /**
     * Same as getAdvertIds but keeps only adverts whose closable value is exactly 1; any other
     * value, including 0 or 2, is left out.
     */
    public static List<Long> getClosableAdvertIds(List<Advert> advertList) {
        if (PatchProxy.isSupport(new Object[]{advertList}, null, changeQuickRedirect, true, "0274484dc385ee26455586059fe1036f", 4611686018427387904L, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{advertList}, null, changeQuickRedirect, true, "0274484dc385ee26455586059fe1036f", new Class[]{List.class}, List.class);
        }
        List<Long> idList = new ArrayList<>();
        if (advertList != null) {
            for (Advert bean : advertList) {
                // The null check comes first, so a null entry is skipped before getClosable is
                // called.
                if (bean != null && bean.getClosable() == 1) {
                    idList.add(Long.valueOf(bean.getId()));
                }
            }
        }
        return idList;
    }

    /**
     * Linear membership test used to match an advert id against a stored id list. A null list
     * returns false, and list entries must be non-null because each one has equals called on it.
     */
    public static boolean idIsInList(Long id, List<Long> idList) {
        if (PatchProxy.isSupport(new Object[]{id, idList}, null, changeQuickRedirect, true, "2cb54bbde6541d1b9170af2a702571f9", 4611686018427387904L, new Class[]{Long.class, List.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{id, idList}, null, changeQuickRedirect, true, "2cb54bbde6541d1b9170af2a702571f9", new Class[]{Long.class, List.class}, Boolean.TYPE)).booleanValue();
        }
        if (idList == null) {
            return false;
        }
        for (Long aLong : idList) {
            // Long.equals compares values, so two separately boxed ids of 1000 match, where ==
            // could fail outside the small-value box cache. A null id never matches.
            if (aLong.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the current local date as a four-digit year, two-digit month and two-digit day
     * joined by hyphens. It relies on the static initializer having created the formatter.
     */
    public static String getTodayDate() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f220a9fcd75104ad7f99eaab2f346d18", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f220a9fcd75104ad7f99eaab2f346d18", new Class[0], String.class);
        }
        return DATETIME_FORMATER.format(new Date());
    }

}
