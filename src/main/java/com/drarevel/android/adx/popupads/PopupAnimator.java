/*
 * Singleton that animates a view toward a screen point while shrinking and fading it, keeping one
 * AnimatorSet and one delay Handler at a time. flyToPoint and fadeOutWithDelay each call
 * cancelAnimation first, then build and start a fresh set whose end callback reaches the caller's
 * listener. fadeOutWithDelay also posts a delayed onDelayPassed callback on the shared handler.
 * Because state lives on the singleton, starting either animation cancels whichever one is in
 * progress, together with its pending delay callback.
 */
package com.drarevel.android.adx.popupads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public final class PopupAnimator {
    /**
     * The holder class is initialised only on first access, so the instance is created lazily when
     * getInstance is first called.
     */
    static final class InstanceHolder {
        public static final PopupAnimator instance = new PopupAnimator();

        public static PopupAnimator getInstance() {
            return instance;
        }
    }

    public static PopupAnimator getInstance() {
        return InstanceHolder.getInstance();
    }

    public AnimatorSet animatorSet;
    public Handler handler;

    private PopupAnimator() {
    }

    /**
     * 飞入指定坐标
     */
    public final void flyToPoint(final View view, int[] endPoint, final EndListener listener) {
        int enX = endPoint[0];
        int enY = endPoint[1];

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // Translations move the view's centre onto endPoint: a 50x40 view at (100,200) has centre
        // (125,220), so endPoint (300,500) gives translationX 175 and translationY 280.
        float myCenterX = location[0] + (float) view.getWidth() / 2;
        float myCenterY = location[1] + (float) view.getHeight() / 2;
        float translationX = enX - myCenterX;
        float translationY = enY - myCenterY;

        // With the pivot at the centre, scaling shrinks the view around the point that travels to
        // the target.
        view.setPivotX((float) view.getWidth() / 2);
        view.setPivotY((float) view.getHeight() / 2);

        ObjectAnimator moveXAnimator = ObjectAnimator.ofFloat(view, "translationX", 0f, translationX);
        moveXAnimator.setDuration(400);
        ObjectAnimator moveYAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f, translationY);
        moveYAnimator.setDuration(400);

        // The set ends with its longest child, the 450 ms fade, so onEnd comes after the 400 ms
        // moves and the 350 ms scales.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        alphaAnimator.setDuration(450);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.1f);
        scaleXAnimator.setDuration(350);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.1f);
        scaleYAnimator.setDuration(350);

        // Must run before animatorSet is replaced, so the previous set is cancelled while a
        // reference to it still exists.
        cancelAnimation();
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(moveXAnimator, moveYAnimator, alphaAnimator, scaleXAnimator, scaleYAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.onEnd();
                }
            }
        });

        animatorSet.start();
    }

    /**
     * Moves only vertically toward endPoint[1]; endPoint[0] is read nowhere, and moves, scales and
     * the combined alpha sequence all last 750 ms.
     */
    public final void fadeOutWithDelay(View view, int[] endPoint, final DelayedEndListener listener) {
        int enY = endPoint[1];

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        float myCenterY = location[1] + (float) view.getHeight() / 2;
        float translationY = enY - myCenterY;

        view.setPivotX((float) view.getWidth() / 2);
        view.setPivotY((float) view.getHeight() / 2);

        ObjectAnimator moveYAnimator = ObjectAnimator.ofFloat(view, "translationY", 0f, translationY);
        moveYAnimator.setDuration(750);

        AnimatorSet innerSet = new AnimatorSet();
        // A 1-to-1 alpha holds the view opaque for 600 ms, so the 150 ms fade fills the last 150
        // ms of the 750 ms run.
        ObjectAnimator inAlphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f);
        inAlphaAnimator.setDuration(600);
        ObjectAnimator outAlphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        outAlphaAnimator.setDuration(150);
        innerSet.playSequentially(inAlphaAnimator, outAlphaAnimator);

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.1f);
        scaleXAnimator.setDuration(750);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.1f);
        scaleYAnimator.setDuration(750);

        cancelAnimation();
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(moveYAnimator, innerSet, scaleXAnimator, scaleYAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.onEnd();
                }
            }
        });

        // Created on demand because cancelAnimation sets the handler to null.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Fires 620 ms after posting, just after the fade begins at 600 ms and before onEnd at
        // about 750 ms; cancelAnimation removes it if it is still pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDelayPassed();
                }
            }
        }, 620);

        animatorSet.start();
    }

    /**
     * 动画结束监听接口
     */
    public interface EndListener {
        void onEnd();
    }

    /**
     * 带延迟终止的动画的结束监听接口
     */
    public interface DelayedEndListener extends EndListener {
        void onDelayPassed();
    }

    /**
     * Nulls both fields after clearing them, so the next animation starts with a new set and a
     * newly created handler.
     */
    public final void cancelAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.removeAllListeners();
            animatorSet = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

}
