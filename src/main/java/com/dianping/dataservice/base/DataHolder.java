/*
 * Pairs two arbitrary objects given at construction and returns them from final getters;
 * HeaderResponse stores its data as first and its error as second.
 */
package com.dianping.dataservice.base;

import com.dianping.dataservice.EmptyHonorOnErrorFunc;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DataHolder implements EmptyHonorOnErrorFunc {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Object first;
    public Object second;

    /**
     * If PatchProxy supports this constructor, the call is dispatched there and both fields are
     * left null.
     */
    public DataHolder(Object first, Object second) {
        Object[] objArr = {first, second};
        ChangeQuickRedirect changeQuickRedirect = DataHolder.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15549277)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15549277);
            return;
        }
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object getFirst() {
        return this.first;
    }

    public final Object getSecond() {
        return this.second;
    }
}
