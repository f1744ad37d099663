/*
 * Holds a wrapper and its wrapped child so that a task posted to the child's queue can later
 * measure and lay out that child through MsiWrapperView.layoutView.
 */
package com.meituan.android.mrn.module.msi.msiviews;

import android.view.View;

public final class LayoutRunnable implements Runnable {
  public final MsiWrapperView owner;
  public final View target;

  public LayoutRunnable(MsiWrapperView owner, View target) {
    this.owner = owner;
    this.target = target;
  }

  @Override
  public final void run() {
    // Runs whenever the child's message queue reaches it, so it uses the wrapper's size at that
    // moment rather than at posting time.
    MsiWrapperView.layoutView(owner, target);
  }
}
