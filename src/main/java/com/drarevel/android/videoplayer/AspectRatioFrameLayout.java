/*
 * A FrameLayout that resizes its measured box to match a requested width-to-height ratio.
 * setAspectRatio and setResizeMode store the target and request a layout pass. onMeasure first
 * measures normally and compares the measured ratio with the target. When the two differ by more
 * than one percent, it adjusts one side according to resizeMode and measures again with exact
 * sizes. Each measure pass with a ratio set also hands both ratios to LayoutUpdater, which merges
 * repeated updates into a single run posted to the view's queue.
 */
package com.drarevel.android.videoplayer;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class AspectRatioFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A value of zero or less turns off ratio enforcement in onMeasure, and the field starts at 0.
     */
    public float aspectRatio;
    public LayoutUpdater updater;
    public int resizeMode;
    public AspectRatioListener listener = null;
    /**
     * This is a relative tolerance. A target of 1.78 against a measured 1.77 gives 1.78/1.77 - 1 ≈
     * 0.0056, which is within 0.01, so no resize happens.
     */
    private static final float MAX_ASPECT_RATIO_DEFORMATION_PERCENT = 0.01f;

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResizeMode {
    }

    public interface AspectRatioListener {
    }

    /**
     * Holds the latest target and measured ratios and whether a relayout happened. The scheduled
     * flag makes a burst of update calls post only one run.
     */
    final class LayoutUpdater implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean relayout;
        public boolean scheduled;
        public float targetRatio;
        public float videoRatio;

        private LayoutUpdater() {
            Object[] objArr = {AspectRatioFrameLayout.this};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 15157194)) {
                PatchProxy.accessDispatch(objArr, this, redirect, 15157194);
            }
        }

        public final void update(float targetRatio, float videoRatio, boolean relayout) {
            Object[] objArr = {Float.valueOf(targetRatio), Float.valueOf(videoRatio), relayout ? (byte) 1 : (byte) 0};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 7857096)) {
                PatchProxy.accessDispatch(objArr, this, redirect, 7857096);
                return;
            }

            this.targetRatio = targetRatio;
            this.videoRatio = videoRatio;
            this.relayout = relayout;
            // Updates that arrive before the run only overwrite the fields, so the run sees the
            // most recent values.
            if (!this.scheduled) {
                this.scheduled = true;
                AspectRatioFrameLayout.this.post(this);
            }
        }

        @Override
        public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, 7748732)) {
                PatchProxy.accessDispatch(objArr, this, redirect, 7748732);
                return;
            }

            // The flag is cleared first, so the next update posts a fresh run.
            this.scheduled = false;
            if (AspectRatioFrameLayout.this.listener == null) {
                return;
            }
        }
    }

    public AspectRatioFrameLayout(Context context, int resizeMode) {
        super(context);
        Object[] objArr = {context, Integer.valueOf(resizeMode)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 4603323)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 4603323);
            return;
        }

        this.resizeMode = resizeMode;
        // onMeasure calls the updater whenever a positive ratio is set, so it is created during
        // construction.
        this.updater = new LayoutUpdater();
    }

    public final void setAspectRatio(float aspectRatio) {
        Object[] objArr = {Float.valueOf(aspectRatio)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 9936833)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 9936833);
            return;
        }

        // An equal value skips the layout request, so repeating the same ratio costs nothing.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
            // A RecyclerView ancestor has to be asked to lay out again as well
            ViewParent parent = getParent();
            // The loop climbs while parents are ViewGroups and stops at the first RecyclerView. If
            // the chain ends at a non-ViewGroup parent first, no extra request is made.
            while (true) {
                if (!(parent instanceof ViewGroup) || (parent instanceof RecyclerView)) {
                    break;
                }
                parent = parent.getParent();
            }
            if (parent instanceof RecyclerView) {
                parent.requestLayout();
            }
        }
    }


    public final void setAspectRatioListener(AspectRatioListener aspectRatioListener) {
        this.listener = aspectRatioListener;
    }

    public final int getResizeMode() {
        return this.resizeMode;
    }

    public final void setResizeMode(int resizeMode) {
        Object[] objArr = {Integer.valueOf(resizeMode)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12405326)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12405326);
            return;
        }

        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = {Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12096994)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12096994);
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A ratio of zero or less keeps the plain FrameLayout measurement from the line above.
        if (!(this.aspectRatio <= 0.0f)) {
            int measuredWidth = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();
            // This is the measured ratio. For example, a 1080x1920 box gives 0.5625.
            float f = ((float) measuredWidth) / ((float) measuredHeight);
            // The result is positive when the target is wider than the box and negative when it is
            // narrower. For example, a target of 16/9 ≈ 1.778 over 0.5625 gives about 2.16.
            float f2 = (this.aspectRatio / f) - 1.0f;
            // Within tolerance, the first measurement stands and the updater is told no relayout
            // was needed.
            if (Math.abs(f2) <= MAX_ASPECT_RATIO_DEFORMATION_PERCENT) {
                float f3 = this.aspectRatio;
                this.updater.update(f3, f, false);
                return;
            }
            // A mode not listed here, such as 3, keeps both measured sizes but still measures
            // again with EXACTLY below.
            switch (this.resizeMode) {
                // Mode 0 fits the target inside the box: a wider target shrinks the height, and a
                // narrower one shrinks the width. For 1080x1920 at 16/9, f2 > 0 gives a height of
                // (int)(1080/1.778) = 607.
                case 0:
                    if (f2 > 0.0f) {
                        measuredHeight = (int) (((float) measuredWidth) / this.aspectRatio);
                        break;
                    } else {
                        measuredWidth = (int) (((float) measuredHeight) * this.aspectRatio);
                        break;
                    }
                // Mode 2 keeps the height and derives the width, whatever the sign of f2.
                case 2:
                    measuredWidth = (int) (((float) measuredHeight) * this.aspectRatio);
                    break;
                // Mode 4 is the reverse of mode 0 and fills the box: a wider target widens the
                // width. For the same example, that gives (int)(1920*1.778) = 3413.
                case 4:
                    if (f2 > 0.0f) {
                        measuredWidth = (int) (((float) measuredHeight) * this.aspectRatio);
                        break;
                    } else {
                        measuredHeight = (int) (((float) measuredWidth) / this.aspectRatio);
                        break;
                    }
                // Mode 1 keeps the width and derives the height, whatever the sign of f2.
                case 1:
                    measuredHeight = (int) (((float) measuredWidth) / this.aspectRatio);
                    break;
            }
            this.updater.update(this.aspectRatio, f, true);
            // The children are measured again at the adjusted size, which the EXACTLY specs fix in
            // place.
            super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        }
    }
}
