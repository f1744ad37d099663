package com.meituan.android.common.aidata.jsengine.modules;

/**
 * A native method that the data engine's JS scripts call by name: the name it answers to, and the call
 * with the module's name, the arguments as JSON text, the method's name and the callback for its answer.
 */
public abstract class AbstractNativeMethod {

    public abstract String getMethodName();

    public abstract void invoke(String moduleName, String arguments, String methodName, IJSNativeModuleCallback callback);
}
