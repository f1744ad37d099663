/*
 * Keeps the single shared pool of Mge objects used by Analyse, built on ObjectPool with its
 * default sizes. obtain hands out a pooled Mge, and recycle returns one, cleared through
 * Mge.reset.
 */
package com.drarevel.android.analyse;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MgePool {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final static MgePool INSTANCE = new MgePool();

    public ObjectPool<Mge> pool;

    public MgePool() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12093012)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12093012);
            return;
        }
        pool = new ObjectPool<>(new PoolFactory<Mge>() {
            @Override
            public Mge create() {
                return new Mge();
            }

            @Override
            public Mge reset(Mge mge) {
                return mge.reset();
            }
        });
    }

    /**
     * Returns an idle Mge, or a new one when none is idle.
     */
    public final Mge obtain() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4475886)) {
            return (Mge) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4475886);
        }
        return pool.acquire();
    }

    /**
     * A recycled Mge can be handed to the next obtain caller, so the releasing code must not use
     * it afterwards.
     */
    public final void recycle(Mge mge) {
        if (PatchProxy.isSupport(new Object[]{mge}, this, changeQuickRedirect, 3071720)) {
            PatchProxy.accessDispatch(new Object[]{mge}, this, changeQuickRedirect, 3071720);
            return;
        }
        pool.release(mge);
    }
}
