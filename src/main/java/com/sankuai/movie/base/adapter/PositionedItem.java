/*
 * Pairs an item with its position in a list as one value.
 */
package com.sankuai.movie.base.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PositionedItem {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both fields are public and mutable, so the final getters may return values that were changed
     * after construction.
     */
    public int position;
    public Object item;

    public PositionedItem(int position, Object item) {
        if (PatchProxy.isSupport(new Object[]{position, item}, this, changeQuickRedirect, 11966064)) {
            PatchProxy.accessDispatch(new Object[]{position, item}, this, changeQuickRedirect, 11966064);
            return;
        }
        this.position = position;
        this.item = item;
    }

    public final int getPosition() {
        return position;
    }

    public final Object getItem() {
        return item;
    }
}
