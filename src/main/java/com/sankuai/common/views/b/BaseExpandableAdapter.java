/*
 * Abstract adapter for an expandable list that records a view type per group position and derives
 * child types from position and the list's expansion state. setGroupType writes into a
 * SparseIntArray that getGroupType reads, giving 0 for groups never set. getChildType asks the
 * list view passed at construction whether a group is expanded, so that must be the list showing
 * this adapter.
 */
package com.sankuai.common.views.b;

import android.content.Context;
import android.util.SparseIntArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.StickyHeaderExpandableListView;
import com.sankuai.movie.base.ExpandableItemAdapter;

public abstract class BaseExpandableAdapter<T> extends ExpandableItemAdapter<T> implements ExpandableTypeProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public StickyHeaderExpandableListView groupState;
    public SparseIntArray types;

    public BaseExpandableAdapter(Context context, StickyHeaderExpandableListView stickyHeaderExpandableListView) {
        super(context);
        Object[] objArr = new Object[]{context, stickyHeaderExpandableListView};
        ChangeQuickRedirect changeQuickRedirect = BaseExpandableAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 311855)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 311855);
            return;
        }
        this.groupState = stickyHeaderExpandableListView;
        this.types = new SparseIntArray();
    }

    @Override
    public final int getChildType(int i, int i2) {
        Object[] objArr = new Object[]{Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = BaseExpandableAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15207142)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15207142)).intValue();
        } else if (i2 == getChildrenCount(i) - 1) {
            return 2;
        } else {
            // Position -1 of a collapsed group is type 0; every other case, including -1 of an
            // expanded group, is type 1. Example: a group with 5 children gives 2 for child 4 and
            // 1 for children 0 to 3.
            return (i2 == -1 && !this.groupState.isGroupExpanded(i)) ? 0 : 1;
        }
    }

    @Override
    public void setGroupType(int i, int i2) {
        Object[] objArr = new Object[]{Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = BaseExpandableAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7311981)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7311981);
        } else {
            // Overwrites any earlier type stored for the same group position.
            this.types.put(i, i2);
        }
    }

    @Override
    public final int getGroupType(int i) {
        Object[] objArr = new Object[]{Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = BaseExpandableAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2218022)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2218022)).intValue();
        }
        return this.types.get(i, 0);
    }
}
