/*
 * Draws a circular progress indicator. It paints a filled disc, a thinner ring inside it, and an
 * arc over that ring whose sweep follows a 0-100 progress value, with an image and a text label
 * laid over the center. The value comes from one of two process-wide singleton animators chosen by
 * setType. Their listeners push each animated value into updateProgress, which stores it and
 * invalidates so dispatchDraw redraws the arc, and they also relay progress and completion to a
 * ProgressCallback. setType must run before animateProgress, setProgress and the pause, resume,
 * cancel and query methods, because for type 0 or 1 those dereference the animator field it
 * assigns. A separate scale animation shrinks and lifts the center image while fading the label
 * in, then after a pause reverses and reports to a FinishListener.
 */
package com.sankuai.movie.gold;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.math.BigDecimal;

/**
 * Extends RelativeLayout so the two center children are placed by its layout rules, while the
 * disc, ring and arc are painted directly on the canvas beneath them.
 */
public class CircleProgressView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects the animator: 0 uses ProgressAnimator and 1 uses RingAnimator. Any other value
     * leaves every animator-dependent method without effect. It starts at 0, but no animator is
     * attached until setType runs.
     */
    public int type;
    public int outCircleColor;
    public int ringColor;
    public int ovalColor;
    /**
     * Stroke width in pixels, applied to both the ring and the progress arc.
     */
    public int ovalWidth;
    /**
     * Ring radius as a fraction of the outer radius; dispatchDraw multiplies the half-width by it.
     */
    public float ringRatio;
    public Paint bgPaint;
    public Paint ringPaint;
    public Paint ovalPaint;
    public TextView centerText;
    public ImageView centerImage;

    /**
     * Receives the values the active animator reports, forwarded by the listeners that setType
     * installs. onFinish fires when a run reaches 100.
     */
    public interface ProgressCallback {
        void onProgress(float f);

        void onFinish();
    }

    /**
     * Called when the reverse half of startScaleAnimation ends, which only happens when that
     * method was given nightModel 0.
     */
    public interface FinishListener {
        void onFinish();
    }

    /**
     * Holds one ValueAnimator at a time and mirrors its value in progress. It refuses any new
     * start while running is true, and it also clears running on pause, so a paused ring run can
     * be replaced by a new one.
     */
    public static final class RingAnimator {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Static, so every view that calls setType(1) shares this one object, with its animator,
         * progress and listener.
         */
        public static RingAnimator instance;
        /**
         * Driven only by the lifecycle and pause callbacks below. It is true from start until end,
         * cancel or pause.
         */
        public boolean running;
        public float progress;
        public ValueAnimator animator;
        public RingListener listener;

        public interface RingListener {
            void onFinish();

            void onProgress(float f);
        }

        public RingAnimator() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // When a patch is registered for this method, isSupport returns true and
            // accessDispatch runs the patch in place of the body below. Every guarded method in
            // this file follows the same pattern.
            if (PatchProxy.isSupport(objArr, this, redirect, false, "6313a8321c2c5a4026d5cc4a8448ed4b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "6313a8321c2c5a4026d5cc4a8448ed4b");
                return;
            }
            this.running = false;
        }

        /**
         * Creates the instance on the first call. Every later call, from any view, returns that
         * same object.
         */
        public static RingAnimator getInstance() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, redirect, true, "fd7efcf351c19c04979dd4f669953c85", 4611686018427387904L)) {
                return (RingAnimator) PatchProxy.accessDispatch(objArr, null, redirect, true, "fd7efcf351c19c04979dd4f669953c85");
            }
            if (instance == null) {
                instance = new RingAnimator();
            }
            return instance;
        }

        /**
         * Does nothing while running is true, so a call during an active, unpaused run is dropped.
         * Otherwise the previous animator is cancelled, which makes its cancel listener clear
         * running, and a new one is built. Example: start(0, 100, 10000) reports about 50 at 5000
         * ms, because the interpolator is linear.
         */
        private void startAnimation(float start, float end, long duration) {
            Object[] objArr = {new Float(start), new Float(end), new Long(duration)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "0e0e1257b0b223b7053b5f07ff376d89", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "0e0e1257b0b223b7053b5f07ff376d89");
            } else if (!this.running) {
                if (this.animator != null) {
                    this.animator.cancel();
                }
                // The static ofFloat(float...) used here is ValueAnimator's, so the animator has
                // no target property. Its values reach the view only through the update listener.
                this.animator = ObjectAnimator.ofFloat(new float[]{start, end});
                this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        Object[] objArr = new Object[]{animation};
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, redirect, false, "7526de0757a03810164e709979e59cb7", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, redirect, false, "7526de0757a03810164e709979e59cb7");
                            return;
                        }
                        // Stores the raw animated value; getProgress reads this field for type 1.
                        RingAnimator.this.progress = ((Float) animation.getAnimatedValue()).floatValue();
                        // Reaching 100 runs reset(), which zeroes progress, then fires onFinish
                        // before the onProgress call below. A finished run therefore reports 0 last, not 100,
                        // and the arc is drawn empty. Only an end of 100 or more reaches this
                        // branch: a 0→80 run stops at 80 and never calls onFinish.
                        if (RingAnimator.this.progress >= 100.0f) {
                            RingAnimator.this.reset();
                            if (RingAnimator.this.listener != null) {
                                RingAnimator.this.listener.onFinish();
                            }
                            // Stops the animator at the finishing frame so no further updates
                            // arrive; its cancel listener clears running again.
                            animation.cancel();
                        }
                        if (RingAnimator.this.listener != null) {
                            RingAnimator.this.listener.onProgress(RingAnimator.this.progress);
                        }
                    }
                });
                this.animator.addListener(new Animator.AnimatorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onAnimationStart(Animator animation) {
                        Object[] objArr = new Object[]{animation};
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, redirect, false, "13fc4ff6063d7a5069a5f8eb09f6aa13", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, redirect, false, "13fc4ff6063d7a5069a5f8eb09f6aa13");
                            return;
                        }
                        RingAnimator.this.running = true;
                    }

                    @Override
                    public final void onAnimationEnd(Animator animation) {
                        Object[] objArr = new Object[]{animation};
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, redirect, false, "e9b58e1632e720e6d8bf5426aae58e64", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, redirect, false, "e9b58e1632e720e6d8bf5426aae58e64");
                            return;
                        }
                        RingAnimator.this.running = false;
                    }

                    @Override
                    public final void onAnimationCancel(Animator animation) {
                        Object[] objArr = new Object[]{animation};
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, redirect, false, "d88c0d0272d946b360b5b14a71a39a38", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, redirect, false, "d88c0d0272d946b360b5b14a71a39a38");
                            return;
                        }
                        // Cancelling the previous animator inside startAnimation lands here on
                        // that old animator's listener. So running is false just before the new
                        // animator starts and sets it true.
                        RingAnimator.this.running = false;
                    }

                    @Override
                    public final void onAnimationRepeat(Animator animation) {
                    }
                });
                // RingAnimator alone listens for pause. Pausing clears running so startAnimation
                // will accept a new run, and resuming sets it back.
                this.animator.addPauseListener(new Animator.AnimatorPauseListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onAnimationPause(Animator animation) {
                        Object[] objArr = new Object[]{animation};
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, redirect, false, "ab127de620b2835b7c32c2bfe43eea13", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, redirect, false, "ab127de620b2835b7c32c2bfe43eea13");
                            return;
                        }
                        RingAnimator.this.running = false;
                    }

                    @Override
                    public final void onAnimationResume(Animator animation) {
                        Object[] objArr = new Object[]{animation};
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, redirect, false, "3cfdc19282ca59f00a38756b54e74d37", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, redirect, false, "3cfdc19282ca59f00a38756b54e74d37");
                            return;
                        }
                        RingAnimator.this.running = true;
                    }
                });
                this.animator.setDuration(duration);
                // With a linear interpolator the value grows in direct proportion to elapsed time.
                this.animator.setInterpolator(new LinearInterpolator());
                this.animator.start();
            }
        }

        /**
         * Clears progress and running but keeps the animator and the listener. It is only called
         * when a run reaches 100.
         */
        private void reset() {
            this.progress = 0.0f;
            this.running = false;
        }

        /**
         * Keeps a single listener; each setType(1) call replaces the previous view's listener.
         */
        public final void setListener(RingListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Same structure as RingAnimator, but with a different start guard and a target field. It has
     * no pause listener, so running stays true while paused.
     */
    public static final class ProgressAnimator {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static ProgressAnimator instance;
        public boolean running;
        public float progress;
        public ValueAnimator animator;
        public ProgressListener listener;
        /**
         * End value of the most recently accepted run. It is read only by the guard in
         * startAnimation.
         */
        public float target;

        public interface ProgressListener {
            void onFinish();

            void onProgress(float f);
        }

        public ProgressAnimator() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "5dc1a0e2ba61c01a76269be14b0cad6e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "5dc1a0e2ba61c01a76269be14b0cad6e");
                return;
            }
            this.running = false;
            this.target = 0.0f;
        }

        public static ProgressAnimator getInstance() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, redirect, true, "1dd13b9170ee832bdf590aa2536074d5", 4611686018427387904L)) {
                return (ProgressAnimator) PatchProxy.accessDispatch(objArr, null, redirect, true, "1dd13b9170ee832bdf590aa2536074d5");
            }
            if (instance == null) {
                instance = new ProgressAnimator();
            }
            return instance;
        }

        /**
         * A new run is refused only when one is running toward 100 or more. Example: during a 0→80
         * run, start(80, 100, d) cancels it and begins 80→100 with target 100, and during that run
         * start(0, 50, d) is ignored. After a finished run, reset has cleared running, so any
         * start is accepted. A paused run toward 100 still blocks new starts.
         */
        private void startAnimation(float start, float end, long duration) {
            Object[] objArr = {new Float(start), new Float(end), new Long(duration)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "87e4573c0c0c72a87a52bef7a60c3f4c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "87e4573c0c0c72a87a52bef7a60c3f4c");
            } else if (!this.running || this.target < 100.0f) {
                if (this.animator != null) {
                    this.animator.cancel();
                }
                // Recorded before the new animator starts, so the next call's guard already sees
                // this end value.
                this.target = end;
                this.animator = ObjectAnimator.ofFloat(new float[]{start, end});
                this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onAnimationUpdate(ValueAnimator animation) {
                        Object[] objArr = new Object[]{animation};
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, redirect, false, "f32e8f517f00825a67ae6bea4b3f1b5a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, redirect, false, "f32e8f517f00825a67ae6bea4b3f1b5a");
                            return;
                        }
                        ProgressAnimator.this.progress = ((Float) animation.getAnimatedValue()).floatValue();
                        // Same order as in RingAnimator: reset to 0, then onFinish, then
                        // onProgress(0). reset() leaves target at the last end value.
                        if (ProgressAnimator.this.progress >= 100.0f) {
                            ProgressAnimator.this.reset();
                            if (ProgressAnimator.this.listener != null) {
                                ProgressAnimator.this.listener.onFinish();
                            }
                            animation.cancel();
                        }
                        if (ProgressAnimator.this.listener != null) {
                            ProgressAnimator.this.listener.onProgress(ProgressAnimator.this.progress);
                        }
                    }
                });
                // Keeps running in step with the animator's start, end and cancel.
                this.animator.addListener(new Animator.AnimatorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onAnimationStart(Animator animation) {
                        Object[] objArr = new Object[]{animation};
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, redirect, false, "3d814bd986112c33f33d45b675924e52", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, redirect, false, "3d814bd986112c33f33d45b675924e52");
                            return;
                        }
                        ProgressAnimator.this.running = true;
                    }

                    @Override
                    public final void onAnimationEnd(Animator animation) {
                        Object[] objArr = new Object[]{animation};
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, redirect, false, "bdb599f5bc666aaffab20d93da4ef43a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, redirect, false, "bdb599f5bc666aaffab20d93da4ef43a");
                            return;
                        }
                        ProgressAnimator.this.running = false;
                    }

                    @Override
                    public final void onAnimationCancel(Animator animation) {
                        Object[] objArr = new Object[]{animation};
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, redirect, false, "61b09cbc59d763b6b407cfb4f1d93818", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, redirect, false, "61b09cbc59d763b6b407cfb4f1d93818");
                            return;
                        }
                        ProgressAnimator.this.running = false;
                    }

                    @Override
                    public final void onAnimationRepeat(Animator animation) {
                    }
                });
                // Duration is in milliseconds; the interpolator below keeps the rate constant.
                this.animator.setDuration(duration);
                this.animator.setInterpolator(new LinearInterpolator());
                this.animator.start();
            }
        }

        /**
         * Called only from the update listener when a run reaches 100.
         */
        private void reset() {
            this.progress = 0.0f;
            this.running = false;
        }

        /**
         * One listener only; the last view to call setType(0) receives every update.
         */
        public final void setListener(ProgressListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Null until setType(0) runs.
     */
    public ProgressAnimator progressAnimator;
    /**
     * Null until setType(1) runs.
     */
    public RingAnimator ringAnimator;
    public ProgressCallback progressCallback;
    public FinishListener finishListener;
    /**
     * Bounds of the progress arc. They are recomputed in every dispatchDraw and the same object is
     * reused.
     */
    public RectF arcRect;
    /**
     * The value that dispatchDraw turns into a sweep angle. updateProgress and setProgress write
     * it, and it is kept apart from the animators' own progress fields.
     */
    public float progress;
    /**
     * Built anew, together with reverseAnimation, by each startScaleAnimation call.
     */
    public AnimatorSet scaleAnimation;
    public AnimatorSet reverseAnimation;
    /**
     * Milliseconds for each half of the scale animation, default 400. It is read when
     * startScaleAnimation builds its animators.
     */
    public int scaleDuration;

    /**
     * Delegates to the two-argument constructor first, so all setup is already done when the patch
     * check below runs.
     */
    public CircleProgressView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "0cd0c8d6fcf862428f360b6ce04408eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "0cd0c8d6fcf862428f360b6ce04408eb");
        }
    }

    public CircleProgressView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "169c0002c740594266f96c9e972d52ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "169c0002c740594266f96c9e972d52ad");
            return;
        }
        this.outCircleColor = -1;
        this.ringColor = -69148;
        this.ovalColor = -22970;
        // Used as raw pixels with no density scaling, because Paint stroke widths are in pixels.
        this.ovalWidth = 9;
        // With 0.8 the ring sits at 80% of the outer radius; the numbers are worked through in
        // dispatchDraw.
        this.ringRatio = 0.8f;
        this.bgPaint = new Paint();
        this.ringPaint = new Paint();
        this.ovalPaint = new Paint();
        this.arcRect = new RectF();
        this.progress = 0.0f;
        this.scaleDuration = 400;
        // Paint colors and stroke widths are copied from these fields here and in their setters.
        this.bgPaint.setColor(this.outCircleColor);
        this.bgPaint.setAntiAlias(true);
        this.bgPaint.setStyle(Paint.Style.FILL);
        this.ringPaint.setColor(this.ringColor);
        this.ringPaint.setAntiAlias(true);
        this.ringPaint.setStrokeWidth((float) this.ovalWidth);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ovalPaint.setColor(this.ovalColor);
        this.ovalPaint.setAntiAlias(true);
        this.ovalPaint.setStrokeWidth((float) this.ovalWidth);
        this.ovalPaint.setStyle(Paint.Style.STROKE);
        // Round caps give the arc rounded ends; the underlying ring uses the default cap because
        // it is a closed circle.
        this.ovalPaint.setStrokeCap(Paint.Cap.ROUND);
        this.centerText = new TextView(context);
        this.centerText.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Places the label once the first layout pass has given the view a height: horizontally
        // centered, with its top just below the vertical middle.
        this.centerText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onGlobalLayout() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, redirect, false, "62255da1997f2f1602ceff8980b5664e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, redirect, false, "62255da1997f2f1602ceff8980b5664e");
                    return;
                }
                int centerY = CircleProgressView.this.getHeight() / 2;
                LayoutParams params = (LayoutParams) CircleProgressView.this.centerText.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // Integer half-height plus 2: a 200-pixel-high view gives topMargin 102, and a
                // 201-pixel-high one also gives 102.
                params.topMargin = centerY + 2;
                CircleProgressView.this.centerText.requestLayout();
                // The listener removes itself, so the label is positioned only once and later size
                // changes do not move it.
                CircleProgressView.this.centerText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        this.centerText.setTextColor(-22970);
        this.centerText.setTextSize(11.0f);
        this.centerText.setGravity(Gravity.CENTER);
        // Hidden until startScaleAnimation fades it in; resetViews hides it again.
        this.centerText.setAlpha(0.0f);
        addView(this.centerText);
        this.centerImage = new ImageView(context);
        this.centerImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.gold_timer_center));
        // A square box whose side is DimensionUtils.dpToPx(30), centered in the parent by the rule
        // below.
        LayoutParams params = new LayoutParams(DimensionUtils.dpToPx(30.0f), DimensionUtils.dpToPx(30.0f));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.centerImage.setLayoutParams(params);
        addView(this.centerImage);
    }

    /**
     * Painting before super.dispatchDraw puts the circles under the child views. The center and
     * radii come from the width only. Example: width 200 and ringRatio 0.8 give center 100,
     * ringRadius 80, diffRadius 20 and arcRect (20, 20, 180, 180).
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "e991d1950e840bb23c4aef356302943b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "e991d1950e840bb23c4aef356302943b");
            return;
        }
        int center = getWidth() / 2;
        int circleRadius = center;
        int ringRadius = (int) (((float) circleRadius) * this.ringRatio);
        int diffRadius = center - ringRadius;
        this.arcRect.top = (float) diffRadius;
        this.arcRect.left = (float) diffRadius;
        this.arcRect.right = (float) (center + ringRadius);
        this.arcRect.bottom = (float) (center + ringRadius);
        // The outer disc uses the full half-width as its radius, centered at (half-width,
        // half-width).
        canvas.drawCircle((float) circleRadius, (float) circleRadius, (float) circleRadius, this.bgPaint);
        canvas.drawCircle((float) circleRadius, (float) circleRadius, (float) ringRadius, this.ringPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise. Progress 25 gives 0.25 × 360 = 90
        // degrees, a quarter arc ending at the right; 100 gives a full circle. Because useCenter
        // is false, only the stroked edge is drawn.
        canvas.drawArc(this.arcRect, -90.0f, normalize(this.progress, 100, 5) * 360.0f, false, this.ovalPaint);
        super.dispatchDraw(canvas);
    }

    /**
     * Binds this view to the shared animator for its type and replaces that animator's listener.
     * When several views call setType with the same type, only the last one is redrawn and only
     * its callback fires.
     */
    public void setType(int type) {
        Object[] objArr = {new Integer(type)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "4967f1e2bf4cb65d87b36b7b24b53d59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "4967f1e2bf4cb65d87b36b7b24b53d59");
            return;
        }
        this.type = type;
        if (type == 0) {
            this.progressAnimator = ProgressAnimator.getInstance();
            this.progressAnimator.setListener(new ProgressAnimator.ProgressListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onProgress(float progress) {
                    Object[] objArr = new Object[]{Float.valueOf(progress)};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "2078da7b81c4aa9d34158278f4c677dd", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, redirect, false, "2078da7b81c4aa9d34158278f4c677dd");
                        return;
                    }
                    // Redraws the arc before forwarding the same value to the callback.
                    CircleProgressView.this.updateProgress(progress);
                    if (CircleProgressView.this.progressCallback != null) {
                        CircleProgressView.this.progressCallback.onProgress(progress);
                    }
                }

                @Override
                public final void onFinish() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "011942778e8442bbab27f2cfe75824c8", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, redirect, false, "011942778e8442bbab27f2cfe75824c8");
                    } else if (CircleProgressView.this.progressCallback != null) {
                        CircleProgressView.this.progressCallback.onFinish();
                    }
                }
            });
        }
        if (type == 1) {
            this.ringAnimator = RingAnimator.getInstance();
            this.ringAnimator.setListener(new RingAnimator.RingListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onProgress(float progress) {
                    Object[] objArr = new Object[]{Float.valueOf(progress)};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "6fe2248c94eb0637848e15308a4d2ce4", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, redirect, false, "6fe2248c94eb0637848e15308a4d2ce4");
                        return;
                    }
                    // Same forwarding as for type 0: redraw first, then the callback.
                    CircleProgressView.this.updateProgress(progress);
                    if (CircleProgressView.this.progressCallback != null) {
                        CircleProgressView.this.progressCallback.onProgress(progress);
                    }
                }

                @Override
                public final void onFinish() {
                    Object[] objArr = new Object[0];
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "bb2970d1d0795e7c57c8df74392bb213", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, redirect, false, "bb2970d1d0795e7c57c8df74392bb213");
                    } else if (CircleProgressView.this.progressCallback != null) {
                        CircleProgressView.this.progressCallback.onFinish();
                    }
                }
            });
        }
    }

    /**
     * Routes to the animator chosen by type. For type 0 or 1 the matching setType call must
     * already have assigned that animator.
     */
    private void dispatchAnimation(float start, float end, long duration, int nightModel) {
        Object[] objArr = {new Float(start), new Float(end), new Long(duration), new Integer(nightModel)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "7438923e7311aa47b5a75353ca1ae00e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "7438923e7311aa47b5a75353ca1ae00e");
            return;
        }
        if (this.type == 0) {
            this.progressAnimator.startAnimation(start, end, duration);
        }
        if (this.type == 1) {
            this.ringAnimator.startAnimation(start, end, duration);
        }
    }

    // Converts a 0-100 progress value into a 0-1 fraction, rounded half-up to five decimals.
    private static float normalize(float value, int digit, int scale) {
        Object[] objArr = {new Float(value), Integer.valueOf(100), Integer.valueOf(5)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "d5740f1d562a112a18012b9e6c13fd82", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, null, redirect, true, "d5740f1d562a112a18012b9e6c13fd82")).floatValue();
        }
        // Float.toString yields the short decimal form, so the BigDecimal holds the printed digits
        // rather than the float's full binary expansion. Example: 33.333332 / 100 = 0.33333332,
        // rounded to 0.33333, which dispatchDraw turns into a sweep of about 119.9988 degrees.
        return new BigDecimal(Float.toString(value)).divide(new BigDecimal(Integer.toString(100)), 5, 4).floatValue();
    }

    /**
     * Called from the animator listeners on every frame; invalidate schedules the dispatchDraw
     * that repaints the arc.
     */
    public final void updateProgress(float progress) {
        Object[] objArr = {new Float(progress)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "aae6399f5e41cbe41103a5c67a3a4721", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "aae6399f5e41cbe41103a5c67a3a4721");
            return;
        }
        this.progress = progress;
        invalidate();
    }

    /**
     * Builds and starts a fresh pair of animator sets on each call, using scaleDuration as it
     * stands at that moment. Nothing happens if centerImage is null.
     */
    public final void startScaleAnimation(int nightModel) {
        Object[] objArr = {new Integer(nightModel)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c46c6065b70855bac3e15a26428fb0d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "c46c6065b70855bac3e15a26428fb0d0");
        } else if (this.centerImage != null) {
            this.centerImage.invalidate();
            this.scaleAnimation = new AnimatorSet();
            ObjectAnimator scaleXInAnimator = ObjectAnimator.ofFloat(this.centerImage, "scaleX", new float[]{1.0f, 0.7f});
            ObjectAnimator scaleYInAnimator = ObjectAnimator.ofFloat(this.centerImage, "scaleY", new float[]{1.0f, 0.7f});
            ObjectAnimator translateYInAnimator = ObjectAnimator.ofFloat(this.centerImage, "translationY", new float[]{0.0f, -24.0f});
            ObjectAnimator centerTextInAnimator = ObjectAnimator.ofFloat(this.centerText, "alpha", new float[]{0.0f, 1.0f});
            // All four run together for scaleDuration: the image shrinks to 70% and moves 24
            // pixels up while the label fades in.
            this.scaleAnimation.playTogether(new Animator[]{scaleXInAnimator, scaleYInAnimator, translateYInAnimator, centerTextInAnimator});
            this.scaleAnimation.setDuration((long) this.scaleDuration).start();
            this.reverseAnimation = new AnimatorSet();
            ObjectAnimator scaleXOutAnimator = ObjectAnimator.ofFloat(this.centerImage, "scaleX", new float[]{0.7f, 1.0f});
            ObjectAnimator scaleYOutAnimator = ObjectAnimator.ofFloat(this.centerImage, "scaleY", new float[]{0.7f, 1.0f});
            ObjectAnimator translateYOutAnimator = ObjectAnimator.ofFloat(this.centerImage, "translationY", new float[]{-24.0f, 0.0f});
            ObjectAnimator centerTextOutAnimator = ObjectAnimator.ofFloat(this.centerText, "alpha", new float[]{1.0f, 0.0f});
            scaleXOutAnimator.setDuration((long) this.scaleDuration);
            scaleYOutAnimator.setDuration((long) this.scaleDuration);
            translateYOutAnimator.setDuration((long) this.scaleDuration);
            centerTextOutAnimator.setDuration((long) this.scaleDuration);
            // after(3000) delays the whole reverse set by 3000 ms once it is started, then its
            // four animators run together. With the 400 ms default, finishListener fires about 400
            // + 3000 + 400 = 3800 ms after this method is called, when nightModel is 0.
            this.reverseAnimation.play(scaleXOutAnimator).with(scaleYOutAnimator).with(translateYOutAnimator).with(centerTextOutAnimator).after(3000L);
            // Chains the reverse only for nightModel 0. Any other value leaves the image shrunk
            // and the label visible, and finishListener is not called from here.
            this.scaleAnimation.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onAnimationStart(Animator animation) {
                }

                @Override
                public final void onAnimationEnd(Animator animation) {
                    Object[] objArr = new Object[]{animation};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "c9a8b886658eca2e78e0fadf82f13443", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, redirect, false, "c9a8b886658eca2e78e0fadf82f13443");
                    } else if (nightModel == 0) {
                        CircleProgressView.this.reverseAnimation.start();
                    }
                }

                @Override
                public final void onAnimationCancel(Animator animation) {
                }

                @Override
                public final void onAnimationRepeat(Animator animation) {
                }
            });
            // The end of the reverse set is the only place finishListener is called.
            this.reverseAnimation.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onAnimationStart(Animator animation) {
                }

                @Override
                public final void onAnimationEnd(Animator animation) {
                    Object[] objArr = new Object[]{animation};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, redirect, false, "4749966d263098cde2a75b8bfa761d92", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, redirect, false, "4749966d263098cde2a75b8bfa761d92");
                    } else if (CircleProgressView.this.finishListener != null) {
                        CircleProgressView.this.finishListener.onFinish();
                    }
                }

                @Override
                public final void onAnimationCancel(Animator animation) {
                }

                @Override
                public final void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

    /**
     * Puts the image and label back to their resting state in one step. It sets properties only
     * and does not stop scaleAnimation or reverseAnimation.
     */
    public final void resetViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "74e766c7966714b36f92c0996024de5f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "74e766c7966714b36f92c0996024de5f");
            return;
        }
        if (this.centerImage != null) {
            this.centerImage.setScaleX(1.0f);
            this.centerImage.setScaleY(1.0f);
            this.centerImage.setTranslationY(0.0f);
        }
        if (this.centerText != null) {
            this.centerText.setAlpha(0.0f);
        }
    }

    /**
     * Null until startScaleAnimation has run; each call replaces it.
     */
    public AnimatorSet getScaleAnimation() {
        return this.scaleAnimation;
    }

    /**
     * Takes effect on the next startScaleAnimation call; sets already built keep their durations.
     */
    public void setScaleDuration(int scaleDuration) {
        this.scaleDuration = scaleDuration;
    }

    /**
     * Decodes the drawable resource into a new bitmap on each call, replacing the default center
     * image.
     */
    public void setCenterImg(int centerImg) {
        Object[] objArr = {new Integer(centerImg)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "84977cc2ec009b5daf4b3c723e48eeda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "84977cc2ec009b5daf4b3c723e48eeda");
        } else {
            this.centerImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), centerImg));
        }
    }

    public void setCenterText(String centerStr) {
        Object[] objArr = {centerStr};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d9629220d912da864c3e4e81ea5fa219", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "d9629220d912da864c3e4e81ea5fa219");
            return;
        }
        if (this.centerText != null) {
            this.centerText.setText(centerStr);
        }
    }

    /**
     * No invalidate here; the new ratio shows on the next redraw.
     */
    public void setRingRatio(float ringRatio) {
        this.ringRatio = ringRatio;
    }

    /**
     * Keeps the field and the paint in step; like the other style setters, it waits for the next
     * redraw to show.
     */
    public void setOutCircleColor(int outCircleColor) {
        this.outCircleColor = outCircleColor;
        this.bgPaint.setColor(outCircleColor);
    }

    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
        this.ringPaint.setColor(ringColor);
    }

    public void setOvalColor(int ovalColor) {
        this.ovalColor = ovalColor;
        this.ovalPaint.setColor(ovalColor);
    }

    /**
     * The ring and the arc share one stroke width, so both paints change together.
     */
    public void setOvalWidth(int ovalWidth) {
        this.ovalWidth = ovalWidth;
        this.ringPaint.setStrokeWidth((float) ovalWidth);
        this.ovalPaint.setStrokeWidth((float) ovalWidth);
    }

    /**
     * Public entry for a run from start to end over duration milliseconds. Whether it actually
     * starts depends on the active animator's guard.
     */
    public final void animateProgress(float start, float end, long duration, int nightModel) {
        Object[] objArr = {new Float(start), new Float(end), new Long(duration), new Integer(nightModel)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "870e24af53d23071134f83349015f3d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "870e24af53d23071134f83349015f3d3");
        } else {
            dispatchAnimation(start, end, duration, nightModel);
        }
    }

    /**
     * Asks the active animator itself rather than its running flag. It returns false for any other
     * type and before the first run.
     */
    public final boolean isProgressRunning() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2ef0195ef0061e92ceb09a91ffd4d449", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "2ef0195ef0061e92ceb09a91ffd4d449")).booleanValue();
        } else if (this.type == 0 && this.progressAnimator.animator != null) {
            return this.progressAnimator.animator.isRunning();
        } else {
            if (this.type == 1 && this.ringAnimator.animator != null) {
                return this.ringAnimator.animator.isRunning();
            }
            return false;
        }
    }

    /**
     * Reports the animator's own paused state, which holds between pauseProgress and
     * resumeProgress.
     */
    public final boolean isProgressPaused() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c2a3069df88958ed3c291d9fba2f4887", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, redirect, false, "c2a3069df88958ed3c291d9fba2f4887")).booleanValue();
        } else if (this.type == 0 && this.progressAnimator.animator != null) {
            return this.progressAnimator.animator.isPaused();
        } else {
            if (this.type == 1 && this.ringAnimator.animator != null) {
                return this.ringAnimator.animator.isPaused();
            }
            return false;
        }
    }

    /**
     * For type 1 the pause listener clears running, so animateProgress may then replace the paused
     * run. For type 0 running stays true.
     */
    public final void pauseProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "449b12e204a532bdd13eba1e991b3613", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "449b12e204a532bdd13eba1e991b3613");
            return;
        }
        if (this.type == 0 && this.progressAnimator.animator != null) {
            this.progressAnimator.animator.pause();
        }
        if (this.type == 1 && this.ringAnimator.animator != null) {
            this.ringAnimator.animator.pause();
        }
    }

    /**
     * Continues from the paused value. For type 1 the resume listener sets running again.
     */
    public final void resumeProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "211300ee2569570f673f946b680d840d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "211300ee2569570f673f946b680d840d");
            return;
        }
        if (this.type == 0 && this.progressAnimator.animator != null) {
            this.progressAnimator.animator.resume();
        }
        if (this.type == 1 && this.ringAnimator.animator != null) {
            this.ringAnimator.animator.resume();
        }
    }

    /**
     * Stops the run without onFinish or reset. The animator keeps its last progress and the arc
     * stays where it was, while the cancel listener clears running.
     */
    public final void cancelProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c1eb140712c0fa175a2089687a661f57", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "c1eb140712c0fa175a2089687a661f57");
            return;
        }
        if (this.type == 0 && this.progressAnimator.animator != null) {
            this.progressAnimator.animator.cancel();
        }
        if (this.type == 1 && this.ringAnimator.animator != null) {
            this.ringAnimator.animator.cancel();
        }
    }

    /**
     * Returns the shared animator, which is null before the first run. Its listener belongs to
     * whichever view last called setType with this type.
     */
    public ValueAnimator getProgressAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "9a2e115298f5b1abcb18bf9fd7eb19a4", 4611686018427387904L)) {
            return (ValueAnimator) PatchProxy.accessDispatch(objArr, this, redirect, false, "9a2e115298f5b1abcb18bf9fd7eb19a4");
        } else if (this.type == 0) {
            return this.progressAnimator.animator;
        } else {
            if (this.type == 1) {
                return this.ringAnimator.animator;
            }
            return null;
        }
    }

    /**
     * Reads the active animator's value, not this view's progress field, so the two can differ.
     * After a finished run it returns 0, because reset cleared it.
     */
    public float getProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "556b05d848a3ea7213e1b67f07e49d58", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, redirect, false, "556b05d848a3ea7213e1b67f07e49d58")).floatValue();
        } else if (this.type == 0) {
            return this.progressAnimator.progress;
        } else {
            if (this.type == 1) {
                return this.ringAnimator.progress;
            }
            return 0.0f;
        }
    }

    /**
     * Sets both this view's value and the active animator's, then redraws. While a run is active,
     * its next frame overwrites both.
     */
    public void setProgress(float progress) {
        Object[] objArr = {new Float(progress)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "82a94b27851023eaf85a2bd064905d63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "82a94b27851023eaf85a2bd064905d63");
            return;
        }
        this.progress = progress;
        if (this.type == 0) {
            this.progressAnimator.progress = progress;
        }
        if (this.type == 1) {
            this.ringAnimator.progress = progress;
        }
        invalidate();
    }

    /**
     * Receives progress and finish events from the animator listeners installed in setType.
     */
    public final void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * Receives the end of the reverse scale animation started by startScaleAnimation.
     */
    public final void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }
}
