/*
 * Clamps each new progress to the range 0 to max, then either shows it at once or animates
 * drawnProgress from its current value to the new one, invalidating on every frame. onDraw paints
 * the full rounded track inside the padding. When the drawn ratio is above zero, it then paints a
 * rounded fill from the left edge out to width times ratio, never narrower than the bar's height.
 * Two or more colours become a horizontal LinearGradient across the fill, and one colour or none
 * gives a solid paint.
 */
package com.sankuai.movie.mine.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar with round ends whose filled part is painted with a left-to-right colour gradient.
 */
public class RoundCornerProgressBar extends View {
    private static final int TRACK_COLOR = 0x1F000000;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One RectF is reused for both the track and the fill on every draw.
     */
    private final RectF rect = new RectF();
    private float max = 100.0f;
    private float progress;
    /**
     * The value that is actually painted, which trails progress while an animation runs.
     */
    private float drawnProgress;
    private int[] progressColors;
    private boolean animationEnabled;
    private ValueAnimator animator;

    public RoundCornerProgressBar(Context context) {
        this(context, null);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.trackPaint.setColor(TRACK_COLOR);
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    /**
     * Affects only setProgress calls made after it.
     */
    public void enableAnimation() {
        this.animationEnabled = true;
    }

    public void setProgressColors(int[] colors) {
        this.progressColors = colors;
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamps against max at the time of the call. For example, with max 100 a value of 130
        // gives 100 and -5 gives 0; a later setMax does not clamp again.
        this.progress = Math.max(0.0f, Math.min(progress, this.max));
        if (this.animator != null) {
            // Cancelling first keeps an older animation from overwriting drawnProgress after the
            // new target is set.
            this.animator.cancel();
        }
        if (!this.animationEnabled) {
            this.drawnProgress = this.progress;
            invalidate();
            return;
        }
        // Starts from drawnProgress, so an interrupted animation carries on from where the bar is
        // painted, not from the old target.
        this.animator = ValueAnimator.ofFloat(this.drawnProgress, this.progress);
        this.animator.addUpdateListener(animation -> {
            this.drawnProgress = (Float) animation.getAnimatedValue();
            invalidate();
        });
        this.animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn until layout gives a positive size inside the padding.
        if (width <= 0 || height <= 0) {
            return;
        }
        // A radius of half the height turns both ends into semicircles.
        float radius = height / 2.0f;
        this.rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        canvas.drawRoundRect(this.rect, radius, radius, this.trackPaint);
        // A max of zero or less gives a ratio of 0, so the fill is skipped instead of dividing by
        // it.
        float ratio = this.max <= 0 ? 0 : this.drawnProgress / this.max;
        if (ratio <= 0) {
            return;
        }
        // For example, width 200, height 10 and ratio 0.02 give a fill width of 4, which is
        // widened to 10 so both round ends stay whole.
        this.rect.right = getPaddingLeft() + Math.max(height, width * ratio);
        if (this.progressColors != null && this.progressColors.length > 1) {
            // The gradient spans only the fill, so its last colour always lands at the fill's
            // right end, and it is rebuilt on every draw.
            this.progressPaint.setShader(new LinearGradient(this.rect.left, 0, this.rect.right, 0, this.progressColors, null, Shader.TileMode.CLAMP));
        } else {
            this.progressPaint.setShader(null);
            // Uses the single given colour when exactly one is set, and otherwise a fixed solid
            // colour.
            this.progressPaint.setColor(this.progressColors != null && this.progressColors.length == 1 ? this.progressColors[0] : 0xFFF03D37);
        }
        canvas.drawRoundRect(this.rect, radius, radius, this.progressPaint);
    }
}
