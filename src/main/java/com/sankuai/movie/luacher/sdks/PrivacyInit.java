/*
 * Extends the privacy configuration's asyncInit. After the base setup, on Android 10 (API 29, Q)
 * and later, each of the two storage permission entries in PermissionGuard is set to list only
 * READ_EXTERNAL_STORAGE. This is done by writing the private permissions field of ListPermission
 * through reflection. Below Q the method returns right after super.asyncInit.
 */
package com.sankuai.movie.luacher.sdks;

import android.Manifest;
import android.app.Application;
import android.os.Build;

import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.privacy.PrivacyConfig;

import java.lang.reflect.Field;
import java.util.Collections;

public final class PrivacyInit extends PrivacyConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void asyncInit(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 14086182)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 14086182);
            return;
        }
        super.asyncInit(application);
        // For example, on API 28 the method returns before any reflection, so the permission lists
        // stay as PermissionGuard built them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        try {
            // Reflective access to the declared field "permissions". If it is missing, the exception
            // is only printed by the catch below.
            Field field = com.meituan.android.privacy.interfaces.def.permission.ListPermission.class.getDeclaredField("permissions");
            field.setAccessible(true);
            // The entries come from the shared PermissionGuard instance, so the change is seen by
            // every user of it. A missing entry, or one that is not a ListPermission, fails the
            // instanceof check and is skipped.
            com.meituan.android.privacy.interfaces.def.permission.AbstractPermission storageReadPermission = PermissionGuard.InstanceHolder.instance.getPermission("Storage");
            if (storageReadPermission instanceof com.meituan.android.privacy.interfaces.def.permission.ListPermission) {
                // The field is replaced by an immutable one-element list.
                field.set(storageReadPermission, Collections.singletonList(Manifest.permission.READ_EXTERNAL_STORAGE));
            }
            com.meituan.android.privacy.interfaces.def.permission.AbstractPermission storageWritePermission = PermissionGuard.InstanceHolder.instance.getPermission("Storage.write");
            if (storageWritePermission instanceof com.meituan.android.privacy.interfaces.def.permission.ListPermission) {
                field.set(storageWritePermission, Collections.singletonList(Manifest.permission.READ_EXTERNAL_STORAGE));
            }
        } catch (Exception e) {
            // Any reflection error is printed and swallowed, so startup goes on. Lists not yet
            // replaced when the error hit stay as they were.
            e.printStackTrace();
        }
    }

    @Override
    public final String tag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1203835)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1203835);
        } else {
            return "PrivacyInit";
        }
    }
}
