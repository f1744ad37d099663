/*
 * Carries the scale and translation a carousel transformer computes for one item. obtain reuses a
 * pooled instance when one is available and otherwise allocates, setting all four fields either
 * way; recycle hands an instance back. The pool holds at most one spare, so when several instances
 * are recycled before the next obtain, only the first is kept.
 */
package com.meituan.android.movie.tradebase.show.view;

import androidx.core.util.Pools;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TransformInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared static pool; SimplePool does no locking, so obtain and recycle belong on one thread.
     */
    public static final TransformInfoPool pool = new TransformInfoPool(1);
    public float scaleX;
    public float scaleY;
    public float translationX;
    public float translationY;

    static final class TransformInfoPool extends Pools.SimplePool<TransformInfo> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TransformInfoPool(int i) {
            // Capacity is fixed at one whatever argument is passed.
            super(1);
            Object[] objArr = {1};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4768274)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4768274);
            }
        }
    }

    private TransformInfo(float f, float f2, float f3, float f4) {
        Object[] objArr = {new Float(f), new Float(f2), new Float(f3), new Float(f4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2394935)) {
            this.scaleX = f;
            this.scaleY = f2;
            this.translationX = f3;
            this.translationY = f4;
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2394935);
    }

    public static TransformInfo obtain(float f, float f2, float f3, float f4) {
        Object[] objArr = {new Float(f), new Float(f2), new Float(f3), new Float(f4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15552957)) {
            return (TransformInfo) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15552957);
        }
        TransformInfo acquire = pool.acquire();
        if (acquire == null) {
            return new TransformInfo(f, f2, f3, f4);
        }
        acquire.scaleX = f;
        acquire.scaleY = f2;
        acquire.translationX = f3;
        acquire.translationY = f4;
        return acquire;
    }

    /**
     * After recycling, the caller must stop using the instance, since the next obtain may hand it
     * out with new values. Recycling an instance already in the pool makes SimplePool throw
     * IllegalStateException.
     */
    public static void recycle(TransformInfo transformInfo) {
        Object[] objArr = {transformInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6645099)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6645099);
        } else {
            pool.release(transformInfo);
        }
    }
}
