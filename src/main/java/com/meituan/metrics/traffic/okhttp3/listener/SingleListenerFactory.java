/*
 * Adapts one fixed EventListener into a factory. Each call's listener comes from
 * CompositeEventListenerFactory.wrapListener, so the same instance serves every call unless
 * PatchProxy intervenes.
 */
package com.meituan.metrics.traffic.okhttp3.listener;

import okhttp3.Call;
import okhttp3.EventListener;

public final class SingleListenerFactory implements EventListener.Factory {
  public final EventListener listener;

  public SingleListenerFactory(EventListener listener) {
    this.listener = listener;
  }

  @Override
  public EventListener create(Call call) {
    return CompositeEventListenerFactory.wrapListener(listener, call);
  }
}
