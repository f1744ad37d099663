/*
 * Keeps a list of items for a RecyclerView and maps each adapter position to a data position by
 * subtracting getDataItemStartPosition, so subclasses that put rows ahead of the data still reach
 * items by their index in the data. View type and binding pass through that offset before reaching
 * the data-level hooks. An AsyncListDiffer is built lazily from diffCallback, and its update
 * callback adds the same offset back before notifying the adapter, so diff results land on the
 * right rows.
 */
package com.drarevel.ktx.scenes.recyclerview.adapter.data

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

/**
 * 数据类型的Adapter
 */
abstract class DataAdapter<T, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
        data: List<T>? = null,
        diffItemCallback: DiffUtil.ItemCallback<T>? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DataPositionSource<T, VH> {

    /**
     * 预置dataList，直接使用和操作
     */
    @JvmField
    val dataList: ArrayList<T> = arrayListOf()

    /**
     * Copies the elements of the given list, so later changes to the caller's list are not seen; a
     * null list leaves dataList empty.
     */
    init {
        data?.apply {
            dataList.addAll(this)
        }
    }

    // 通过DiffUtil比较更新数据的Callback，用于创建ListDiffer
    var diffCallback = diffItemCallback

    /**
     * 数据数量
     */
    open fun getDataSize() = dataList.size

    override fun getItemViewType(position: Int): Int {
        // With one header row the start is 1, so adapter position 3 becomes data position 2.
        val dataPosition = position - getDataItemStartPosition()
        return getItemDataViewType(dataPosition)
    }


    override fun getItemCount(): Int {
        return getDataSize()
    }

    override fun getDataItemStartPosition(): Int {
        return 0
    }

    /**
     * 数据的ViewType
     */
    open fun getItemDataViewType(dataPosition: Int): Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return onCreateDataViewHolder(parent, viewType)
    }

    /**
     * 懒加载创建ListDiffer，使用传入的diffCallback；可覆写getListDiffer()自定义
     */
    @JvmField
    val listDifferLazy: Lazy<AsyncListDiffer<T>> = lazy(ListDifferFactory())

    private inner class ListDifferFactory() : Function0<AsyncListDiffer<T>> {

        override fun invoke(): AsyncListDiffer<T> = createListDiffer()

        // diffCallback is read only when the differ is first built, so setting it afterwards does
        // not change an existing differ, and leaving it null makes the first getListDiffer call
        // throw.
        private fun createListDiffer(): AsyncListDiffer<T> {
            if (diffCallback == null) {
                throw NullPointerException("使用diffSubmit函数时，请指定diffCallback！")
            }
            return AsyncListDiffer<T>(
                AdapterListUpdateCallback<T, VH>(this@DataAdapter),
                AsyncDifferConfig.Builder<T>(diffCallback!!).build()
            )
        }

    }

    /**
     * 获取快速或自定义获取ListDiffer
     */
    open fun getListDiffer(): AsyncListDiffer<T> {
        return listDifferLazy.value
    }


    /**
     * PayloadsList的ViewHolder绑定数据
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Same offset as getItemViewType. RecyclerView calls this payload overload for every bind,
        // passing an empty payloads list when a full bind is needed.
        val dataPosition = position - getDataItemStartPosition()
        onBindDataViewHolder(holder as VH, dataPosition, getItem(dataPosition), payloads)
    }

    /**
     * Kept empty and final so that all binding happens in one place, the payload overload above.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}


    /**
     * RecyclerView的ListUpdateCallback
     * 解决DiffUtil在局部刷新位置的偏移问题，即支持Header等的Adapter使用DiffUtil
     */
    class AdapterListUpdateCallback<T, VH : RecyclerView.ViewHolder>(adapter: DataAdapter<T, VH>)
        : ListUpdateCallback {

        /**
         * Held weakly; once the adapter is gone, each callback does nothing.
         */
        private val weakReference: WeakReference<DataAdapter<T, VH>> = WeakReference(adapter)

        override fun onInserted(position: Int, count: Int) {
            val adapter = weakReference.get()
            adapter?.apply {
                // Differ positions are data positions: with a header (start 1), an insert of 3
                // items at 2 notifies adapter positions 3 to 5.
                notifyItemRangeInserted(position + adapter.getDataItemStartPosition(), count)
            }
        }

        override fun onRemoved(position: Int, count: Int) {
            val adapter = weakReference.get()
            adapter?.apply {
                notifyItemRangeRemoved(position + adapter.getDataItemStartPosition(), count)
            }
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            val adapter = weakReference.get()
            adapter?.apply {
                // Both ends get the same offset because a move stays inside the data rows.
                notifyItemMoved(fromPosition + adapter.getDataItemStartPosition(), toPosition + adapter.getDataItemStartPosition())
            }
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            val adapter = weakReference.get()
            adapter?.apply {
                notifyItemRangeChanged(position + adapter.getDataItemStartPosition(), count, payload)
            }
        }

    }

}
