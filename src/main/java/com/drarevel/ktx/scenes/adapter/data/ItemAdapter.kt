/*
 * Contract for a data adapter: header count, item holder creation and binding, and mapping a
 * holder to a data index.
 */
package com.drarevel.ktx.scenes.adapter.data

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface ItemAdapter<in T, VH : RecyclerView.ViewHolder> {

    fun getHeaderCount(): Int

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH

    fun bindViewHolder(holder: VH, position: Int, item: T?, payloads: List<Any>)

    /**
     * With 2 headers, a holder at adapter position 5 maps to data index 3.
     */
    fun getDataPosition(holder: RecyclerView.ViewHolder): Int = holder.bindingAdapterPosition - getHeaderCount()

}
