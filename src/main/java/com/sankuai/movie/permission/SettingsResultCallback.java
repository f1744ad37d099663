/*
 * Told true when the settings screen is opened, false on cancel.
 */
package com.sankuai.movie.permission;

public interface SettingsResultCallback {
  void onSettingsResult(boolean ok);
}
