/*
 * Pull-down refresh header for SmartRefreshLayout that shows an icon whose drawable level grows as
 * the user drags, then swaps the icon for a progress bar while refreshing. onMoving sets the level
 * once the drag passes triggerRatio. onStartAnimator hides the icon and shows the progress bar,
 * and onFinish reverses that swap before passing the call on to the library. Both views sit
 * centered in a 50dp row built by the constructor.
 */
package com.drarevel.ktx.scenes.refreshview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.drarevel.ktx.scenes.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CommonHeader extends SimpleComponent implements RefreshHeader {
    /**
     * Fraction of the drag (0.3) that must be reached before the icon's level starts to change.
     */
    private final float triggerRatio;
    private final float levelScale;
    private ProgressBar progressBar;
    private ImageView imageView;
    public static final CommonHeader.Companion companion = new CommonHeader.Companion((DefaultConstructorMarker)null);

    @Override
    public final void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        // Below the trigger the level is not touched, so it keeps the value last set. levelScale
        // is 1.6 × 10000 = 16000, so a percent of 0.5 gives 16000 × 0.2 = 3200. From about 0.925
        // upward the product passes 10000 and is capped there.
        if (Float.compare(percent, this.triggerRatio) >= 0) {
            ImageView image = this.imageView;
            if (image != null) {
                Drawable drawable = image.getDrawable();
                if (drawable != null) {
                    drawable.setLevel((int)Math.min(10000.0F, this.levelScale * (percent - this.triggerRatio)));
                }
            }
        }

    }

    /**
     * The icon is set to GONE rather than INVISIBLE, so only the progress bar takes space in the
     * centered row while refreshing.
     */
    @Override
    public final void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        Intrinsics.checkParameterIsNotNull(refreshLayout, "refreshLayout");
        super.onStartAnimator(refreshLayout, height, maxDragHeight);
        ProgressBar progress = this.progressBar;
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }

        ImageView image = this.imageView;
        if (image != null) {
            image.setVisibility(View.GONE);
        }

    }

    /**
     * Restores the icon before calling the library's onFinish and returns that method's value
     * unchanged to the refresh layout.
     */
    @Override
    public final int onFinish(RefreshLayout refreshLayout, boolean success) {
        Intrinsics.checkParameterIsNotNull(refreshLayout, "refreshLayout");
        ImageView image = this.imageView;
        if (image != null) {
            image.setVisibility(View.VISIBLE);
        }

        ProgressBar progress = this.progressBar;
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }

        return super.onFinish(refreshLayout, success);
    }

    public CommonHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned before anything else because levelScale, computed at the end of the
        // constructor, reads it.
        this.triggerRatio = 0.3F;
        RelativeLayout layout = new RelativeLayout(context);
        layout.setGravity(Gravity.CENTER);
        Resources system = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
        // 30dp at system density, rounded up: at density 2.625 that is 78.75, so 79 pixels. It is
        // used as both width and height of the icon and of the progress bar.
        int iconSize = (int)(float)Math.ceil((double)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0F, system.getDisplayMetrics()));
        ImageView image = new ImageView(context);
        image.setImageResource(R.drawable.kt_common_refresh_header_progress);
        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.imageView = image;
        layout.addView((View)this.imageView, (ViewGroup.LayoutParams)(new FrameLayout.LayoutParams(iconSize, iconSize)));
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminateDrawable(ContextCompat.getDrawable(context, R.drawable.kt_common_state_loading_progress));
        progress.setBackground(ContextCompat.getDrawable(context, R.drawable.kt_common_state_loading_in));
        progress.setIndeterminate(false);
        // Starts hidden, so only the icon shows while dragging until onStartAnimator swaps the
        // two.
        progress.setVisibility(View.GONE);
        this.progressBar = progress;
        layout.addView((View)this.progressBar, (ViewGroup.LayoutParams)(new FrameLayout.LayoutParams(iconSize, iconSize)));
        Resources systemResources = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(systemResources, "Resources.getSystem()");
        // The row fills the header's width and is 50dp tall; at density 2.625 that is 131.25,
        // rounded up to 132 pixels.
        int headerHeight = (int)(float)Math.ceil((double)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0F, systemResources.getDisplayMetrics()));
        this.addView((View)layout, (ViewGroup.LayoutParams)(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight)));
        // Maps the drag percent beyond the trigger ratio onto the drawable level range (0..10000).
        this.levelScale = (this.triggerRatio * 2.0F + 1.0F) * 10000.0F;
    }

    // Default-argument bridge: bit 2 of the mask means the attribute set was omitted.
    public CommonHeader(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public CommonHeader(Context context) {
        // Mask 6 sets bit 2, so the header is built with no attributes and style 0.
        this(context, null, 0, 6, null);
    }

    public CommonHeader(Context context, AttributeSet attrs) {
        // Mask 4 leaves bit 2 clear, so attrs pass through while the style stays 0.
        this(context, attrs, 0, 4, null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
