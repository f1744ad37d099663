/*
 * Stateless shared Runnable, reached through INSTANCE, that calls BundleTaskRunner.d() when run.
 */
package com.meituan.android.mrn.engine;

public final class BundleTaskD implements Runnable {
  public static final BundleTaskD INSTANCE = new BundleTaskD();

  @Override
  public final void run() {
    BundleTaskRunner.d();
  }
}
