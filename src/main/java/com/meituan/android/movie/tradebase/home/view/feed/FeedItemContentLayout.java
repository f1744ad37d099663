package com.meituan.android.movie.tradebase.home.view.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical area under a news card's cover that holds the card's content rows; NewsFeedCardView
 * rounds the cover's bottom corners when it stays empty.
 */
public class FeedItemContentLayout extends LinearLayout {

    public FeedItemContentLayout(Context context) {
        this(context, null);
    }

    public FeedItemContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
