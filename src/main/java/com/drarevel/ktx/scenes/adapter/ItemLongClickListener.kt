/*
 * Callback for a long press; returning true consumes it.
 */
package com.drarevel.ktx.scenes.adapter

fun interface ItemLongClickListener<T, VH> {
    fun onItemLongClick(position: Int, item: T, holder: VH): Boolean
}
