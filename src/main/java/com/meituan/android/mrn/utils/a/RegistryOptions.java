/*
 * Per-entry settings read by ValueEntry.resolve: whether an accepted value is cached, and an
 * optional predicate that a source's value must pass.
 */
package com.meituan.android.mrn.utils.a;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RegistryOptions {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String label;
    public ValuePredicate predicate;
    public boolean cacheEnabled;

    public RegistryOptions() {
        Object[] arrobj = new Object[]{};
        if (PatchProxy.isSupport(arrobj, (Object) this, RegistryOptions.changeQuickRedirect, 16259710)) {
            PatchProxy.accessDispatch(arrobj, (Object) this, RegistryOptions.changeQuickRedirect, 16259710);
            return;
        }
        // Caching is on by default; the predicate stays null, so any matched value is accepted,
        // null included.
        this.cacheEnabled = true;
    }
}
