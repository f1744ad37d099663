/*
 * Decides whether a shortcut or pinned widget can be created on this device, and performs add,
 * update, delete and existence queries through ShortcutManager and AppWidgetManager. The first int
 * argument picks a category through isShortcutType (1), isWidgetType (2) and isHybridType (3). In
 * isSupported, a second code is matched against a fixed set of values for each check. The
 * operations turn platform booleans into ShortcutResult codes through result, and answer 400
 * without calling the platform when input or a manager is missing. The static disabled flag
 * affects only isSupported.
 */
package com.sankuai.common.utils.shortcut;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

import java.util.Collections;
import java.util.List;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShortcutSupport {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only by isSupported, and only below API 26; from API 26 up it has no effect.
     */
    public static boolean disabled = false;

    private static boolean isLegacyPinSupported(Context context, int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, Integer.valueOf(i)}, null, changeQuickRedirect2, 9036521)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, Integer.valueOf(i)}, null, changeQuickRedirect2, 9036521)).booleanValue();
        }
        boolean supported = false;
        // Maps the code to a ShortcutCompat check: 1 uses the primary check, 16 the secondary one,
        // 256 and 17 the extended one, and any other code is unsupported.
        if (i != 1) {
            if (i != 256) {
                if (i == 16) {
                    return ShortcutCompat.isSecondaryPinSupported(context);
                }
                if (i != 17) {
                    return supported;
                }
            }
            supported = ShortcutCompat.isExtendedPinSupported(context);
        } else {
            supported = ShortcutCompat.isPrimaryPinSupported(context);
        }
        return supported;
    }

    private static boolean isCompatType(int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, null, changeQuickRedirect2, 10118934)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, null, changeQuickRedirect2, 10118934)).booleanValue();
        } else if (Build.VERSION.SDK_INT < 25) {
            return false;
        } else {
            if (i == 1 || i == 256 || i == 16 || i == 17) {
                return true;
            }
            return false;
        }
    }

    private static boolean canPinShortcutType(Context context, int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, Integer.valueOf(i)}, null, changeQuickRedirect2, 16627768)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, Integer.valueOf(i)}, null, changeQuickRedirect2, 16627768)).booleanValue();
        } else if (!canRequestPinShortcut(context)) {
            return false;
        } else {
            // This set differs from the legacy one: it takes 257 and 272 but not 256, so on API
            // 26+ a code of 256 is refused even where isLegacyPinSupported would accept it.
            if (i == 1 || i == 257 || i == 272 || i == 16 || i == 17) {
                return true;
            }
            return false;
        }
    }

    private static boolean canRequestPinShortcut(Context context) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect2, 15246048)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect2, 15246048)).booleanValue();
        } else if (context != null && Build.VERSION.SDK_INT > 25) {
            ShortcutManager shortcutManager = (ShortcutManager) context.getApplicationContext().getSystemService("shortcut");
            try {
                return shortcutManager.isRequestPinShortcutSupported();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private static boolean canPinWidgetType(Context context, int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, Integer.valueOf(i)}, null, changeQuickRedirect2, 15864059)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, Integer.valueOf(i)}, null, changeQuickRedirect2, 15864059)).booleanValue();
        } else if (context == null || Build.VERSION.SDK_INT < 26 || RomCompat.isWidgetPinRestricted()) {
            return false;
        } else {
            AppWidgetManager appWidgetManager = context.getApplicationContext().getSystemService(AppWidgetManager.class);
            if (appWidgetManager != null) {
                try {
                    if (!appWidgetManager.isRequestPinAppWidgetSupported()) {
                        return false;
                    }
                    // Only codes 1, 16 and 17 qualify, and only when the manager reports that
                    // widget pinning is supported; an exception from the manager counts as
                    // unsupported.
                    if (i == 1 || i == 16 || i == 17) {
                        return true;
                    }
                    return false;
                } catch (Exception unused) {
                    // treated as unsupported
                }
            }
            return false;
        }
    }

    public static boolean isSupported(Context context, int i, int i2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, Integer.valueOf(i), Integer.valueOf(i2)}, null, changeQuickRedirect2, 3915536)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, Integer.valueOf(i), Integer.valueOf(i2)}, null, changeQuickRedirect2, 3915536)).booleanValue();
        } else if (disabled && Build.VERSION.SDK_INT < 26) {
            return false;
        } else {
            // Category 1 depends only on the SDK level and the second code. Category 2 uses the
            // pin-request check on API 26+ and the ShortcutCompat checks below that. Category 3
            // checks widget pinning. Example: isSupported(ctx, 2, 257) on API 28 is true only if
            // the launcher accepts pin requests.
            if (isShortcutType(i)) {
                return isCompatType(i2);
            }
            if (isWidgetType(i)) {
                if (Build.VERSION.SDK_INT > 25) {
                    return canPinShortcutType(context, i2);
                }
                return isLegacyPinSupported(context, i2);
            } else if (isHybridType(i)) {
                return canPinWidgetType(context, i2);
            } else {
                return false;
            }
        }
    }

    public static boolean isShortcutType(int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, null, changeQuickRedirect2, 13113999)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, null, changeQuickRedirect2, 13113999)).booleanValue();
        }
        return i == 1;
    }

    public static boolean isWidgetType(int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, null, changeQuickRedirect2, 8128748)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, null, changeQuickRedirect2, 8128748)).booleanValue();
        }
        return i == 2;
    }

    public static boolean isHybridType(int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, null, changeQuickRedirect2, 15092568)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, null, changeQuickRedirect2, 15092568)).booleanValue();
        }
        return i == 3;
    }

    /**
     * Adds the shortcut of the given kind: 1 a dynamic shortcut, 2 a pinned shortcut (the launcher
     * asks the user), 3 a pinned widget of the shortcut's provider. 200 when done or asked.
     */
    public static ShortcutResult addShortcut(Context context, ShortcutInfoCompat info, int type) {
        // Widget pinning skips ShortcutData entirely and needs only the provider class; the
        // outcome of the pin request becomes 200 or 500.
        if (isHybridType(type)) {
            AppWidgetManager widgets = context.getSystemService(AppWidgetManager.class);
            if (widgets == null || info.mWidgetProvider == null) {
                return new ShortcutResult(400, "no widget provider");
            }
            return result(widgets.requestPinAppWidget(new ComponentName(context, info.mWidgetProvider), null, null));
        }
        ShortcutData data = info.toShortcutData();
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        if (manager == null || !ShortcutData.isValid(data)) {
            return new ShortcutResult(400, "invalid shortcut");
        }
        ShortcutInfo shortcut = ShortcutData.toShortcutInfo(context, data);
        // Type 1 adds a dynamic shortcut directly; every other non-widget type, including unknown
        // codes, becomes a pin request.
        if (isShortcutType(type)) {
            return result(manager.addDynamicShortcuts(Collections.singletonList(shortcut)));
        }
        return result(manager.requestPinShortcut(shortcut, null));
    }

    /** Replaces the labels, icon and intents of an existing shortcut (kinds 1 and 2). */
    public static ShortcutResult updateShortcut(Context context, ShortcutInfoCompat info, int type) {
        ShortcutData data = info.toShortcutData();
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        // Category 3 is rejected with 400 before any platform call; a false from updateShortcuts
        // becomes 500 through result.
        if (isHybridType(type) || manager == null || !ShortcutData.isValid(data)) {
            return new ShortcutResult(400, "invalid shortcut");
        }
        return result(manager.updateShortcuts(Collections.singletonList(ShortcutData.toShortcutInfo(context, data))));
    }

    /**
     * Removes a dynamic shortcut; a pinned one can only be disabled (the launcher keeps it). A pinned
     * widget is the user's to remove.
     */
    public static ShortcutResult deleteShortcut(Context context, ShortcutInfoCompat info, int type) {
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        // Only the id is checked here, not the full isValid set, because the calls below take
        // nothing but ids.
        if (isHybridType(type) || manager == null || info.getId() == null) {
            return new ShortcutResult(400, "invalid shortcut");
        }
        List<String> ids = Collections.singletonList(info.getId());
        // Type 1 removes the dynamic entry; any other type disables by id, and isShortcutExist
        // then reports the shortcut as absent because it requires isEnabled.
        if (isShortcutType(type)) {
            manager.removeDynamicShortcuts(ids);
        } else {
            manager.disableShortcuts(ids);
        }
        // The platform calls return nothing, so 200 is reported without any confirmation from the
        // system.
        return new ShortcutResult(200, "");
    }

    /** Whether the shortcut (by id) or a widget of the shortcut's provider is on the launcher. */
    public static boolean isShortcutExist(Context context, ShortcutInfoCompat info, int type) {
        if (isHybridType(type)) {
            AppWidgetManager widgets = context.getSystemService(AppWidgetManager.class);
            // True when at least one widget of the provider is placed; a missing manager or
            // provider gives false.
            return widgets != null && info.mWidgetProvider != null
                    && widgets.getAppWidgetIds(new ComponentName(context, info.mWidgetProvider)).length > 0;
        }
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        if (manager == null || info.getId() == null) {
            return false;
        }
        // Type 1 searches the dynamic shortcuts and every other type the pinned list; a match must
        // share the id and still be enabled.
        List<ShortcutInfo> shortcuts = isShortcutType(type) ? manager.getDynamicShortcuts() : manager.getPinnedShortcuts();
        for (ShortcutInfo shortcut : shortcuts) {
            if (info.getId().equals(shortcut.getId()) && shortcut.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a platform boolean to a result: true gives 200, false gives 500.
     */
    private static ShortcutResult result(boolean done) {
        return done ? new ShortcutResult(200, "") : new ShortcutResult(500, "refused by the system");
    }
}
