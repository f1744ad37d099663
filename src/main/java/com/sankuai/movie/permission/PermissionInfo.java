/*
 * Value holder pairing a permission name with a display group label; equality and hashing use only
 * the name, so two instances with the same permission but different labels count as equal and
 * collapse into one entry as a hash set element or map key.
 */
package com.sankuai.movie.permission;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Objects;

public final class PermissionInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String permissionName;

    public String groupLabel;

    public PermissionInfo(String name, String group) {

        // When changeQuickRedirect is set and PatchProxy reports support for this call and id,
        // PatchProxy.accessDispatch runs instead and the assignments below are skipped; the other
        // PatchProxy checks in these files follow the same pattern.
        if (changeQuickRedirect != null && PatchProxy
                .isSupport(new Object[]{name, group}, this,
                        changeQuickRedirect, 14927311)) {
            PatchProxy.accessDispatch(new Object[]{name, group}, this,
                    changeQuickRedirect, 14927311);
            return;
        }

        permissionName = name;
        groupLabel = group;
    }

    @Override
    public final boolean equals(Object o) {

        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{o}, this,
                changeQuickRedirect, 15226051)) {
            return (Boolean) PatchProxy
                    .accessDispatch(new Object[]{o}, this, changeQuickRedirect, 15226051);
        }

        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PermissionInfo that = (PermissionInfo) o;

        return Objects.equals(permissionName, that.permissionName);
    }

    @Override
    public final int hashCode() {

        if (changeQuickRedirect != null && PatchProxy
                .isSupport(new Object[0], this, changeQuickRedirect, 12934781)) {
            return (Integer) PatchProxy
                    .accessDispatch(new Object[0], this, changeQuickRedirect, 12934781);
        }

        return Objects.hash(permissionName);
    }
}
