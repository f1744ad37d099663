/*
 * Base class for paged related-content lists that also serves as a load-more scroll listener on a
 * header/footer RecyclerView. Data arrives through the RxJava call, which replaces the held items
 * and pushes the list returned by the subclass's canLoadMore into the view's RecyclerAdapter.
 * setPendingItems stores a second list, then reruns that push on the current items so the adapter
 * is refreshed with whatever canLoadMore now returns.
 */
package com.sankuai.movie.community.ugchybrid;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.rest.model.sns.HybirdResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public abstract class RelativeListBlock<D> extends LoadMoreScrollListener implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until the first setItems call.
     */
    public List<D> items;
    public HybirdResult hybridResult;
    public int pageIndex;
    public List<D> pendingItems;

    /**
     * Unchecked cast: the emitted value must be a List of D, or null.
     */
    @Override // rx.functions.Action1
    public void call(Object obj) {
        setItems((List) obj);
    }

    public RelativeListBlock(HeaderFooterRcview headerFooterRcview) {
        super(headerFooterRcview);
        Object[] objArr = {headerFooterRcview};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 8204197)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 8204197);
        }
    }

    /**
     * Its result is what setItems hands to the adapter; it runs after items has already been
     * replaced.
     */
    public abstract List<D> canLoadMore();

    public final void setHybridResult(HybirdResult hybirdResult) {
        this.hybridResult = hybirdResult;
    }

    public final void setItems(List<D> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 2943167)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 2943167);
            return;
        }
        // Creates the list on the first call so that the clear below never runs on null.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        if (list != null) {
            // Copies the caller's list, so later changes to that list do not reach items; a null
            // list empties items instead.
            this.items = new ArrayList<>(list);
        } else {
            this.items.clear();
        }
        RecyclerView.Adapter adapter = this.getRecyclerView().getAdapter();
        // Only a RecyclerAdapter receives the data; any other adapter, or none, leaves the view
        // unchanged.
        if (adapter instanceof RecyclerAdapter) {
            ((RecyclerAdapter) adapter).setData(canLoadMore());
        }
    }

    public final void setPageIndex(int i) {
        this.pageIndex = i;
    }

    public final void setPendingItems(List<D> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 14431780)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14431780);
            return;
        }
        this.pendingItems = list;
        // Re-applies the current items (a fresh copy, or an empty list if none were set) only so
        // that canLoadMore runs again after the pending list has changed.
        setItems(this.items);
    }
}
