/*
 * Attaches an extra listener or listener factory to an existing EventListener.Factory by merging
 * both into one CompositeEventListenerFactory. withListener and withFactory both get that
 * composite from withCompositeFactory. That method reuses the given factory when it is already a
 * composite and otherwise wraps it, so chained calls do not nest composites.
 */
package com.meituan.metrics.traffic.okhttp3.listener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import okhttp3.EventListener;

public final class EventListenerFactories {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static EventListener.Factory withListener(
      EventListener.Factory factory, EventListener listener) {
    Object[] args = {factory, listener};
    ChangeQuickRedirect redirect = EventListenerFactories.changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, redirect, 3932061)) {
      return (EventListener.Factory) PatchProxy.accessDispatch(args, null, redirect, 3932061);
    }
    CompositeEventListenerFactory composite = withCompositeFactory(factory);
    composite.setListener(listener);
    return composite;
  }

  /**
   * Where extraFactory lands depends on its type. For example, with non-metrics factories f, a and
   * b, withFactory(withFactory(f, a), b) first puts f in the secondary slot, then a replaces f,
   * then b replaces a, leaving only b.
   */
  public static EventListener.Factory withFactory(
      EventListener.Factory factory, EventListener.Factory extraFactory) {
    Object[] args = {factory, extraFactory};
    ChangeQuickRedirect redirect = EventListenerFactories.changeQuickRedirect;
    if (PatchProxy.isSupport(args, null, redirect, 15588639)) {
      return (EventListener.Factory) PatchProxy.accessDispatch(args, null, redirect, 15588639);
    }
    CompositeEventListenerFactory composite = withCompositeFactory(factory);
    composite.setFactory(extraFactory);
    return composite;
  }

  private static CompositeEventListenerFactory withCompositeFactory(
      EventListener.Factory factory) {
    Object[] args = {factory};
    ChangeQuickRedirect redirect = EventListenerFactories.changeQuickRedirect;
    CompositeEventListenerFactory composite = null;
    if (PatchProxy.isSupport(args, null, redirect, 16559582)) {
      return (CompositeEventListenerFactory) PatchProxy.accessDispatch(args, null, redirect, 16559582);
    }
    // Reusing an existing composite means that composite is changed in place, which also affects
    // any client already holding it.
    if (factory instanceof CompositeEventListenerFactory) {
      composite = (CompositeEventListenerFactory) factory;
    }
    if (composite == null) {
      composite = new CompositeEventListenerFactory();
      // A null factory yields an empty composite whose slots are filled only by the caller.
      if (factory != null) {
        composite.setFactory(factory);
      }
    }
    return composite;
  }
}
