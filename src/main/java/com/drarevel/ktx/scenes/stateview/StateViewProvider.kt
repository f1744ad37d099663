/*
 * Contract for returning the view to show for a given state, or null.
 */
package com.drarevel.ktx.scenes.stateview

import android.view.View
import com.drarevel.ktx.scenes.stateview.StatefulView.ViewState

interface StateViewProvider {
    fun getStateView(state: ViewState): View?
}
