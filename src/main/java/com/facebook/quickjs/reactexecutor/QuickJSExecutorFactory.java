/*
 * Factory that builds a new QuickJSExecutor from the config field on each create call. toString
 * returns a fixed label, and both sampling profiler hooks have empty bodies.
 */
package com.facebook.quickjs.reactexecutor;

import com.facebook.RuntimeConfig;
import com.facebook.react.bridge.JavaScriptExecutor;
import com.facebook.react.bridge.JavaScriptExecutorFactory;

import javax.annotation.Nullable;

/**
 * JavaScriptExecutorFactory that allows us to use QuickJS
 */
public final class QuickJSExecutorFactory implements JavaScriptExecutorFactory {

  /**
   * The field is final and set to null here, so create passes null and the executor takes its
   * default-config path.
   */
  private final @Nullable RuntimeConfig config = null;

  public QuickJSExecutorFactory() {
    this(null);
  }

  private QuickJSExecutorFactory(@Nullable RuntimeConfig config) {}

  @Override
  public JavaScriptExecutor create() {
    return new QuickJSExecutor(config);
  }

  @Override
  public String toString() {
    return "JSIExecutor+QuickJSRuntime";
  }

  @Override
  public void startSamplingProfiler() {
  }

  @Override
  public void stopSamplingProfiler(String filename) {
  }
}
