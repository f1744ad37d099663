/*
 * Wraps one reflective method call on a render engine as a Callable, so it can be handed to an
 * executor and run later; the engine, method and argument array are captured at construction and
 * used at call time.
 */
package com.sankuai.meituan.mapsdk.core.render.annotation;

import com.sankuai.meituan.mapsdk.core.render.RenderEngine;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * 通过反射在渲染引擎上调用指定方法，并返回其结果。
 */

public class RenderEngineMethodCallable implements Callable<Object> {
    public RenderEngine renderEngine;
    public Method method;
    public Object[] objects;

    public RenderEngineMethodCallable(RenderEngine renderEngine, Method method, Object[] objects) {
        this.renderEngine = renderEngine;
        this.method = method;
        this.objects = objects;
    }

    @Override
    public Object call() throws Exception {
        // An exception thrown by the target method arrives wrapped in InvocationTargetException.
        return method.invoke(renderEngine, objects);
    }
}
