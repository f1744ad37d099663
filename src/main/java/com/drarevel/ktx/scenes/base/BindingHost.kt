package com.drarevel.ktx.scenes.base

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding

/**
 * 拥有自动管理的 [ViewBinding] 的主体。
 */
interface BindingHost {

    fun getViewBinding(): ViewBinding

    /**
     * 若 [binding] 的根视图仍挂在父容器上，则将其移除；
     * 否则对 [ViewDataBinding] 调用 `executePendingBindings()`。
     */
    fun detachBinding(binding: ViewBinding) {
        val bindingRoot = binding.root
        // Only a ViewGroup parent can remove the root. With a null or other parent,
        // ViewDataBinding gets executePendingBindings() instead.
        when (val parent = bindingRoot.parent) {
            is ViewGroup -> parent.removeView(binding.root)
            else -> if (binding is ViewDataBinding) binding.executePendingBindings()
        }
    }
}
