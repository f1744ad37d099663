/*
 * Holds the four edges of a float rectangle and recycles instances through a shared pool with room
 * for one spare. Callers take an instance from obtain, which reuses the pooled one when present
 * and builds a new one otherwise, and they hand it back with recycle when done. Every method and
 * constructor first asks PatchProxy whether to dispatch the call, and when it does, the dispatched
 * call replaces the code after the check.
 */
package com.meituan.android.movie.tradebase.show.view;

import androidx.core.util.Pools;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ItemTransformation {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Capacity is 1, so recycling while the slot is full drops the instance, and SimplePool throws
     * IllegalStateException if an instance that is already pooled is released again.
     */
    public static final Pool sPool = new Pool(1);
    /**
     * Public and mutable; obtain overwrites all four edges when it reuses an instance, so no value
     * survives from an earlier use.
     */
    public float bottom;
    public float left;
    public float right;
    public float top;

    static class Pool extends Pools.SimplePool<ItemTransformation> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public Pool(int maxPool) {
            super(maxPool);
            Object[] objArr = {Integer.valueOf(maxPool)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d24959c5077a79d79a8b4bc2dcb7c7df",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                        "d24959c5077a79d79a8b4bc2dcb7c7df");
            }
        }
    }

    /**
     * Private, so instances come only through obtain. When PatchProxy dispatches, the early return
     * leaves all four edges at 0.
     */
    private ItemTransformation(float left2, float top2, float right2, float bottom2) {
        Object[] objArr = {Float.valueOf(left2), Float.valueOf(top2), Float.valueOf(right2), Float.valueOf(bottom2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "27b1e4ea85432d77033ad316c120bd27",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "27b1e4ea85432d77033ad316c120bd27");
            return;
        }
        this.left = left2;
        this.top = top2;
        this.right = right2;
        this.bottom = bottom2;
    }

    public static ItemTransformation obtain(float left2, float top2, float right2, float bottom2) {
        Object[] objArr = {Float.valueOf(left2), Float.valueOf(top2), Float.valueOf(right2), Float.valueOf(bottom2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "74dd3cea3dce394a998c81abce1d9f3b",
                4611686018427387904L)) {
            return (ItemTransformation) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true,
                    "74dd3cea3dce394a998c81abce1d9f3b");
        }
        // Reuse a pooled instance when one is available
        ItemTransformation transformation = sPool.acquire();
        // Empty pool: this covers the first call, or any call made after the spare was taken and
        // not returned, and a fresh instance is allocated.
        if (transformation == null) {
            return new ItemTransformation(left2, top2, right2, bottom2);
        }
        transformation.left = left2;
        transformation.top = top2;
        transformation.right = right2;
        transformation.bottom = bottom2;
        return transformation;
    }

    /**
     * The caller must drop its reference after this, because the next obtain can hand the same
     * object out with new edges.
     */
    public static void recycle(ItemTransformation transformation) {
        Object[] objArr = {transformation};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true,
                "0aba523bdb589a0e6fdf39fe51aad430", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true,
                    "0aba523bdb589a0e6fdf39fe51aad430");
            return;
        }
        sPool.release(transformation);
    }
}
