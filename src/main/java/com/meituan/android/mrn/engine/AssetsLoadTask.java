/*
 * Runnable that holds a bundle manager, an assets bundle and a load callback, and when run passes
 * all three to MRNBundleManager's static accessor$MRNBundleManager$lambda2 method.
 */
package com.meituan.android.mrn.engine;

public final class AssetsLoadTask implements Runnable {
  public final MRNBundleManager manager;
  public final MRNBundleManager.AssetsBundle bundle;
  public final MRNBundleManager.LoadCallback callback;

  public AssetsLoadTask(final MRNBundleManager manager, final MRNBundleManager.AssetsBundle bundle, final MRNBundleManager.LoadCallback callback) {
    this.manager = manager;
    this.bundle = bundle;
    this.callback = callback;
  }

  @Override
  public final void run() {
    // The three fields are passed in the same order they were given to the constructor.
    MRNBundleManager.accessor$MRNBundleManager$lambda2(manager, bundle, callback);
  }
}
