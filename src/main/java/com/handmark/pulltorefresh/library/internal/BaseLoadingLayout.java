/*
 * Builds a header or footer from one inflated layout and keeps its label in step with the pull
 * state, while subclasses animate the image. The constructor inflates the layout, picks labels by
 * mode, applies styled attributes, installs a drawable and ends with reset(). Each final state
 * method sets the label first, then calls its abstract hook. Because the constructor calls reset()
 * and the drawable hooks, those subclass overrides run before subclass field initialisers and must
 * not rely on them.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.R;

/**
 * Loading layout of one image and one label. The label follows the pull state; subclasses draw
 * the image through the *Impl methods.
 */
public abstract class BaseLoadingLayout extends LoadingLayout {

    /**
     * Only PULL_FROM_END selects the bottom label set; any other mode gets the top-pull labels.
     */
    protected final PullToRefreshBase.Mode mode;
    protected final PullToRefreshBase.Orientation scrollDirection;

    protected final View innerLayout;
    protected final TextView textView;
    /**
     * Holds the ImageView found at pull_to_refresh_image, which shows the loading drawable.
     */
    protected final ImageView progressBar;

    public BaseLoadingLayout(Context context, PullToRefreshBase.Mode mode,
            PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context);
        this.mode = mode;
        this.scrollDirection = scrollDirection;

        LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_second_floor, this);
        innerLayout = findViewById(R.id.fl_inner);
        textView = innerLayout.findViewById(R.id.pull_to_refresh_text);
        progressBar = innerLayout.findViewById(R.id.pull_to_refresh_image);
        // The layout's separate progress and down views are hidden for good; nothing in this class
        // shows them again.
        innerLayout.findViewById(R.id.pull_to_refresh_progress).setVisibility(View.GONE);
        innerLayout.findViewById(R.id.pull_to_refresh_down).setVisibility(View.GONE);

        if (mode == PullToRefreshBase.Mode.PULL_FROM_END) {
            mPullLabel = context.getString(R.string.pull_to_refresh_from_bottom_pull_label);
            mRefreshingLabel = context.getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
            mReleaseLabel = context.getString(R.string.pull_to_refresh_from_bottom_release_label);
        } else {
            mPullLabel = context.getString(R.string.pull_to_refresh_pull_label);
            mRefreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
            mReleaseLabel = context.getString(R.string.pull_to_refresh_release_label);
        }

        // The image is the ptrDrawable attribute if it is set and resolves to a drawable;
        // otherwise it is the subclass's default resource.
        Drawable imageDrawable = null;
        if (attrs != null) {
            if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderBackground)) {
                Drawable background = attrs.getDrawable(R.styleable.PullToRefresh_ptrHeaderBackground);
                if (background != null) {
                    setBackground(background);
                }
            }
            if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderTextColor)) {
                textView.setTextColor(attrs.getColorStateList(R.styleable.PullToRefresh_ptrHeaderTextColor));
            }
            if (attrs.hasValue(R.styleable.PullToRefresh_ptrDrawable)) {
                imageDrawable = attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawable);
            }
        }
        if (imageDrawable == null) {
            imageDrawable = ContextCompat.getDrawable(context, getDefaultDrawableResId());
        }
        setLoadingDrawable(imageDrawable);
        // Starts with the pull label and the subclass's resetImpl, before the subclass constructor
        // body runs.
        reset();
    }

    @Override
    public int getContentSize() {
        // Width when scrolling horizontally, height otherwise. Both are read from the inner
        // layout, so the result is 0 before the first layout pass.
        if (scrollDirection == PullToRefreshBase.Orientation.HORIZONTAL) {
            return innerLayout.getWidth();
        }
        return innerLayout.getHeight();
    }

    @Override
    public final void hideAllViews() {
        // Only VISIBLE views become INVISIBLE, so GONE views stay GONE. INVISIBLE keeps the views'
        // space, so the layout does not resize.
        if (textView.getVisibility() == View.VISIBLE) {
            textView.setVisibility(View.INVISIBLE);
        }
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void showInvisibleViews() {
        // Undoes hideAllViews by restoring only INVISIBLE views.
        if (textView.getVisibility() == View.INVISIBLE) {
            textView.setVisibility(View.VISIBLE);
        }
        if (progressBar.getVisibility() == View.INVISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPull(float scaleOfLayout) {
        onPullImpl(scaleOfLayout);
    }

    @Override
    public final void pullToRefresh() {
        textView.setText(mPullLabel);
        pullToRefreshImpl();
    }

    @Override
    public final void refreshing() {
        textView.setText(mRefreshingLabel);
        refreshingImpl();
    }

    @Override
    public final void releaseToRefresh() {
        textView.setText(mReleaseLabel);
        releaseToRefreshImpl();
    }

    @Override
    public final void reset() {
        // Reset shows the same label as pullToRefresh; subclasses tell the two apart in resetImpl.
        textView.setText(mPullLabel);
        resetImpl();
    }

    @Override
    public final void setLoadingDrawable(Drawable imageDrawable) {
        progressBar.setImageDrawable(imageDrawable);
        onLoadingDrawableSet(imageDrawable);
    }

    @Override
    public void setTextTypeface(Typeface tf) {
        textView.setTypeface(tf);
    }

    /**
     * Must be a valid drawable resource id. It is used whenever no ptrDrawable attribute is set,
     * and it is called from the constructor.
     */
    protected abstract int getDefaultDrawableResId();

    protected abstract void onLoadingDrawableSet(Drawable imageDrawable);

    protected abstract void onPullImpl(float scaleOfLayout);

    protected abstract void pullToRefreshImpl();

    protected abstract void refreshingImpl();

    protected abstract void releaseToRefreshImpl();

    protected abstract void resetImpl();
}
