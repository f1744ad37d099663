/*
 * Wraps a callback for calls that arrive with an integer result code; onLoad acts only while the
 * callback is still reachable.
 */
package com.facebook.bc;

import java.lang.ref.WeakReference;

public class LoadByteCodeCallbackJNIWrapper {
  /**
   * Weak, so this wrapper does not keep the callback from being garbage collected; once it is
   * collected, onLoad does nothing.
   */
  private final WeakReference<LoadByteCodeCallback> callbackRef;

  public LoadByteCodeCallbackJNIWrapper(LoadByteCodeCallback callback) {
    callbackRef = new WeakReference(callback);
  }

  void onLoad(String filename, String build, int result) {
    if (callbackRef.get() != null) {
      LoadByteCodeCallback.LoadResult[] loadResults = LoadByteCodeCallback.LoadResult.values();
      if (result < 0 || result >= loadResults.length) {
        LoadByteCodeCallback.LoadResult loadResult = LoadByteCodeCallback.LoadResult.unsupported;
      }
      callbackRef.get();
    }
  }
}
