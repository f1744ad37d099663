/*
 * Wraps a native handle as a Java Runnable. run calls into native only for a non-zero handle and
 * logs any Throwable instead of letting it propagate.
 */
package com.sankuai.meituan.mapsdk.mt.engine;

import android.util.Log;

import com.sankuai.meituan.mapsdk.mapcore.utils.LogUtil;

public class NativeRunnable implements Runnable {
  public static final String TAG = "[NativeRunnable] ";

  public long nativePtr;

  public NativeRunnable(long nativePtr) {
    this.nativePtr = nativePtr;
  }

  @Override
  public void run() {
    try {
      if (nativePtr != 0) {
        nativeRun();
      }
    } catch (Throwable t) {
      LogUtil.logUnhandled(TAG + "run() throws unhandled throwable: " + Log.getStackTraceString(t));
    }
  }

  @Override
  public void finalize() throws Throwable {
    super.finalize();

    try {
      nativeFinalize();
    } catch (Throwable t) {
      LogUtil.logUnhandled(TAG + "finalize() throws unhandled throwable: " + Log.getStackTraceString(t));
    }
  }

  private native void nativeInitialize();
  private native void nativeRun();
  private native void nativeFinalize() throws Throwable;
}
