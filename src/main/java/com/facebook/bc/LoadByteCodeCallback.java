/*
 * Nests a five-value result enum; the interface declares no methods.
 */
package com.facebook.bc;

public interface LoadByteCodeCallback {

  enum LoadResult {
    loaded,
    nonexistent,
    invalid,
    unmatched,
    unsupported
  }
}
