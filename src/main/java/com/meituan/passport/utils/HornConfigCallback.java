/*
 * Forwards each Horn config change, with its enable flag and result string, to
 * ImproveIsLoginAccuracyHornUtils.setConfig along with the storage given at construction.
 */
package com.meituan.passport.utils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.horn.HornCallback;

public final class HornConfigCallback implements HornCallback {
  public final CIPStorageCenter cipStorage;

  public HornConfigCallback(CIPStorageCenter cipStorage) {
    this.cipStorage = cipStorage;
  }

  @Override
  public void onChanged(boolean enable, String result) {
    ImproveIsLoginAccuracyHornUtils.setConfig(cipStorage, enable, result);
  }
}
