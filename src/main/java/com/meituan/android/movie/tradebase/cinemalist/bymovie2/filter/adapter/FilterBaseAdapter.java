/*
 * Base RecyclerView adapter for single-choice filter lists: it owns the item list, the selected
 * position and an enabled flag, and leaves row creation and an item's name, id and count to
 * subclasses. Binding runs bindItem and then attaches an AdapterClickListener carrying the row's
 * item. A click comes back through dispatchItemClick, is reported to the listener with the current
 * adapter position and then moves the selection. setSelectedPosition can be overridden so
 * subclasses choose how much to redraw.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class FilterBaseAdapter<D, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<D> items;
    public Context context;
    public boolean enabled;
    public int selectedPosition;
    public ItemClickListener<D> listener;

    public FilterBaseAdapter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13151632)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13151632);
            return;
        }
        this.context = context;
        // -1 means nothing is selected; no row index equals it.
        this.selectedPosition = -1;
    }

    @Override
    public final void onBindViewHolder(final VH holder, int i) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(i)}, this, changeQuickRedirect, 8841683)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(i)}, this, changeQuickRedirect, 8841683);
            return;
        }
        // items is non-null here because getItemCount reports 0 until setItems has run.
        D item = items.get(i);
        bindItem(holder, i);
        // A new listener per bind captures the item at this position, so a recycled view reports
        // the item it now shows.
        holder.itemView.setOnClickListener(new AdapterClickListener(this, item, holder));
    }

    /**
     * Reports the item captured at bind time with the holder's current adapter position, then
     * selects that position through the overridable setSelectedPosition; with no listener set, a
     * click neither reports nor changes the selection.
     */
    private void handleItemClick(Object item, RecyclerView.ViewHolder holder, View view) {
        if (PatchProxy.isSupport(new Object[]{item, holder, view}, this, changeQuickRedirect, 9696458)) {
            PatchProxy.accessDispatch(new Object[]{item, holder, view}, this, changeQuickRedirect, 9696458);
            return;
        }
        if (listener != null) {
            listener.onItemClick((D) item, holder.getAdapterPosition());
            setSelectedPosition(holder.getAdapterPosition());
        }
    }

    public abstract void bindItem(VH holder, int i);

    public abstract String getItemName(D item);

    public abstract String getItemId(D item);

    public abstract int getCount(D item);

    /**
     * Copies the given elements into the adapter's own list, which is reused across calls, so
     * later changes to the caller's list do not reach the adapter; null clears it.
     * selectedPosition is left unchanged.
     */
    public final void setItems(List<D> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, 9115110)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, 9115110);
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items == null ? Collections.<D>emptyList() : items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5186051)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5186051);
        }
        return items != null ? items.size() : 0;
    }

    /**
     * Only stored; subclasses read it at bind time, and nothing is refreshed here.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * This refreshes the previously and newly selected rows. Subclasses whose rows depend on the selection's
     * place refresh everything instead.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (PatchProxy.isSupport(new Object[]{selectedPosition}, this, changeQuickRedirect, 3955056)) {
            PatchProxy.accessDispatch(new Object[]{selectedPosition}, this, changeQuickRedirect, 3955056);
            return;
        }
        // Example: old 2, new 4 refreshes rows 2 and 4; old -1, new 3 refreshes only row 3;
        // selecting the same row again refreshes it once.
        int oldPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        if (oldPosition >= 0 && oldPosition != selectedPosition) notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
    }

    /**
     * Matches by getItemId string equality rather than identity and returns the first match, or -1
     * for a null item, a list that ListUtils reports empty, or no match.
     */
    public final int indexOfItem(D item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 5214139)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 5214139);
        }
        if (item == null || ListUtils.isListEmpty(items)) return -1;
        for (int i = 0; i < items.size(); i++) {
            if (getItemId(item).equals(getItemId(items.get(i)))) return i;
        }
        return -1;
    }

    public final void setItemClickListener(ItemClickListener<D> listener) {
        this.listener = listener;
    }

    /**
     * Static entry point that lets AdapterClickListener reach the private handler; with the raw
     * adapter type the item is cast to D unchecked.
     */
    public static void dispatchItemClick(FilterBaseAdapter adapter, Object item, RecyclerView.ViewHolder holder, View view) {
        adapter.handleItemClick(item, holder, view);
    }

    /**
     * Called with the clicked item and its adapter position before the selection moves.
     */
    public interface ItemClickListener<T> {
        void onItemClick(T item, int position);
    }
}
