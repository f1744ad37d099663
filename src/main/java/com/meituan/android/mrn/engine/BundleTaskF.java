/*
 * Stateless shared Runnable, reached through INSTANCE, that calls BundleTaskRunner.f() when run.
 */
package com.meituan.android.mrn.engine;

public final class BundleTaskF implements Runnable {
  public static final BundleTaskF INSTANCE = new BundleTaskF();

  @Override
  public final void run() {
    BundleTaskRunner.f();
  }
}
