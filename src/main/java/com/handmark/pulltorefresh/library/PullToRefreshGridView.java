/*
 * Makes a grid pull-to-refresh by giving the base class a GridView as the view it scrolls. Each
 * constructor passes its arguments straight to the base.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshGridView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    public GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView gv = new GridView(context, attrs);
        // A fixed id lets the grid be found with findViewById and lets Android save and restore
        // its view state.
        gv.setId(R.id.gridview);
        return gv;
    }
}
