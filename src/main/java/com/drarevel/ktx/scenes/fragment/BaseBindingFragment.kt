/*
 * Base fragment that takes its view from a view binding and connects a view model through
 * ViewModelBinder. The view model is bound in onCreate. onCreateView then rebinds the binding and
 * returns its root, so the binding is always done before the view is first built.
 */
package com.drarevel.ktx.scenes.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.viewmodel.ViewModelBinder
import com.drarevel.ktx.scenes.viewmodel.bind

/**
 * ClassName: BaseBindingFragment
 * Description: ViewBinding 基础封装
 */
public abstract class BaseBindingFragment : BaseFragment(), ViewBindingOwner, ViewModelBinder {
    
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
        // The inflater and container are ignored, and binding.root is returned without being
        // attached to the container.
        rebind(binding)
        return binding.root
    }
    
    
    override fun rebind(binding: ViewBinding) {
        // Calls ViewBindingOwner's rebind implementation explicitly, so the binding setup from
        // that interface still runs.
        super<ViewBindingOwner>.rebind(binding)
    }
    
    override fun clear() {
        super<ViewModelBinder>.clear()
    }
    
}
