package com.drarevel.ktx.scenes.viewmodel

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding

interface ViewModelBinder: ViewModelStoreOwner {
    val viewModel: BaseViewModel

    val binding: ViewBinding

    /**
     * By default nothing is bound and false is returned; implementers override this.
     */
    fun bindModelToView(binding: ViewDataBinding, viewModel: ViewModel): Boolean {
        return false
    }

    // Clears the view models, unbinds data binding and detaches the root view from its parent
    fun clear() {
        viewModelStore.clear()

        (binding as? ViewDataBinding)?.unbind()
        // Detaching lets the root be added to another parent, since addView throws while a parent
        // remains.
        if (binding.root.parent is ViewGroup) {
            (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        }
    }
}
