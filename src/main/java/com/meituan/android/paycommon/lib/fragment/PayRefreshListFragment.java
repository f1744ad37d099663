package com.meituan.android.paycommon.lib.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.meituan.android.paycommon.lib.adapter.BaseListAdapter;
import com.meituan.android.paycommon.lib.pulltorefresh.PullToRefreshView;
import com.meituan.android.paycommon.lib.request.RequestCallback;

import java.util.List;

/**
 * A pay page that shows a list loaded by requests: the list in a pull-to-refresh view, the
 * subclass's empty view once a loaded list holds no row, and the subclass's adapter. The
 * subclass sends the request in loadData() with this page as its callback; an answer or a
 * failure ends the pull's refresh. A pull down calls onRefresh while isLoadEnabled(), a tapped row onItemClick.
 */
public abstract class PayRefreshListFragment extends PayBaseFragment implements RequestCallback {
    private PullToRefreshView<ListView> pullToRefreshView;
    private ListView listView;
    private View emptyView;
    private BaseListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        listView = new ListView(getActivity());
        pullToRefreshView = new PullToRefreshView<>(getActivity(), listView);
        root.addView(pullToRefreshView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = createEmptyView();
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
            root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // The footers below the rows are no rows of the list.
                if (position < adapter.getCount()) {
                    PayRefreshListFragment.this.onItemClick(listView, row, position, id);
                }
            }
        });
        pullToRefreshView.setOnRefreshListener(refreshView -> {
            if (isLoadEnabled()) {
                onRefresh(refreshView);
            } else {
                refreshView.onRefreshComplete();
            }
        });
    }

    public PullToRefreshView<ListView> getPullToRefreshView() {
        return pullToRefreshView;
    }

    public ListView getContentListView() {
        return listView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public BaseListAdapter getAdapter() {
        return adapter;
    }

    /**
     * A first page: the rows are these; the empty view shows from now on when there are none.
     */
    @SuppressWarnings("unchecked")
    public void setData(List<?> data) {
        adapter.setData((List) data);
        if (emptyView != null) {
            listView.setEmptyView(emptyView);
        }
    }

    @SuppressWarnings("unchecked")
    public void appendData(List<?> data) {
        adapter.appendData((List) data);
    }

    /**
     * Whether a pull may load the list again: only while the page is shown.
     */
    public boolean isLoadEnabled() {
        return isAdded() && getView() != null;
    }

    public void onRefresh(PullToRefreshView<ListView> refreshView) {
        loadData();
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
        if (pullToRefreshView != null) {
            pullToRefreshView.onRefreshComplete();
        }
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        if (pullToRefreshView != null) {
            pullToRefreshView.onRefreshComplete();
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
    }

    public abstract BaseListAdapter createAdapter();

    public abstract View createEmptyView();

    public abstract void loadData();

    public abstract void onItemClick(ListView listView, View view, int position, long id);
}
