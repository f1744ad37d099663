/*
 * Callback pair for payment outcomes: a bare error code, or full completion details.
 */
package com.drarevel.android.pay.cashier.image;

import java.util.Map;

public interface PayCallback {
  void onResult(String errCode);

  void onPayComplete(
      String errorCode, String errMessage, String payType, Map<String, Object> tracer);
}
