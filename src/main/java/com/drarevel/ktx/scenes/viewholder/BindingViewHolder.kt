package com.drarevel.ktx.scenes.viewholder

import androidx.viewbinding.ViewBinding

/**
 * 持有 ViewBinding 的 ViewHolder
 */
class BindingViewHolder<out VDB : ViewBinding>(val binding: VDB) : BaseViewHolder(binding.root)
