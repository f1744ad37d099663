/*
 * Lazy initializer for StateContainer's listener list. The shared INSTANCE holds no state, and
 * each invoke builds a new empty ArrayList, so no two containers share listeners.
 */
package com.drarevel.ktx.scenes.stateview;

import com.drarevel.ktx.scenes.stateview.StatefulView.ViewState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ListenersProvider extends Lambda implements Function0 {
    public static final ListenersProvider INSTANCE;

    @Override
    public final Object invoke() {
        return createListenerList();
    }

    private static List<Function2<ViewState, ViewState, Unit>> createListenerList() {
        return (List)(new ArrayList());
    }

    ListenersProvider() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    static {
        INSTANCE = new ListenersProvider();
    }
}
