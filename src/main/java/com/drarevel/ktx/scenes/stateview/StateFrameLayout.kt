/*
 * Shows one child view per ViewState, creating each view on first use through getStateView and
 * caching it. Setting state passes the value through the interceptors, then the listeners, then
 * stores it and updates which cached view is visible.
 */
package com.drarevel.ktx.scenes.stateview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.drarevel.ktx.scenes.stateview.StatefulView.ViewState

abstract class StateFrameLayout constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), StateLayout {

    /**
     * Cache of views already created, keyed by state; showState only calls getStateView for a
     * state that is not in here.
     */
    private val stateViews: MutableMap<ViewState, View?> by lazy { mutableMapOf<ViewState, View?>() }

    private val listeners: MutableList<(currentState: ViewState, preState: ViewState) -> Unit> by lazy { mutableListOf<(ViewState, ViewState) -> Unit>() }

    private val interceptors: MutableList<(currentState: ViewState, preState: ViewState) -> ViewState> by lazy { mutableListOf<(ViewState, ViewState) -> ViewState>() }

    /**
     * Starts as CONTENT, and no view is created or shown until another state is set.
     */
    override var state: ViewState = ViewState.CONTENT
        set(value) {
            var stateToSet = value
            // Interceptors chain: each one gets the previous interceptor's result, so the last one
            // decides the state.
            interceptors.forEach {
                stateToSet = it.invoke(stateToSet, field)
            }

            // An unchanged result stops here, so listeners hear nothing and views are left as they
            // are.
            if (stateToSet == field) {
                return
            }

            // Listeners run before field is updated, so they get the new and old values while
            // state still reads the old one.
            listeners.forEach {
                it.invoke(stateToSet, field)
            }

            field = stateToSet
            showState(field)
        }

    private fun showState(state: ViewState) {
        val stateView = findStateView(state)
        // If getStateView returns null, nothing is cached, so it is asked again on the next switch
        // to that state, and every cached view ends up hidden.
        if (stateView == null) {
            val newView = getStateView(state)
            if (newView != null) {
                swapView(newView, stateView)
                stateViews[state] = newView
            }
        }

        // For example, with LOADING and ERROR cached and state ERROR, the ERROR view is VISIBLE
        // and the LOADING view is GONE.
        stateViews.forEach {
            it.value?.visibility = if (it.key == state) View.VISIBLE else View.GONE
        }
    }

    private fun findStateView(state: ViewState): View? = stateViews[state]

    private fun swapView(view: View, current: View?) {
        if (current == null || view != current) {
            removeView(current)
            // The view is added hidden at full size; the loop in showState makes it visible.
            view.visibility = View.GONE
            addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
    }
}
