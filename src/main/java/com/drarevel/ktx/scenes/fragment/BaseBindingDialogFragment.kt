/*
 * Base dialog fragment that takes its content view from a view binding and connects a view model
 * through ViewModelBinder. The view model is bound in onCreate, before any view exists.
 * onCreateView later rebinds the binding and returns its root, so view model binding always comes
 * before the dialog's view is first built.
 */
package com.drarevel.ktx.scenes.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.viewmodel.ViewModelBinder
import com.drarevel.ktx.scenes.viewmodel.bind

/**
 * ClassName: BaseBindingDialogFragment
 * Description: ViewBinding 基础封装
 */
public abstract class BaseBindingDialogFragment : DialogFragment(), ViewBindingOwner,
    ViewModelBinder {
    
    /**
     * Calls ViewBindingOwner's rebind implementation explicitly rather than adding logic of its
     * own.
     */
    override fun rebind(binding: ViewBinding) {
        super<ViewBindingOwner>.rebind(binding)
    }
    
    override fun bindModelToView(binding: ViewDataBinding, viewModel: ViewModel): Boolean {
        return super<ViewModelBinder>.bindModelToView(binding, viewModel)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind(this.viewModel, this)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater, container and saved state passed in go unused; the dialog's view is always
        // binding.root.
        rebind(binding)
        return binding.root
    }
    
    override fun clear() {
        super<ViewModelBinder>.clear()
    }
    
}
