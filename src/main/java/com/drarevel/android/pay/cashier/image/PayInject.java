/*
 * Hooks supplied by the host app that the cashier code calls to show toasts, open URLs for a
 * result, build payment callbacks, look up services, log errors, report metrics and load images.
 */
package com.drarevel.android.pay.cashier.image;

import android.app.Activity;
import android.widget.ImageView;

public interface PayInject {
  void showToast(Activity activity, String message);

  void openUrl(Activity activity, String url, int requestCode);

  PayCallback createPayCallback(Object extra);

  <T> T getService(String name, Class<T> serviceInterface);

  void logCodeError(Class anchorClass, String tag, String message);

  void reportMetric(String command, int code, int responseTime);

  void loadImage(String url, ImageView target);
}
