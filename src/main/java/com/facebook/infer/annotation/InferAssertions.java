/*
 * Static checks that either return the value they are given or throw. The null checks ask the
 * delegate currently set in InferDelegateHolder which error to raise, while the boolean checks
 * throw AssertionError whatever the delegate reports.
 */
package com.facebook.infer.annotation;

import com.facebook.infer.flags.InferDelegateHolder;
import com.facebook.react.bridge.AssertionException;

import javax.annotation.Nullable;

public final class InferAssertions {

  public static <T> T assertNonNull(@Nullable T object) {
    if (object == null) {
      // The delegate is read on each failure, so a delegate set later takes effect at once; the
      // default no-op delegate leads to AssertionError.
      if (InferDelegateHolder.getDelegate().isEnabled()) {
        throw new AssertionException(null);
      } else {
        throw new AssertionError();
      }
    }

    return object;
  }

  public static <T> T assertNonNull(@Nullable T object, String errMsg) {
    if (object == null) {
      if (InferDelegateHolder.getDelegate().isEnabled()) {
        throw new AssertionException(errMsg);
      } else {
        throw new AssertionError(errMsg);
      }
    }

    return object;
  }

  public static void assertTrue(boolean condition) {
    if (!condition) {
      throw new AssertionError();
    }
  }

  public static void assertTrue(boolean condition, String errMsg) {
    if (!condition) {
      throw new AssertionError(errMsg);
    }
  }
}
