/*
 * Shared singleton delegate whose isEnabled is fixed at false; the private constructor leaves
 * getInstance as the only way to obtain it.
 */
package com.facebook.infer.flags;

public final class NoOpInferDelegate implements InferDelegate {
  private static final NoOpInferDelegate instance = new NoOpInferDelegate();

  public static NoOpInferDelegate getInstance() {
    return instance;
  }

  private NoOpInferDelegate() {}

  @Override
  public final boolean isEnabled() {
    return false;
  }
}
