/*
 * Groups an int level, a name and a list of UserPrivilege entries into one object. The constructor
 * keeps the given list reference itself, so later changes to that list show through privileges.
 */
package com.sankuai.movie.community2;

import com.drarevel.rest.model.community.UserPrivilege;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class PrivilegeBundle {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int level;
    public String name;
    public ArrayList<UserPrivilege> privileges;

    public PrivilegeBundle(int i, String str, ArrayList<UserPrivilege> arrayList) {
        Object[] objArr = {Integer.valueOf(i), str, arrayList};
        ChangeQuickRedirect changeQuickRedirect = PrivilegeBundle.changeQuickRedirect;
        // A patched call returns before any field is set, leaving level 0 and both name and
        // privileges null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2987000)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2987000);
            return;
        }
        this.level = i;
        this.name = str;
        this.privileges = arrayList;
    }
}
