package com.sankuai.android.spawn.recyclerview;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    private RecyclerView recyclerView;

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecyclerView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
    }

    @Override
    public final RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return createRecyclerView(context, attrs);
    }

    private RecyclerView createRecyclerView(Context context, AttributeSet attrs) {
        recyclerView = new RecyclerView(context, attrs);
        return recyclerView;
    }

    // Ready for pull from the end when the last adapter item is shown and its bottom is inside the list.
    @Override
    public final boolean isReadyForPullEnd() {
        View last = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        return last != null && recyclerView.getAdapter() != null
                && recyclerView.getChildAdapterPosition(last) >= recyclerView.getAdapter().getItemCount() - 1
                && last.getBottom() <= recyclerView.getBottom();
    }

    // Ready for pull from the start when empty or the first item sits at the very top.
    @Override
    public final boolean isReadyForPullStart() {
        if (recyclerView.getChildCount() <= 0) {
            return true;
        }
        return recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) == 0 && recyclerView.getChildAt(0).getTop() == 0;
    }
}
