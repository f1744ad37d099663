/*
 * Extensions over a data adapter's list: getItem indexes the data list directly, while setItems
 * and clearItems replace or empty it, each followed by a full notifyDataSetChanged.
 */
package com.drarevel.ktx.scenes.recyclerview.adapter.data

import androidx.recyclerview.widget.RecyclerView

fun <T, VH : RecyclerView.ViewHolder> DataAdapter<T, VH>.getItem(dataPosition: Int): T = dataList[dataPosition]

/**
 * Replaces the data with [items]; null clears it.
 */
fun <T, VH : RecyclerView.ViewHolder> DataAdapter<T, VH>.setItems(items: List<T>?) {
    dataList.clear()
    if (items != null) {
        dataList.addAll(items)
    }
    notifyDataSetChanged()
}

fun <T, VH : RecyclerView.ViewHolder> DataAdapter<T, VH>.clearItems() {
    dataList.clear()
    notifyDataSetChanged()
}
