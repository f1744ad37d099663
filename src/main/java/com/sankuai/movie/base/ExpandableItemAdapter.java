/*
 * Base adapter for expandable lists that holds a context, an inflater and its own copy of the item
 * list. New data comes through setItems, which copies the list, hands the copy to the subclass
 * through onItemsChanged and then redraws attached views. Each method first lets PatchProxy take
 * the call when a redirect is registered for its id, skipping the body.
 */
package com.sankuai.movie.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public abstract class ExpandableItemAdapter<T> extends BaseExpandableListAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public LayoutInflater inflater;
    public List<T> items;

    public abstract void onItemsChanged(List<T> list);

    public ExpandableItemAdapter(Context context) {
        // Delegates first, so context and inflater are already set before this constructor's own
        // redirect check runs.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8664884)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8664884);
        }
    }

    private ExpandableItemAdapter(Context context, List<T> list) {
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5523749)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5523749);
            return;
        }
        this.context = context;
        // Looked up by the string value of Context.LAYOUT_INFLATER_SERVICE; items stays null until
        // setItems runs.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public void notifyDataSetChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11838866)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11838866);
        } else {
            super.notifyDataSetChanged();
        }
    }

    public final void setItems(List<T> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13186744)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13186744);
            return;
        }
        // Copying means later changes to the caller's list do not reach the adapter; a null
        // argument keeps items null rather than empty.
        this.items = list == null ? null : new ArrayList<>(list);
        // The subclass sees the new list before notifyDataSetChanged makes the views query the
        // adapter again.
        onItemsChanged(this.items);
        notifyDataSetChanged();
    }
}
