/*
 * Adapter base whose data holders wrap a view binding. It inflates each holder's binding from the
 * layout that onCreateView returns for the data view type. On bind, it passes the holder's binding
 * to an abstract overload, so subclasses get the typed binding directly.
 */
package com.drarevel.ktx.scenes.recyclerview.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.recyclerview.viewholder.BaseBindingViewHolder
import androidx.databinding.ViewDataBinding
import com.drarevel.ktx.scenes.util.inflateBinding

/**
 * ClassName: BaseBindingAdapter
 * @param T Type Of Data
 * @param VDB ViewBinding Of Item
 */
abstract class BaseBindingAdapter<T, VDB : ViewBinding> @JvmOverloads constructor(
    data: List<T>? = null, itemCallback: DiffUtil.ItemCallback<T>? = null
) : BaseAdapter<T, BaseBindingViewHolder<VDB>>(data, itemCallback) {

    override fun onCreateDataViewHolder(
        parent: ViewGroup, dataViewType: Int
    ): BaseBindingViewHolder<VDB> {
        val context = parent.context
        // The binding is inflated through ViewDataBinding and cast to VDB without a check.
        // attachToParent is false because RecyclerView attaches item views itself.
        @Suppress("UNCHECKED_CAST")
        val binding: VDB = context.inflateBinding<ViewDataBinding>(onCreateView(dataViewType), parent, false) as VDB

        return BaseBindingViewHolder(binding)
    }

    override fun onBindDataViewHolder(
        holder: BaseBindingViewHolder<VDB>,
        dataPosition: Int,
        item: T,
        payloads: List<Any>
    ) {
        // Forwards to the abstract overload, adding holder.binding so subclasses need not read it
        // from the holder.
        onBindDataViewHolder(holder, holder.binding, dataPosition, item, payloads)
    }


    abstract fun onBindDataViewHolder(
        holder: BaseBindingViewHolder<VDB>,
        binding: VDB,
        dataPosition: Int,
        item: T,
        payloads: List<Any>
    )

    /** Layout of the item view for the given data view type */
    abstract fun onCreateView(dataViewType: Int): Int


}
