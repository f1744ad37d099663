/*
 * Lazy initializer for StateContainer's state-to-view cache. Each invoke returns a new empty
 * LinkedHashMap, which keeps views in the order they were created when showState loops over them.
 */
package com.drarevel.ktx.scenes.stateview;

import android.view.View;

import com.drarevel.ktx.scenes.stateview.StatefulView.ViewState;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StateViewsProvider extends Lambda implements Function0 {
    public static final StateViewsProvider INSTANCE;

    @Override
    public final Object invoke() {
        return createStateViewMap();
    }

    private static Map<ViewState, View> createStateViewMap() {
        return (Map)(new LinkedHashMap());
    }

    StateViewsProvider() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    static {
        INSTANCE = new StateViewsProvider();
    }
}
