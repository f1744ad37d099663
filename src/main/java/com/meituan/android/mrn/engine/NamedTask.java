/*
 * Runnable that captures a name string and passes it to MRNBundleManager$1.a when run.
 */
package com.meituan.android.mrn.engine;

public final class NamedTask implements Runnable {
  public final String name;

  public NamedTask(final String name) {
    this.name = name;
  }

  @Override
  public final void run() {
    MRNBundleManager$1.a(name);
  }
}
