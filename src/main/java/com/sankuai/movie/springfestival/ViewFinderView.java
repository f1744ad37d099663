/*
 * Draws a camera-scanner overlay with three parts: a translucent mask around a frame rectangle
 * taken from the attached camera manager, white L-shaped brackets at the frame's four corners, and
 * a scan-line drawable that sweeps down inside the frame. All sizes are fixed in the constructor
 * from dp values scaled by screen density. Each onDraw asks the camera manager for the frame. On
 * the first draw that gets one, it starts an endlessly repeating ValueAnimator; each update stores
 * the line offset in scanLineY and invalidates the view, so drawing and animation drive each other
 * until stopScanAnimation cancels it. Every method first offers its call to PatchProxy and skips
 * its own body when the call is dispatched there.
 */
package com.sankuai.movie.springfestival;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.res.ResourcesCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class ViewFinderView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Frame grown by halfScanLineHeight on each side, used to place the corner brackets; reused on
     * every draw instead of allocating a new Rect.
     */
    public Rect finderRect;
    public Paint paint;
    /**
     * ARGB int painted over everything outside the frame.
     */
    public int maskColor;
    /**
     * Vertical offset of the scan line's center from the frame's top edge, written by the animator
     * listener and read in onDraw.
     */
    public int scanLineY;
    public Drawable scanLineDrawable;
    /**
     * Reused bounds for scanLineDrawable, recomputed on each draw.
     */
    public Rect scanLineBounds;
    public int scanLineHeight;
    /**
     * Thickness of each bracket bar, in pixels.
     */
    public int cornerThickness;
    /**
     * Length of each bracket arm, in pixels.
     */
    public int cornerLength;
    /**
     * Serves as the margin the brackets sit outside the frame and as the animator's start and end
     * inset.
     */
    public int halfScanLineHeight;
    public com.google.zxing.client.android.camera.CameraManager cameraManager;
    /**
     * Null until the first frame is drawn, and null again after stopScanAnimation.
     */
    public ValueAnimator animator;
    /**
     * Guards startScanAnimation so the call made on every draw creates at most one running
     * animator.
     */
    public boolean animating;

    // Converts dp to pixels using the screen density.
    private int dpToPx(int i) {
        // The product is cast to int, which truncates: at density 1.5, dpToPx(5) is 7.5 and
        // returns 7.
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14455270)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14455270)).intValue();
        }
        return (int) (getResources().getDisplayMetrics().density * ((float) i));
    }

    public ViewFinderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 879841)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 879841);
            return;
        }
        this.finderRect = new Rect();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources resources = getResources();
        maskColor = -2147483648;
        scanLineDrawable = ResourcesCompat.getDrawable(resources, R.drawable.spring_festival_scanner_line, (Resources.Theme) null);
        scanLineBounds = new Rect();
        // At density 2.0 these give a 10 px line height, 10 px bracket thickness and 40 px bracket
        // arms, which makes halfScanLineHeight 5.
        scanLineHeight = dpToPx(5);
        cornerThickness = dpToPx(5);
        cornerLength = dpToPx(20);
        // Integer division, so an odd height such as 7 gives 3.
        halfScanLineHeight = scanLineHeight / 2;
    }

    /**
     * Must be called before any drawing happens, because onDraw draws nothing while no manager is
     * set.
     */
    public final void setCameraManager(com.google.zxing.client.android.camera.CameraManager manager) {
        this.cameraManager = manager;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10263024)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10263024);
            return;
        }
        // Nothing is drawn unless a manager is set and it returns a non-null frame; this is also
        // the only place the animation is started from.
        com.google.zxing.client.android.camera.CameraManager manager = this.cameraManager;
        if (manager != null) {
            Rect frame = manager.e();
            if (frame != null) {
                // Called on every draw, but only starts the animator once, and takes its range
                // from the height of this first frame.
                startScanAnimation(frame);
                int width = getWidth();
                int height = getHeight();
                // Dim everything outside the frame.
                this.paint.setColor(this.maskColor);
                float f2 = (float) width;
                // Four bands cover the view outside the frame: full width above and below it, and
                // left and right strips between them. The +1 on the bottom and right edges leaves
                // the frame's bottom row and right column unmasked.
                canvas.drawRect(0.0f, 0.0f, f2, (float) frame.top, this.paint);
                float f3 = (float) frame.top;
                float f4 = (float) frame.left;
                float f5 = (float) (frame.bottom + 1);
                canvas.drawRect(0.0f, f3, f4, f5, this.paint);
                canvas.drawRect((float) (frame.right + 1), (float) frame.top, f2, f5, this.paint);
                canvas.drawRect(0.0f, (float) (frame.bottom + 1), f2, (float) height, this.paint);
                // White corner brackets just outside the frame.
                this.paint.setColor(Color.WHITE);
                // Brackets are drawn around this rect, not the frame itself: with a frame left of
                // 100 and halfScanLineHeight 5, the brackets' outer edge sits at x 95.
                this.finderRect.set(frame.left - this.halfScanLineHeight, frame.top - this.halfScanLineHeight, frame.right + this.halfScanLineHeight, frame.bottom + this.halfScanLineHeight);
                // Each corner gets two bars that overlap in a cornerThickness square: one is
                // cornerLength wide and cornerThickness tall, the other the reverse. Corners are
                // drawn in the order top-left, top-right, bottom-left, bottom-right.
                canvas.drawRect((float) this.finderRect.left, (float) this.finderRect.top, (float) (this.finderRect.left + this.cornerLength), (float) (this.finderRect.top + this.cornerThickness), this.paint);
                canvas.drawRect((float) this.finderRect.left, (float) this.finderRect.top, (float) (this.finderRect.left + this.cornerThickness), (float) (this.finderRect.top + this.cornerLength), this.paint);
                canvas.drawRect((float) (this.finderRect.right - this.cornerLength), (float) this.finderRect.top, (float) this.finderRect.right, (float) (this.finderRect.top + this.cornerThickness), this.paint);
                canvas.drawRect((float) (this.finderRect.right - this.cornerThickness), (float) this.finderRect.top, (float) this.finderRect.right, (float) (this.finderRect.top + this.cornerLength), this.paint);
                canvas.drawRect((float) this.finderRect.left, (float) (this.finderRect.bottom - this.cornerLength), (float) (this.finderRect.left + this.cornerThickness), (float) this.finderRect.bottom, this.paint);
                canvas.drawRect((float) this.finderRect.left, (float) (this.finderRect.bottom - this.cornerThickness), (float) (this.finderRect.left + this.cornerLength), (float) this.finderRect.bottom, this.paint);
                canvas.drawRect((float) (this.finderRect.right - this.cornerLength), (float) (this.finderRect.bottom - this.cornerThickness), (float) this.finderRect.right, (float) this.finderRect.bottom, this.paint);
                canvas.drawRect((float) (this.finderRect.right - this.cornerThickness), (float) (this.finderRect.bottom - this.cornerLength), (float) this.finderRect.right, (float) this.finderRect.bottom, this.paint);
                // Scan line centered on the current animated offset.
                this.scanLineBounds.set(frame.left, (frame.top + this.scanLineY) - (this.scanLineHeight / 2), frame.right, (frame.top + (this.scanLineHeight / 2)) + this.scanLineY);
                this.scanLineDrawable.setBounds(this.scanLineBounds);
                this.scanLineDrawable.draw(canvas);
            }
        }
    }

    /**
     * Public way to request a repaint; it goes through the overridden invalidate below.
     */
    public final void redraw() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3863305)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3863305);
        } else {
            invalidate();
        }
    }

    /**
     * Overridden so the repaint request also passes through the patch check before reaching
     * View.invalidate.
     */
    @Override
    public final void invalidate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16484068)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16484068);
        } else {
            super.invalidate();
        }
    }

    private void startScanAnimation(Rect rect) {
        Object[] objArr = {rect};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12028703)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12028703);
        } else if (rect != null && !this.animating) {
            // The offset runs from halfScanLineHeight to the frame height minus
            // halfScanLineHeight, so the line stays inside the frame: a 400 px frame with a 5 px
            // half height animates from 5 to 395 over 4 seconds, then restarts at 5.
            this.animator = ValueAnimator.ofInt(new int[]{this.halfScanLineHeight, (rect.bottom - rect.top) - this.halfScanLineHeight});
            this.animator.setDuration(4000);
            this.animator.setRepeatCount(ValueAnimator.INFINITE);
            this.animator.setRepeatMode(ValueAnimator.RESTART);
            // Accelerate-decelerate makes the sweep slow near the top and bottom and fastest in
            // the middle of the frame.
            this.animator.setInterpolator(new AccelerateDecelerateInterpolator());
            this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // rect is the frame captured when the animator started; a later change in
                    // frame size does not change this range until the animation is stopped and
                    // restarted.
                    ViewFinderView.this.scanLineY = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                    // Once the line reaches the bottom, restart it near the top.
                    if (ViewFinderView.this.scanLineY >= (rect.bottom - rect.top) - ViewFinderView.this.halfScanLineHeight) {
                        ViewFinderView.this.scanLineY = ViewFinderView.this.scanLineHeight;
                    }
                    // Each update schedules onDraw, which reads the new scanLineY; this is what
                    // moves the line.
                    ViewFinderView.this.invalidate();
                }
            });
            this.animator.start();
            // Set after start so the next onDraw's call returns without building a second
            // animator.
            this.animating = true;
        }
    }

    /**
     * Clearing animator and animating lets the next onDraw that has a frame build a fresh animator
     * sized to the current frame's height.
     */
    public final void stopScanAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13815437)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13815437);
        } else if (this.animator != null) {
            this.animator.cancel();
            this.animator.end();
            this.animator = null;
            this.animating = false;
        }
    }
}
