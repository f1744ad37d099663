package com.belvevex.live.lib.widget.ui;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Desc  : 实现RecyclerView高度自适应
 */


public class WrapHeightGridLayoutManager extends GridLayoutManager {
    private RecyclerView.Adapter adapter;

    protected WrapHeightGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (getItemCount() <= 0)
            super.onMeasure(recycler, state, widthSpec, 0);
        else {
            // Assumes every row is as tall as the first item.
            View view = recycler.getViewForPosition(0);
            if (view != null) {  //以第一个child view的高度计算总高度
                measureChild(view, 0, 0);
                int measuredWidth = View.MeasureSpec.getSize(widthSpec);
                int measuredHeight = view.getMeasuredHeight();

                //总高度 = 单个item高度 * 行数
                int height = getItemCount() / getSpanCount();
                // Rows round up: 7 items over 3 spans give 2 + 1 = 3 rows, so 3 × 60px = 180.
                setMeasuredDimension(measuredWidth, measuredHeight * ((getItemCount() % getSpanCount()) > 0 ? (height + 1) : height));
            }
        }

    }
}
