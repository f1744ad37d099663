/*
 * Wraps a ValueAnimator in a Runnable, so starting it can be deferred to whatever code runs the
 * task.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.animation.ValueAnimator;

public final class AnimatorStartTask implements Runnable{
	public final ValueAnimator animator;

	public AnimatorStartTask(final ValueAnimator animator) {
		this.animator = animator;
	}

	@Override
	public final void run() {
		this.animator.start();
	}
}
