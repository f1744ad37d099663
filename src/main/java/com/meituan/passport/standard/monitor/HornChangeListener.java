/*
 * Forwards each Horn config-change callback, through one shared listener instance, straight to
 * HornConfig for parsing and storage.
 */
package com.meituan.passport.standard.monitor;

import com.meituan.android.common.horn.HornCallback;

/**
 * horn配置监听
 **/
public final class HornChangeListener implements HornCallback {

  public static final HornChangeListener instance = new HornChangeListener();

  @Override
  public void onChanged(boolean isSuccess, String data) {
    HornConfig.handleConfigChange(isSuccess, data);
  }
}
