/*
 * Listener contract type for bundle load state. BundleState records loaded and failed flags on top
 * of MrnEventContext. BundleEvents declares no callback methods, and its shared NO_OP_LISTENER
 * discards every event.
 */
package com.meituan.android.mrn.event.container;

import com.meituan.android.mrn.event.DefaultEventListener;
import com.meituan.android.mrn.event.MrnEventContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public interface BundleEvents {
    /**
     * dispatchEvent has an empty body, so dispatching through this listener has no effect; it
     * reports the name MRNBundleListener and inherits filterEvent returning false.
     */
    public static final BundleListener<BundleState> NO_OP_LISTENER = new BundleListener<BundleState>() {
        @Override
        public final void dispatchEvent(String str, Object obj, Object obj2) {
        }
    };

    public static abstract class BundleListener<O> extends DefaultEventListener<BundleEvents, O> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final String getListenerName() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1209536)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1209536);
            }
            return "MRNBundleListener";
        }
    }

    /**
     * Nested in an interface, so implicitly public and static; it adds no members to
     * MrnEventContext.
     */
    class BundleContext extends MrnEventContext {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public final class BundleState extends BundleContext {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean failed;
        public boolean loaded;

        public BundleState() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7388486)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7388486);
                return;
            }
            // Both flags start false. The two are independent setters, and the class does not tie
            // one to the other.
            this.loaded = false;
            this.failed = false;
        }

        public final void setLoaded(boolean z) {
            this.loaded = z;
        }

        public final void setFailed(boolean z) {
            this.failed = z;
        }
    }
}
