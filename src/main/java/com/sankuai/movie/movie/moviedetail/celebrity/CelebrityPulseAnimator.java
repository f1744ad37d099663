package com.sankuai.movie.movie.moviedetail.celebrity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.Set;

public final class CelebrityPulseAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Set<View> animatedViews;
    public boolean cancelled;
    public ValueAnimator animator;

    public CelebrityPulseAnimator(final AppCompatActivity appCompatActivity) {
        Object[] objArr = {appCompatActivity};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15786455)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15786455);
            return;
        }
        this.animatedViews = new HashSet<>();
        this.cancelled = false;
        this.animator = ValueAnimator.ofFloat(1.0f, 1.0f, 1.05f, 1.1f, 1.0f);
        this.animator.setDuration(2000L);
        this.animator.setRepeatCount(3);
        this.animator.setRepeatMode(ValueAnimator.RESTART);
        this.animator.addListener(this);
        this.animator.addUpdateListener(this);
        if (appCompatActivity != null) {
            // Stop the animation when the activity is destroyed
            appCompatActivity.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        CelebrityPulseAnimator.this.stopAnimations();
                        appCompatActivity.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    public final void animateView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14971511)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14971511);
        } else if (this.animatedViews.isEmpty() && !this.cancelled) {
            this.animatedViews.add(view);
            this.animator.start();
        } else if (this.animator.isStarted()) {
            this.animatedViews.add(view);
        }
    }

    private void stopAnimations() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7429996)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7429996);
            return;
        }
        this.cancelled = true;
        this.animator.removeAllUpdateListeners();
        this.animator.removeAllListeners();
        if (this.animator.isStarted()) {
            this.animator.cancel();
        }
        this.animatedViews.clear();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object[] objArr = {valueAnimator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3409131)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3409131);
            return;
        }
        for (View view : this.animatedViews) {
            if (this.cancelled) {
                return;
            }
            if (view != null && view.isAttachedToWindow() && valueAnimator.isStarted()) {
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                view.setScaleX(floatValue);
                view.setScaleY(floatValue);
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.cancelled = false;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Object[] objArr = {animator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12285328)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12285328);
        } else {
            stopAnimations();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Object[] objArr = {animator};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7831433)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7831433);
        } else {
            stopAnimations();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        this.cancelled = false;
    }
}
