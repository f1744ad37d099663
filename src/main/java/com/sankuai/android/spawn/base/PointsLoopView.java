/*
 * A TextView that animates trailing dots after its text, cycling through one, two and three dots
 * and then the bare text. One Runnable posted on a Handler draws a frame and re-posts itself every
 * dotIntervalMs while idle is false; startDots clears idle and posts the first frame, and
 * stopAnimation cancels the pending frame and restores the saved base text. The window attach and
 * detach callbacks cancel and re-post the same Runnable, so the loop pauses while the view is off
 * screen and resumes from its current dotCount. baseText, dotCount and idle are shared between
 * these methods and the Runnable.
 */
package com.sankuai.android.spawn.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * This is a simple TextView which add the function of loop '.','..','...'.
 */
public class PointsLoopView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every instance and read again each time a frame is posted, so a change reaches
     * running animations from their next frame.
     */
    public static int dotIntervalMs = 600;
    /**
     * The text without dots; captured when the animation starts and restored when it stops.
     */
    public String baseText;
    /**
     * Index of the next frame; the Runnable reduces it modulo 4 before drawing, so updateDots sees
     * a value from 0 to 3.
     */
    public int dotCount;
    public Handler handler;
    public Runnable dotRunnable;
    /**
     * True while no animation runs; every constructor starts it as true.
     */
    public boolean idle;

    /**
     * This method cause the dot animation to quit, but it immediately reset the TextView's
     * text content to what it was originally.
     */
    public final void stopAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10710532)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10710532);
            return;
        }
        if (this.handler != null) {
            this.handler.removeCallbacks(this.dotRunnable);
        }
        // Only an animating view has dots to strip; when idle, the current text is left untouched.
        if (!this.idle) {
            setText(this.baseText);
        }
        this.idle = true;
        this.dotCount = 0;
    }

    private void startDots() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2776148)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2776148);
            return;
        }
        // Ignored while already animating, so a second call cannot post a second copy of the
        // Runnable and double the frame rate.
        if (this.idle) {
            this.idle = false;
            if (this.handler != null) {
                // Whatever text is shown now becomes the base; the first dot appears only after
                // one full interval.
                this.baseText = getText().toString();
                this.handler.postDelayed(this.dotRunnable, dotIntervalMs);
            }
        }
    }

    /**
     * Restart the dot animation and set the TextView's text content, if the period of dot interval raies,
     * you java must set the dotIntervalMs staticly before you call this method.
     */
    public final void restartAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5630275)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5630275);
            return;
        }
        // stopAnimation must run first because it sets idle to true, without which startDots would
        // do nothing.
        stopAnimation();
        startDots();
    }

    private void initLoop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2033805)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2033805);
            return;
        }
        this.baseText = getText().toString();
        setWidth(getWidth() + 150);
        // A Handler built with no arguments binds to the looper of the thread running the
        // constructor, so the Runnable runs on that thread.
        this.handler = new Handler();
        this.dotRunnable = new Runnable() {
            @Override
            public final void run() {
                if (!PointsLoopView.isIdle(PointsLoopView.this)) {
                    // Frame trace: dotCount 0 shows ".", 1 shows "..", 2 shows "...", 3 shows the
                    // bare text, then 4 wraps to 0; at 600 ms per frame one cycle takes 2.4 s.
                    PointsLoopView.this.dotCount %= 4;
                    PointsLoopView.advanceDots(PointsLoopView.this);
                    PointsLoopView.this.dotCount++;
                    if (PointsLoopView.handlerOf(PointsLoopView.this) != null) {
                        PointsLoopView.handlerOf(PointsLoopView.this).postDelayed(PointsLoopView.dotRunnableOf(PointsLoopView.this), PointsLoopView.getDotInterval());
                    }
                }
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting keeps at most one pending copy when the animation resumes after
        // reattachment.
        if (!this.idle && this.handler != null) {
            this.handler.removeCallbacks(this.dotRunnable);
            this.handler.postDelayed(this.dotRunnable, dotIntervalMs);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending frame is cancelled; idle stays false, so reattaching resumes the loop.
        if (this.handler != null) {
            this.handler.removeCallbacks(this.dotRunnable);
        }
        super.onDetachedFromWindow();
    }

    private void updateDots() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10896124)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10896124);
            return;
        }
        // Any value other than 0, 1 or 2 shows the text without dots.
        switch (this.dotCount) {
            case 0:
                setText(this.baseText + ".");
                return;
            case 1:
                setText(this.baseText + "..");
                return;
            case 2:
                setText(this.baseText + "...");
                return;
            default:
                setText(this.baseText);
                return;
        }
    }

    public PointsLoopView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6372364)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6372364);
            return;
        }
        this.dotCount = 0;
        this.idle = true;
        initLoop();
    }

    public PointsLoopView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6162117)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6162117);
            return;
        }
        this.dotCount = 0;
        this.idle = true;
        initLoop();
    }

    public PointsLoopView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11006892)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11006892);
            return;
        }
        this.dotCount = 0;
        this.idle = true;
        initLoop();
    }

    /**
     * These static accessors give the anonymous Runnable access to the view's fields and methods.
     */
    public static boolean isIdle(PointsLoopView pointsLoopView) {
        return pointsLoopView.idle;
    }

    public static void advanceDots(PointsLoopView pointsLoopView) {
        pointsLoopView.updateDots();
    }

    public static int getDotInterval() {
        return dotIntervalMs;
    }

    public static Handler handlerOf(PointsLoopView pointsLoopView) {
        return pointsLoopView.handler;
    }

    public static Runnable dotRunnableOf(PointsLoopView pointsLoopView) {
        return pointsLoopView.dotRunnable;
    }
}
