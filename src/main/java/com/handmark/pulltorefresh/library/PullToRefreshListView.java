/*
 * Makes a list pull-to-refresh by giving the base class a ListView as the view it scrolls. Each
 * constructor only forwards to the base.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    public ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The given attrs go to the ListView constructor, so any list attributes in them take
        // effect on the created list.
        ListView lv = new ListView(context, attrs);
        // android.R.id.list lets ListFragment-style lookups find the list
        lv.setId(android.R.id.list);
        return lv;
    }
}
