/*
 * Callback set for a view's draw, attach, visibility-change and reset events.
 */
package com.facebook.react.listeners;

import android.graphics.Canvas;
import android.view.View;

public interface ViewEventListener {
  void onDraw(Canvas canvas);

  void onViewAttached(View view);

  void onVisibilityChanged(int visible);

  void onReset();
}
