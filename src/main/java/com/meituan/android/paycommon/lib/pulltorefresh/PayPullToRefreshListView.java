package com.meituan.android.paycommon.lib.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A pay list that refreshes on a pull, as a layout names it: the list inside a pull-to-refresh
 * view. The pull indicator, the pull picture and the loading frame's picture are the refresh
 * spinner's; the page's choices for them are kept here.
 */
public class PayPullToRefreshListView extends PullToRefreshView<ListView> {
    private boolean showIndicator = true;
    private Drawable frameImageBackground;
    private int pullImageVisibility = VISIBLE;

    public PayPullToRefreshListView(Context context) {
        super(context, new ListView(context));
    }

    public PayPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs, new ListView(context));
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    public boolean isShowIndicator() {
        return showIndicator;
    }

    public void setFrameImageBackground(Drawable drawable) {
        this.frameImageBackground = drawable;
    }

    public Drawable getFrameImageBackground() {
        return frameImageBackground;
    }

    public void setPullImageVisibility(int visibility) {
        this.pullImageVisibility = visibility;
    }

    public int getPullImageVisibility() {
        return pullImageVisibility;
    }
}
