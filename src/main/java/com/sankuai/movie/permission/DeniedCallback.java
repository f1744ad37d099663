/*
 * Called by runWithPermissionOrFallback when the requested permission ends up denied.
 */
package com.sankuai.movie.permission;

public interface DeniedCallback {
  void onDenied();
}
