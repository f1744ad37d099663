/*
 * Single on/off query that InferAssertions uses to pick the error type for failed null checks.
 */
package com.facebook.infer.flags;

public interface InferDelegate {

  boolean isEnabled();
}
