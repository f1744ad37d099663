/*
 * Inflates the empty-state layout once and returns that same view for any state. It exposes the
 * message, the image and a retry button.
 */
package com.drarevel.ktx.scenes.stateview

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drarevel.ktx.scenes.R
import com.drarevel.ktx.scenes.stateview.StatefulView.ViewState
import com.drarevel.ktx.scenes.util.inflate

class EmptyStateView(context: Context) : StateViewProvider {
    private val rootView: View = context.inflate(R.layout.kt_common_state_empty_view)
    val messageView = rootView.findViewById<TextView>(R.id.tv_empty)
    private val imageView = rootView.findViewById<ImageView>(R.id.iv_empty)
    /**
     * The click listener reads retryAction on each tap, so setting the action after construction
     * still takes effect.
     */
    var retryView = rootView.findViewById<TextView>(R.id.tv_empty_retry)?.apply { setOnClickListener { retryAction?.invoke() } }
    var retryAction: (() -> Unit)? = null

    fun showMessage(msg: String) {
        // A blank or whitespace-only message leaves the current text unchanged.
        if (msg.isNotBlank()) {
            messageView?.text = msg
        }
    }

    fun showImage(drawable: Drawable) {
        imageView?.setImageDrawable(drawable)
    }

    override fun getStateView(state: ViewState): View? {
        return rootView
    }
}
