/*
 * Connects a CommonStateLayout to a MutableLiveData of ViewState. Changes to the LiveData drive
 * the layout's state, and the layout's load requests set LOADING and call the PagingLoader. The
 * first two overloads only resolve their arguments to the third.
 */
package com.drarevel.ktx.scenes.stateview

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.drarevel.ktx.scenes.paging.LoadDataListener
import com.drarevel.ktx.scenes.paging.PagingLoader
import com.drarevel.ktx.scenes.stateview.StatefulView.ViewState
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel

/**
 * 绑定状态控件
 *
 */
fun <T> CommonStateLayout.bindState(
    owner: LifecycleOwner,
    viewModel: T
) where T : BaseViewModel, T : PagingLoader {
    // The same object serves as both the view model and the loader.
    bindState(owner, viewModel, viewModel)
}

/**
 * 绑定状态控件
 */
fun CommonStateLayout.bindState(
    lifecycleOwner: LifecycleOwner,
    baseViewModel: BaseViewModel,
    dataLoader: PagingLoader
) {
    bindState(lifecycleOwner, baseViewModel.state, dataLoader)
}

/**
 * 绑定状态控件
 */
fun CommonStateLayout.bindState(
    owner: LifecycleOwner,
    stateLiveData: MutableLiveData<ViewState>,
    dataLoader: PagingLoader
) {
    // LiveData only delivers while owner is active.
    stateLiveData.observe(owner, Observer {
        this.state = it
    })

    this.onLoadListener = object : LoadDataListener {
        override fun onLoadData(fromError: Boolean) {
            // A request that arrives while the state is already LOADING is ignored, so load is not
            // started twice.
            if (stateLiveData.value != ViewState.LOADING) {
                // This is set before load, so the observer switches the layout to LOADING.
                stateLiveData.value = ViewState.LOADING
                dataLoader.load(owner, fromError)
            }
        }
    }
}
