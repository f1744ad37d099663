package com.drarevel.ktx.scenes.viewmodel

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry

/**
 * 提供 view model 实例与 savedStateRegistry 的宿主
 */
interface ViewModelHolder : ViewModelStoreOwner {
    /**
     * Callers get the BaseViewModel type, giving them paging, refreshState and state.
     */
    fun getViewModel(): BaseViewModel

    fun getSavedStateRegistry(): SavedStateRegistry
}
