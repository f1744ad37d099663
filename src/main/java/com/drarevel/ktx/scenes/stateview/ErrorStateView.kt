/*
 * Inflates the error-state layout once and returns that same root view for whatever state is
 * asked. The retry text, if the layout has it, calls retryAction when tapped.
 */
package com.drarevel.ktx.scenes.stateview

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drarevel.ktx.scenes.R
import com.drarevel.ktx.scenes.stateview.StatefulView.ViewState
import com.drarevel.ktx.scenes.util.inflate

class ErrorStateView(context: Context) : StateViewProvider {
    private val rootView: View = context.inflate(R.layout.kt_common_state_error_view)
    val messageView = rootView.findViewById<TextView>(R.id.tv_error)
    private val imageView = rootView.findViewById<ImageView>(R.id.iv_error)
    /**
     * retryAction is read at click time, so it can be assigned later. While it is null, a tap does
     * nothing.
     */
    var retryView = rootView.findViewById<TextView>(R.id.tv_error_retry)?.apply { setOnClickListener { retryAction?.invoke() } }
    var retryAction: (() -> Unit)? = null

    override fun getStateView(state: ViewState): View? {
        return rootView
    }
}
