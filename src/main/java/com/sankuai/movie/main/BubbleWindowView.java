/*
 * Draws a draggable badge: a rounded rectangle sized like a source TextView and showing its text
 * follows the finger, joined by a curved neck to a circle at the anchor. The anchor circle shrinks
 * as the drag lengthens. Touch handling moves bubblePoint and sets the detached and dismissed
 * flags, and onDraw reads those together with anchorPoint. Once a move finds the badge beyond
 * maxDistance, the neck and circle stop being drawn, and release then either reports onDetach or
 * dismisses the badge. A release that is not detached animates the badge back to the anchor and
 * reports onDetach when the animation ends. setSourceRect and setAnchorPoint must be called before
 * the first draw.
 */
package com.sankuai.movie.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class BubbleWindowView extends View {
    /**
     * Every non-trivial method first asks PatchProxy.isSupport with this field; when that returns
     * true, the call goes to PatchProxy.accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root of the neck, set only by setAnchorPoint. It is compared with bubblePoint, which touch
     * events fill with raw screen coordinates, so both must be in that same coordinate space.
     */
    public PointF anchorPoint;
    /**
     * Centre of the drawn rectangle. It is mutated in place by updateBubblePoint, so any holder of
     * this object, such as an onDismiss listener, sees later moves.
     */
    public PointF bubblePoint;
    public Paint bubblePaint;
    public Rect bounds;
    /**
     * Release threshold for a detached badge: a release closer than this to the anchor reports
     * onDetach, and a release farther away dismisses.
     */
    public float returnDistance;
    /**
     * While set, onDraw skips the neck and anchor circle. It is cleared on a down and on any
     * action other than down, up and move.
     */
    public boolean detached;
    /**
     * When true, onDraw draws nothing. It is set by dismiss and cleared by the next down.
     */
    public boolean dismissed;
    public DisappearListener disappearListener;
    /**
     * A move beyond this distance detaches the badge. It also caps the distance fed to
     * computeRadius.
     */
    public float maxDistance;
    public ValueAnimator animator;
    public Paint textPaint;
    /**
     * Recomputed by createBubbleDrawable on every frame that draws the neck.
     */
    public float cornerRadius;
    public float circleRadius;
    public float minRadius;
    public float maxRadius;
    public RectF bubbleRect;
    /**
     * Supplies the size and text of the drawn rectangle at each draw. Only a reference is kept, so
     * text changes appear on the next redraw.
     */
    public TextView sourceView;

    public BubbleWindowView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bc07610f69e663a5f6144d8de269f035", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bc07610f69e663a5f6144d8de269f035");
            return;
        }
        // circleRadius copies maxRadius while it is still 0, so it stays 0 until the first
        // createBubbleDrawable call. init runs afterwards and sets the real limits.
        this.maxRadius = 0.0f;
        this.minRadius = 0.0f;
        this.circleRadius = this.maxRadius;
        this.maxDistance = 0.0f;
        this.detached = false;
        this.dismissed = false;
        init(context);
    }

    /**
     * Used to drop touches while the snap-back animation runs.
     */
    private boolean isAnimating() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1d3099886822dd3226d0e67509f16826", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1d3099886822dd3226d0e67509f16826")).booleanValue();
        }
        return this.animator != null && this.animator.isRunning();
    }

    private void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8571cdc69865d215889be84881d1dda6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8571cdc69865d215889be84881d1dda6");
            return;
        }
        // Paired with a PathShape whose standard size is also 50 by 50, so the neck path is drawn
        // at scale 1 in view coordinates; changing one size without the other would scale the
        // neck.
        this.bounds = new Rect(0, 0, 50, 50);
        this.bubbleRect = new RectF();
        // All sizes go through dpToPx, so they track screen density.
        this.maxRadius = DimensionUtils.dpToPx(10.0f);
        this.cornerRadius = DimensionUtils.dpToPx(10.0f);
        this.minRadius = DimensionUtils.dpToPx(3.0f);
        this.maxDistance = DimensionUtils.dpToPx(80.0f);
        this.returnDistance = DimensionUtils.dpToPx(40.0f);
        this.bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bubblePaint.setColor(context.getResources().getColor(R.color.hex_ec463b));
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setTextSize(DimensionUtils.dpToPx(12.0f));
    }

    public void setSourceRect(TextView textView) {
        this.sourceView = textView;
    }

    /**
     * Places both points at the same spot but as separate objects, so later moves of bubblePoint
     * leave the anchor unchanged.
     */
    public final void setAnchorPoint(float f, float f2) {
        Object[] objArr = {Float.valueOf(f), Float.valueOf(f2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1ad135984f1012db1bada478dbf1b49b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1ad135984f1012db1bada478dbf1b49b");
            return;
        }
        this.bubblePoint = new PointF(f, f2);
        this.anchorPoint = new PointF(f, f2);
        invalidate();
    }

    /**
     * Shared by touch handling and the snap-back animation. It mutates bubblePoint rather than
     * replacing it, then requests a redraw.
     */
    private void updateBubblePoint(float f, float f2) {
        Object[] objArr = {Float.valueOf(f), Float.valueOf(f2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "09110ead65474df331afb788e8fababc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "09110ead65474df331afb788e8fababc");
            return;
        }
        this.bubblePoint.x = f;
        this.bubblePoint.y = f2;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f4286e108b4fa185a14a37b6f3f3580e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f4286e108b4fa185a14a37b6f3f3580e");
        } else if (!this.dismissed) {
            if (!this.detached) {
                // createBubbleDrawable must run before drawCircle because it updates circleRadius
                // for the current distance.
                ShapeDrawable createBubbleDrawable = createBubbleDrawable();
                createBubbleDrawable.setBounds(this.bounds);
                createBubbleDrawable.draw(canvas);
                canvas.drawCircle(this.anchorPoint.x, this.anchorPoint.y, this.circleRadius, this.bubblePaint);
            }
            // The source size is halved with integer division: a 31 px wide view gives a half of
            // 15, so the rectangle spans 30 px around bubblePoint.x.
            float left = this.bubblePoint.x - (this.sourceView.getWidth() / 2);
            float top = this.bubblePoint.y - (this.sourceView.getHeight() / 2);
            float right = this.bubblePoint.x + (this.sourceView.getWidth() / 2);
            float bottom = this.bubblePoint.y + (this.sourceView.getHeight() / 2);
            this.bubbleRect.set(left, top, right, bottom);
            canvas.drawRoundRect(this.bubbleRect, this.cornerRadius, this.cornerRadius, this.bubblePaint);
            Paint.FontMetricsInt fontMetricsInt = this.textPaint.getFontMetricsInt();
            // baseline that centres the text vertically inside the bubble
            float baseline = (bottom + top - fontMetricsInt.bottom - fontMetricsInt.top) / 2.0f;
            // The Align.CENTER set in init centres the text horizontally on bubblePoint.x.
            canvas.drawText(this.sourceView.getText().toString(), this.bubblePoint.x, baseline, this.textPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b4cf359c183459e1d8fa58826f8a7ee", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b4cf359c183459e1d8fa58826f8a7ee")).booleanValue();
        } else if (isAnimating()) {
            return false;
        } else {
            return super.dispatchTouchEvent(motionEvent);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Object[] objArr = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea62053da4fbd031a91fb1ec39c4c6aa", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea62053da4fbd031a91fb1ec39c4c6aa")).booleanValue();
        }
        int actionMasked = MotionEventCompat.getActionMasked(motionEvent);
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked != MotionEvent.ACTION_UP) {
                if (actionMasked != MotionEvent.ACTION_MOVE) {
                    // Any other action, such as cancel, clears detached without moving or
                    // releasing the badge.
                    this.detached = false;
                } else if (GeometryUtils.getDistance(new PointF(this.bubblePoint.x, this.bubblePoint.y), new PointF(this.anchorPoint.x, this.anchorPoint.y)) > this.maxDistance) {
                    this.detached = true;
                    updateBubblePoint(motionEvent.getRawX(), motionEvent.getRawY());
                    // This is the only move path that reports the event as unhandled, and the
                    // badge is still moved first.
                    return false;
                } else {
                    updateBubblePoint(motionEvent.getRawX(), motionEvent.getRawY());
                }
            } else {
                onRelease();
            }
        } else if (isAnimating()) {
            return false;
        } else {
            // A new gesture revives a dismissed badge and jumps it to the finger.
            this.dismissed = false;
            this.detached = false;
            updateBubblePoint(motionEvent.getRawX(), motionEvent.getRawY());
        }
        return true;
    }

    /**
     * Hides the badge on the next draw and passes the listener the live bubblePoint object rather
     * than a copy.
     */
    private void dismiss() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c15da49785091d22f7a046993bf91bd2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c15da49785091d22f7a046993bf91bd2");
            return;
        }
        this.dismissed = true;
        invalidate();
        if (this.disappearListener != null) {
            this.disappearListener.onDismiss(this.bubblePoint);
        }
    }

    /**
     * Three outcomes: a detached badge released within returnDistance reports onDetach(true) and
     * stays where it was released; a detached badge released farther away is dismissed; a badge
     * that is not detached animates back. With returnDistance at 40 dp, dragging out past 80 dp
     * and releasing 30 dp from the anchor reports onDetach(true), while releasing at 60 dp
     * dismisses.
     */
    private void onRelease() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8b6439bfbbfbab3d07dc20059871a98d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8b6439bfbbfbab3d07dc20059871a98d");
        } else if (this.detached) {
            if (GeometryUtils.getDistance(this.bubblePoint, this.anchorPoint) < this.returnDistance) {
                if (this.disappearListener != null) {
                    this.disappearListener.onDetach(this.detached);
                }
            } else {
                dismiss();
            }
        } else {
            animateBack();
        }
    }

    /**
     * Only getAnimatedFraction is read. OvershootInterpolator with tension 4 lets that fraction
     * briefly exceed 1 before it settles at 1.
     */
    private void animateBack() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f3c834dc9562d59e661d791c4546a817", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f3c834dc9562d59e661d791c4546a817");
            return;
        }
        this.animator = ValueAnimator.ofFloat(1.0f);
        this.animator.setInterpolator(new OvershootInterpolator(4.0f));
        // Start and end are copied so the animation's endpoints stay fixed while updateBubblePoint
        // mutates bubblePoint.
        final PointF pointF = new PointF(this.bubblePoint.x, this.bubblePoint.y);
        final PointF pointF2 = new PointF(this.anchorPoint.x, this.anchorPoint.y);
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                Object[] objArr = {valueAnimator};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "23f406c546cca91bd2efa0bacacd4815", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "23f406c546cca91bd2efa0bacacd4815");
                    return;
                }
                PointF point = GeometryUtils.getPointByPercent(pointF, pointF2, valueAnimator.getAnimatedFraction());
                BubbleWindowView.moveBubble(BubbleWindowView.this, point.x, point.y);
            }
        });
        this.animator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationEnd(Animator animator) {
                Object[] objArr = {animator};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7bbc76ea54b3f705c1477497a30f72b7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7bbc76ea54b3f705c1477497a30f72b7");
                } else if (BubbleWindowView.getListener(BubbleWindowView.this) != null) {
                    BubbleWindowView.getListener(BubbleWindowView.this).onDetach(BubbleWindowView.isDetached(BubbleWindowView.this));
                }
            }
        });
        // When the badge is under 10 px from the anchor, the animation lasts 10 ms instead of 500
        // ms, so a tap or tiny drag returns almost at once.
        if (GeometryUtils.getDistance(pointF, pointF2) < 10.0f) {
            this.animator.setDuration(10);
        } else {
            this.animator.setDuration(500);
        }
        this.animator.start();
    }

    /**
     * This and the next two static helpers give the anonymous listener classes access to the
     * view's state and its private update method.
     */
    public static boolean isDetached(BubbleWindowView bubbleWindowView) {
        return bubbleWindowView.detached;
    }

    public static DisappearListener getListener(BubbleWindowView bubbleWindowView) {
        return bubbleWindowView.disappearListener;
    }

    public static void moveBubble(BubbleWindowView bubbleWindowView, float f, float f2) {
        bubbleWindowView.updateBubblePoint(f, f2);
    }

    /**
     * Builds the neck as a closed path between two points on the anchor circle and two points at
     * the badge. As a side effect it sets circleRadius from the current distance, and onDraw
     * relies on that value.
     */
    private ShapeDrawable createBubbleDrawable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "64b367911c2acd40e12fc3a552473843", 4611686018427387904L)) {
            return (ShapeDrawable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "64b367911c2acd40e12fc3a552473843");
        }
        Path path = new Path();
        this.circleRadius = computeRadius(GeometryUtils.getDistance(this.bubblePoint, this.anchorPoint));
        Double d = null;
        // Slope of the line from bubble to anchor. It is left null when both x coordinates are
        // equal, which avoids dividing by zero, and GeometryUtils receives null for that vertical
        // case.
        if (this.anchorPoint.x - this.bubblePoint.x != 0.0f) {
            d = Double.valueOf((double) ((this.anchorPoint.y - this.bubblePoint.y) / (this.anchorPoint.x - this.bubblePoint.x)));
        }
        // The badge-side radius is half the smaller source dimension with integer division: a 40
        // by 17 view gives 8.
        PointF[] edgePoints = GeometryUtils.getIntersectionPoints(this.bubblePoint, Math.min(this.sourceView.getWidth(), this.sourceView.getHeight()) / 2, d);
        PointF[] circlePoints = GeometryUtils.getIntersectionPoints(this.anchorPoint, this.circleRadius, d);
        // Both curves share one control point, derived by getPointByPercent with fraction 0.618
        // from bubblePoint toward anchorPoint.
        PointF controlPoint = GeometryUtils.getPointByPercent(this.bubblePoint, this.anchorPoint, 0.618f);
        // The outline starts at the first circle point, curves to the first edge point, runs
        // straight to the second edge point, curves back to the second circle point, and closes.
        path.moveTo(circlePoints[0].x, circlePoints[0].y);
        path.quadTo(controlPoint.x, controlPoint.y, edgePoints[0].x, edgePoints[0].y);
        path.lineTo(edgePoints[1].x, edgePoints[1].y);
        path.quadTo(controlPoint.x, controlPoint.y, circlePoints[1].x, circlePoints[1].y);
        path.close();
        ShapeDrawable shapeDrawable = new ShapeDrawable(new PathShape(path, 50.0f, 50.0f));
        shapeDrawable.getPaint().setColor(getContext().getResources().getColor(R.color.hex_ec463b));
        return shapeDrawable;
    }

    /**
     * Caps the distance at maxDistance and maps it onto a fraction from 0.2 to 1.0, which
     * evaluateValue uses between maxRadius and minRadius. With maxDistance at 80 dp, a 40 dp
     * distance gives 40 × 0.8 / 80 + 0.2 = 0.6, and any distance of 80 dp or more gives 1.0.
     */
    private float computeRadius(float f) {
        Object[] objArr = {Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "994a81a13a4298285e403198a000459c", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "994a81a13a4298285e403198a000459c")).floatValue();
        }
        float min = Math.min(f, this.maxDistance);
        return GeometryUtils.evaluateValue(min * 0.8f / this.maxDistance + 0.2f, this.maxRadius, this.minRadius);
    }

    public DisappearListener getOnDisappearListener() {
        return this.disappearListener;
    }

    public void setOnDisappearListener(DisappearListener disappearListener) {
        this.disappearListener = disappearListener;
    }

    /**
     * onDetach receives true on a near release of a detached badge, and receives the detached flag
     * after the snap-back ends. onDismiss receives the badge centre when the badge is released far
     * from the anchor.
     */
    public interface DisappearListener {
        void onDetach(boolean z);

        void onDismiss(PointF pointF);
    }
}
