/*
 * Swaps the drawable of an ImageView behind a zoom animation: the view scales from 1 to the given
 * factor and back over DEFAULT_DURATION, and the new drawable is set near the middle of the run. A
 * running swap is marked in two ways: the view's tag holds TAG_ANIMATION, and its animator sits in
 * a per-thread list. Starting another swap on the same view therefore cancels the old one first.
 * The view is flagged as having transient state while the animation runs; when it ends, listeners
 * clear that flag, untag the view and drop the animator from the list.
 */
package com.drarevel.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

/**
 * brief： Image Animation Utils
 */
public final class ImageAnimUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 用于存储当前正在执行的动画
     */
    public static final ThreadLocal<ArrayList<ObjectAnimator>> animators;

    static {
        // ThreadLocal gives each thread its own list, so cancelAnimations sees only animators
        // started from the same thread. initialValue makes get() return an empty list instead of
        // null.
        animators = new ThreadLocal<ArrayList<ObjectAnimator>>() {
            @Override
            protected ArrayList<ObjectAnimator> initialValue() {
                return new ArrayList<ObjectAnimator>();
            }
        };
    }



    /**
     * 设置过渡状态
     * api16以后配合hasTransientState实现过渡效果
     * 总是清除过渡状态，enabled 未使用
     */
    public static void setTransientState(View view, boolean enabled) {
        applyTransientState(view, false);
    }

    /**
     * 对Bitmap进行替换
     * @param imageView
     * @param drawable
     * @param duration 未使用，动画时长固定为 DEFAULT_DURATION
     * @param scale zoom动画的大小
     */
    public static void animateDrawableSwap(final ImageView imageView,
                                           final Drawable drawable,
                                           final long duration,final float scale) {
        Object[] os = {imageView, drawable, DEFAULT_DURATION, scale};
        ChangeQuickRedirect changeQuickRedirect = ImageAnimUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 12499500)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 12499500);
            return;
        }
        // A null ImageView makes the call a no-op.
        if (imageView == null) return;
        // 如果正在执行动画，取消掉该动画
        if (isAnimating(imageView)) {
            // Cancelling first matters. cancel fires the old animator's onAnimationEnd, which sets
            // the tag to null and clears transient state; doing this after trackAnimator would
            // erase the new tag.
            cancelAnimations(imageView);
        }
        /**
         * Hint the view system that this view's state cannot be captured by rendering to a bitmap.
         */
        applyTransientState(imageView, true);
        //ZOOM动画
        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(imageView,
                    PropertyValuesHolder.ofFloat("scaleX", 1.0f, scale, 1.0f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.0f, scale, 1.0f));
        //监测动画
        trackAnimator(animator, imageView);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator valueAnimator) {
                if (drawable != null) {
                    // The swap window is an animated fraction of 0.45 to 0.55, around the smallest
                    // scale. For example, at 0.47 the drawable is set, and the equals check then
                    // stops later frames in the window from setting it again.
                    if (Math.abs(valueAnimator.getAnimatedFraction() - 0.5) <= 0.05
                            && !drawable.equals(imageView.getDrawable())) {
                        imageView.setImageDrawable(drawable);
                    }
                    // Setting the drawable again once the fraction is nearly 1.0 covers runs whose
                    // frames skip the middle window.
                    if (FloatMath.nearlyEqual(valueAnimator.getAnimatedFraction(), 1.0f)) {
                            imageView.setImageDrawable(drawable);
                    }
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                setTransientState(imageView, false);
            }
        });
        animator.setDuration(DEFAULT_DURATION);
        animator.start();
        animators.get().add(animator);
    }

    /**
     * animator track
     */
    private static void trackAnimator(final ObjectAnimator animator, final View view) {
        Object[] os = {animator, view};
        ChangeQuickRedirect changeQuickRedirect = ImageAnimUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 598758)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 598758);
            return;
        }
        // The tag replaces whatever object the view held and is set to null when the animation
        // ends, so any tag the caller stored on the view is lost.
        view.setTag(TAG_ANIMATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                view.setTag(null);
                animators.get().remove(animator);
            }
        });
    }

    private static void applyTransientState(final View view, final boolean hasTransientState) {
        Object[] os = {view, hasTransientState ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = ImageAnimUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 16244173)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 16244173);
            return;
        }
        // setHasTransientState exists from API 16; on older versions nothing is done.
        if (Build.VERSION.SDK_INT >= 16) {
            view.setHasTransientState(hasTransientState);
        }
    }

    private static boolean isAnimating(final View view) {
        Object[] os = {view};
        ChangeQuickRedirect changeQuickRedirect = ImageAnimUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 9737461)) {
            return (Boolean) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 9737461);
        }
        // Only a tag that is the String "animation" counts; any other tag, or no tag, gives false.
        return (view != null && view.getTag() != null && view.getTag() instanceof String)
                ? view.getTag().equals(TAG_ANIMATION) : false;
    }

    private static void cancelAnimations(final View view) {
        Object[] os = {view};
        ChangeQuickRedirect changeQuickRedirect = ImageAnimUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 11529147)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 11529147);
            return;
        }
        final ArrayList<ObjectAnimator> targetAnimators = animators.get();
        if (targetAnimators != null && !targetAnimators.isEmpty()) {
            // Iterating over a copy is needed because cancel runs onAnimationEnd, which removes
            // the animator from this same list; iterating the live list would throw
            // ConcurrentModificationException.
            for (ObjectAnimator animator: new ArrayList<ObjectAnimator>(targetAnimators)) {
                // Targets are compared by identity, so only animators of this exact view are
                // cancelled.
                if (animator.getTarget() == view) {
                    animator.cancel();
                }
            }
        }
    }

    private static final String TAG_ANIMATION = "animation";
    private static final long DEFAULT_DURATION = 800L;

}
