/*
 * A single-level filter list shown as panel content through MovieFilterContentViewBase. bindData
 * fills the list from an item's subItems, checks the preselected entry and attaches the click
 * handler. A click reports the item to selectListener, checks its row and dismisses the panel. The
 * setters and bindData return this, so calls can be chained, for example
 * setSelectListener(...).setCountVisible(...).bindData(...).
 */
package com.drarevel.android.cinema.cinema;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public class MovieFilterSingleListView extends MovieFilterContentViewBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListView listView;

    public MovieFilterChildAdapter adapter;
    public Action1<MovieSubItem> selectListener;

    public MovieFilterSingleListView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4d19945443a9479c353fb365222858ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4d19945443a9479c353fb365222858ac");
            return;
        }
        // initViews looks up R.id.list among the views present after super(context), so the
        // content layout must already be in place by then.
        initViews();
    }


    @Override
    public int getContentViewLayoutId() {
        // This layout must contain the ListView with id list that initViews looks up.
        return R.layout.movie_filter_single_level_layout;
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b1ddf7f03e8f9643add1d1852ef62a72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b1ddf7f03e8f9643add1d1852ef62a72");
            return;
        }
        listView = (ListView) super.findViewById(R.id.list);
        adapter = new MovieFilterChildAdapter(getContext(), true);
        listView.setAdapter(adapter);
    }

    public final MovieFilterSingleListView setSelectListener(Action1<MovieSubItem> listener) {
        // Only one listener is held; each call replaces the previous one and returns this for
        // chaining.
        this.selectListener = listener;
        return this;
    }

    // The argument is ignored; counts are always hidden
    public final MovieFilterSingleListView setCountVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{(byte) 0}, this, changeQuickRedirect, false, "8bc94513d01c60e0fc6de688b6082cbc", 4611686018427387904L)) {
            return (MovieFilterSingleListView) PatchProxy.accessDispatch(new Object[]{(byte) 0}, this, changeQuickRedirect, false, "8bc94513d01c60e0fc6de688b6082cbc");
        }
        adapter.setShowCount(false);
        return this;
    }

    public final MovieFilterSingleListView bindData(MovieSubItem movieSubItem, MovieSubItem selected) {
        if (PatchProxy.isSupport(new Object[]{movieSubItem, selected}, this, changeQuickRedirect, false, "1cc04e2eac3af5f0ecc0b12c782004fb", 4611686018427387904L)) {
            return (MovieFilterSingleListView) PatchProxy.accessDispatch(new Object[]{movieSubItem, selected}, this, changeQuickRedirect, false, "1cc04e2eac3af5f0ecc0b12c782004fb");
        }
        // With nothing to list, the view is hidden, no click handler is attached, and this is
        // still returned for chaining.
        if (movieSubItem == null || ListUtils.isEmpty(movieSubItem.subItems)) {
            setVisibility(View.GONE);
            return this;
        }

        adapter.setData(movieSubItem.subItems);
        // Position of the preselected item, which is scrolled to and checked.
        int index = adapter.indexOf(selected);
        listView.setSelection(index);
        listView.setItemChecked(index, true);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClick(this, parent, view, position, id));
        // Set to visible explicitly, because an earlier bind with no data may have hidden the
        // view.
        setVisibility(View.VISIBLE);
        return this;
    }

    public static void onItemClick(MovieFilterSingleListView movieFilterSingleListView, AdapterView adapterView, View view, int position, long j) {
        if (PatchProxy.isSupport(new Object[]{movieFilterSingleListView, adapterView, view, new Integer(position), new Long(j)}, null, changeQuickRedirect, true, "56dc7bfdd822b60caa5135b8007d18ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieFilterSingleListView, adapterView, view, new Integer(position), new Long(j)}, null, changeQuickRedirect, true, "56dc7bfdd822b60caa5135b8007d18ef");
            return;
        }
        // A click on a position with no item is ignored: nothing is reported, checked or
        // dismissed.
        if (movieFilterSingleListView.adapter.getItem(position) == null) {
            return;
        }
        MovieSubItem movieSubItem = movieFilterSingleListView.adapter.getItem(position);
        if (movieFilterSingleListView.selectListener != null) {
            movieFilterSingleListView.selectListener.call(movieSubItem);
        }
        // The row is checked only after the listener has run, and the panel is dismissed last.
        movieFilterSingleListView.listView.setItemChecked(position, true);
        movieFilterSingleListView.dismiss();
    }
}
