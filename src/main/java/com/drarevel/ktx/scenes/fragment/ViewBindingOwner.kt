package com.drarevel.ktx.scenes.fragment

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Owns a [ViewBinding] whose root is handed out as a view again after being created once.
 */
interface ViewBindingOwner {

    /**
     * Takes the binding's root out of its old parent, so that it can be attached to a new one.
     */
    fun rebind(binding: ViewBinding) {
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
    }
}
