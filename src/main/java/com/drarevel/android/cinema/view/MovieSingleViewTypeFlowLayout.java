/*
 * Lays out one inflated row view per adapter item and reuses those row views across refreshes
 * instead of rebuilding them, with placement itself left to MovieFlowLayout. setAdapter swaps the
 * ItemAdapter, drops every child, registers a RefreshObserver and calls refreshViews; after that,
 * notifyDataSetChanged on the adapter reaches refreshViews through the observer. refreshViews
 * keeps the views list and the child views in the same order: it creates holders through
 * createViewHolder for new positions, calls bindViewHolder for every position and trims extras
 * from the end. ViewHolder caches findViewById results per id, so repeated binds skip the tree
 * search.
 */
package com.drarevel.android.cinema.view;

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

public class MovieSingleViewTypeFlowLayout extends MovieFlowLayout {
    /**
     * Each static changeQuickRedirect is handed to PatchProxy.isSupport; when that reports a
     * redirect, PatchProxy.accessDispatch runs, and where a return follows it the method's own
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 适配器，负责绑定数据操作
     *
     * @param <T> 绑定的数据类型
     */
    public static abstract class ItemAdapter<T> extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * A null list counts as empty, because getCount returns 0 for it, and refreshViews then
         * clears the layout.
         */
        public List<T> items;
        /**
         * Inflated by createViewHolder only when a position has no holder yet, not on every
         * refresh.
         */
        public int layoutId;

        public ItemAdapter(List<T> items, int layoutId) {
            if (PatchProxy.isSupport(new Object[]{items, layoutId}, this, changeQuickRedirect, false, "2ce76d2f7dc7249cb31af795afea3c5d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{items, layoutId}, this, changeQuickRedirect, false, "2ce76d2f7dc7249cb31af795afea3c5d");
                return;
            }
            this.items = items;
            this.layoutId = layoutId;
        }

        /**
         * Called for every position on every refresh, including reused holders, so it must set
         * every piece of view state it relies on rather than assume a freshly inflated row.
         */
        public abstract void bindViewHolder(ViewHolder holder, int position);

        @Override
        public int getCount() {
            return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "30486040311cbab55cded454c2df53af", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "30486040311cbab55cded454c2df53af")).intValue() : (items != null) ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "a0dd2e0b5eaed43d343daf632bd76091", 4611686018427387904L) ? PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "a0dd2e0b5eaed43d343daf632bd76091") : (items != null) ? items.get(position) : 0;
        }

        @Override
        public long getItemId(int position) {
            // This layout never reads item ids, so a constant is enough.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //ViewHolder的获取与绑定已经在观察者刷新view的时候做了
            return convertView;
        }

        /**
         * Inflating with attachToRoot false applies the parent's layout params without adding the
         * view; refreshViews adds it with addView after storing the holder in views.
         */
        public final ViewHolder createViewHolder(ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{parent}, this, changeQuickRedirect, false, "8de959f6fa111f7488879772af1c1377", 4611686018427387904L)) {
                return (ViewHolder) PatchProxy.accessDispatch(new Object[]{parent}, this, changeQuickRedirect, false, "8de959f6fa111f7488879772af1c1377");
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new ViewHolder(view);
        }
    }

    public static final class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public View itemView;
        /**
         * Keyed by view id, starting with room for 4 entries.
         */
        public SparseArrayCompat<View> viewCache;

        public static View getItemView(ViewHolder holder) {
            return holder.itemView;
        }

        public ViewHolder(View itemView) {
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, false, "789a00ac8e6311d60d6c8c875048346d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, false, "789a00ac8e6311d60d6c8c875048346d");
                return;
            }
            this.itemView = itemView;
            viewCache = new SparseArrayCompat<View>(4);
        }

        /**
         * The first call for an id searches itemView and stores the hit, and later calls return
         * the cached view; an id that is not in the row throws NoSuchElementException instead of
         * returning null. The return type is an unchecked cast picked by the caller, so a wrong
         * type fails at the caller's assignment.
         */
        public final <T extends View> T findView(int id) {
            if (PatchProxy.isSupport(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, "c110a4b6dcb5c221c36743068fab91ea", 4611686018427387904L)) {
                return (T) PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, "c110a4b6dcb5c221c36743068fab91ea");
            }

            View view = viewCache.get(id);
            if (view != null) return (T) view;

            view = itemView.findViewById(id);
            if (view == null) {
                throw new NoSuchElementException("no this viewId");
            }
            viewCache.put(id, view);
            return (T) view;
        }
    }

    /**
     * Index i holds the holder whose itemView is child i; the trim loop's removeViewAt depends on
     * this, so adding other children directly would misalign the two.
     */
    public ArrayList<ViewHolder> views;

    public MovieSingleViewTypeFlowLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "644ddf4be2a287f9f541722bd4986ed1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "644ddf4be2a287f9f541722bd4986ed1");
        }
    }

    public MovieSingleViewTypeFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "6cf2830273a03ec31a19b804d0f9142e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "6cf2830273a03ec31a19b804d0f9142e");
        }
    }

    public MovieSingleViewTypeFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "ef6d37201c0c04f3b1b01200f59b04d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "ef6d37201c0c04f3b1b01200f59b04d8");
        }
    }

    public ItemAdapter adapter;

    public RefreshObserver observer;

    public final void refreshViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "629483b0fe4456d481b085d70422ded0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "629483b0fe4456d481b085d70422ded0");
            return;
        }
        // With no adapter or no items, all children and holders are dropped; views can be null
        // here only if setAdapter never ran.
        if (adapter == null || adapter.getCount() == 0) {
            removeAllViews();
            if (views != null) {
                views.clear();
            }
            return;
        }
        for (int position = 0; position < adapter.getCount(); position++) {
            //取出或生成当前位置的ViewHolder
            ViewHolder holder;
            // Positions already backed by a holder reuse it, so only the count difference causes
            // inflation.
            if (position < views.size()) {
                holder = views.get(position);
            } else {
                holder = adapter.createViewHolder(this);
                views.add(holder);
                addView(ViewHolder.getItemView(holder));
            }
            //绑定数据操作
            adapter.bindViewHolder(holder, position);
        }
        //移除多余的View
        for (int last = views.size() - 1; adapter.getCount() < views.size(); last--) {
            views.remove(last);
            removeViewAt(last);
        }
    }

    public void setAdapter(ItemAdapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, this, changeQuickRedirect, false, "b49d20404c4434c560a07484975b2076", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{adapter}, this, changeQuickRedirect, false, "b49d20404c4434c560a07484975b2076");
            return;
        }
        // Unregistering the old adapter stops its later changes from refreshing this layout.
        if (this.adapter != null && observer != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // A new list plus removeAllViews makes sure no holder inflated for the previous adapter's
        // layoutId is reused for the new one.
        views = new ArrayList<>();
        removeAllViews();
        if (this.adapter != null) {
            // A single observer is created lazily and reused for every adapter set afterwards.
            if (observer == null) {
                observer = new RefreshObserver();
            }
            this.adapter.registerDataSetObserver(observer);
        }
        refreshViews();
    }

    public ItemAdapter getAdapter() {
        return adapter;
    }

    final class RefreshObserver extends DataSetObserver {
        public static ChangeQuickRedirect changeQuickRedirect;

        public RefreshObserver() {}

        @Override
        public final void onChanged() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d6e6f80eae04c4eeb9f931632d1124a0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d6e6f80eae04c4eeb9f931632d1124a0");
                return;
            }
            refreshViews();
        }

        @Override
        public final void onInvalidated() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7a592bf5e19917a00dd60bbab3237644", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7a592bf5e19917a00dd60bbab3237644");
                return;
            }
            // Only onChanged refreshes; invalidation falls through to the base DataSetObserver
            // behavior.
            super.onInvalidated();
        }
    }
}
