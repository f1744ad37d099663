/*
 * Runnable that keeps one MRNBundleManager and, when run, hands it to
 * MRNBundleManager.accessor$MRNBundleManager$lambda0.
 */
package com.meituan.android.mrn.engine;

public final class BundleManagerTask implements Runnable {
  public final MRNBundleManager manager;

  public BundleManagerTask(final MRNBundleManager manager) {
    this.manager = manager;
  }

  @Override
  public final void run() {
    MRNBundleManager.accessor$MRNBundleManager$lambda0(manager);
  }
}
