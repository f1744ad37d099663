/*
 * Runnable that keeps one MRNBundleManager and, when run, hands it to
 * MRNBundleManager.accessor$MRNBundleManager$lambda4.
 */
package com.meituan.android.mrn.engine;

public final class BundleManagerTaskFour implements Runnable {
  public final MRNBundleManager manager;

  public BundleManagerTaskFour(final MRNBundleManager manager) {
    this.manager = manager;
  }

  @Override
  public final void run() {
    MRNBundleManager.accessor$MRNBundleManager$lambda4(manager);
  }
}
