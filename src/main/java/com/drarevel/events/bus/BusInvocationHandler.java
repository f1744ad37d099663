/*
 * Proxy handler that passes each call, with the interface it was built for, to
 * BusApiFactory.dispatchInvoke.
 */
package com.drarevel.events.bus;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class BusInvocationHandler implements InvocationHandler {
    /**
     * Its canonical name prefixes every bus key built for this proxy.
     */
    public final Class targetInterface;

    public BusInvocationHandler(Class cls) {
        this.targetInterface = cls;
    }

    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object obj, Method method, Object[] objArr) {
        return BusApiFactory.dispatchInvoke(this.targetInterface, obj, method, objArr);
    }
}
