/*
 * Receives one grant flag per requested permission, in the final list order.
 */
package com.sankuai.movie.permission;

public interface GrantResultCallback {
  void onResult(boolean... grants);
}
