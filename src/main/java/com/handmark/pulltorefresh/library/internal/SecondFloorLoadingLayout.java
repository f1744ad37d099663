/*
 * Header layout for a pull-to-refresh view with a second-floor stage: it inflates its child views,
 * reads its labels from a fixed style, and draws a circle whose drawable level grows with the
 * pull. Each state method sets the label and chooses which of the progress bar, circle image and
 * down arrow is visible. onPull, showHint and reset all write the circle's level, and
 * lastPullLevel and the refreshing flag carry state between those calls, both cleared by reset().
 * hideAllViews() and showInvisibleViews() work as a pair through the INVISIBLE state.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.R;
import com.handmark.pulltorefresh.library.CircleClipDrawable;

/**
 * 本控件包含一组组件：
 * 第一组：一个TextView，显示对应label
 * 第二组, 包含progressBar，表示刷新控件处于刷新过程中
 * 第三组, 包含一个arrowImageView, 显示圆圈， pull过程中逐步绘制
 * 第四组, arrowDownImageView, 向下箭头
 */

public class SecondFloorLoadingLayout extends LoadingLayout {

    protected final PullToRefreshBase.Mode mode;
    protected final PullToRefreshBase.Orientation orientation;

    protected final TextView textView;
    protected final ProgressBar progressBar;     // 刷新过程中显示
    protected final ImageView arrowImageView;    // 用于显示圆圈
    protected final ImageView arrowDownImageView;

    protected final View innerLayout;

    private CircleClipDrawable circleDrawable;

    public SecondFloorLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation orientation) {
        super(context);
        this.mode = mode;
        this.orientation = orientation;

        // Inflating with this as root attaches the header's views to this layout, so the lookups
        // below find them inside fl_inner; the layout resource must hold all four ids.
        LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_header_second_floor, this);
        innerLayout = findViewById(R.id.fl_inner);
        textView = innerLayout.findViewById(R.id.pull_to_refresh_text);
        progressBar = innerLayout.findViewById(R.id.pull_to_refresh_progress);
        arrowImageView = innerLayout.findViewById(R.id.pull_to_refresh_image);
        arrowDownImageView = innerLayout.findViewById(R.id.pull_to_refresh_down);

        // Wrapping the circle drawable lets onPull, showHint and reset drive what it draws through
        // setLevel on circleDrawable.
        circleDrawable = new CircleClipDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ptr_ic_second_floor_circle));
        arrowImageView.setImageDrawable(circleDrawable);
        // Labels come from the fixed SecondFloorLoadLayoutStyle, not from the view's XML
        // attributes; each label is overwritten only when the style defines it, otherwise the
        // value already held by the parent class stays.
        TypedArray a = context.obtainStyledAttributes(R.style.SecondFloorLoadLayoutStyle, R.styleable.PullToRefresh);
        if (a.hasValue(R.styleable.PullToRefresh_ptrPullLabel)) {
            mPullLabel = a.getString(R.styleable.PullToRefresh_ptrPullLabel);
        }
        if (a.hasValue(R.styleable.PullToRefresh_ptrPullSecondFloorLabel)) {
            mPullSecondFloorLabel = a.getString(R.styleable.PullToRefresh_ptrPullSecondFloorLabel);
        }
        if (a.hasValue(R.styleable.PullToRefresh_ptrRefreshingLabel)) {
            mRefreshingLabel = a.getString(R.styleable.PullToRefresh_ptrRefreshingLabel);
        }

        if (a.hasValue(R.styleable.PullToRefresh_ptrReleaseSecondFloorLabel)) {
            mReleaseSecondFloorLabel = a.getString(R.styleable.PullToRefresh_ptrReleaseSecondFloorLabel);
        }

        // The TypedArray must be recycled once read, and is not touched after this.
        a.recycle();
    }

    @Override
    public int getContentSize() {
        // Horizontal pulls measure the inner layout's width; every other orientation uses its
        // height.
        switch (orientation) {
            case HORIZONTAL:
                return innerLayout.getWidth();
            default:
                return innerLayout.getHeight();
        }
    }

    @Override
    public final void hideAllViews() {
        // INVISIBLE keeps each view's layout space. showInvisibleViews() later restores only views that are
        // INVISIBLE, so a view set GONE elsewhere stays GONE.
        if (textView.getVisibility() == VISIBLE) {
            textView.setVisibility(INVISIBLE);
        }
        if (progressBar.getVisibility() == VISIBLE) {
            progressBar.setVisibility(INVISIBLE);
        }
        if (arrowImageView.getVisibility() == VISIBLE) {
            arrowImageView.setVisibility(INVISIBLE);
        }
        if (arrowDownImageView.getVisibility() == VISIBLE) {
            arrowDownImageView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Level last written to the circle by onPull; each new level is compared against it to skip
     * small changes.
     */
    private int lastPullLevel;
    @Override
    public final void onPull(float scale) {
        int pullLevel = (int) (scale * 10000);  // level超过2000且变化超过100时才更新圆圈
        if (pullLevel > 2000
            && Math.abs(pullLevel - lastPullLevel) > 100) {
            // Reset to 0 in reset(), so the first qualifying level of the next pull always redraws.
            lastPullLevel = pullLevel;
            // Subtracting 2000 makes the circle start empty at the threshold: scale 0.5 gives
            // pullLevel 5000 and level 3000, scale 0.21 gives 2100 and level 100, and scale 1.2
            // gives 12000, capped to 10000.
            circleDrawable.setLevel(Math.min(10000, pullLevel - 2000));
        }
    }

    /**
     * 显示下拉label
     */
    @Override
    public final void pullToRefresh() {
        if (textView != null) {
            textView.setText(mPullLabel);
        }
        // The pulling state shows only the circle; both the progress bar and the down arrow are
        // hidden.
        progressBar.setVisibility(INVISIBLE);
        arrowImageView.setVisibility(VISIBLE);
        arrowDownImageView.setVisibility(INVISIBLE);
    }

    /**
     * 显示刷新中label
     */
    @Override
    public final void refreshing() {
        if (textView != null) {
            textView.setText(mRefreshingLabel);
        }
        // While refreshing, the progress bar replaces both the circle and the arrow.
        progressBar.setVisibility(VISIBLE);
        arrowImageView.setVisibility(INVISIBLE);
        arrowDownImageView.setVisibility(INVISIBLE);
    }

    @Override
    public final void releaseToRefresh() {
        if (textView != null) {
            textView.setText(mPullSecondFloorLabel);
        }
        // Uses the pull-to-second-floor label with the circle and down arrow both visible; the
        // views match releaseToSecondFloor(), only the label differs.
        progressBar.setVisibility(INVISIBLE);

        arrowImageView.setVisibility(VISIBLE);
        arrowDownImageView.setVisibility(VISIBLE);
    }

    @Override
    public final void reset() {
        // Clearing the flag makes hideHint() a no-op until showHint() sets it again.
        refreshing = false;
        lastPullLevel = 0;
        // Emptying the circle means the next pull draws it from nothing; the text view's label and
        // visibility are left as they are.
        circleDrawable.setLevel(0);
        progressBar.setVisibility(INVISIBLE);
        arrowImageView.setVisibility(VISIBLE);
        arrowDownImageView.setVisibility(INVISIBLE);
    }

    @Override
    public final void releaseToSecondFloor() {
        if (textView != null) {
            textView.setText(mReleaseSecondFloorLabel);
        }
        progressBar.setVisibility(INVISIBLE);
        arrowImageView.setVisibility(VISIBLE);
        arrowDownImageView.setVisibility(VISIBLE);
    }

    @Override
    public final void showInvisibleViews() {
        // Only views hidden as INVISIBLE, as hideAllViews() does, are shown again. Views in any other state
        // are left as they are.
        if (View.INVISIBLE == textView.getVisibility()) {
            textView.setVisibility(VISIBLE);
        }
        if (View.INVISIBLE == progressBar.getVisibility()) {
            progressBar.setVisibility(VISIBLE);
        }
        if (View.INVISIBLE == arrowImageView.getVisibility()) {
            arrowImageView.setVisibility(VISIBLE);
        }
        if (View.INVISIBLE == arrowDownImageView.getVisibility()) {
            arrowDownImageView.setVisibility(VISIBLE);
        }
    }

    /**
     * Distinct from the refreshing() method: set only by showHint() and cleared only by reset().
     */
    private boolean refreshing = false;

    @Override
    public final void showHint(CharSequence label) {
        // Marks that hideHint() must reset this layout through reset(). Level 10000 draws the full circle
        // regardless of pull distance.
        refreshing = true;
        if (textView != null) {
            textView.setText(label);
        }
        circleDrawable.setLevel(10000);
        arrowImageView.setVisibility(VISIBLE);
        arrowDownImageView.setVisibility(VISIBLE);
    }

    @Override
    public final void hideHint() {
        // Resets only after showHint() has run since the last reset().
        if (refreshing) {
            // reset() clears the flag, so a second hideHint() in a row does nothing.
            reset();
        }
    }


}
