/*
 * Shows one level of filter choices in a list inside a CinemaFilterView and reports the chosen
 * MovieSubItem. setSelectedItems fills the list from a parent item's subItems, checks the current
 * choice and installs a SingleLevelItemClickListener. A tap then flows through dispatchItemClick
 * to onItemClick, which calls selectListener, checks the row and dismisses. The setters return
 * this so calls can be chained.
 */
package com.sankuai.movie.trade.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meituan.android.movie.tradebase.cinema.CinemaFilterView;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.trade.cinema.MovieSubItem;

import rx.functions.Action1;

public final class SingleLevelFilterView extends CinemaFilterView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieSubItemAdapter adapter;
    public ListView listView;
    public Action1<MovieSubItem> selectListener;

    public SingleLevelFilterView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14636563)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14636563);
        } else {
            // initViews runs after super(context) returns, so a ListView with id R.id.list must
            // already be in this view by then, or setAdapter fails on null.
            initViews();
        }
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6643629)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6643629);
            return;
        }
        this.listView = (ListView) super.findViewById(R.id.list);
        this.adapter = new MovieSubItemAdapter(getContext(), true);
        this.listView.setAdapter(this.adapter);
    }

    /**
     * Called with the tapped item; if it stays null, a tap only checks the row and dismisses.
     */
    public final SingleLevelFilterView setOnSelectListener(Action1<MovieSubItem> action1) {
        this.selectListener = action1;
        return this;
    }

    /**
     * Passes z straight to the adapter's setSelectable and returns this for chaining.
     */
    public final SingleLevelFilterView setCollapsed(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 327774)) {
            return (SingleLevelFilterView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 327774);
        }
        this.adapter.setSelectable(z);
        return this;
    }

    /**
     * movieSubItem supplies the rows through its subItems; movieSubItem2 is the row to scroll to
     * and check. A null parent or an empty subItems list hides the view and leaves the adapter and
     * click listener as they were.
     */
    public final SingleLevelFilterView setSelectedItems(MovieSubItem movieSubItem, MovieSubItem movieSubItem2) {
        Object[] objArr = {movieSubItem, movieSubItem2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2807446)) {
            return (SingleLevelFilterView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2807446);
        } else if (movieSubItem == null || ListUtils.isListEmpty(movieSubItem.subItems)) {
            setVisibility(View.GONE);
            return this;
        } else {
            // Data goes in before indexOfItem so the index is looked up among the new rows.
            this.adapter.setData(movieSubItem.subItems);
            int indexOfItem = this.adapter.indexOfItem(movieSubItem2);
            this.listView.setSelection(indexOfItem);
            this.listView.setItemChecked(indexOfItem, true);
            // A new listener is set on every call, replacing the previous one.
            this.listView.setOnItemClickListener(new SingleLevelItemClickListener(this));
            setVisibility(View.VISIBLE);
            return this;
        }
    }

    /**
     * Ignores rows for which the adapter returns null. The listener is called before the row is
     * checked and dismiss runs.
     */
    private void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Object[] objArr = {adapterView, view, Integer.valueOf(i), Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7479390)) {
            if (this.adapter.getItem(i) != null) {
                MovieSubItem item = this.adapter.getItem(i);
                if (this.selectListener != null) {
                    this.selectListener.call(item);
                }
                this.listView.setItemChecked(i, true);
                dismiss();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7479390);
    }

    /**
     * Static bridge so SingleLevelItemClickListener can reach the private onItemClick.
     */
    public static void dispatchItemClick(SingleLevelFilterView singleLevelFilterView, AdapterView adapterView, View view, int i, long j) {
        singleLevelFilterView.onItemClick(adapterView, view, i, j);
    }

    /**
     * Returns this view's content layout for CinemaFilterView; initViews expects it to hold a
     * ListView with id R.id.list.
     */
    @Override // com.meituan.android.movie.tradebase.cinema.CinemaFilterView
    public final int getContentViewLayoutId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11023766)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11023766)).intValue();
        }
        return R.layout.movie_filter_single_level_layout;
    }
}
