/*
 * Static facade over other components. Permission and appId text checks go to TextUtils2, custom
 * events are published and subscribed through EventCenter, and Activity results are handed to the
 * ActivityResultStore singleton. Apart from the patch hook, each method only forwards its
 * arguments, so behaviour on null or malformed input is decided by those targets.
 */
package com.meituan.msi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.meituan.msi.api.result.ActivityResultStore;
import com.meituan.msi.event.EventCenter;
import com.meituan.msi.event.EventListener2;
import com.meituan.msi.util.text.TextUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MsiUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean checkPermission(String apiName, String appId, int ignoreCount) {
        if (PatchProxy.isSupport(new Object[]{apiName, appId, Integer.valueOf(ignoreCount)}, null, changeQuickRedirect, 16263248)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{apiName, appId, Integer.valueOf(ignoreCount)}, null, changeQuickRedirect, 16263248);
        }
        return TextUtils2.checkPermission(apiName, appId, ignoreCount);
    }

    public static String normalize(String appId) {
        if (PatchProxy.isSupport(new Object[]{appId}, null, changeQuickRedirect, 16268342)) {
            return (String) PatchProxy.accessDispatch(new Object[]{appId}, null, changeQuickRedirect, 16268342);
        }
        // Whatever TextUtils2.normalize returns is passed back unchanged.
        return TextUtils2.normalize(appId);
    }

    public static boolean isValid(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, null, changeQuickRedirect, 12887234)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{text}, null, changeQuickRedirect, 12887234);
        }
        return TextUtils2.isValid(text);
    }

    /**
     * 发布自定义事件
     */
    public static void publishEvent(String event, String params, JsonObject appName) {
        if (PatchProxy.isSupport(new Object[]{event, params, appName}, null, changeQuickRedirect, 8788829)) {
            PatchProxy.accessDispatch(new Object[]{event, params, appName}, null, changeQuickRedirect, 8788829);
            return;
        }
        // The public path always passes publishToChild as false, so publishing from here never
        // sets that flag.
        publishEventInternal(event, params, appName, false);
    }

    private static void publishEventInternal(String event, String params, JsonObject appName, boolean publishToChild) {
        // For the patch hook the boolean is boxed as a Byte, with true becoming (byte) 1 and false
        // (byte) 0.
        if (PatchProxy.isSupport(new Object[]{event, params, appName, Byte.valueOf(publishToChild ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 367)) {
            PatchProxy.accessDispatch(new Object[]{event, params, appName, Byte.valueOf(publishToChild ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 367);
            return;
        }
        // Uses the no-argument EventCenter.getInstance, while subscribeInternal uses the overload
        // that takes a Context.
        EventCenter.getInstance().publish(event, params, appName, publishToChild);
    }

    /**
     * 订阅自定义事件
     */
    public static boolean subscribe(String event, String params, EventListener2 msiBridge) {
        if (PatchProxy.isSupport(new Object[]{event, params, msiBridge}, null, changeQuickRedirect, 13511003)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event, params, msiBridge}, null, changeQuickRedirect, 13511003);
        }
        // Passes a null Context, so the lookup goes through EventCenter.getInstance(null). The
        // result of EventCenter.subscribe is returned unchanged.
        return subscribeInternal(null, event, params, msiBridge);
    }

    private static boolean subscribeInternal(Context context, String event, String params, EventListener2 msiBridge) {
        if (PatchProxy.isSupport(new Object[]{context, event, params, msiBridge}, null, changeQuickRedirect, 3394942)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, event, params, msiBridge}, null, changeQuickRedirect, 3394942);
        }
        // Only subscribe calls this method, and always with context set to null.
        EventCenter eventCenter = EventCenter.getInstance(context);
        return eventCenter.subscribe(event, params, msiBridge);
    }

    public static void onActivityResult(Activity activity, int requestCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{activity, requestCode, intent}, null, changeQuickRedirect, 8394086)) {
            PatchProxy.accessDispatch(new Object[]{activity, requestCode, intent}, null, changeQuickRedirect, 8394086);
            return;
        }
        // Only the activity, requestCode and intent reach the store; no result code is part of
        // this call.
        ActivityResultStore.getInstance().saveResult(activity, requestCode, intent);
    }
}
