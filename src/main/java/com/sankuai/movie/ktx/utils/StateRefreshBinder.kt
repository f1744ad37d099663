/*
 * Ties a view model's state LiveData to a state layout and a refresh layout until the activity is
 * destroyed. A load request from the state layout sets LOADING and calls onResult directly. A
 * request from the refresh layout only sets refreshState. The onStateChanged handler observing
 * refreshState then either closes the layout or calls onResult, with isFirst telling a full reload
 * from loading more.
 */
package com.sankuai.movie.ktx.utils

import androidx.core.app.ComponentActivity
import com.drarevel.ktx.scenes.livedata.observeUntilDestroy
import com.drarevel.ktx.scenes.paging.LoadDataListener
import com.drarevel.ktx.scenes.refreshview.CommonRefreshLayout
import com.drarevel.ktx.scenes.stateview.CommonStateLayout
import com.drarevel.ktx.scenes.stateview.StatefulView
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel

class StateRefreshBinder {
    companion object {
        @JvmStatic
        fun <T, R> bind(stateLayout: CommonStateLayout, refreshLayout: CommonRefreshLayout, activity: R, vm: T) where T : BaseViewModel, T : ActivityResultCallback<R>, R : ComponentActivity {
            // The cast requires state to hold only StatefulView.ViewState values.
            vm.state.observeUntilDestroy(activity) { res -> stateLayout.setState(res as StatefulView.ViewState) }
            stateLayout.onLoadListener = object : LoadDataListener {
                override fun onLoadData(isFirst: Boolean) {
                    // While a load is running, repeated requests are dropped, so onResult is not
                    // called twice.
                    if (vm.state.value != StatefulView.ViewState.LOADING) {
                        vm.state.value = StatefulView.ViewState.LOADING
                        vm.onResult(activity, isFirst)
                    }
                }
            }
            refreshLayout.onLoadDataListener = object : LoadDataListener {
                override fun onLoadData(isFirst: Boolean) {
                    // Requests are ignored while a refresh or load-more is running. Otherwise
                    // isFirst true sets REFRESHING and false sets LOADING_MORE.
                    if (vm.refreshState.value != CommonRefreshLayout.RefreshState.REFRESHING && vm.refreshState.value != CommonRefreshLayout.RefreshState.LOADING_MORE) {
                        // onResult is not called here; the handler observing refreshState calls
                        // it.
                        vm.refreshState.value = if (isFirst) CommonRefreshLayout.RefreshState.REFRESHING else CommonRefreshLayout.RefreshState.LOADING_MORE
                    }
                }
            }
            // Observes with the layout's current onStateChanged before it is replaced below; moving this
            // after the assignment would observe with the new handler instead.
            vm.refreshState.observeUntilDestroy(activity, refreshLayout.onStateChanged)
            // Finished states close the layout; loading states ask the view model for data.
            refreshLayout.onStateChanged = {
                when (it) {
                    CommonRefreshLayout.RefreshState.FINISH -> refreshLayout.finishWithState(false)
                    CommonRefreshLayout.RefreshState.FINISH_NO_MORE -> refreshLayout.finishWithState(true)
                    CommonRefreshLayout.RefreshState.LOADING_MORE -> vm.onResult(activity, false)
                    CommonRefreshLayout.RefreshState.REFRESHING -> vm.onResult(activity, true)
                    else -> {}
                }
            }
            // Both observers stay registered, so each refreshState change reaches the earlier
            // handler as well as the one assigned above.
            vm.refreshState.observeUntilDestroy(activity, refreshLayout.onStateChanged)
        }
    }
}
