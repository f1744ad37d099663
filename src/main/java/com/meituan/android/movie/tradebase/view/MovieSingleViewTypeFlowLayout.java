/*
 * Lays out one view per adapter item inside a flow container, with every item inflated from a
 * single layout resource. setAdapter swaps the adapter, drops existing children and holders,
 * registers an observer, then calls refreshViews. Later adapter change notifications reach
 * refreshViews through that observer. refreshViews keeps the holders list and the child views
 * paired by index: it reuses holders where it can, inflates new ones through
 * FlowAdapter.createViewHolder, and binds each position through the subclass's bindViewHolder.
 * ViewHolder caches child lookups so that rebinding avoids repeated findViewById calls.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.collection.SparseArrayCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public class MovieSingleViewTypeFlowLayout extends FlowLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieSingleViewTypeFlowLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1952617)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1952617);
        }
    }

    public MovieSingleViewTypeFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 5819066)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 5819066);
        }
    }

    public MovieSingleViewTypeFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 16478011)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 16478011);
        }
    }

    /**
     * The adapter currently shown; when null, the layout holds no item views after a refresh.
     */
    public FlowAdapter adapter;
    /**
     * Created on the first non-null setAdapter and reused for later adapters; setAdapter
     * unregisters it from the old adapter before registering it with the new one.
     */
    public AdapterDataObserver observer;
    /**
     * Holder i owns child view i of this layout, and refreshViews relies on that pairing when it
     * removes views by index; the list stays null until setAdapter runs.
     */
    public ArrayList<ViewHolder> holders;

    /**
     * Reconciles the children with the adapter count: it reuses existing holders by position,
     * appends new ones for extra items, binds every position, then trims any surplus from the end.
     */
    public final void refreshViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6703276)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6703276);
            return;
        }
        // With no adapter or no items, every child is removed and the holders are emptied, so the
        // next refresh starts again from index 0.
        if (adapter == null || adapter.getCount() == 0) {
            removeAllViews();
            if (holders != null) {
                holders.clear();
            }
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            ViewHolder viewHolder;
            // A position that already has a holder reuses it, so its view is rebound without
            // inflating. A new holder is added to both the list and the layout in the same step,
            // which keeps their indexes aligned.
            if (i < holders.size()) {
                viewHolder = holders.get(i);
            } else {
                viewHolder = adapter.createViewHolder(this);
                holders.add(viewHolder);
                addView(ViewHolder.getItemView(viewHolder));
            }
            adapter.bindViewHolder(viewHolder, i);
        }

        // Trims trailing holders. For example, with 5 holders and a count of 3, it removes index
        // 4, then index 3, then stops because 3 is no longer below a size of 3. Removing from the
        // end leaves each remaining holder at the same index as its child view.
        while (true) {
            int removed = holders.size() - 1;
            if (adapter.getCount() >= holders.size()) {
                return;
            }
            holders.remove(removed);
            removeViewAt(removed);
        }

    }

    public void setAdapter(FlowAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, 12924479)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, 12924479);
            return;
        }
        // Detaching the previous adapter first stops its notifications from refreshing this
        // layout. It also avoids registering the same observer twice, which DataSetObservable
        // rejects with an exception.
        if (this.adapter != null && this.observer != null) {
            this.adapter.unregisterDataSetObserver(this.observer);
        }

        this.adapter = adapter;
        // Holders are discarded rather than reused because they were inflated from the old
        // adapter's layout.
        holders = new ArrayList<>();
        removeAllViews();
        if (this.adapter != null) {
            if (this.observer == null) {
                this.observer = new AdapterDataObserver();
            }
            this.adapter.registerDataSetObserver(this.observer);
        }

        refreshViews();
    }

    public FlowAdapter getAdapter() {
        return adapter;
    }

    /**
     * Connects adapter notifications to the layout: calling notifyDataSetChanged on the adapter
     * lands in onChanged, which rebinds all items.
     */
    final class AdapterDataObserver extends DataSetObserver {
        public static ChangeQuickRedirect changeQuickRedirect;

        public AdapterDataObserver() {
        }

        @Override
        public final void onChanged() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3468788)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3468788);
                return;
            }
            refreshViews();
        }

        @Override
        public final void onInvalidated() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14399014)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14399014);
                return;
            }
            super.onInvalidated();
        }
    }

    public static final class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public View itemView;
        /**
         * Keyed by view id and created with an initial capacity of 4.
         */
        public SparseArrayCompat<View> viewCache;

        public static View getItemView(ViewHolder holder) {
            return holder.itemView;
        }

        public ViewHolder(View itemView) {
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, 14312687)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, 14312687);
                return;
            }
            this.itemView = itemView;
            viewCache = new SparseArrayCompat<>(4);
        }

        // Looks up the cache first, otherwise finds the child view and caches it
        public final <T extends View> T getView(int viewId) {
            if (PatchProxy.isSupport(new Object[]{viewId}, this, changeQuickRedirect, 7288595)) {
                return (T) PatchProxy.accessDispatch(new Object[]{viewId}, this, changeQuickRedirect, 7288595);
            }
            View cachedView = viewCache.get(viewId);
            if (cachedView != null) {
                return (T) cachedView;
            }
            // A missing id throws NoSuchElementException instead of returning null. The result is
            // an unchecked cast, so asking for the wrong view type shows up as a
            // ClassCastException where the caller assigns the result.
            View view = itemView.findViewById(viewId);
            if (view == null) {
                throw new NoSuchElementException("no this viewId");
            }
            viewCache.put(viewId, view);
            return (T) view;
        }
    }

    /**
     * Supplies the item list and the single layout resource. Subclasses implement only
     * bindViewHolder, and createViewHolder does the inflation. BaseAdapter provides the observer
     * registration and notifyDataSetChanged that the layout depends on.
     */
    public abstract static class FlowAdapter<T> extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int layoutId;
        public List<T> items;

        public FlowAdapter(List<T> items, int layoutId) {
            if (PatchProxy.isSupport(new Object[]{items, layoutId}, this, changeQuickRedirect, 7856937)) {
                PatchProxy.accessDispatch(new Object[]{items, layoutId}, this, changeQuickRedirect, 7856937);
                return;
            }
            this.items = items;
            this.layoutId = layoutId;
        }

        @Override
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11689661)) {
                return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11689661);
            }
            // A null list counts as empty, which makes refreshViews clear the layout.
            return this.items != null ? this.items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 11359576)) {
                return PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 11359576);
            }
            if (this.items != null) {
                return this.items.get(position);
            }
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            return convertView;
        }

        /**
         * Called for every position on each refresh, including reused holders, so an
         * implementation must set every field it touches and cannot assume a fresh view.
         */
        public abstract void bindViewHolder(ViewHolder viewHolder, int index);

        public final ViewHolder createViewHolder(ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, 4667585)) {
                return (ViewHolder) PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, 4667585);
            }
            // Inflating with the parent but with attachToRoot false gives the view layout params
            // from the parent. It leaves the adding to refreshViews, so the view is added only
            // once.
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new ViewHolder(view);
        }
    }

}
