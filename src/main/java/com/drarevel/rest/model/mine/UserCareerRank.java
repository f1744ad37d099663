package com.drarevel.rest.model.mine;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds a single float rank, which the constructor sets to 0.0f.
 */
public class UserCareerRank {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float rank;

    public UserCareerRank() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8424954)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8424954);
            return;
        }
        // Reached only when no Robust patch handles the constructor; the value equals Java's
        // default, so rank is 0 either way unless a patch sets it.
        this.rank = 0.0f;
    }
}
