/*
 * Builds a list screen as a FrameLayout that stacks three full-size layers: an error layer holding
 * an empty hint and a retry view, a progress layer, and the list content. Subclasses supply the
 * list view, adapter and layout manager, and createContentView attaches them to the
 * HeaderFooterRcview it finds. setState records one of four states, and refreshView toggles layer
 * visibility so that exactly one layer shows. Tapping the error layer or the retry button switches
 * to loading and then calls onRetry, which does nothing here. onCreateView must have built the
 * view fields before setState is called, and onDestroyView clears them.
 */
package com.sankuai.movie.base.rc.fragments;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseFragment;

import java.util.List;

public abstract class BaseRcListFragment<D> extends DrareVelBaseFragment {

    public static final int STATE_LOADING = 0;

    public static final int STATE_EMPTY = 1;

    public static final int STATE_DATA = 2;

    public static final int STATE_ERROR = 3;

    /**
     * These fixed ids are set on the generated views so that getEmptyView and getRetryView can
     * find them again under errorLayout with findViewById.
     */
    private static final int ID_LOADING = 0x00ff0002;

    private static final int ID_EMPTY = android.R.id.empty;

    private static final int ID_EMPTY_HINT = 0x00ff0003;

    private static final int ID_RETRY = 0x00ff0004;


    public RecyclerView.LayoutManager layoutManager;

    public BaseRecyclerAdapter adapter;

    public View contentView;

    public View progressLayout;

    public View errorLayout;

    /**
     * Holds the last value passed to setState, which refreshView reads; a value outside the four
     * constants shows the content.
     */
    public int loadState;

    public HeaderFooterRcview recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Children are added in z-order: the error layer is at the bottom, then progress, then
        // content on top. Visibility, not stacking, decides which layer is seen.
        FragmentActivity activity = getActivity();
        FrameLayout frameLayout = new FrameLayout(activity);
        errorLayout = createErrorLayout();
        frameLayout.addView(errorLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        progressLayout = createProgressView();
        progressLayout.setId(ID_LOADING);
        frameLayout.addView(progressLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.addView(createContentView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    @Override
    public void onDestroyView() {
        // Once these are null, the show methods would dereference null, so setState must wait
        // until onCreateView rebuilds the views.
        contentView = null;
        progressLayout = null;
        errorLayout = null;
        super.onDestroyView();
    }

    public abstract View createListView();

    public abstract BaseRecyclerAdapter createAdapter();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public final HeaderFooterRcview getRecyclerView() {
        return recyclerView;
    }


    /**
     * For example, setState(STATE_EMPTY) stores 1, and refreshView then calls onEmpty.
     */
    public final void setState(int state) {
        loadState = state;
        refreshView();
    }

    /**
     * 根据state刷新view
     */
    private void refreshView() {
        // STATE_DATA falls through into default, so an unknown value such as 7 also shows the
        // content. STATE_ERROR still matches its own label even though it is placed after default.
        switch (loadState) {
            case STATE_LOADING:
                showLoading();
                break;
            case STATE_EMPTY:
                onEmpty();
                break;
            case STATE_DATA:
            default:
                showContent();
                break;
            case STATE_ERROR:
                showError();
                break;
        }
    }

    /**
     * The empty and error states share errorLayout and differ only in which child shows: the hint
     * or the retry view.
     */
    public void onEmpty() {
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        getEmptyView().setVisibility(View.VISIBLE);
        getRetryView().setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
    }

    public void showError() {
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        getEmptyView().setVisibility(View.GONE);
        getRetryView().setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    private void showLoading() {
        // The children of errorLayout keep whatever visibility they last had until the next
        // onEmpty or showError.
        progressLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
    }


    private void showContent() {
        progressLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Hands the list straight to the adapter without changing state, so callers still call
     * setState(STATE_DATA) themselves.
     */
    public final void setData(List data) {
        adapter.setData(data);
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * Called after a retry tap has already switched to loading; by default it does nothing.
     */
    public void onRetry() {
    }

    private View createErrorLayout() {
        FrameLayout content = new FrameLayout(getActivity());
        content.setId(ID_EMPTY);
        View empty = createEmptyView();
        empty.setId(ID_EMPTY_HINT);
        // Both children reuse this one params object, so the empty hint and the retry view
        // overlap, filling the layer and centered.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        content.addView(empty, param);
        View retry = createRetryView();
        retry.setId(ID_RETRY);
        // Retry starts hidden, so a fresh error layer shows only the hint until showError runs.
        retry.setVisibility(View.GONE);
        content.addView(retry, param);
        // A tap anywhere on the layer, including in the empty state, triggers a retry.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                setState(STATE_LOADING);
                onRetry();
            }
        });
        return content;
    }

    private View createEmptyView() {
        // Inflated with no parent, so its layout params come from the addView call in
        // createErrorLayout.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, null);
        ((ImageView)view.findViewById(R.id.no_info_img)).setImageResource(getEmptyIcon());
        ((TextView)view.findViewById(R.id.no_info_text)).setText(getEmptyText());
        ((TextView)view.findViewById(R.id.no_info_text)).setTextColor(getResources().getColor(R.color.hex_c1c3c5));
        return view;
    }

    private String getEmptyText() {
        return getString(R.string.txt_page_empty);
    }

    private View createRetryView() {
        // Uses the same layout as the empty view but shows the refresh button. The image and text
        // are not set here, unlike in createEmptyView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.error_view, null);
        ((TextView)view.findViewById(R.id.no_info_text)).setTextColor(getResources().getColor(R.color.hex_c1c3c5));
        Button mBtnClickRefresh = (Button)view.findViewById(R.id.btn_click_refresh);
        mBtnClickRefresh.setVisibility(View.VISIBLE);
        mBtnClickRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                setState(STATE_LOADING);
                onRetry();
            }
        });
        return view;
    }

    private View getRetryView() {
        // Looked up by id on each call rather than kept in a field.
        return errorLayout.findViewById(ID_RETRY);
    }

    private View getEmptyView() {
        return errorLayout.findViewById(ID_EMPTY_HINT);
    }

    private FrameLayout createProgressView() {
        FrameLayout loadingContainer = new FrameLayout(getActivity());
        // The progress indicator keeps its wrap size and sits centered in a full-size container.
        loadingContainer.addView(LayoutInflater.from(getActivity()).inflate(R.layout.movie_progress, null), new FrameLayout
                .LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return loadingContainer;
    }

    private View createContentView() {
        contentView = createListView();
        // the list view is either the recycler view itself or contains one with id android.R.id.list
        if (contentView instanceof HeaderFooterRcview) {
            recyclerView = (HeaderFooterRcview)contentView;
        } else {
            recyclerView = (HeaderFooterRcview)contentView.findViewById(android.R.id.list);
        }
        recyclerView.setHasFixedSize(true);
        // An adapter already set on the view must be a BaseRecyclerAdapter, or this cast throws. A
        // new adapter is created only when none is set.
        adapter = (BaseRecyclerAdapter)recyclerView.getAdapter();
        if (recyclerView.getAdapter() == null) {
            adapter = createAdapter();
            recyclerView.setAdapter(adapter);
        }
        // The layout manager is created fresh every time, even when the adapter was already set on
        // the view.
        layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        return contentView;
    }

    private int getEmptyIcon() {
        return R.drawable.ic_page_empty;
    }
}
