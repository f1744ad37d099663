/*
 * Lazily inflates a ViewBinding by reflection on first read of value, keeps it and clears it when
 * the observed lifecycle reaches ON_DESTROY. For a Fragment, the observer is attached to each view
 * lifecycle owner it emits, so the binding is dropped with the view rather than the fragment. A
 * ViewDataBinding also gets the owner as its lifecycle owner.
 */
package com.drarevel.ktx.scenes.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

/**
 * [lifecycleOwner] 生命周期托管的实现
 *
 * [VDB] 目标的 ViewBinding 类型
 */
internal class ViewBindingLazy<out VDB : ViewBinding>(
        private val lifecycleOwner: LifecycleOwner,
        private val layoutInflater: () -> LayoutInflater,
        inflaterWithParent: Boolean,
        private val bindingClass: Class<VDB>
) : LifecycleEventObserver, Lazy<VDB> {

    init {
        if (lifecycleOwner is Fragment) {
            lifecycleOwner.viewLifecycleOwnerLiveData.observe(lifecycleOwner, Observer { owner ->
                owner.lifecycle.addObserver(this)
            })
        } else {
            lifecycleOwner.lifecycle.addObserver(this)
        }
    }

    private var binding: VDB? = null

    /**
     * True only from the first value read until the next ON_DESTROY.
     */
    override fun isInitialized(): Boolean {
        return binding != null
    }

    override val value: VDB
        get() = createBinding()

    private fun createBinding(): VDB {
        // Inflates with no parent and does not attach, so callers add the root themselves.
        return binding ?: layoutInflater.invoke().inflateWithReflection(bindingClass).also {
            this.binding = it
            (it as? ViewDataBinding)?.setLifecycleOwner(lifecycleOwner)
        }
    }

    /**
     * 对生命周期事件的处理
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_DESTROY) {
            return
        }

        (binding as? ViewDataBinding)?.unbind()

        // Removes the root from its parent so the container no longer holds the old view.
        binding?.root?.parent.let {
            (it as? ViewGroup)?.removeView(binding?.root)
        }

        // A later read of value inflates a fresh binding.
        binding = null
    }
}
