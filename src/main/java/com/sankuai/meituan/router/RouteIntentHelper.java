/*
 * Static helpers that read and write router extras on intents. They set inner-jump and cold-launch
 * flags, a "router_page_from" description of the source activity, and an "intentKey" that carries
 * the install key from InstanceKeyStore. They also derive class names and data URI strings from
 * contexts and intents. getTargetClassName prefers the intent's explicit component and falls back
 * to RouteConfigManager.resolveActivityName. isSameIntentKey compares the key an intent carries,
 * usually written by putIntentKey, with this install's key from getOrCreateKey.
 */
package com.sankuai.meituan.router;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RouteIntentHelper {
    /**
     * 路由内部跳转的标记
     */
    public static void markInnerJump(Intent intent, boolean isInnerJump) {
        // Booleans are passed to the patch dispatcher as bytes, 1 for true and 0 for false. The
        // same rule applies to the other boolean parameters in this class.
        if (PatchProxy.isSupport(new Object[] { intent, isInnerJump ? (byte) 1 : (byte) 0 }, null, changeQuickRedirect, 5693122)) {
            PatchProxy.accessDispatch(new Object[] { intent, isInnerJump ? (byte) 1 : (byte) 0 }, null, changeQuickRedirect, 5693122);
        } else {
            // Read back by isInnerJump, which treats a missing extra as false.
            intent.putExtra("inner_jump", isInnerJump);
        }
    }

    /**
     * 判断当前intent是否为间接跳转
     *
     * @param intent 待判断intent
     * @return true为路由内部间接跳转
     */
    public static boolean isInnerJump(Intent intent) {
        if (PatchProxy.isSupport(new Object[] { intent }, null, changeQuickRedirect, 1689316)) {
            return (boolean) PatchProxy.accessDispatch(new Object[] { intent }, null, changeQuickRedirect, 1689316);
        } else {
            return intent.getBooleanExtra("inner_jump", false);
        }
    }

    /**
     * 冷启动内置标记位
     */
    public static void setColdLaunch(Intent intent, boolean launch) {
        if (PatchProxy.isSupport(new Object[] { intent, launch ? (byte)1 : (byte)0 }, null, changeQuickRedirect, 10159025)) {
            PatchProxy.accessDispatch(new Object[] { intent, launch ? (byte)1 : (byte)0 }, null, changeQuickRedirect, 10159025);
        } else {
            // Stored under the "cold_launch" boolean extra.
            intent.putExtra("cold_launch", launch);
        }
    }

    public static String getPageFrom(Intent intent) {
        if (PatchProxy.isSupport(new Object[] { intent }, null, changeQuickRedirect, 7801364)) {
            return (String) PatchProxy.accessDispatch(new Object[] { intent }, null, changeQuickRedirect, 7801364);
        }
        // A null intent gives null instead of throwing.
        return intent == null ? null : intent.getStringExtra(ROUTER_PAGE_FROM);
    }

    public static void setPageFrom(Intent intent, Context from) {
        if (PatchProxy.isSupport(new Object[] { intent, from }, null, changeQuickRedirect, 15081440)) {
            PatchProxy.accessDispatch(new Object[] { intent, from }, null, changeQuickRedirect, 15081440);
            return;
        }
        if (intent == null || from == null) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        String clsName = getActivityClassName(from);
        String dtUri = getActivityDataUri(from);

        if (!TextUtils.isEmpty(clsName)) {
            sb.append(clsName);
            sb.append("; ");
        }
        if (!TextUtils.isEmpty(dtUri)) {
            sb.append(dtUri);
        }
        if (sb.length() > 0) {
            intent.putExtra(ROUTER_PAGE_FROM, sb.toString());
        }
    }

    public static String getActivityClassName(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 15414924)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 15414924);
        }
        String className = null;
        // Contexts that are not Activities, such as an Application, give null.
        if (context instanceof Activity) {
            ComponentName componentName = ((Activity) context).getComponentName();
            if (componentName != null) {
                className = componentName.getClassName();
            }
        }

        return className;
    }

    public static String getTargetClassName(Context context, Intent intent, boolean resolveClsName) {
        if (PatchProxy.isSupport(new Object[]{context,intent,resolveClsName?(byte)1:(byte)0}, null, changeQuickRedirect, 3184799)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context,intent,resolveClsName?(byte)1:(byte)0}, null, changeQuickRedirect, 3184799);
        }
        String className = null;
        if (context != null && intent != null) {
            // An explicit component wins. With resolveClsName false, an implicit intent gives null
            // and PackageManager is never queried.
            if (intent.getComponent() != null) {
                className = intent.getComponent().getClassName();
            } else if (resolveClsName) {
                className = RouteConfigManager.resolveActivityName(context, intent);
            }
        }

        return className;
    }

    public static String getActivityDataUri(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 1860593)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 1860593);
        }
        // Returns the data URI of the intent that started the activity, or null for non-Activity
        // contexts and intents without data.
        if (context instanceof Activity) {
            Intent intent = ((Activity) context).getIntent();
            return getDataUriString(intent);
        }
        return null;
    }

    public static String getDataUriString(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, null, changeQuickRedirect, 12285619)) {
            return (String) PatchProxy.accessDispatch(new Object[]{intent}, null, changeQuickRedirect, 12285619);
        }
        if (intent != null && intent.getData() != null) {
            return intent.getData().toString();
        }
        return null;
    }

    public static void putIntentKey(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[] { context, intent }, null, changeQuickRedirect, 5133068)) {
            PatchProxy.accessDispatch(new Object[] { context, intent }, null, changeQuickRedirect, 5133068);
            return;
        }
        if (intent == null) {
            return;
        }
        // The first call in a process may wait on the file lock and storage. After that, the
        // cached key is returned.
        String key = InstanceKeyStore.getOrCreateKey(context);
        intent.putExtra("intentKey", key);
    }

    /**
     * 判断intent携带的key是否与本应用的key一致
     */
    public static boolean isSameIntentKey(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[] { context, intent }, null, changeQuickRedirect, 3184389)) {
            return (boolean) PatchProxy.accessDispatch(new Object[] { context, intent }, null, changeQuickRedirect, 3184389);
        }
        if (intent == null) {
            return false;
        }
        // Matches only when the intent carries exactly this install's key. An intent without
        // "intentKey" gives null, which differs from a non-null key.
        return TextUtils.equals(InstanceKeyStore.getOrCreateKey(context), intent.getStringExtra("intentKey"));
    }

    /**
     * Extra name shared by setPageFrom and getPageFrom.
     */
    private static final String ROUTER_PAGE_FROM = "router_page_from";

    public static ChangeQuickRedirect changeQuickRedirect;
}
