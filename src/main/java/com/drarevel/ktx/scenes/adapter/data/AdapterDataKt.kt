/*
 * Extension functions that edit a DiffAdapter's items list directly and, if notify is true, post
 * the matching RecyclerView notification to the main thread. Data indices become adapter positions
 * by adding getHeaderCount(). setData and getDataAt first check that no non-empty list has been
 * submitted through the differ, and throw otherwise.
 */
package com.drarevel.ktx.scenes.adapter.data

import androidx.recyclerview.widget.RecyclerView
import com.drarevel.ktx.scenes.util.runOnMainThread

@Synchronized
fun <T, VH : RecyclerView.ViewHolder> DiffAdapter<T, VH>.addData(
    collection: Collection<T>?,
    index: Int = getDataCount(),
    notify: Boolean = true
): Boolean {
    // Null or empty input counts as success, with nothing inserted or notified.
    if (collection.isNullOrEmpty()) return true
    val result = items.addAll(index, collection)
    if (result && notify) {
        runOnMainThread {
            // Inserting 3 items at data index 2 with 1 header notifies adapter positions 3 to 5.
            notifyItemRangeInserted(index + getHeaderCount(), collection.size)
        }
    }
    return result
}

@Synchronized
private fun <T, VH : RecyclerView.ViewHolder> DiffAdapter<T, VH>.removeDataAt(
    index: Int,
    notify: Boolean
): T? {
    val dataCount = getDataCount()
    // An out-of-range index returns null and leaves the list and the adapter untouched.
    if (index < 0 || dataCount <= index) {
        return null
    }
    val remove = items.removeAt(index)
    if (notify) {
        runOnMainThread {
            notifyItemRemoved(index + getHeaderCount())
        }
    }
    return remove
}

@Synchronized
fun <T, VH : RecyclerView.ViewHolder> DiffAdapter<T, VH>.removeData(
    item: T,
    notify: Boolean = true
): Int {
    // Only the first item equal to the argument is removed; the result is its former index, or -1
    // when it is absent.
    val index = items.indexOf(item)
    if (index >= 0) {
        removeDataAt(index, notify)
    }
    return index
}

@Synchronized
fun <T, VH : RecyclerView.ViewHolder> DiffAdapter<T, VH>.setData(
    collection: Collection<T>?,
    notify: Boolean = true
) {
    // The check runs before clearing, so a rejected call leaves the current items in place.
    checkNotDiffUpdated()
    items.clear()
    if (!collection.isNullOrEmpty()) {
        items.addAll(collection)
    }
    if (notify) {
        runOnMainThread {
            notifyDataSetChanged()
        }
    }
}

@Synchronized
fun <T, VH : RecyclerView.ViewHolder> DiffAdapter<T, VH>.getDataAt(index: Int): T {
    checkNotDiffUpdated()
    return items[index]
}

// 已通过差分方式提交过数据时，不允许再直接修改列表
private fun <T, VH : RecyclerView.ViewHolder> DiffAdapter<T, VH>.checkNotDiffUpdated() {
    // Checking isInitialized first means a differ that was never created does not block direct
    // edits.
    if (lazyDiffer.isInitialized()) {
        val currentList = getDiffer().currentList as Collection<T>?
        if (!currentList.isNullOrEmpty()) {
            throw IllegalAccessException("Use the 'diffSubmit' method to update the ${this::class.java.name} list.")
        }
    }
}
