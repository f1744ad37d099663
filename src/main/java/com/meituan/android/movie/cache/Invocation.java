/*
 * Holds one intercepted call: its MethodConfig and a copy of the argument array, with a null
 * argument array stored as an empty one.
 */
package com.meituan.android.movie.cache;

import java.lang.reflect.Type;
import java.util.Arrays;

public final class Invocation {

    public MethodConfig method;
    public Object[] args;

    public Invocation(MethodConfig method, Object[] args) {
        this.method = method;
        // The copy is shallow.
        this.args = args == null ? new Object[0] : Arrays.copyOf(args, args.length);
    }

    public final Type getReturnType() {
        return method.getReturnType();
    }

    public final MethodConfig getMethod() {
        return method;
    }

    public final Object[] getArgs() {
        return args;
    }
}
