/*
 * Base description of one permission item: the guard it belongs to, its name, group, title,
 * description, alias and an enabled flag, with chainable setters for the text fields. Subclasses
 * decide availability, whether the item is required and which system permission strings it maps
 * to. checkGrantResults reads the arrays returned by a system permission request and records each
 * granted entry in the guard's shared hasSysPermissions set.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import android.content.Context;

import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AbstractPermission {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String description;
    public boolean enabled;
    public String group;
    public PermissionGuard guard;
    public String mAlias;
    public String mName;
    public String mTitle;

    public abstract boolean isAvailable();

    public abstract boolean isRequired();

    public abstract String[] getRequiredPermissions();

    /**
     * Title and description both start out as the name and enabled starts true, so an item built
     * without setters shows its name and is active.
     */
    public AbstractPermission(PermissionGuard guard, String name, String group2) {
        if (PatchProxy.isSupport(new Object[]{guard, name, group2}, this, changeQuickRedirect, 12708819)) {
            PatchProxy.accessDispatch(new Object[]{guard, name, group2}, this, changeQuickRedirect, 12708819);
            return;
        }
        this.enabled = true;
        this.guard = guard;
        this.mName = name;
        this.group = group2;
        this.mTitle = name;
        this.description = name;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getDescription() {
        return this.description;
    }

    public final AbstractPermission setDescription(String description2) {
        this.description = description2;
        return this;
    }

    public final AbstractPermission setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public final AbstractPermission setAlias(String alias) {
        this.mAlias = alias;
        return this;
    }

    /**
     * The argument is inverted: disable(true) sets enabled to false and disable(false) enables the
     * item again.
     */
    public final AbstractPermission disable(boolean value) {
        this.enabled = !value;
        return this;
    }

    public final String getTitle() {
        return this.mTitle;
    }

    public final String getAlias() {
        return this.mAlias;
    }

    /**
     * Unlike getAlias this method is not final, so subclasses may override the alias used for
     * checks; here it returns the same field.
     */
    public String getAliasForCheck() {
        return this.mAlias;
    }

    public final String getGroup() {
        return this.group;
    }

    /**
     * A null or empty result array gives false. Otherwise grantResults is walked in order: while
     * an entry is 0 (granted), permissions[i] is added to guard2.hasSysPermissions, and the first
     * nonzero entry returns false. For results {0, -1} only the first permission is recorded and
     * the result is false. permissions must be at least as long as grantResults, and the guard2
     * argument is used rather than the guard field.
     */
    public final boolean checkGrantResults(Context context, String[] permissions, int[] grantResults, PermissionGuard guard2) {
        if (PatchProxy.isSupport(new Object[]{context, permissions, grantResults, guard2}, this, changeQuickRedirect, 15774637)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, permissions, grantResults, guard2}, this, changeQuickRedirect, 15774637)).booleanValue();
        } else if (grantResults == null || grantResults.length == 0) {
            return false;
        } else {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != 0) {
                    return false;
                }
                guard2.hasSysPermissions.add(permissions[i]);
            }
            return true;
        }
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10266974)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10266974);
        }
        return "AbstractPermission{mName='" + this.mName + '\'' + '}';
    }
}
