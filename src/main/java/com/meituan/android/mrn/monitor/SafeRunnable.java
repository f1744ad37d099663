/*
 * Wraps a runnable so that running it skips a null target and logs whatever it throws instead of
 * propagating it.
 */
package com.meituan.android.mrn.monitor;

public final class SafeRunnable implements Runnable {

  public final Runnable runnable;

  public SafeRunnable(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public final void run() {
    MonitorThreadService.runSafely(runnable);
  }

}
