package com.facebook.react.listeners;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactApplicationContext;

/**
 * To get a listener and the corresponding event call {@link #setLifecycleListener(LifecycleListener)}
 * with your desired listener.
 */
public final class CatalystListeners {

  /** Interface for listener that wants to get notified when catalyst is in different lifecycle state. */
  public interface LifecycleListener {
    public void onStart(
        final ReactApplicationContext reactContext,
        final String catalystLogId,
        final int launchId);

    public void onStop(
        final ReactApplicationContext reactContext,
        final String catalystLogId,
        final int launchId);
  }

  public interface ModuleCallListener {
    public void onModuleCall(
        final BaseJavaModule module,
        final String methodName,
        final Object[] arguments);
  }

  public interface JsCallListener {
    public void onJsCall(
        final CatalystInstance catalystInstance,
        final String jsModuleName,
        final String methodName,
        final Object[] arguments);
  }

  /**
   * Set a {@link LifecycleListener} to receive catalyst lifecycle events.
   *
   * @param listener the {@link LifecycleListener}.
   */
  public static void setLifecycleListener(final LifecycleListener listener) {
    // Null is ignored, so once a listener is set it cannot be cleared, only replaced.
    if (listener != null) {
      lifecycleListener = listener;
    }
  }

  /**
   * Set a {@link ModuleCallListener} to receive native module call events.
   *
   * @param listener the {@link ModuleCallListener}.
   */
  public static void setModuleListener(final ModuleCallListener listener) {
    // Same rule: null keeps the current module listener.
    if (listener != null) {
      moduleListener = listener;
    }
  }

  /**
   * Set a {@link JsCallListener} to receive JS call events.
   *
   * @param listener the {@link JsCallListener}.
   */
  public static void setJsCallListener(final JsCallListener listener) {
    // Same rule: null keeps the current JS call listener.
    if (listener != null) {
      jsCallListener = listener;
    }
  }

  /**
   * Forwards to the lifecycle listener on the calling thread; does nothing if none was ever set.
   */
  public static void notifyStart(
      final ReactApplicationContext reactContext,
      final String catalystLogId,
      final int launchId) {
    if (lifecycleListener == null) {
      return;
    }
    lifecycleListener.onStart(reactContext, catalystLogId, launchId);
  }

  public static void notifyStop(
      final ReactApplicationContext reactContext,
      final String catalystLogId,
      final int launchId) {
    if (lifecycleListener == null) {
      return;
    }
    lifecycleListener.onStop(reactContext, catalystLogId, launchId);
  }

  /**
   * Passes module, method name and the same arguments array straight to the listener; nothing is
   * copied.
   */
  public static void notifyModuleCall(
      final BaseJavaModule module,
      final String methodName,
      final Object[] arguments) {
    if (moduleListener == null) {
      return;
    }
    moduleListener.onModuleCall(module, methodName, arguments);
  }

  public static void notifyJsCall(
      final CatalystInstance catalystInstance,
      final String jsModuleName,
      final String methodName,
      final Object[] arguments) {
    if (jsCallListener == null){
      return;
    }
    jsCallListener.onJsCall(catalystInstance, jsModuleName, methodName, arguments);
  }

  /**
   * At most one listener of each kind; a later set replaces the earlier one.
   */
  private static LifecycleListener lifecycleListener;
  private static ModuleCallListener moduleListener;
  private static JsCallListener jsCallListener;
}
