/*
 * Mutable value holder for one deal quantity entry: a type code, a current count, a label and an
 * allowed range. Callers build items through createWithRange, which goes through create and
 * newInstance and then fills in the range. Each static method first asks PatchProxy whether a
 * redirect is registered on changeQuickRedirect. If one is, the method returns the dispatched
 * result instead of running its own body.
 */
package com.meituan.android.movie.tradebase.common.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DealNumberItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int type;
    public int count;
    public String label;
    /**
     * Lower and upper bounds of the range; nothing here checks that minValue <= maxValue or that
     * count lies between them.
     */
    public int minValue;
    public int maxValue;

    /**
     * Every item starts from the no-argument constructor with all ints 0 and label null.
     */
    private static DealNumberItem newInstance() {
        if (PatchProxy.isSupport(new Object[0], (Object) null, changeQuickRedirect, 8798038)) {
            return (DealNumberItem) PatchProxy.accessDispatch(new Object[0], (Object) null, changeQuickRedirect, 8798038);
        }
        return new DealNumberItem();
    }

    private static DealNumberItem create(int type, int count, String label) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(count), label}, (Object) null, changeQuickRedirect, 10629111)) {
            return (DealNumberItem) PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(count), label}, (Object) null, changeQuickRedirect, 10629111);
        }
        // Copies the three values onto a fresh instance; minValue and maxValue stay 0 until the
        // caller sets them.
        DealNumberItem instance = newInstance();
        instance.type = type;
        instance.count = count;
        instance.label = label;
        return instance;
    }


    // the item is always created with a count of 1; the count argument is not used
    public static DealNumberItem createWithRange(int type, int count, String label, int minValue, int maxValue) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(1), label, new Integer(minValue), new Integer(maxValue)}, (Object) null, changeQuickRedirect, 7406999)) {
            return (DealNumberItem) PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(1), label, new Integer(minValue), new Integer(maxValue)}, (Object) null, changeQuickRedirect, 7406999);
        }
        DealNumberItem create = create(type, 1, label);
        create.minValue = minValue;
        create.maxValue = maxValue;
        return create;
    }
}
