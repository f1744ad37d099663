/*
 * Makes a relative layout show a ripple behind its children on every press, then fire one event
 * callback on a later main-thread message once that ripple finishes or is cancelled. mHasProcessed
 * is the shared guard: constructors set it true, each ACTION_DOWN clears it, and the first end or
 * cancel after that sets it again. As a result, one gesture yields at most one callback from the
 * animation handlers. The ripple helper lives only from attach to detach, and drawing and touch
 * handling use it in between; detach also drops the callback.
 */
package com.meituan.android.yoda.widget.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.meituan.android.yoda.interfaces.IEventCallback;
import com.meituan.android.yoda.widget.tool.RippleHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 自定义带波纹效果的相对布局
 *
 */
public class RippleRelativeLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = RippleRelativeLayout.class.getSimpleName();
    /**
     * Called by both the posted lambda and mRunnable; set through setEventCallback and nulled on
     * detach.
     */
    public IEventCallback mEventCallback;
    /**
     * True means no callback is pending for the current gesture; it starts true, so an animation
     * end before any touch does nothing.
     */
    public boolean mHasProcessed;
    /**
     * Created in onAttachedToWindow with a 250 ms animation, then recycled and nulled in
     * onDetachedFromWindow.
     */
    public RippleHelper mRippleHelper;
    /**
     * Calls the event callback if one is set; the animation handlers remove it from the queue
     * before posting their own call.
     */
    public Runnable mRunnable;

    public RippleRelativeLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "fa90a828be588fcb00161c9836cd7bc7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "fa90a828be588fcb00161c9836cd7bc7");
            return;
        }
        // Starts unarmed; onTouchEvent arms the guard on each ACTION_DOWN.
        mHasProcessed = true;
        mRippleHelper = null;
        mRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "46e5eb1562062193721038e731d2212e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "46e5eb1562062193721038e731d2212e");
                    return;
                }
                if (mEventCallback != null) {
                    mEventCallback.onEvent();
                }
            }
        };
    }

    public RippleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "5de6533d529cf23fdeef8f6c7b133083", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "5de6533d529cf23fdeef8f6c7b133083");
            return;
        }
        mHasProcessed = true;
        mRippleHelper = null;
        mRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "46e5eb1562062193721038e731d2212e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "46e5eb1562062193721038e731d2212e");
                    return;
                }
                if (mEventCallback != null) {
                    mEventCallback.onEvent();
                }
            }
        };
    }

    public RippleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "aed8b98fc4842dfe093429a801c8f540", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "aed8b98fc4842dfe093429a801c8f540");
            return;
        }
        mHasProcessed = true;
        mRippleHelper = null;
        mRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "46e5eb1562062193721038e731d2212e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "46e5eb1562062193721038e731d2212e");
                    return;
                }
                if (mEventCallback != null) {
                    mEventCallback.onEvent();
                }
            }
        };
    }


    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d88a73ff5be8902139f2c8c953170816", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d88a73ff5be8902139f2c8c953170816");
            return;
        }
        super.onAttachedToWindow();
        // Rebuilt on every attach, since detach recycles the previous helper.
        mRippleHelper = new RippleHelper(this)
                .animationTime(250)
                .animationStartValue(0.3f)
                .setAnimationListener(new Animator.AnimatorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "ad478ef8d09e046c03b650ec86606374", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "ad478ef8d09e046c03b650ec86606374");
                            return;
                        }
                        // The check and the set both run on the main thread inside the animator
                        // callback, so the first end or cancel for a gesture wins. Example: a
                        // press sets the flag false, the ripple ends, and this sets it true and
                        // posts; a later end or cancel before the next press then finds it true
                        // and does nothing.
                        if (mEventCallback != null && !mHasProcessed) {
                            mHasProcessed = true;
                            // Drops any queued mRunnable so it cannot deliver the event a second
                            // time alongside the post below.
                            removeCallbacks(mRunnable);
                            // Posting lets the animator finish this callback before the listener
                            // code runs.
                            post(() -> {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "22636805fb8e06c91e100606f4f0a107", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "22636805fb8e06c91e100606f4f0a107");
                                    return;
                                }
                                mEventCallback.onEvent();
                            });
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "66ce4470e4819bc71183ffcdbbb1061c", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "66ce4470e4819bc71183ffcdbbb1061c");
                            return;
                        }
                        // Mirrors onAnimationEnd, so a ripple cut short still produces the single
                        // callback for its gesture.
                        if (mEventCallback != null && !mHasProcessed) {
                            mHasProcessed = true;
                            removeCallbacks(mRunnable);
                            post(() -> {
                                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "53e37343da1ac40281bc699febfde42b", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "53e37343da1ac40281bc699febfde42b");
                                    return;
                                }
                                mEventCallback.onEvent();
                            });
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    /**
     * 先绘制波纹，再绘制子视图
     * @param canvas 画布
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "3c423e3e0f922b51247d8324689595bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "3c423e3e0f922b51247d8324689595bf");
            return;
        }
        // mRippleHelper is non-null only between attach and detach, so this draw step expects to
        // run within that span.
        mRippleHelper.onDraw(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "bee7600da10d346217df841e93f68238", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "bee7600da10d346217df841e93f68238");
        }
        // Each new press re-arms the one-shot callback before the helper receives this event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mHasProcessed = false;
        }
        // Every action is forwarded to the helper, then the superclass handles clicks as usual and
        // its result is returned.
        mRippleHelper.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * 设置自定义事件
     * @param callback 回调事件
     * @return RippleRelativeLayout
     */
    public RippleRelativeLayout setEventCallback(IEventCallback callback) {
        // Replaces any earlier callback; passing null silences both the animation handlers and
        // mRunnable.
        mEventCallback = callback;
        return this;

    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "35660f832eab373c62ea8903b8dbf2cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "35660f832eab373c62ea8903b8dbf2cc");
            return;
        }
        super.onDetachedFromWindow();
        // A later attach builds a new helper, but the callback cleared just below must be supplied
        // again through setEventCallback.
        mRippleHelper.recycle();
        mRippleHelper = null;

        mEventCallback = null;
    }
}
