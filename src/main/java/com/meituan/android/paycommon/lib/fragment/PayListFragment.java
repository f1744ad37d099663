package com.meituan.android.paycommon.lib.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.adapter.BaseListAdapter;
import com.meituan.android.paycommon.lib.pulltorefresh.PayPullToRefreshListView;
import com.meituan.android.paycommon.lib.request.RequestCallback;

import java.util.List;

/**
 * A pay page with a list that its requests fill: the subclass's content view (which holds the
 * list as a pull-to-refresh list under the id pull_to_refresh_view; without a content view the
 * page is that list alone), the subclass's adapter, and its empty view, shown in place of the
 * content once a loaded list is empty. A tap on a row (not on a header or footer) goes to
 * onItemClick.
 */
public abstract class PayListFragment extends PayBaseFragment implements RequestCallback {
    protected ListView listView;
    private View contentView;
    private View emptyView;
    private BaseListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        contentView = createContentView();
        if (contentView == null) {
            PayPullToRefreshListView pullView = new PayPullToRefreshListView(getActivity());
            pullView.setId(R.id.pull_to_refresh_view);
            contentView = pullView;
        }
        PayPullToRefreshListView pullView = contentView.findViewById(R.id.pull_to_refresh_view);
        listView = pullView != null ? pullView.getRefreshableView() : (ListView) contentView.findViewById(android.R.id.list);
        root.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
        listView.setOnItemClickListener((parent, row, position, id) -> {
            int item = position - listView.getHeaderViewsCount();
            if (item >= 0 && item < adapter.getCount()) {
                onItemClick(listView, row, item, id);
            }
        });
    }

    public ListView getListView() {
        return listView;
    }

    public BaseListAdapter getListAdapter() {
        return adapter;
    }

    public BaseListAdapter getAdapter() {
        return adapter;
    }

    /**
     * The first page: the list shows it, or the empty view when it is empty.
     */
    @SuppressWarnings("unchecked")
    public void setListData(List<?> data) {
        adapter.setData((List) data);
        if (adapter.getCount() == 0) {
            showEmptyView();
        } else {
            setContentShown(true);
        }
    }

    /**
     * A next page, after the rows shown.
     */
    @SuppressWarnings("unchecked")
    public void appendListData(List<?> data) {
        adapter.appendData((List) data);
    }

    public void showEmptyView() {
        contentView.setVisibility(View.GONE);
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void setContentShown(boolean shown) {
        contentView.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown && emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestSuccess(int requestCode, Object result) {
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
    }

    @Override
    public void onRequestFinal(int requestCode) {
    }

    protected View createContentView() {
        return null;
    }

    protected View createEmptyView() {
        return null;
    }

    protected abstract BaseListAdapter createAdapter();

    public abstract void loadData();

    public abstract void onItemClick(ListView listView, View view, int position, long id);
}
