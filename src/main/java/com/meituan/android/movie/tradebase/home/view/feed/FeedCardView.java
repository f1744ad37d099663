/*
 * setData binds the texts and clears the exposed flag. isExposable is true only when the card has
 * data, has not been exposed yet and is shown on screen, meaning it and every ancestor are
 * visible. expose and endExposure set and clear the flag.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.home.bean.FallFeed;

/**
 * Plain feed card for styles 212 and 213: shows the feed's title and content. A bound card counts
 * as exposed once FeedExposureTracker calls expose, until endExposure.
 */
public class FeedCardView extends LinearLayout {

    public FallFeed data;
    public boolean exposed;
    public TextView titleView;
    public TextView contentView;

    public FeedCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        contentView = new TextView(context);
        addView(titleView);
        addView(contentView);
    }

    public void setData(FallFeed feed) {
        this.data = feed;
        // Clearing the flag lets a recycled card that gets new data be exposed again.
        this.exposed = false;
        // A null feed or an empty text shows "", so a reused card never keeps the previous feed's
        // text.
        titleView.setText(feed == null || TextUtils.isEmpty(feed.title) ? "" : feed.title);
        contentView.setText(feed == null || TextUtils.isEmpty(feed.content) ? "" : feed.content);
    }

    public boolean isExposable() {
        return data != null && !exposed && isShown();
    }

    public void expose() {
        exposed = true;
    }

    public void endExposure() {
        exposed = false;
    }
}
