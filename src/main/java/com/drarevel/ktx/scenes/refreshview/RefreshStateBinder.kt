/*
 * Connects a refresh layout to a view model's refreshState LiveData as a loop. The layout's load
 * requests write a state, and an observer of that state, tied to the owner, calls the loader or
 * finishes the layout. bindState is the public entry point. The private helper installs the
 * layout's listener and state callback itself, so binding again replaces the ones set earlier.
 */
package com.drarevel.ktx.scenes.refreshview

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.drarevel.ktx.scenes.livedata.CallbackObserver
import com.drarevel.ktx.scenes.livedata.observeUntilDestroy
import com.drarevel.ktx.scenes.paging.LoadDataListener
import com.drarevel.ktx.scenes.paging.PagingLoader
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel

fun <T> CommonRefreshLayout.bindState(owner: LifecycleOwner, viewModel: T) where T : BaseViewModel, T : PagingLoader {
    bindLoadState(this, owner, viewModel.refreshState, viewModel)
}

private fun bindLoadState(layout: CommonRefreshLayout, owner: LifecycleOwner, state: MutableLiveData<CommonRefreshLayout.RefreshState>, loader: PagingLoader) {
    // 回调LoadData
    layout.onLoadDataListener = object : LoadDataListener {
        override fun onLoadData(isRefresh: Boolean) {
            // 正在刷新或加载更多时忽略重复触发
            if (state.value != CommonRefreshLayout.RefreshState.REFRESHING && state.value != CommonRefreshLayout.RefreshState.LOADING_MORE) {
                state.value = (if (isRefresh) CommonRefreshLayout.RefreshState.REFRESHING else CommonRefreshLayout.RefreshState.LOADING_MORE)
            }
        }
    }

    // Runs before onStateChanged is reassigned, so it targets the callback left by any earlier
    // binding.
    state.removeObserver(CallbackObserver(layout.onStateChanged))

    // FINISH and FINISH_NO_MORE finish loading, while REFRESHING and LOADING_MORE start a load. Other
    // states do nothing.
    layout.onStateChanged = {
        when (it) {
            CommonRefreshLayout.RefreshState.FINISH -> layout.finishWithState(false)
            CommonRefreshLayout.RefreshState.FINISH_NO_MORE -> layout.finishWithState(true)
            CommonRefreshLayout.RefreshState.LOADING_MORE -> loader.load(owner, false)
            CommonRefreshLayout.RefreshState.REFRESHING -> loader.load(owner, true)
            else -> {}
        }
    }

    state.observeUntilDestroy(owner, layout.onStateChanged)
}
