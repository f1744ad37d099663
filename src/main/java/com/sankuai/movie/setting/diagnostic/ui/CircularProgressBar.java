/*
 * Draws a gauge as a custom View: a grey 300-degree ring open at the bottom, a dashed circle
 * inside it, a red arc covering progress percent of the ring, and the rounded percentage as text.
 * setProgress clamps its input to 0–100 and animates upward over 500 ms, redrawing on every frame,
 * while lower or equal values are applied at once. The paints and bounds are built once by
 * initPaints and reused by onDraw, whose ring geometry follows the smaller side of the view. A
 * running animation is cancelled when the view is detached.
 */
package com.sankuai.movie.setting.diagnostic.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CircularProgressBar extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Paint normalPaint;
    public Paint progressPaint;
    public Paint textPaint;
    public Paint dashPaint;
    /**
     * Percent from 0 to 100, written by animateProgress and its animator listener and read by
     * onDraw for both the arc and the label.
     */
    public float progress = 0f;


    public CircularProgressBar(Context context) {
        super(context);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2369514)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2369514);
            return;
        }
        // Each constructor must reach initPaints, since onDraw uses the paints and both RectF
        // fields without null checks.
        initPaints();
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4055039)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4055039);
            return;
        }
        initPaints();
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] args = {context, attrs, defStyleAttr};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16143276)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16143276);
            return;
        }
        initPaints();
    }

    private void initPaints() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15603286)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15603286);
            return;
        }
        // 普通背景画笔
        normalPaint = new Paint();
        normalPaint.setColor(Color.parseColor("#e4e4e4"));
        normalPaint.setStyle(Paint.Style.STROKE);
        // Width 20 matches the 20-pixel inset in onDraw, and because the stroke is centred on the
        // arc path this leaves 10 pixels between the ring's outer edge and the view edge.
        normalPaint.setStrokeWidth(20);
        normalPaint.setAntiAlias(true);

        // 同心进度画笔
        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#F03D37"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(20);
        progressPaint.setAntiAlias(true);

        // 文字画笔
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#F03D37"));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(64);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        // 虚线画笔
        dashPaint = new Paint();
        dashPaint.setColor(Color.parseColor("#e77240"));
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(15);
        dashPaint.setAntiAlias(true);
        // Dashes of 8 pixels drawn, 8 pixels skipped, starting at phase 0.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{8, 8}, 0));

        // Allocated once so onDraw only resets them with set() on each frame.
        arcBounds = new RectF();
        innerBounds = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] args = {canvas};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8641330)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8641330);
            return;
        }
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The rings fit a size-by-size square anchored at the top-left corner, while the text
        // below is positioned from the full width and height.
        int size = Math.min(width, height);

        float stroke = 20;
        // With size 200 the ring path runs from 20 to 180 on both axes.
        arcBounds.set(stroke, stroke, size - stroke, size - stroke);

        // 同心虚线
        float innerStroke = stroke * 3;
        // Three times the stroke: for size 200 the dashed circle spans 60 to 140, 40 pixels inside
        // the ring's path.
        innerBounds.set(innerStroke, innerStroke, size - innerStroke, size - innerStroke);

        // 底部缺口
        float startAngle = 120f;
        float sweepAngle = 300f;

        // 画外层背景
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, normalPaint);

        // 画内层虚线
        canvas.drawOval(innerBounds, dashPaint);

        // 计算进度角度
        float progressAngle = progress * sweepAngle / 100f;
        canvas.drawArc(arcBounds, startAngle, progressAngle, false, progressPaint);

        // 绘制文字

        String progressText = String.format("%.0f%%", progress);
        float x = width * 1f / 2;
        // Lowering the baseline by a quarter of the text height puts the glyphs near the vertical
        // centre; with height 200 and a text height of 80 the baseline sits at 120.
        float y = height * 1f / 2 + (textPaint.descent() - textPaint.ascent()) / 4;
        canvas.drawText(progressText, x, y, textPaint);
    }

    public void setProgress(float newProgress) {
        Object[] args = {newProgress};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2281145)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2281145);
            return;
        }
        // Out-of-range input is pinned to the ends: 150 becomes 100 and -5 becomes 0.
        if (newProgress < 0) newProgress = 0;
        if (newProgress > 100) newProgress = 100;
        // Starts from the currently shown value, which mid-animation is the interpolated value, so
        // a new target continues from where the arc is drawn.
        animateProgress(progress, newProgress);
    }


    public ValueAnimator animator;
    public RectF arcBounds;
    public RectF innerBounds;

    private void animateProgress(float start, float end) {
        Object[] args = {start, end};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2093429)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2093429);
            return;
        }
        // Cancelling first keeps two animators from writing progress at the same time.
        if (animator != null) {
            animator.cancel();
        }
        // Decreases and repeats skip animation: going from 80 to 30 redraws once at 30.
        if (start >= end) {
            progress = end;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(start, end);
        // Every upward change takes 500 ms, however large the step.
        animator.setDuration(500);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10802246)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10802246);
            return;
        }
        super.onDetachedFromWindow();
        // Stops the update listener from changing progress and invalidating after the view leaves
        // the window.
        if (animator != null) {
            animator.cancel();
        }
    }
}
