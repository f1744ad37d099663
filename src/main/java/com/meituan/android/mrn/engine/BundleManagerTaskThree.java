/*
 * Runnable that keeps one MRNBundleManager and, when run, hands it to
 * MRNBundleManager.accessor$MRNBundleManager$lambda3.
 */
package com.meituan.android.mrn.engine;

public final class BundleManagerTaskThree implements Runnable {
  public final MRNBundleManager manager;

  public BundleManagerTaskThree(final MRNBundleManager manager) {
    this.manager = manager;
  }

  @Override
  public final void run() {
    MRNBundleManager.accessor$MRNBundleManager$lambda3(manager);
  }
}
