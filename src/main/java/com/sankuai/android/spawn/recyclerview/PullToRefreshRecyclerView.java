package com.sankuai.android.spawn.recyclerview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.m;

public class PullToRefreshRecyclerView extends g {

    private RecyclerView recyclerView;

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecyclerView(Context context, m mode) {
        super(context, mode);
    }

    @Override
    protected final View a(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = createRecyclerView(context, attrs);
        return recyclerView;
    }

    private RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        recyclerView = new RecyclerView(context, attrs);
        return recyclerView;
    }
}
