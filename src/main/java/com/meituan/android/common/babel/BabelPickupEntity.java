/*
 * Holds a toggle flag and a list of blacklist strings, with the constructor starting the list
 * empty so callers can add to it at once.
 */
package com.meituan.android.common.babel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class BabelPickupEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public BabelPickupEntity() {
        // When PatchProxy.isSupport accepts the call, accessDispatch handles construction and the
        // method returns before blacklist is set.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bd24e7c98d25a5bbff821778ba56bb3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bd24e7c98d25a5bbff821778ba56bb3a");
            return;
        }
        blacklist = new ArrayList<>();
    }

    public boolean toggle;
    public List<String> blacklist;
}
