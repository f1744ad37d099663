/*
 * Base adapter for filter lists whose rows are FilterItemView instances built in code instead of
 * inflated. Each bind gives the view the subclass-supplied name and count, whether the row is the
 * selected position, and the shared enabled flag. Subclasses implement only getItemName, getItemId
 * and getCount. Selection changes use the base two-row refresh, which is enough because a row's
 * look depends only on its own selected state.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.FilterItemView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class GenericFilterAdapter<D> extends FilterBaseAdapter<D, GenericFilterAdapter<D>.GenericViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GenericFilterAdapter(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6097620)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6097620);
        }
    }

    /**
     * Wraps a FilterItemView and forwards its bind arguments unchanged.
     */
    public final class GenericViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public FilterItemView filterView;

        public GenericViewHolder(FilterItemView view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{GenericFilterAdapter.this, view}, this, changeQuickRedirect, 5372486)) {
                PatchProxy.accessDispatch(new Object[]{GenericFilterAdapter.this, view}, this, changeQuickRedirect, 5372486);
                return;
            }
            this.filterView = view;
        }

        public final void bind(String name, int count, boolean selected, boolean enabled) {
            if (PatchProxy.isSupport(new Object[]{name, new Integer(count), selected ? (byte) 1 : (byte) 0, enabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 2250657)) {
                PatchProxy.accessDispatch(new Object[]{name, new Integer(count), selected ? (byte) 1 : (byte) 0, enabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 2250657);
                return;
            }
            filterView.bind(name, count, selected, enabled);
        }
    }

    private GenericViewHolder createGenericViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 7587471)) {
            return (GenericViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 7587471);
        }
        // Built with the parent's context and not added to the parent, since RecyclerView attaches
        // it; viewType is ignored because every row is the same view class.
        FilterItemView itemView = new FilterItemView(parent.getContext());
        return new GenericViewHolder(itemView);
    }

    private void bindGenericItem(GenericViewHolder holder, int i) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(i)}, this, changeQuickRedirect, 12454972)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(i)}, this, changeQuickRedirect, 12454972);
            return;
        }
        D d = items.get(i);
        // selected is true for exactly the row at selectedPosition and for none while it is -1;
        // enabled comes from setEnabled and is the same for every row.
        holder.bind(getItemName(d), getCount(d), selectedPosition == i, enabled);
    }

    @Override
    public final void bindItem(GenericViewHolder holder, int position) {
        bindGenericItem(holder, position);
    }

    /**
     * Not final, so subclasses may override it.
     */
    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGenericViewHolder(parent, viewType);
    }
}
