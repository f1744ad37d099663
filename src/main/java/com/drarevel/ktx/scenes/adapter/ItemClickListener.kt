/*
 * Callback for a tap on a data row, given its index, item and holder.
 */
package com.drarevel.ktx.scenes.adapter

fun interface ItemClickListener<T, VH> {
    fun onItemClick(position: Int, item: T, holder: VH)
}
