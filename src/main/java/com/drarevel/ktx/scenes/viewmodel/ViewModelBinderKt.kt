package com.drarevel.ktx.scenes.viewmodel

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

/**
 * Ties [viewModel] to [owner]'s lifecycle and hands it to the owner's data binding.
 */
fun <O> bind(viewModel: BaseViewModel, owner: O) where O : LifecycleOwner, O : ViewModelBinder {
    viewModel.observeLifecycleIfAbsent(owner)
    val binding = owner.binding
    if (binding is ViewDataBinding) {
        binding.lifecycleOwner = owner
        owner.bindModelToView(binding, viewModel)
    }
}
