package com.drarevel.ktx.scenes.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 基础 ViewHolder
 */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
