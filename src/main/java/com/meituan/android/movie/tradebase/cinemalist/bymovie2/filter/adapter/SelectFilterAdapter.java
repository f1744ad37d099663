/*
 * Adapter for a multi-choice list of select sub-items, each shown as a FilterSubItemView. setItems
 * copies the items but keeps the caller's selected list by reference, and each bind marks a row
 * selected when an entry in that list has the same code. Clicks go from SelectClickListener
 * through dispatchItemClick to the listener with the holder, the item and its position. The
 * adapter never changes the selected list itself, so a caller that updates it must trigger a
 * refresh before the marks change.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.FilterSubItemView;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaSelectInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SelectFilterAdapter extends RecyclerView.Adapter<SelectFilterAdapter.SelectViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MovieCinemaSelectInfo.SubItemVO> items;
    public SelectItemClickListener listener;
    /**
     * Kept as given by setItems and read at every bind; isSelected compares its entries by code.
     */
    public List<MovieCinemaSelectInfo.SubItemVO> selectedItems;

    public interface SelectItemClickListener {
        void onItemClick(SelectFilterAdapter.SelectViewHolder selectViewHolder, MovieCinemaSelectInfo.SubItemVO subItem, int index);
    }

    public final class SelectViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Shares its name with the base ViewHolder field, so inside this class it hides that field
         * with a FilterSubItemView-typed reference to the same view.
         */
        public FilterSubItemView itemView;

        /**
         * Static accessor the adapter uses to reach the typed row view when setting the click
         * listener.
         */
        public static FilterSubItemView getItemView(SelectViewHolder holder) {
            return holder.itemView;
        }

        public SelectViewHolder(FilterSubItemView view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{SelectFilterAdapter.this, view}, this, changeQuickRedirect, 1263556)) {
                PatchProxy.accessDispatch(new Object[]{SelectFilterAdapter.this, view}, this, changeQuickRedirect, 1263556);
                return;
            }
            this.itemView = view;
        }

        /**
         * Forwards the item and its selected flag to the row view.
         */
        public final void bind(MovieCinemaSelectInfo.SubItemVO item, boolean selected) {
            if (PatchProxy.isSupport(new Object[]{item, selected ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14095581)) {
                PatchProxy.accessDispatch(new Object[]{item, selected ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14095581);
                return;
            }
            itemView.bind(item, selected);
        }
    }

    private SelectViewHolder createSelectViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 5847534)) {
            return (SelectViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, 5847534);
        }
        // Built in code with the parent's context; viewType is ignored because every row uses the
        // same view.
        FilterSubItemView itemView = new FilterSubItemView(parent.getContext());
        return new SelectViewHolder(itemView);
    }

    private void bindSelectItem(SelectViewHolder holder, int i) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(i)}, this, changeQuickRedirect, 9144882)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(i)}, this, changeQuickRedirect, 9144882);
            return;
        }
        MovieCinemaSelectInfo.SubItemVO item = items.get(i);
        holder.bind(item, isSelected(item));
        // The listener goes on the same view the holder wraps, and a new one per bind keeps the
        // item in step with what a recycled row shows.
        SelectViewHolder.getItemView(holder).setOnClickListener(new SelectClickListener(this, holder, item));
    }

    /**
     * Only reports the click, passing the holder, the item and the current adapter position;
     * selection state is not touched here.
     */
    private void handleItemClick(SelectViewHolder holder, MovieCinemaSelectInfo.SubItemVO item, View view) {
        if (PatchProxy.isSupport(new Object[]{holder, item, view}, this, changeQuickRedirect, 4829632)) {
            PatchProxy.accessDispatch(new Object[]{holder, item, view}, this, changeQuickRedirect, 4829632);
            return;
        }
        if (listener != null) {
            listener.onItemClick(holder, item, holder.getAdapterPosition());
        }
    }

    /**
     * selectedItems is kept by reference, so the bind pass after notifyDataSetChanged and every
     * later bind read the caller's current list; a null items list clears the rows.
     */
    public final void setItems(List<MovieCinemaSelectInfo.SubItemVO> items, List<MovieCinemaSelectInfo.SubItemVO> selectedItems) {
        if (PatchProxy.isSupport(new Object[]{items, selectedItems}, this, changeQuickRedirect, 6469658)) {
            PatchProxy.accessDispatch(new Object[]{items, selectedItems}, this, changeQuickRedirect, 6469658);
            return;
        }
        this.selectedItems = selectedItems;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items == null ? Collections.<MovieCinemaSelectInfo.SubItemVO>emptyList() : items);
        notifyDataSetChanged();
    }

    public final void setItemClickListener(SelectItemClickListener listener) {
        this.listener = listener;
    }

    public static void dispatchItemClick(SelectFilterAdapter adapter, SelectViewHolder holder,
                                         MovieCinemaSelectInfo.SubItemVO item, View view) {
        adapter.handleItemClick(holder, item, view);
    }

    /**
     * Returns 0 until setItems has run, so no bind reads an unset list.
     */
    @Override
    public final int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1983230)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    1983230)).intValue();
        }
        return items != null ? items.size() : 0;
    }

    /**
     * Matches by code, not identity: if selectedItems holds an entry with code "a", any item with
     * code "a" is shown selected. Null entries are skipped, and a null item is never selected.
     */
    private boolean isSelected(MovieCinemaSelectInfo.SubItemVO subItemVO) {
        if (PatchProxy.isSupport(new Object[]{subItemVO}, this, changeQuickRedirect, 6743089)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{subItemVO}, this, changeQuickRedirect,
                    6743089)).booleanValue();
        } else if (subItemVO == null) {
            return false;
        } else {
            // The loop only ends by returning: true on the first match, false once the iterator is
            // exhausted.
            Iterator<MovieCinemaSelectInfo.SubItemVO> it = selectedItems.iterator();
            while (true) {
                if (it.hasNext()) {
                    MovieCinemaSelectInfo.SubItemVO vo = it.next();
                    if (vo != null && vo.code.equals(subItemVO.code)) {
                        return true;
                    }
                } else {
                    return false;
                }
            }
        }
    }

    @Override
    public final void onBindViewHolder(SelectViewHolder holder, int i) {
        bindSelectItem(holder, i);
    }

    @Override
    public final SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSelectViewHolder(parent, viewType);
    }
}
