/*
 * Holds one static delegate, which starts as the no-op instance that reports disabled; setDelegate
 * replaces it wholesale.
 */
package com.facebook.infer.flags;

public final class InferDelegateHolder {
  private static InferDelegate delegate = NoOpInferDelegate.getInstance();

  public static void setDelegate(InferDelegate delegate) {
    InferDelegateHolder.delegate = delegate;
  }

  public static InferDelegate getDelegate() {
    return InferDelegateHolder.delegate;
  }

}
