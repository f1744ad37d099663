/*
 * Executor whose native state is created through JNI at construction. A supplied config passes its
 * handle and strict flag to initHybrid, while a null config goes through initHybridDefaultConfig.
 * canLoadFile is a separate native static check that needs no instance.
 */
package com.facebook.quickjs.reactexecutor;

import com.facebook.RuntimeConfig;
import com.facebook.jni.HybridData;
import com.facebook.react.bridge.JavaScriptExecutor;

import javax.annotation.Nullable;

public class QuickJSExecutor extends JavaScriptExecutor {

  public native static boolean canLoadFile(String path);

  @Override
  public String getName() {
    return "QuickJSExecutor";
  }

  QuickJSExecutor(@Nullable RuntimeConfig config) {
    super(config != null ? initHybrid(config.handle, config.strict) : initHybridDefaultConfig());
  }

  private native static HybridData initHybrid(long config, boolean strict);
  private native static HybridData initHybridDefaultConfig();
}
