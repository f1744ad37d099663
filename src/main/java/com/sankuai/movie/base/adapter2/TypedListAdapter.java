/*
 * Base list adapter whose subclasses describe each item by a view type, a layout id and a binding
 * step. getView asks the subclass for the item's layout and lets AdapterViewHolder.obtain produce
 * the row from the recycled view. It then calls bindViewHolder with the item and its type.
 * getItemViewType simply forwards to getItemType, so both paths agree on the type of a position.
 */
package com.sankuai.movie.base.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.BaseImageListAdapter;
import com.sankuai.movie.base.adapter.AdapterViewHolder;

import java.util.List;

public abstract class TypedListAdapter<T> extends BaseImageListAdapter<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TypedListAdapter(Context context) {
        this(context, (List) null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 698172)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 698172);
        }
    }

    private TypedListAdapter(Context context, List<T> list) {
        // The list argument is ignored; the parent always receives null.
        super(context, null);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9894313)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9894313);
        }
    }

    @Override
    public int getViewTypeCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8148085)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8148085)).intValue();
        }
        // Fixed at 3, so getItemType must return 0, 1 or 2, because Android list views keep one
        // recycling pool per type in that range.
        return 3;
    }

    public abstract int getItemType(T t);

    public abstract int getLayoutId(T t);

    /**
     * The int argument carries the view type of the position, not the position itself.
     */
    public abstract void bindViewHolder(AdapterViewHolder adapterViewHolder, T t, int i);

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Object[] objArr = {Integer.valueOf(i), view, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14883263)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14883263);
        }
        // The layout id is looked up for each item, so rows of different types can use different
        // layouts; the position is passed along to obtain as well.
        AdapterViewHolder obtain = AdapterViewHolder.obtain(this.context, view, viewGroup, getLayoutId(getItem(i)), i);
        bindViewHolder(obtain, getItem(i), getItemViewType(i));
        return obtain.getRootView();
    }

    @Override
    public int getItemViewType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1337034)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1337034)).intValue();
        }
        return getItemType(getItem(i));
    }
}
