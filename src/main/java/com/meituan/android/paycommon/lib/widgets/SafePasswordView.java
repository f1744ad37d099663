/*
 * A six-cell password display that keeps the entered digits in a list and shows a dot in each
 * filled cell. addDigit, deleteDigit and clearDigits change the list and then call refresh, which
 * redraws the dots and reports the joined string and a completeness flag to
 * PasswordChangeListener. playShake, only when all six digits are present, runs seven short
 * animators one after another. Their update listeners, attached in onLayout, slide all dots
 * sideways together, and AnimationFinishListener fires when the sequence ends. onMeasure makes the
 * control's height 15% of its inner width.
 */
package com.meituan.android.paycommon.lib.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;

/**
 * 密码框控件，包含6个ImageView，分别代表6位密码。<br/>
 * 每当有一位输入完成，对应位置的ImageView会显示圆点。
 */
public class SafePasswordView extends FrameLayout {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Peak offset of each shake step, scaled by dotWidth/56 in applyShake.
     */
    private static final float[] shakeAmplitudes = {-14.0f, 28.0f, -19.0f, 10.0f, -8.0f, 6.0f, -3.0f};
    /**
     * Starting offset of each step as a fraction of dot width. Each entry equals the previous
     * step's end (amplitude/56 plus fraction), so the shake moves without jumps.
     */
    private static final float[] shakeFractions = {0.0f, -0.25f, 0.25f, -0.08928572f, 0.08928572f, -0.05357143f, 0.05357143f};
    /**
     * Six cells, indexed by digit position; cell i shows a dot while i < digits.size().
     */
    private ImageView[] dotViews;
    /**
     * Rebuilt by every playShake and read by isAnimating; null until the first shake.
     */
    private AnimatorSet animatorSet;
    private ValueAnimator[] shakeAnimators;
    /**
     * Entered digits in order, kept to at most six by addDigit.
     */
    private LinkedList<String> digits;
    private PasswordChangeListener listener;
    private AnimationFinishListener finishListener;

    public SafePasswordView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initViews();
    }

    public SafePasswordView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews();
    }

    public SafePasswordView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 2739, new Class[0], Void.TYPE)) {
            // The 40dp height given here is replaced by onMeasure, which sets every child's height
            // from the measured width.
            addView(((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.paycommon__safe_password, (ViewGroup) null, false), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 40.0f)));
            this.digits = new LinkedList<>();
            this.dotViews = new ImageView[6];
            this.dotViews[0] = (ImageView) findViewById(R.id.password0);
            this.dotViews[1] = (ImageView) findViewById(R.id.password1);
            this.dotViews[2] = (ImageView) findViewById(R.id.password2);
            this.dotViews[3] = (ImageView) findViewById(R.id.password3);
            this.dotViews[4] = (ImageView) findViewById(R.id.password4);
            this.dotViews[5] = (ImageView) findViewById(R.id.password5);
            this.shakeAnimators = new ValueAnimator[7];
            // Step durations are 100, 100, 60, 60, 40, 40 and 20, so a full shake lasts 420 in
            // ValueAnimator's millisecond unit.
            for (int i = 0; i < 7; i++) {
                this.shakeAnimators[i] = ValueAnimator.ofFloat(0.0f, 1.0f);
                switch (i) {
                    case 0:
                    case 1:
                        this.shakeAnimators[i].setDuration(100L);
                        break;
                    case 2:
                    case 3:
                        this.shakeAnimators[i].setDuration(60L);
                        break;
                    case 4:
                    case 5:
                        this.shakeAnimators[i].setDuration(40L);
                        break;
                    case 6:
                        this.shakeAnimators[i].setDuration(20L);
                        break;
                }
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 2739, new Class[0], Void.TYPE);
    }

    @Override
    public void onMeasure(int i, int i2) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2)}, this, patchRedirect, false, 2740, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            // Height is 15% of the width inside the padding, rounded: a 400 px width with no
            // padding gives (int)(60 + 0.5) = 60 px. The height spec passed in is ignored.
            int i3 = (int) (((((double) (View.MeasureSpec.getSize(i) - getPaddingLeft())) - (((double) getPaddingRight()) * 1.0d)) * 0.15d) + 0.5d);
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(i3, View.MeasureSpec.EXACTLY);
            int childCount = getChildCount();
            for (int i4 = 0; i4 < childCount; i4++) {
                View childAt = getChildAt(i4);
                // Children are given the same height so they fill the forced exact height.
                childAt.getLayoutParams().height = i3;
            }
            super.onMeasure(i, makeMeasureSpec);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2)}, this, patchRedirect, false, 2740, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        if (!PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0), new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)}, this, patchRedirect, false, 2741, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            super.onLayout(z, i, i2, i3, i4);
            // Clearing before adding keeps one listener per animator even though layout runs many
            // times; a playShake before the first layout would move nothing.
            for (int i5 = 0; i5 < 7; i5++) {
                final int index = i5;
                this.shakeAnimators[i5].removeAllUpdateListeners();
                this.shakeAnimators[i5].addUpdateListener(animation -> applyShake(index, animation));
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0), new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)}, this, patchRedirect, false, 2741, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
    }

    final void applyShake(int i, ValueAnimator valueAnimator) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(i), valueAnimator}, this, patchRedirect, false, 2750, new Class[]{Integer.TYPE, ValueAnimator.class}, Void.TYPE)) {
            float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            float width = (float) this.dotViews[0].getWidth();
            // For a 56 px dot the offset is v*amplitude + 56*fraction, so the seven steps move
            // -14, 14, -5, 5, -3, 3 and back to 0 px as v runs 0 to 1. The i == 0 branch gives the
            // same result because fraction 0 is 0.
            float f = i == 0 ? floatValue * width * shakeAmplitudes[i] / 56.0f : floatValue * width * shakeAmplitudes[i] / 56.0f + (width * shakeFractions[i]);
            // All six dots take the same offset, so the row shakes as one.
            for (int i2 = 0; i2 < 6; i2++) {
                this.dotViews[i2].setTranslationX(f);
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Integer(i), valueAnimator}, this, patchRedirect, false, 2750, new Class[]{Integer.TYPE, ValueAnimator.class}, Void.TYPE);
    }

    public PasswordChangeListener getListener() {
        return this.listener;
    }

    public void setListener(PasswordChangeListener passwordChangeListener) {
        this.listener = passwordChangeListener;
    }

    public final boolean addDigit(String str) {
        if (!PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, 2742, new Class[]{String.class}, Boolean.TYPE)) {
            // A seventh digit is refused with false and nothing changes or is reported.
            if (this.digits.size() < 6) {
                this.digits.addLast(str);
                refresh();
                return true;
            }
            return false;
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, 2742, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
    }

    public final boolean deleteDigit() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 2743, new Class[0], Boolean.TYPE)) {
            // Deleting from an empty list returns false without notifying the listener.
            if (this.digits.size() <= 0) {
                return false;
            }
            this.digits.removeLast();
            refresh();
            return true;
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 2743, new Class[0], Boolean.TYPE)).booleanValue();
    }

    public final void clearDigits() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 2744, new Class[0], Void.TYPE)) {
            // Clearing always refreshes, so the listener hears about it even when the list was
            // already empty.
            this.digits.clear();
            refresh();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 2744, new Class[0], Void.TYPE);
    }

    private void refresh() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 2745, new Class[0], Void.TYPE)) {
            // Dots are redrawn before the listener runs, so a listener that reads the view sees
            // the new state.
            updateDots();
            notifyListener();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 2745, new Class[0], Void.TYPE);
    }

    private void updateDots() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 2746, new Class[0], Void.TYPE)) {
            for (int i = 0; i < 6; i++) {
                if (i < this.digits.size()) {
                    this.dotViews[i].setImageResource(R.drawable.paycommon__ic_password_dot);
                } else {
                    // Resource id 0 clears the image, leaving the cell empty.
                    this.dotViews[i].setImageResource(0);
                }
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 2746, new Class[0], Void.TYPE);
    }

    private void notifyListener() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 2747, new Class[0], Void.TYPE)) {
            if (this.listener != null) {
                String str = "";
                for (int i = 0; i < this.digits.size(); i++) {
                    str = str + this.digits.get(i);
                }
                // The flag is true only once six digits are held, e.g. "123456" with true, "12"
                // with false.
                this.listener.onPasswordChanged(str, this.digits.size() >= 6);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 2747, new Class[0], Void.TYPE);
    }

    public final void playShake() {
        if (!PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 2748, new Class[0], Void.TYPE)) {
            // The shake runs only with a full six-digit entry; otherwise the call does nothing.
            if (this.digits.size() == 6) {
                this.animatorSet = new AnimatorSet();
                // The seven animators run back to back in array order, so each step picks up where
                // the last one stopped.
                this.animatorSet.playSequentially(this.shakeAnimators);
                this.animatorSet.addListener(new Animator.AnimatorListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public final void onAnimationEnd(Animator animator) {
                        // Fires after the last step. With no finishListener the end passes
                        // silently.
                        if (!PatchProxy.isSupport(new Object[]{animator}, this, patchRedirect, false, 2728, new Class[]{Animator.class}, Void.TYPE)) {
                            if (SafePasswordView.this.finishListener != null) {
                                SafePasswordView.this.finishListener.onAnimationFinished();
                                return;
                            }
                            return;
                        }
                        PatchProxy.accessDispatch(new Object[]{animator}, this, patchRedirect, false, 2728, new Class[]{Animator.class}, Void.TYPE);
                    }

                    @Override
                    public final void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public final void onAnimationRepeat(Animator animator) {
                    }
                });
                this.animatorSet.start();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 2748, new Class[0], Void.TYPE);
    }

    public void setOnAnimationFinish(AnimationFinishListener animationFinishListener) {
        this.finishListener = animationFinishListener;
    }

    public final boolean isAnimating() {
        // True only while the most recently built AnimatorSet is running; false before any shake.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 2749, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 2749, new Class[0], Boolean.TYPE)).booleanValue() : this.animatorSet != null && this.animatorSet.isRunning();
    }

    /**
     * Set through setOnAnimationFinish; called once at the end of each completed shake sequence.
     */
    public interface AnimationFinishListener {
        void onAnimationFinished();
    }

    /**
     * The string is every held digit joined in entry order; the boolean is true once six digits
     * are held.
     */
    public interface PasswordChangeListener {
        void onPasswordChanged(String str, boolean z);
    }
}
