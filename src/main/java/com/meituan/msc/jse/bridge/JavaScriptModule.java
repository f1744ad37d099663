package com.meituan.msc.jse.bridge;

/**
 * Interface that is used as a marker for JS-interface interfaces.
 */
public interface JavaScriptModule {
}
