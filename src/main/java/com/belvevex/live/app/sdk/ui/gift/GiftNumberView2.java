package com.belvevex.live.app.sdk.ui.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A gift row's count ("x3"), which pops up each time it counts on; its listener hears the pop end. */
public class GiftNumberView2 extends TextView {

    /** An animator listener with nothing to do but what a subclass overrides. */
    public abstract static class SimpleAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    private SimpleAnimatorListener listener;

    public GiftNumberView2(Context context) {
        super(context);
    }

    public GiftNumberView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSimpleAnimatorListener(SimpleAnimatorListener listener) {
        this.listener = listener;
    }

    /** Shows the count and pops it up over 300 ms. */
    public void showNumber(int count) {
        setText("x" + count);
        AnimatorSet pop = new AnimatorSet();
        pop.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 1.6f, 1f), ObjectAnimator.ofFloat(this, "scaleY", 1.6f, 1f));
        pop.setDuration(300);
        if (listener != null) {
            pop.addListener(listener);
        }
        pop.start();
    }
}
