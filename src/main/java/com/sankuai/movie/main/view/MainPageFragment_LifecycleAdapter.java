/*
 * Forwards every lifecycle event of its owner to MainPageFragment.onStateChanged, in the adapter
 * form the androidx lifecycle library expects. Each entry point first asks PatchProxy whether a
 * replacement is registered on changeQuickRedirect; if one is, the call is handed off there and
 * the normal body is skipped.
 */
package com.sankuai.movie.main.view;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * GeneratedAdapter for com.sankuai.movie.main.view.MainPageFragment
 */
public class MainPageFragment_LifecycleAdapter implements GeneratedAdapter {
  public static ChangeQuickRedirect changeQuickRedirect;

  public MainPageFragment fragment;

  public MainPageFragment_LifecycleAdapter(MainPageFragment fragment) {
    if (PatchProxy.isSupport(new Object[]{fragment}, this, changeQuickRedirect, 1465186)) {
      PatchProxy.accessDispatch(new Object[]{fragment}, this, changeQuickRedirect,1465186);
      return;
    }
    this.fragment = fragment;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
      boolean onAny, MethodCallsLogger logger) {
    // The boolean is packed as a byte so it fits the Object array passed to PatchProxy.
    if (PatchProxy.isSupport(new Object[]{owner, event, onAny ? (byte) 1 : (byte) 0, logger}, this, changeQuickRedirect, 15116616)) {
      PatchProxy.accessDispatch(new Object[]{owner, event, onAny ? (byte) 1 : (byte) 0, logger}, this, changeQuickRedirect,15116616);
      return;
    }
    // Only the on-any pass forwards, and only when there is no logger or the logger approves. That
    // lets a shared logger stop the same method from being called twice for one event.
    if (onAny) {
      if (logger == null || logger.approveCall("onStateChanged",4)) {
        fragment.onStateChanged(owner, event);
      }
    }
  }
}
