/*
 * Supplies the loading, error and empty views that a StateLayout shows, and builds each one lazily
 * on first request. The error and empty views share one retry action: it switches the layout back
 * to loading and asks the listener to load data.
 */
package com.drarevel.ktx.scenes.stateview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.drarevel.ktx.scenes.paging.LoadDataListener
import com.drarevel.ktx.scenes.stateview.StatefulView.ViewState
import com.drarevel.ktx.scenes.stateview.StatefulView.ViewState.EMPTY
import com.drarevel.ktx.scenes.stateview.StatefulView.ViewState.ERROR
import com.drarevel.ktx.scenes.stateview.StatefulView.ViewState.LOADING

class CommonStateLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : StateLayout(context, attrs, defStyleAttr) {
    var onLoadListener: LoadDataListener? = null
    /**
     * Passes true to onLoadData. With no listener set, a retry only shows the loading state.
     */
    private var retryAction: () -> Unit = {
        setState(LOADING)
        onLoadListener?.onLoadData(true)
    }
    val loadingView: LoadingStateView by lazy { LoadingStateView(context) }
    val errorView: ErrorStateView by lazy { ErrorStateView(context).apply { retryAction = this@CommonStateLayout.retryAction } }
    val emptyView: EmptyStateView by lazy { EmptyStateView(context).apply { retryAction = this@CommonStateLayout.retryAction } }

    /**
     * States other than these three get no view (null).
     */
    override fun createStateView(state: ViewState): View? {
        return when (state) {
            LOADING -> loadingView.getStateView(state)
            ERROR -> errorView.getStateView(state)
            EMPTY -> emptyView.getStateView(state)
            else -> null
        }
    }
}
