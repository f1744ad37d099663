/*
 * Shows a circular progress indicator with a text label that can grow sideways from the circle's
 * width into a pill holding a message, stay for five seconds, then shrink back and notify a
 * caller. Both widths are read once at first layout by one-shot global layout listeners, and
 * expand and scheduleCollapse use them as animation endpoints, with the animating flag keeping a
 * new expand from starting while a width animation runs. Taps on either child go to one
 * OnTimerClickListener. Many remaining public methods pass straight through to CircleProgressView,
 * and each method first offers its call to PatchProxy, which can run a registered replacement
 * instead.
 */
package com.sankuai.movie.gold;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * Implements View.OnClickListener itself so both children share one click handler, onClick.
 */
public class GoldTimerView extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives taps from the circle and the text; while null, taps are ignored.
     */
    public OnTimerClickListener clickListener;
    /**
     * True between an expand or collapse animator's start and end callbacks; expand and
     * scheduleCollapse do nothing while it is set.
     */
    public boolean animating;
    public CircleProgressView progressView;
    public TextView expandText;
    /**
     * Target width of the text when expanded, computed by expand and reused as the start of the
     * collapse animation.
     */
    public int expandedWidth;
    /**
     * Width of the progress circle, captured at first layout; 0 until then, and also the collapsed
     * width of the text.
     */
    public int circleWidth;
    /**
     * Width the text view had at its first observed layout, used as the fixed part of
     * expandedWidth on top of the measured message width.
     */
    public int textBaseWidth;

    /**
     * Callback for taps on either child; the passed view tells which one was tapped.
     */
    public interface OnTimerClickListener {
        void onClick(View view);
    }

    /**
     * All setup happens in the two-argument constructor, which runs before the patch check below.
     */
    public GoldTimerView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "958845f9bfed787db76cee424b5d6ba3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "958845f9bfed787db76cee424b5d6ba3");
        }
    }

    /**
     * Inflates the layout into this view, hides the text until expand shows it, and registers
     * layout listeners that read widths once the children are measured; getWidth returns 0 before
     * layout, which is why the reads wait for it. The attribute set is not passed on: super
     * receives null.
     */
    private GoldTimerView(Context context, AttributeSet attributeSet) {
        super(context, null);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "08a22691e193077478c0cad0c6ab64c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "08a22691e193077478c0cad0c6ab64c9");
            return;
        }
        this.animating = false;
        inflate(context, R.layout.layout_gold_timer, this);
        this.progressView = (CircleProgressView) findViewById(R.id.circle_progress);
        this.expandText = (TextView) findViewById(R.id.expand_text);
        // INVISIBLE rather than GONE keeps the text in layout, so it still gets a measured width
        // for textBaseWidth.
        this.expandText.setVisibility(View.INVISIBLE);
        this.expandText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
            public final void onGlobalLayout() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "ef1b30e8c7acaa1bfd960f2bbd3d9e75", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "ef1b30e8c7acaa1bfd960f2bbd3d9e75");
                    return;
                }
                GoldTimerView goldTimerView = GoldTimerView.this;
                goldTimerView.textBaseWidth = goldTimerView.expandText.getWidth();
                // Removed after the first call so later layout passes, including those caused by
                // the width animations, do not overwrite textBaseWidth.
                GoldTimerView.this.expandText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        this.progressView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
            public final void onGlobalLayout() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "b9df2f5a7ea02d2b2c3253148d7b3588", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "b9df2f5a7ea02d2b2c3253148d7b3588");
                    return;
                }
                GoldTimerView goldTimerView = GoldTimerView.this;
                goldTimerView.circleWidth = goldTimerView.progressView.getWidth();
                // Starts the text at the circle's width so the collapsed label matches the circle
                // and expand animates from that same width.
                GoldTimerView.this.expandText.setWidth(GoldTimerView.this.circleWidth);
                // The background's corner radius depends on circleWidth, so it can only be built
                // after this measurement.
                GoldTimerView.this.applyButtonBackground();
                // One-shot for the same reason as the text listener: setting the text width above
                // triggers further layout passes.
                GoldTimerView.this.progressView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Both children report to this view's onClick, which forwards to clickListener.
        this.progressView.setOnClickListener(this);
        this.expandText.setOnClickListener(this);
    }

    /**
     * Builds the label's background: white fill, a 6 px stroke in a fixed packed color, and a
     * corner radius equal to the circle's width; it relies on circleWidth already being measured,
     * since with 0 the corners would be square.
     */
    private void applyButtonBackground() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3003b87068693b02de73be91e096226e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3003b87068693b02de73be91e096226e");
            return;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setStroke(6, -4903);
        gradientDrawable.setCornerRadius((float) this.circleWidth);
        this.expandText.setBackground(gradientDrawable);
    }

    /**
     * Shows text in the label and animates its width from circleWidth to the base width plus the
     * text's measured width over 400 ms; on end it hands listener to scheduleCollapse. Calls made
     * while animating is true are dropped along with their listener, which then never fires.
     * Example: circleWidth 100, textBaseWidth 40 and a message measuring 120 px give expandedWidth
     * 160, so the label grows from 100 to 160. Called before first layout, both widths are still 0
     * and the label grows from 0 to the text width alone.
     */
    public final void expand(String text, OnExpandEndListener listener) {
        Object[] objArr = {text, listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d5c38976548ed6212a4783d6e2204f83", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d5c38976548ed6212a4783d6e2204f83");
        } else if (!this.animating) {
            this.expandText.setVisibility(View.VISIBLE);
            this.expandText.setText(text);
            // The float sum is truncated by the int cast, so 40 + 120.6 gives 160.
            this.expandedWidth = (int) (((float) this.textBaseWidth) + this.expandText.getPaint().measureText(text));
            // ObjectAnimator drives the "width" property by calling TextView.setWidth with each
            // interpolated int.
            ObjectAnimator ofInt = ObjectAnimator.ofInt(this.expandText, "width", this.circleWidth, this.expandedWidth);
            ofInt.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Nothing is done on cancel; under the Android animator contract onAnimationEnd
                // still follows a cancel, which clears animating.
                @Override
                // android.animation.Animator.AnimatorListener
                public final void onAnimationCancel(Animator animator) {
                }

                @Override
                // android.animation.Animator.AnimatorListener
                public final void onAnimationRepeat(Animator animator) {
                }

                @Override
                // android.animation.Animator.AnimatorListener
                public final void onAnimationStart(Animator animator) {
                    Object[] objArr2 = {animator};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "661957bb1717906869ff3aa702379afb", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "661957bb1717906869ff3aa702379afb");
                        return;
                    }
                    // Set here rather than before start(), so the guard in expand depends on the
                    // animator reporting its start.
                    GoldTimerView.this.animating = true;
                }

                @Override
                // android.animation.Animator.AnimatorListener
                public final void onAnimationEnd(Animator animator) {
                    Object[] objArr2 = {animator};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "9cb7d9113497d54caeaf7503037179d3", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "9cb7d9113497d54caeaf7503037179d3");
                        return;
                    }
                    // Cleared before scheduleCollapse, whose own guard would otherwise skip the
                    // collapse.
                    GoldTimerView.this.animating = false;
                    GoldTimerView.this.scheduleCollapse(listener);
                }
            });
            ofInt.setDuration(400).start();
        }
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type, so it only stores the
     * listener used by onClick and registers nothing on this layout itself.
     */
    public void setOnClickListener(OnTimerClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Changes this view's width through its layout params; they must already exist, since
     * getLayoutParams returns null until the view has been given params, for example by being
     * added to a parent.
     */
    public void setWidth(int width) {
        Object[] objArr = {Integer.valueOf(width)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "58eaa00e152baa62713edad725f10938", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "58eaa00e152baa62713edad725f10938");
            return;
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = width;
        setLayoutParams(layoutParams);
    }

    /**
     * Notified once the label has shrunk back after an expand.
     */
    public interface OnExpandEndListener {
        void onExpandEnd();
    }

    /**
     * Waits 5000 ms, then animates the label width from expandedWidth back to circleWidth over 400
     * ms and calls listener when that ends; a null listener is allowed. From an expand call,
     * onExpandEnd therefore comes about 400 + 5000 + 400 = 5800 ms later.
     */
    private void scheduleCollapse(OnExpandEndListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dec1ad667066d08eb36796590c7e89b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dec1ad667066d08eb36796590c7e89b5");
        } else if (!this.animating) {
            ObjectAnimator ofInt = ObjectAnimator.ofInt(this.expandText, "width", this.expandedWidth, this.circleWidth);
            ofInt.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                // android.animation.Animator.AnimatorListener
                public final void onAnimationCancel(Animator animator) {
                }

                @Override
                // android.animation.Animator.AnimatorListener
                public final void onAnimationRepeat(Animator animator) {
                }

                @Override
                // android.animation.Animator.AnimatorListener
                public final void onAnimationStart(Animator animator) {
                    Object[] objArr2 = {animator};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "e6dc2cc4bec9cd4851b0b5b23e8b4a97", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "e6dc2cc4bec9cd4851b0b5b23e8b4a97");
                        return;
                    }
                    GoldTimerView.this.animating = true;
                }

                @Override
                // android.animation.Animator.AnimatorListener
                public final void onAnimationEnd(Animator animator) {
                    Object[] objArr2 = {animator};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "2e4a381555955eea15423c2c67baa440", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "2e4a381555955eea15423c2c67baa440");
                        return;
                    }
                    // Cleared before the callback, so the listener may start a new expand right
                    // away.
                    GoldTimerView.this.animating = false;
                    if (listener != null) {
                        listener.onExpandEnd();
                    }
                }
            });
            ofInt.setStartDelay(5000);
            ofInt.setDuration(400).start();
        }
    }

    /**
     * Answers from CircleProgressView.isProgressRunning; no state of this view is consulted.
     */
    public final boolean isCircleComplete() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "021306592e75ab25cfd0dc5f080092ba", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "021306592e75ab25cfd0dc5f080092ba")).booleanValue() : this.progressView.isProgressRunning();
    }

    /**
     * Answers from CircleProgressView.isProgressPaused.
     */
    public final boolean isCircleIdle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5c72d8b2ab1fd5db603b828252d3da44", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5c72d8b2ab1fd5db603b828252d3da44")).booleanValue() : this.progressView.isProgressPaused();
    }

    /**
     * Delegates to pauseProgress; resetViews is reached through clearCircle instead.
     */
    public final void resetCircle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "521e5be0787320310d25e69ccbf4f2e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "521e5be0787320310d25e69ccbf4f2e8");
        } else {
            this.progressView.pauseProgress();
        }
    }

    /**
     * Exposes the progress view's own animator, so callers can attach listeners to it or read its
     * state directly.
     */
    public ValueAnimator getProgressAnimator() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5f2d60df4f613a88b1dec81d2654fcf5", 4611686018427387904L) ? (ValueAnimator) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5f2d60df4f613a88b1dec81d2654fcf5") : this.progressView.getProgressAnimation();
    }

    /**
     * Delegates to resumeProgress, the counterpart of the pause in resetCircle.
     */
    public final void startCircle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5ab30967c53e324997bbb5f18b27bbee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5ab30967c53e324997bbb5f18b27bbee");
        } else {
            this.progressView.resumeProgress();
        }
    }

    /**
     * v is the circle or the text, whichever was tapped; with no listener set the tap is ignored.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Object[] objArr = {v};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0e95a2518b217b4609d13eba66a8af8e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0e95a2518b217b4609d13eba66a8af8e");
        } else if (this.clickListener != null) {
            this.clickListener.onClick(v);
        }
    }

    /**
     * Passes the range, duration and style unchanged to animateProgress.
     */
    public final void animateCircle(float from, float to, long duration, int style) {
        Object[] objArr = {Float.valueOf(from), Float.valueOf(to), Long.valueOf(duration), Integer.valueOf(style)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "319da04ad3fb4053a3df6b6394627649", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "319da04ad3fb4053a3df6b6394627649");
        } else {
            this.progressView.animateProgress(from, to, duration, style);
        }
    }

    /**
     * Only 0 and 1 are forwarded; any other value leaves the progress view's type as it was.
     */
    public void setType(int type) {
        Object[] objArr = {Integer.valueOf(type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "35b2a80786ecdea3e9c35e57920e6985", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "35b2a80786ecdea3e9c35e57920e6985");
            return;
        }
        if (type == 0) {
            this.progressView.setType(0);
        }
        if (1 == type) {
            this.progressView.setType(1);
        }
    }

    /**
     * Delegates to cancelProgress.
     */
    public final void finishCircle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "05b50e8833c98eec8983e0745912c901", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "05b50e8833c98eec8983e0745912c901");
        } else {
            this.progressView.cancelProgress();
        }
    }

    public void setProgress(float progress) {
        Object[] objArr = {Float.valueOf(progress)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "96e4b6977d2ec0673d5f4a224cb299f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "96e4b6977d2ec0673d5f4a224cb299f9");
        } else {
            this.progressView.setProgress(progress);
        }
    }

    /**
     * Sets the center text, then plays the scale animation in style 1 when style is 1 and in style
     * 0 for every other value, so style 5 behaves like 0.
     */
    public final void setCenterTextWithStyle(String text, int style) {
        Object[] objArr = {text, Integer.valueOf(style)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b1468bd8c19f10f2fdd9ab89849654d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b1468bd8c19f10f2fdd9ab89849654d4");
            return;
        }
        this.progressView.setCenterText(text);
        if (style == 1) {
            this.progressView.startScaleAnimation(1);
        } else {
            this.progressView.startScaleAnimation(0);
        }
    }

    /**
     * Delegates to resetViews.
     */
    public final void clearCircle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "30f628cda0b5147dbeab0b561e4f4e2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "30f628cda0b5147dbeab0b561e4f4e2d");
        } else {
            this.progressView.resetViews();
        }
    }

    /**
     * Reads the progress value back from the progress view rather than keeping a copy here.
     */
    public float getCurrentProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "71c968b76c4b18d328418b60003355ed", 4611686018427387904L) ? ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "71c968b76c4b18d328418b60003355ed")).floatValue() : this.progressView.getProgress();
    }

    public void setCenterImg(int resourceID) {
        Object[] objArr = {Integer.valueOf(resourceID)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b746cd4f87c971a52e26af8761c0c4e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b746cd4f87c971a52e26af8761c0c4e9");
        } else {
            this.progressView.setCenterImg(resourceID);
        }
    }

    public void setCenterText(String text) {
        Object[] objArr = {text};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7c4d80d69995608e61f7f05a25447049", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7c4d80d69995608e61f7f05a25447049");
        } else {
            this.progressView.setCenterText(text);
        }
    }

    /**
     * Registered on the progress view, which decides when the callback is called.
     */
    public final void setProgressCallback(CircleProgressView.ProgressCallback callback) {
        Object[] objArr = {callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "efa014f86004099e61e4fea30ff74a27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "efa014f86004099e61e4fea30ff74a27");
        } else {
            this.progressView.setProgressCallback(callback);
        }
    }

    /**
     * Registered on the progress view, which decides when the listener is notified.
     */
    public final void setFinishListener(CircleProgressView.FinishListener finishListener) {
        Object[] objArr = {finishListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "57e5cb6a33569c07218e3f7c50b0d1ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "57e5cb6a33569c07218e3f7c50b0d1ef");
        } else {
            this.progressView.setFinishListener(finishListener);
        }
    }
}
