/*
 * Runs an extra measure and layout pass by hand after every layout request, so children resized
 * outside a normal layout pass still get measured and positioned.
 */
package com.drarevel.android.mrn.component.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MoviePlayerLinearLayout extends LinearLayout {
    /**
     * Created once per instance, so every requestLayout call posts this same runnable object.
     */
    public Runnable layoutRunnable;

    public MoviePlayerLinearLayout(Context context) {
        super(context);

        layoutRunnable = () -> measureAndLayout(this);
    }

    public MoviePlayerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        layoutRunnable = () -> measureAndLayout(this);
    }

    public MoviePlayerLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        layoutRunnable = () -> measureAndLayout(this);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // run a measure and layout pass once the current one has finished
        post(layoutRunnable);
    }

    /**
     * Measures with the current width and height as exact sizes and lays out at the current
     * bounds. The view's own size stays the same, and only its children are measured and placed
     * again.
     */
    public static void measureAndLayout(MoviePlayerLinearLayout carouselLayout) {
        carouselLayout.measure(
                MeasureSpec.makeMeasureSpec(carouselLayout.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(carouselLayout.getHeight(), MeasureSpec.EXACTLY));
        carouselLayout.layout(carouselLayout.getLeft(), carouselLayout.getTop(), carouselLayout.getRight(), carouselLayout.getBottom());
    }
}
