/*
 * Adapts a SourceCallback into a ValueSource: each lifecycle and lookup call made on the source
 * goes to the callback together with the object returned by getSource(). A subclass therefore only
 * supplies that object, and the callback holds all the behaviour. The four forwarding methods are
 * final, and each one calls getSource() afresh.
 */
package com.meituan.android.mrn.utils.a;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class CallbackSource<V extends ValueSource> extends ValueSource {

    public static ChangeQuickRedirect changeQuickRedirect;
    public SourceCallback<V> callback;

    public CallbackSource(final SourceCallback<V> callback) {
        Object[] arrobj = new Object[]{callback};
        if (PatchProxy.isSupport(arrobj, this, CallbackSource.changeQuickRedirect, 9736136)) {
            PatchProxy.accessDispatch(arrobj, this, CallbackSource.changeQuickRedirect, 9736136);
            return;
        }
        this.callback = callback;
    }

    /**
     * Supplies the argument handed to the callback on each matches, subscribe, unsubscribe and
     * getValue call; it is queried every time rather than stored.
     */
    public abstract V getSource();

    @Override
    public final boolean matches() {
        Object[] arrobj = new Object[]{};
        if (PatchProxy.isSupport(arrobj, this, CallbackSource.changeQuickRedirect, 5102619)) {
            return (Boolean) PatchProxy.accessDispatch(arrobj, this, CallbackSource.changeQuickRedirect, 5102619);
        }
        return this.callback.isMatch(this.getSource());
    }

    @Override
    public final void subscribe() {
        Object[] arrobj = new Object[]{};
        if (PatchProxy.isSupport(arrobj, this, CallbackSource.changeQuickRedirect, 6401532)) {
            PatchProxy.accessDispatch(arrobj, this, CallbackSource.changeQuickRedirect, 6401532);
            return;
        }
        // Runs from ValueEntry.activate right after attach, so this source's holder is already set
        // when the callback's activate runs.
        this.callback.activate(this.getSource());
    }

    @Override
    public final void unsubscribe() {
        Object[] arrobj = new Object[]{};
        if (PatchProxy.isSupport(arrobj, this, CallbackSource.changeQuickRedirect, 4214748)) {
            PatchProxy.accessDispatch(arrobj, this, CallbackSource.changeQuickRedirect, 4214748);
            return;
        }
        this.callback.deactivate(this.getSource());
    }

    @Override
    public final Object getValue() {
        Object[] arrobj = new Object[]{};
        if (PatchProxy.isSupport(arrobj, this, CallbackSource.changeQuickRedirect, 15619381)) {
            return PatchProxy.accessDispatch(arrobj, this, CallbackSource.changeQuickRedirect, 15619381);
        }
        return this.callback.getValue(this.getSource());
    }
}
