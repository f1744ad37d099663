package com.drarevel.android.pay.cashier.image;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Hooks the host app supplies for navigation, image loading and service lookup. Install it through
 * PayManager.setPayInject.
 */
public interface PayInject {
  void openCashier(Activity activity, String orderId);

  void openCashierForResult(Activity activity, String orderId, int reqID);

  PayCallback createPayCallback(Object extra);

  <T> T getService(String name, Class<T> serviceInterface);

  void navigate(Class anchorClass, String url, String source);

  void loadPlaceholder(String url, int height, int placeHolderRes);

  void loadImage(String url, ImageView target);
}
