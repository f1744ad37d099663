/*
 * Turns the list fragment into one backed by an ExpandableListView: createViewModel builds that
 * view with the fragment's list id, and the adapter waits in expandableAdapter until applyAdapter
 * can attach it. setExpandableAdapter stores the adapter and tries to attach it at once.
 * applyAdapter attaches only when the view exists and is an ExpandableListView, so an adapter set
 * before the view is built is stored but not yet attached.
 */
package com.sankuai.movie.base;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ExpandableListFragment extends LoadingListFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ExpandableListAdapter expandableAdapter;

    @Override
    public View createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 171353)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 171353);
        }
        ExpandableListView expandableListView = new ExpandableListView(getActivity());
        // The id comes from getListViewId, so code that looks the list up by that id finds this
        // view.
        expandableListView.setId(getListViewId());
        return expandableListView;
    }

    @Override
    public final void applyAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15416706)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15416706);
            return;
        }
        if (this.absListView != null && this.expandableAdapter != null && (this.absListView instanceof ExpandableListView)) {
            ((ExpandableListView) this.absListView).setAdapter(this.expandableAdapter);
        }
    }

    @Override
    public final ListView getListView() {
        // Returns null until the view exists or when it is not expandable; an ExpandableListView
        // is a ListView, so callers get it through the base type.
        if (this.absListView == null || !(this.absListView instanceof ExpandableListView)) {
            return null;
        }
        return (ExpandableListView) this.absListView;
    }

    public final ExpandableListAdapter getExpandableAdapter() {
        return this.expandableAdapter;
    }

    public final void setExpandableAdapter(ExpandableListAdapter expandableListAdapter) {
        Object[] objArr = {expandableListAdapter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10955248)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10955248);
            return;
        }
        this.expandableAdapter = expandableListAdapter;
        applyAdapter();
    }
}
