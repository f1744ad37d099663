/*
 * RecyclerView adapter base that adds data-item click handling and asynchronous diff updates on
 * top of FooterAdapter. Header and footer holders are left alone. Data holders get click and
 * long-click listeners that turn the adapter position into a data position when the event fires.
 * diffSubmit sets or clears the list directly when either side is empty. Otherwise it computes a
 * DiffUtil result on a background dispatcher inside adapterScope, replaces dataList, and
 * dispatches the updates on the main thread through updateCallback. Detaching from the
 * RecyclerView cancels that scope.
 */
package com.drarevel.ktx.scenes.recyclerview.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.drarevel.ktx.scenes.recyclerview.adapter.data.DataAdapter
import com.drarevel.ktx.scenes.recyclerview.adapter.data.DataPositionSource
import com.drarevel.ktx.scenes.recyclerview.adapter.data.clearItems
import com.drarevel.ktx.scenes.recyclerview.adapter.data.getItem
import com.drarevel.ktx.scenes.recyclerview.adapter.data.setItems
import com.drarevel.ktx.scenes.recyclerview.adapter.footer.FooterAdapter
import com.drarevel.ktx.scenes.recyclerview.adapter.header.HeaderSupport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ClassName: BaseAdapter
 */
abstract class BaseAdapter<T, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    data: List<T>? = null, itemCallback: DiffUtil.ItemCallback<T>? = null
) : FooterAdapter<T, VH>(data, itemCallback), DataPositionSource<T, VH>, HeaderSupport {
    /* -< scope, data >- */
    val adapterScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) }
    /**
     * Receives the insert, remove, move and change operations dispatched from each diff result.
     */
    private val updateCallback = DataAdapter.AdapterListUpdateCallback<T, VH>(this)

    /* -< events >- */
    private var dataItemClickListener: ((dataPosition: Int, item: T, holder: VH) -> Unit)? = null
    private var dataItemLongClickListener: ((dataPosition: Int, item: T, holder: VH) -> Boolean)? = null

    fun setOnDataItemClickListener(dataItemClickListener: ((dataPosition: Int, item: T, holder: VH) -> Unit)?) {
        this.dataItemClickListener = dataItemClickListener
    }

    fun setOnDataItemLongClickListener(dataItemLongClickListener: ((dataPosition: Int, item: T, holder: VH) -> Boolean)?) {
        this.dataItemLongClickListener = dataItemLongClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder  = super.onCreateViewHolder(parent, viewType)
        // Header and footer holders get no data click listeners, so a data listener never sees a
        // non-data position.
        if (isHeaderByViewType(viewType) || isFooterByViewType(viewType)) {
            return viewHolder
        }

        viewHolder.itemView.setOnClickListener {
            dataItemClickListener?.let {
                // The position is read when the click happens, not when the view is bound, so it
                // follows later moves. For example, with data starting at adapter position 2, a
                // click on position 5 reports data position 3.
                val dataPos = viewHolder.bindingAdapterPosition - getDataItemStartPosition()
                val item = getItem(viewHolder.bindingAdapterPosition - getDataItemStartPosition())

                it.invoke(dataPos, item, viewHolder as VH)
            }
        }

        viewHolder.itemView.setOnLongClickListener {
            dataItemLongClickListener?.let {
                    val dataPos = viewHolder.bindingAdapterPosition - getDataItemStartPosition()
                    val item = getItem(viewHolder.bindingAdapterPosition - getDataItemStartPosition())

                    it.invoke(dataPos, item, viewHolder as VH)
                    } ?: false
        }


        return viewHolder
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancelling the scope also stops any diff still being computed, so its updates are never
        // dispatched to a detached adapter.
        if (adapterScope.isActive) adapterScope.cancel()
    }

    open fun diffSubmit(
        newList: List<T>?,
        itemCallback: DiffUtil.ItemCallback<T>? = null,
        commitCallback: Runnable? = null
    ) {
        // A callback passed here replaces the stored one for this and later calls; with neither
        // set, the call returns without doing anything.
        if (itemCallback != null) this.diffCallback = itemCallback
        if (diffCallback == null) return

        // With no current data there is nothing to diff against, so the new list is set directly;
        // in every branch commitCallback runs before the data changes.
        if (getDataSize() == 0) {
            commitCallback?.run()
            setItems(newList)

            return
        }

        if (newList.isNullOrEmpty()) {
            commitCallback?.run()
            clearItems()

            return
        }

        // The diff is computed off the main thread, the updates are dispatched on it
        adapterScope.launch(Dispatchers.Default) {
            // Moves are detected (the true argument). For example, old [A, B] and new [B, C] give
            // a removal of A and an insertion of C rather than a full reset.
            val result = DiffUtil.calculateDiff(DiffCallback(dataList, newList, diffCallback!!), true)

            // If the caller passes dataList itself, clearing it would also empty newList, so it is
            // copied only when the two are different instances.
            if (newList !== dataList) {
                dataList.clear()
                dataList.addAll(newList)
            }

            withContext(Dispatchers.Main.immediate) {
                commitCallback?.run()
                // The stored data is already replaced when these updates reach updateCallback on
                // the main thread.
                result.dispatchUpdatesTo(updateCallback)
            }
        }
    }

    /* -< kit method >- */
    fun View.setOnClickListener(holder: RecyclerView.ViewHolder, block: (position: Int) -> Unit) {
        // The holder's data position is read when the click happens.
        setOnClickListener {
            block.invoke(holder.dataPosition)
        }
    }


    /* --- helper --- */
    private class DiffCallback<T>(
        private val oldItems: List<T>,
        private val newItems: List<T>,
        private val itemCallback: DiffUtil.ItemCallback<T>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            // Two null items count as the same item, and a null never matches a non-null one, so
            // ItemCallback is only called with two non-null items.
            if (oldItem == null) return newItem == null
            if (newItem == null) return false // old=true, new=false
            return itemCallback.areItemsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            if (oldItem == null) return newItem == null
            if (newItem == null) return false // old=true, new=false
            return itemCallback.areContentsTheSame(oldItem, newItem)
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            // No payload is produced when either side is null, so that change is dispatched
            // without a payload.
            if (oldItem == null || newItem == null) return null
            return itemCallback.getChangePayload(oldItem, newItem)
        }
    }


}
