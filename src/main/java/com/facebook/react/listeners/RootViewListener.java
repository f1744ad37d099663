/*
 * Callback that receives a root view together with a long value on update.
 */
package com.facebook.react.listeners;

import com.facebook.react.ReactRootView;

public interface RootViewListener {
  void onRootViewUpdate(ReactRootView view, long where);
}
