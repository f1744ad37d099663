package com.drarevel.ktx.scenes.recyclerview.adapter.data

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose data rows start at [getDataItemStartPosition], after any header row.
 */
interface DataPositionSource<T, VH : RecyclerView.ViewHolder> {

    fun getDataItemStartPosition(): Int

    fun onCreateDataViewHolder(parent: ViewGroup, dataViewType: Int): VH

    fun onBindDataViewHolder(holder: VH, dataPosition: Int, item: T, payloads: List<Any>)

    /**
     * The index in the data of the row that this holder shows.
     */
    val RecyclerView.ViewHolder.dataPosition: Int
        get() = bindingAdapterPosition - getDataItemStartPosition()
}
