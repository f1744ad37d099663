/*
 * Keeps one process-wide host behind a weak reference inside an atomic reference. Registering a
 * host therefore does not keep it alive, and each setHost replaces the previous one. isHostActive
 * is true only when the host is still reachable and not finished.
 */
package com.drarevel.fluid.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

public final class FluidHostHolder extends AtomicReference<WeakReference<FluidHost>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static FluidHostHolder holder = new FluidHostHolder();

    public static void setHost(FluidHost host) {
        if (PatchProxy.isSupport(new Object[]{host}, null, changeQuickRedirect, 4277833)) {
            PatchProxy.accessDispatch(new Object[]{host}, null, changeQuickRedirect, 4277833);
            return;
        }

        // A new WeakReference is stored on each call, so setting the same host twice simply
        // replaces the reference.
        holder.set(new WeakReference<>(host));
    }

    public static boolean isHostActive() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 16270077)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 16270077);
        }

        WeakReference<FluidHost> ref = holder.get();
        FluidHost host = ref != null ? ref.get() : null;
        // An unset holder, a cleared reference or a finished host all give false.
        return host != null && !host.isFinished();
    }

    public static FluidHost getHost() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 11677898)) {
            return (FluidHost) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 11677898);
        }

        // Returns null once the host has been garbage collected, and makes no finished check,
        // unlike isHostActive.
        return holder.get().get();
    }
}
