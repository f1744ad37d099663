/*
 * Supplies the loading view. It inflates a fresh copy of its layout on every request instead of
 * caching one.
 */
package com.drarevel.ktx.scenes.stateview

import android.content.Context
import android.view.View
import com.drarevel.ktx.scenes.R
import com.drarevel.ktx.scenes.stateview.StatefulView.ViewState
import com.drarevel.ktx.scenes.util.inflate

class LoadingStateView(val context: Context) : StateViewProvider {

    override fun getStateView(state: ViewState): View? {
        return context.inflate(R.layout.kt_common_state_loading_view)
    }
}
