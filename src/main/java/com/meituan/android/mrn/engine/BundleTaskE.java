/*
 * Stateless shared Runnable, reached through INSTANCE, that calls BundleTaskRunner.e() when run.
 */
package com.meituan.android.mrn.engine;

public final class BundleTaskE implements Runnable {
  public static final BundleTaskE INSTANCE = new BundleTaskE();

  @Override
  public final void run() {
    BundleTaskRunner.e();
  }
}
