/*
 * Keeps a list together with the index of one chosen element. The constructor starts with no
 * selection and then tries the given index; select moves the position and sets the inherited
 * selected flag only when the index lies inside the list. getSelectedItem reads the element
 * through the stored position, and getItem reads any index directly. Every method except
 * getPosition first asks PatchProxy whether a replacement exists for its numeric key and, if so,
 * returns the dispatched result instead of running its body.
 */
package com.meituan.android.movie.tradebase.selection;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ListSelector<T> extends ValueHolder<List<T>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Index of the chosen element, or -1 while nothing is selected; select never stores a value
     * outside 0..size-1.
     */
    public int position;

    public ListSelector(List<T> list, int i) {
        super(list);
        Object[] objArr = {list, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = ListSelector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6792936)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6792936);
            return;
        }
        // Set before select because a rejected index leaves position unchanged: with a
        // three-element list and i = 5, position stays -1 and selected stays false.
        this.position = -1;
        select(i);
    }

    public final boolean select(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = ListSelector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7158855)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7158855)).booleanValue();
        } else if (i < 0 || i >= this.value.size()) {
            return false;
        } else {
            this.position = i;
            this.selected = true;
            return true;
        }
    }

    public final int getPosition() {
        return this.position;
    }

    public final T getSelectedItem() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ListSelector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15380169)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15380169);
        }
        // -1 returns null instead of passing -1 to List.get.
        if (this.position == -1) {
            return null;
        }
        return (T) ((List) this.value).get(this.position);
    }

    public final T getItem(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = ListSelector.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9409617)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9409617);
        } else if (this.value == null || i >= ((List) this.value).size()) {
            return null;
        } else {
            return (T) ((List) this.value).get(i);
        }
    }
}
