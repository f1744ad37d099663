/*
 * Keeps at most one child view per ViewState and shows only the view for the current state.
 * setState runs the request through the interceptors, notifies the listeners, stores the state and
 * then calls showState. showState creates a missing view through createStateView, caches it and
 * sets the visibility of every cached view. The view map and both lists are built on first use by
 * the provider singletons.
 */
package com.drarevel.ktx.scenes.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class StateContainer extends FrameLayout implements StatefulView {
    private final Lazy stateViews = LazyKt.lazy((Function0)StateViewsProvider.INSTANCE);
    private final Lazy listeners = LazyKt.lazy((Function0)ListenersProvider.INSTANCE);
    private final Lazy interceptors = LazyKt.lazy((Function0)InterceptorsProvider.INSTANCE);
    private ViewState state;

    public ViewState getState() {
        return this.state;
    }

    public void setState(ViewState value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        Iterator iterator = this.getInterceptors().iterator();

        // Interceptors may replace the requested state before it is applied.
        while(iterator.hasNext()) {
            Function2 interceptor = (Function2)iterator.next();
            // Each interceptor gets the previous interceptor's result along with the current
            // state. If one turns a LOADING request into CONTENT, the ones after it see CONTENT.
            value = (ViewState)interceptor.invoke(value, this.state);
        }

        // If the final value equals the current state, no listener is called and no view changes.
        // Because the state starts as CONTENT, a first request for CONTENT does nothing.
        if (value != this.state) {
            iterator = this.getListeners().iterator();

            while(iterator.hasNext()) {
                Function2 listener = (Function2)iterator.next();
                // Listeners get the new state and then the old one before the field changes, so
                // getState() inside a listener still returns the old state.
                listener.invoke(value, this.state);
            }

            this.state = value;
            this.showState(this.state);
        }

    }

    private void showState(ViewState state) {
        View view = this.findStateView(state);
        // A view is created once per state and then reused. If createStateView returns null,
        // nothing is cached, so this state asks for a view again the next time it is shown, and
        // every cached view goes GONE.
        if (view == null) {
            View created = this.createStateView(state);
            if (created != null) {
                this.replaceView(created, view);
                this.getStateViews().put(state, created);
            }
        }

        Iterator iterator = this.getStateViews().entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            View stateView = (View)entry.getValue();
            if (stateView != null) {
                stateView.setVisibility(entry.getKey() == state ? View.VISIBLE : View.GONE);
            }
        }

    }

    private View findStateView(ViewState state) {
        Intrinsics.checkParameterIsNotNull(state, "state");
        return this.getStateViews().get(state);
    }

    private void replaceView(View view, View old) {
        if (old == null || view != old) {
            this.removeView(old);
            // The view is added hidden and fills the container (-1, -1 is MATCH_PARENT), so the
            // loop in showState decides when it becomes visible.
            view.setVisibility(View.GONE);
            this.addView(view, -1, -1);
        }

    }

    public StateContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.state = ViewState.CONTENT;
    }

    // Default-argument bridge: bit 2 of the mask means the attribute set was omitted.
    public StateContainer(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public StateContainer(Context context) {
        this(context, null, 0, 6, null);
    }

    public StateContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    private final List<Function2<ViewState, ViewState, ViewState>> getInterceptors() {
        return (List)this.interceptors.getValue();
    }

    private final List<Function2<ViewState, ViewState, Unit>> getListeners() {
        return (List)this.listeners.getValue();
    }

    private final Map<ViewState, View> getStateViews() {
        return (Map)this.stateViews.getValue();
    }
}
