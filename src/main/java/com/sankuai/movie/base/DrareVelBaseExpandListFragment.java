/*
 * Backs the list fragment with an ExpandableListView: createListView builds that view, getListView
 * returns it as a ListView, and the ExpandableListAdapter lives in its own field.
 * setExpandableListAdapter stores the adapter and then calls setAbsListAdapter, which binds it
 * only when the list view exists and is expandable. An adapter set before the view exists is just
 * stored until setAbsListAdapter runs again.
 */
package com.sankuai.movie.base;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DrareVelBaseExpandListFragment extends DrareVelBaseListFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held apart from any ListAdapter because an ExpandableListView accepts its adapter only
     * through the ExpandableListAdapter overload of setAdapter.
     */
    public ExpandableListAdapter expandableListAdapter;

    public ExpandableListAdapter getExpandableListAdapter() {
        return this.expandableListAdapter;
    }

    @Override
    public View createListView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "082321274d550add0abe78c20fb6a279", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "082321274d550add0abe78c20fb6a279");
        }
        ExpandableListView expandableListView = new ExpandableListView(getActivity());
        expandableListView.setId(defaultListId());
        return expandableListView;
    }

    /**
     * Does nothing unless the view exists, the adapter is non-null and the view is an
     * ExpandableListView, so it is harmless to call at any time.
     */
    @Override
    public void setAbsListAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "474931c2175c69e3ac74b3ae0032b6b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "474931c2175c69e3ac74b3ae0032b6b6");
        } else if (this.absListView == null || this.expandableListAdapter == null || !(this.absListView instanceof ExpandableListView)) {
        } else {
            ((ExpandableListView) this.absListView).setAdapter(this.expandableListAdapter);
        }
    }

    /**
     * Works because ExpandableListView extends ListView; returns null when there is no view yet or
     * the view is not expandable.
     */
    @Override
    public ListView getListView() {
        if (this.absListView == null || !(this.absListView instanceof ExpandableListView)) {
            return null;
        }
        return (ExpandableListView) this.absListView;
    }

    public void setExpandableListAdapter(ExpandableListAdapter expandableListAdapter) {
        Object[] objArr = {expandableListAdapter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "72debdc5e648af4fd5f74d3ede4d31f0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "72debdc5e648af4fd5f74d3ede4d31f0");
            return;
        }
        this.expandableListAdapter = expandableListAdapter;
        setAbsListAdapter();
    }
}
