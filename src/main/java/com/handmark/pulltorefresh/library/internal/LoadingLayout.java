package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.ILoadingLayout;

/**
 * Header or footer of a pull-to-refresh view. PullToRefreshBase drives it through the pull
 * states: pullToRefresh, releaseToRefresh, refreshing and reset, with onPull for the pull
 * distance. Subclasses draw the states; the labels are kept here.
 */
public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {

    protected CharSequence mPullLabel;
    protected CharSequence mRefreshingLabel;
    protected CharSequence mReleaseLabel;
    /** Shown while the pull has passed the refresh point and can go on to the second floor. */
    protected CharSequence mPullSecondFloorLabel;
    /** Shown while a release opens the second floor. */
    protected CharSequence mReleaseSecondFloorLabel;

    public LoadingLayout(Context context) {
        super(context);
    }

    public final void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        requestLayout();
    }

    public final void setWidth(int width) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = width;
        requestLayout();
    }

    /** Size in the pull direction at which a release refreshes. */
    public int getContentSize() {
        return getHeight();
    }

    public void hideAllViews() {
    }

    public void showInvisibleViews() {
    }

    /** @param scaleOfLayout pull distance divided by {@link #getContentSize()} */
    public void onPull(float scaleOfLayout) {
    }

    public void pullToRefresh() {
    }

    public void releaseToRefresh() {
    }

    public void releaseToSecondFloor() {
    }

    public void refreshing() {
    }

    public void reset() {
    }

    /** Shows a hint while the view is held open without a refresh; {@link #hideHint()} ends it. */
    public void showHint(CharSequence hint) {
    }

    public void hideHint() {
    }

    public void setFrameImageBackground(Drawable drawable) {
    }

    public void setFrameImageVisibility(int visibility) {
    }

    public void setPullImageDrawable(Drawable drawable) {
    }

    public void setPullImageVisibility(int visibility) {
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
    }

    @Override
    public void setLoadingDrawable(Drawable imageDrawable) {
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }

    @Override
    public void setTextTypeface(Typeface tf) {
    }
}
