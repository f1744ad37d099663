/*
 * Persists, per permission name, whether the in-app rationale tip may still be shown;
 * buildRationale in PermissionTipsInstrumentation reads it through getInstance and
 * shouldShowRationale, and suppressRationale is the only writer. The store is a lazily created
 * singleton holding one SharedPreferences obtained from PrefsHelper.
 */
package com.sankuai.movie.permission;

import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.PrefsHelper;

/**
 * Keeps one boolean per permission name in the "drarevel_permission_rationals" preferences. A
 * missing key reads as true.
 */
public final class PermissionRationaleStore {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static PermissionRationaleStore instance;

    public SharedPreferences preferences;

    public static PermissionRationaleStore getInstance() {

        if (changeQuickRedirect != null && PatchProxy
                .isSupport(new Object[0], null, changeQuickRedirect, 7381907)) {
            return (PermissionRationaleStore) PatchProxy.accessDispatch(new Object[0],
                    null, changeQuickRedirect, 7381907);
        }

        // The instance is created on the first call and the same object is returned by every later
        // one.
        if (instance == null) {
            instance = new PermissionRationaleStore();
        }
        return instance;
    }

    public PermissionRationaleStore() {

        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this,
                changeQuickRedirect, 8381144)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8381144);
            return;
        }

        preferences = PrefsHelper.getPreferences("drarevel_permission_rationals");
    }

    public final void suppressRationale(String permission, boolean isSuppress) {

        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{permission, (byte) 0},
                this, changeQuickRedirect, 8292190)) {
            PatchProxy.accessDispatch(new Object[]{permission, (byte) 0}, this,
                    changeQuickRedirect, 8292190);
            return;
        }

        // Writes false whatever isSuppress is, so from then on shouldShowRationale returns false
        // for this permission; apply() commits the edit asynchronously.
        preferences.edit().putBoolean(permission, false).apply();
    }

    public final boolean shouldShowRationale(String permission, boolean defaultValue) {

        if (changeQuickRedirect != null && PatchProxy.isSupport(
                new Object[]{permission, (byte) 1}, this,
                changeQuickRedirect, 7406795)) {
            return (Boolean) PatchProxy.accessDispatch(
                    new Object[]{permission, (byte) 1}, this,
                    changeQuickRedirect, 7406795);
        }

        // defaultValue is not consulted; only an earlier suppressRationale call for this
        // permission makes this return false.
        return preferences.getBoolean(permission, true);
    }
}
