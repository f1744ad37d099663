package com.sankuai.movie.rx;

import android.content.Context;
import android.util.AttributeSet;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.sankuai.common.views.PullToRefreshHeaderFooterRcView;
import com.sankuai.movie.recyclerviewlib.LoadMoreRecyclerView;

/**
 * The pull-to-refresh wrapper of a list fragment in RecyclerView mode; its list takes
 * android.R.id.list so the fragment finds it.
 */
public class RecyclerPullView extends PullToRefreshHeaderFooterRcView {
    public RecyclerPullView(Context context) {
        super(context);
    }

    @Override
    public HeaderFooterRcview createRefreshableView(Context context, AttributeSet attrs) {
        LoadMoreRecyclerView recyclerView = new LoadMoreRecyclerView(context);
        recyclerView.setId(android.R.id.list);
        return recyclerView;
    }
}
