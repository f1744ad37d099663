/*
 * Queue task that evicts a bundle's code cache. Its task key comes from the bundle's complete
 * name, and perform() passes the stored bundle to CodeCacheManager.evict.
 */
package com.meituan.android.mrn.cache;

import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.utils.queue.Task;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CodeCacheEvictTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CodeCacheManager storage;
    public MRNBundle bundle;

    public CodeCacheEvictTask(CodeCacheManager storage, MRNBundle bundle) {
        // Java requires the super call first, so the static helper computes the key before the
        // patch check runs.
        super(cacheKey(bundle));
        Object[] objArr = {storage, bundle};
        ChangeQuickRedirect changeQuickRedirect = CodeCacheEvictTask.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5621870)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5621870);
            return;
        }
        this.bundle = bundle;
        this.storage = storage;
    }

    private static String cacheKey(MRNBundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = CodeCacheEvictTask.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13362506)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13362506);
        }
        // A null bundle yields the key "cc_" alone; otherwise the complete name is appended, so
        // tasks for the same bundle share a key.
        return "cc_" + (bundle == null ? "" : bundle.getCompleteName());
    }

    @Override
    public final void perform() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = CodeCacheEvictTask.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2664491)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2664491);
            return;
        }
        // Uses the manager and bundle captured at construction; the task keeps no other state.
        storage.evict(bundle);
    }
}
