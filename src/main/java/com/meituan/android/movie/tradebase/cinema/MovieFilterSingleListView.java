/*
 * Shows one level of filter choices as a single-choice list inside a filter panel, and reports the
 * choice to a caller. initViews wires a ListView to a MovieFilterChildAdapter. bindSelection loads
 * a parent item's sub-items into that adapter, marks the currently selected one and installs the
 * click handler. A click then passes the tapped MovieSubItem to itemListener, checks its row and
 * dismisses the panel. setItemListener and setShowAll only configure the listener and adapter, and
 * they return this so they can be chained before bindSelection.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meituan.android.movie.tradebase.R;
import com.sankuai.model.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public class MovieFilterSingleListView extends MovieFilterContentViewBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListView listView;
    public MovieFilterChildAdapter adapter;
    public Action1<MovieSubItem> itemListener;

    @Override
    public int getContentViewLayoutId() {
        // The layout returned here must contain a ListView with id list, which initViews looks up.
        return R.layout.movie_filter_single_level_layout;
    }

    public MovieFilterSingleListView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6ca2b1fecdb89b1712689c0527b234b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6ca2b1fecdb89b1712689c0527b234b0");
            return;
        }
        // initViews runs after super(context). findViewById finds the list only if the content
        // layout is already in place by then; otherwise listView is null and setAdapter throws.
        initViews();
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "75bfbb7a6b499144786d41d062bb7b48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "75bfbb7a6b499144786d41d062bb7b48");
            return;
        }
        this.listView = (ListView) findViewById(R.id.list);
        this.adapter = new MovieFilterChildAdapter(getContext(), true);
        this.listView.setAdapter(this.adapter);
    }

    public final MovieFilterSingleListView setItemListener(Action1<MovieSubItem> itemListener) {
        // There is no PatchProxy check here. A null listener is allowed, and clicks then still
        // check the row and dismiss.
        this.itemListener = itemListener;
        return this;
    }

    public final MovieFilterSingleListView setShowAll(boolean showAll) {
        Object[] objArr = {Byte.valueOf(showAll ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "62b1f1d65073289cd9dd77ca01289235", 4611686018427387904L)) {
            return (MovieFilterSingleListView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "62b1f1d65073289cd9dd77ca01289235");
        }
        // Only forwards the flag to the adapter; the list is not rebound by this call.
        this.adapter.setShowAll(showAll);
        return this;
    }

    public final MovieFilterSingleListView bindSelection(MovieSubItem parentItem, MovieSubItem selectedItem) {
        Object[] objArr = {parentItem, selectedItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a8228026f8c62a14110bb95238f310c8", 4611686018427387904L)) {
            return (MovieFilterSingleListView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a8228026f8c62a14110bb95238f310c8");
        } else if (parentItem == null || CollectionUtils.isEmpty(parentItem.subItems)) {
            setVisibility(View.GONE);
            return this;
        } else {
            // Data must be set before indexOf, because the selection is looked up in the new
            // list.
            this.adapter.setData(parentItem.subItems);
            int index = this.adapter.indexOf(selectedItem);
            // setSelection brings the selected row into view and setItemChecked marks it, both
            // using the same index from the adapter.
            this.listView.setSelection(index);
            this.listView.setItemChecked(index, true);
            // The click listener is replaced on each bind. It captures this view and forwards to
            // the static handleItemClick.
            this.listView.setOnItemClickListener((parent, view, position, id) -> handleItemClick(this, parent, view, position, id));
            setVisibility(View.VISIBLE);
            return this;
        }
    }

    /**
     * Because the method is static, the instance arrives as the first argument. The position comes
     * from the ListView and indexes straight into the adapter.
     */
    public static void handleItemClick(MovieFilterSingleListView movieFilterSingleListView, AdapterView adapterView, View view, int position, long id) {
        Object[] objArr = {movieFilterSingleListView, adapterView, view, Integer.valueOf(position), Long.valueOf(id)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "6367e20416acbe2dbc65a94dd85b40cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "6367e20416acbe2dbc65a94dd85b40cf");
        } else if (movieFilterSingleListView.adapter.getItem(position) != null) {
            MovieSubItem item = movieFilterSingleListView.adapter.getItem(position);
            if (movieFilterSingleListView.itemListener != null) {
                // The listener runs before the row is checked and before dismiss, so at that
                // moment the list still shows the previously checked row.
                movieFilterSingleListView.itemListener.call(item);
            }
            movieFilterSingleListView.listView.setItemChecked(position, true);
            movieFilterSingleListView.dismiss();
        }
    }
}
