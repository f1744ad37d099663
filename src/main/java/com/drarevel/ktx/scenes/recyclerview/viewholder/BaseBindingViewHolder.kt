/*
 * Keeps a view binding and uses the binding's root as the row's item view.
 */
package com.drarevel.ktx.scenes.recyclerview.viewholder

import androidx.viewbinding.ViewBinding

open class BaseBindingViewHolder<VDB: ViewBinding>(val binding: VDB): BaseViewHolder(binding.root)
