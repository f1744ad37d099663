/*
 * Builds a new CompositeEventListener for each call from up to two factories held in
 * primaryFactory and secondaryFactory. setFactory sends a
 * MetricsEvents.MetricsEventListenerFactory to the primary slot and any other factory to the
 * secondary slot, replacing whatever that slot held. setListener fills the secondary slot with a
 * SingleListenerFactory. create asks the primary factory first, so when both are set the metrics
 * listener receives each event before the other listener.
 */
package com.meituan.metrics.traffic.okhttp3.listener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;

public final class CompositeEventListenerFactory implements EventListener.Factory {
  public static ChangeQuickRedirect changeQuickRedirect;
  public EventListener.Factory primaryFactory;

  public EventListener.Factory secondaryFactory;

  @Override
  public EventListener create(Call call) {
    Object[] args = {call};
    ChangeQuickRedirect redirect = CompositeEventListenerFactory.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 16429522)) {
      return (EventListener) PatchProxy.accessDispatch(args, this, redirect, 16429522);
    }
    // A null slot is skipped, so with both slots empty the composite has no listeners and events
    // reach only the base EventListener.
    List<EventListener> listeners = new ArrayList<>();
    if (primaryFactory != null) {
      listeners.add(primaryFactory.create(call));
    }
    if (secondaryFactory != null) {
      listeners.add(secondaryFactory.create(call));
    }
    return new CompositeEventListener(listeners);
  }

  public void setFactory(EventListener.Factory factory) {
    Object[] args = {factory};
    ChangeQuickRedirect redirect = CompositeEventListenerFactory.changeQuickRedirect;
    if (PatchProxy.isSupport(args, this, redirect, 3814477)) {
      PatchProxy.accessDispatch(args, this, redirect, 3814477);
      return;
    }
    if (factory instanceof MetricsEvents.MetricsEventListenerFactory) {
      primaryFactory = factory;
    } else {
      secondaryFactory = factory;
    }
  }

  /**
   * Overwrites any secondary factory set earlier, including one installed through setFactory.
   */
  public void setListener(EventListener listener) {
    this.secondaryFactory = new SingleListenerFactory(listener);
  }

  public static EventListener wrapListener(EventListener listener, Call call) {
    return doWrapListener(listener, call);
  }

  /**
   * Returns the listener unchanged unless PatchProxy claims the call, in which case whatever the
   * dispatch returns is used instead.
   */
  private static EventListener doWrapListener(EventListener listener, Call call) {
    Object[] args = {listener, call};
    ChangeQuickRedirect redirect = CompositeEventListenerFactory.changeQuickRedirect;
    return PatchProxy.isSupport(args, null, redirect, 5599895)
        ? (EventListener) PatchProxy.accessDispatch(args, null, redirect, 5599895) : listener;
  }
}
