/*
 * Draws two rounded strokes whose end points are interpolated by progress, so 0 draws a plus and 1
 * a check mark. setStatus jumps straight to either shape, while animateToggle flips status at once
 * and animates progress from its current value toward the new target, redrawing on every frame.
 */
package com.sankuai.common.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a plus (status 1) or a check mark (status 2); animateToggle morphs from one to the other.
 */
public class PlusToCheckmarkView extends View {
    public static final int STATUS_PLUS = 1;
    public static final int STATUS_CHECK = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Status and progress are kept in step by setStatus: plus goes with 0 and check with 1.
     */
    private int status = STATUS_PLUS;
    /** 0 draws the plus, 1 the check mark. */
    private float progress;

    public PlusToCheckmarkView(Context context) {
        this(context, null);
    }

    public PlusToCheckmarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Stroke width is 1.5 dp, for example 3 px at density 2.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 1.5f);
        paint.setColor(0xFFFFFFFF);
    }

    public void setStatus(int status) {
        this.status = status;
        this.progress = status == STATUS_CHECK ? 1f : 0f;
        invalidate();
    }

    public int getStatus() {
        return status;
    }

    public void animateToggle(long duration) {
        float from = progress;
        // Status flips before the animation runs, so getStatus already reports the target shape.
        status = status == STATUS_CHECK ? STATUS_PLUS : STATUS_CHECK;
        // Starting from the current progress means a toggle part-way through goes back from where
        // the drawing is, with no jump.
        ValueAnimator animator = ValueAnimator.ofFloat(from, status == STATUS_CHECK ? 1f : 0f);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // At p 0.5 the first stroke runs from (0.2w, 0.5h) to (0.625w, 0.625h), halfway between
        // the bar's end and the check's corner.
        float p = progress;
        // Plus: a horizontal and a vertical bar; check mark: a short and a long stroke.
        canvas.drawLine(lerp(w * 0.2f, w * 0.2f, p), lerp(h * 0.5f, h * 0.5f, p),
                lerp(w * 0.8f, w * 0.45f, p), lerp(h * 0.5f, h * 0.75f, p), paint);
        // At p 0 this stroke is the vertical bar (0.5w, 0.2h) to (0.5w, 0.8h); at p 1 it is the
        // long stroke from (0.45w, 0.75h) up to (0.8w, 0.3h).
        canvas.drawLine(lerp(w * 0.5f, w * 0.45f, p), lerp(h * 0.2f, h * 0.75f, p),
                lerp(w * 0.5f, w * 0.8f, p), lerp(h * 0.8f, h * 0.3f, p), paint);
    }

    /**
     * t 0 gives a and t 1 gives b; values in between blend linearly.
     */
    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }
}
