/*
 * Base type for one provider of a ValueEntry's value; matching, subscription and value retrieval
 * are left to subclasses.
 */
package com.meituan.android.mrn.utils.a;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public abstract class ValueSource {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by attach, which ValueEntry.activate calls before subscribe; it is null until then, so
     * getType must not be called earlier.
     */
    public ValueEntry holder;

    public abstract boolean matches();

    public abstract void subscribe();

    public abstract void unsubscribe();

    public abstract Object getValue();

    public final Type getType() {
        Object[] arrobj = new Object[]{};
        if (PatchProxy.isSupport(arrobj, (Object) this, ValueSource.changeQuickRedirect, 4480268)) {
            return (Type) PatchProxy.accessDispatch(arrobj, (Object) this, ValueSource.changeQuickRedirect, 4480268);
        }
        return this.holder.getType();
    }

    public final void attach(final ValueEntry holder) {
        this.holder = holder;
    }
}
