/*
 * Lazy initializer for StateContainer's interceptor list. The shared INSTANCE holds no state, and
 * each invoke returns a new empty ArrayList, so each container gets a list of its own.
 */
package com.drarevel.ktx.scenes.stateview;

import com.drarevel.ktx.scenes.stateview.StatefulView.ViewState;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class InterceptorsProvider extends Lambda implements Function0 {
    public static final InterceptorsProvider INSTANCE;

    @Override
    public final Object invoke() {
        return createInterceptorList();
    }

    private static List<Function2<ViewState, ViewState, ViewState>> createInterceptorList() {
        return (List)(new ArrayList());
    }

    InterceptorsProvider() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    static {
        INSTANCE = new InterceptorsProvider();
    }
}
