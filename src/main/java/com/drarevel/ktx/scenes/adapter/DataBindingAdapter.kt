/*
 * Specializes ClickAdapter for holders that wrap a ViewBinding. Holders are created by inflating,
 * for each view type, the layout value returned by isHeaderViewType. Binding is forwarded to the
 * abstract bindItem together with the holder's binding. When that binding is a ViewDataBinding,
 * its pending bindings are executed right after bindItem, so the row's views are updated within
 * the bind call itself.
 */
package com.drarevel.ktx.scenes.adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.viewholder.BindingViewHolder
import com.drarevel.ktx.scenes.util.inflateBinding
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 基于[ClickAdapter]封装了使用ViewBinding的列表适配器
 */
abstract class DataBindingAdapter<T, VDB : ViewBinding> private constructor(
    list: List<T>?,
    diffCallback: DiffUtil.ItemCallback<T>?
) : ClickAdapter<T, BindingViewHolder<VDB>>(list, diffCallback) {

    /**
     * Separate static hook from ClickAdapter's, consulted only by this class's own PatchProxy
     * checks.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Runs for both public constructors, since each delegates to the private primary one.
     */
    init {
        if (PatchProxy.isSupport(arrayOf(list, diffCallback), this, changeQuickRedirect, 15662041)) {
            PatchProxy.accessDispatch(arrayOf(list, diffCallback), this, changeQuickRedirect, 15662041)
        }
    }

    /**
     * Neither public constructor accepts a diffCallback, so the ClickAdapter chain always receives
     * null for it.
     */
    constructor() : this(null, null) {
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, 14910841)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 14910841)
        }
    }

    constructor(list: List<T>?) : this(list, null) {
        if (PatchProxy.isSupport(arrayOf(list), this, changeQuickRedirect, 1358985)) {
            PatchProxy.accessDispatch(arrayOf(list), this, changeQuickRedirect, 1358985)
        }
    }

    /**
     * Final: every view type, whatever the row kind, goes through createHeaderViewHolder.
     */
    final override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VDB> =
        createHeaderViewHolder(parent, viewType)

    /**
     * Its result for a view type is passed as the first argument to inflateBinding when a holder
     * of that type is created.
     */
    abstract fun isHeaderViewType(viewType: Int): Int

    /**
     * 绑定数据的具体方法
     */
    abstract fun bindItem(
        holder: BindingViewHolder<VDB>,
        binding: VDB,
        position: Int,
        item: T?,
        payloads: List<Any>
    )

    /**
     * Final so every bind goes through the private bindItem and its pending-binding step.
     */
    final override fun bindViewHolder(
        holder: BindingViewHolder<VDB>,
        position: Int,
        item: T?,
        payloads: List<Any>
    ) = bindItem(holder, position, item, payloads)

    private fun createHeaderViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VDB> {
        if (PatchProxy.isSupport(
                arrayOf(parent, viewType),
                this,
                changeQuickRedirect,
                6987957
            )
        ) return PatchProxy.accessDispatch(
            arrayOf(parent, viewType),
            this,
            changeQuickRedirect,
            6987957
        ) as BindingViewHolder<VDB>
        // Only the ViewBinding bound is checked at runtime here; a binding of the wrong concrete
        // class shows up as a ClassCastException where it is later used as VDB.
        @Suppress("UNCHECKED_CAST")
        val binding = parent.context.inflateBinding<ViewDataBinding>(isHeaderViewType(viewType), parent, false) as VDB
        return BindingViewHolder(binding)
    }

    /**
     * Private four-argument overload; Kotlin tells it apart from the abstract five-argument
     * bindItem by arity.
     */
    private fun bindItem(holder: BindingViewHolder<VDB>, position: Int, item: T?, payloads: List<Any>) {
        if (PatchProxy.isSupport(
                arrayOf(holder, position, item as Any?, payloads),
                this,
                changeQuickRedirect,
                1790291
            )
        ) {
            PatchProxy.accessDispatch(arrayOf(holder, position, item, payloads), this, changeQuickRedirect, 1790291)
            return
        }
        bindItem(holder, holder.binding, position, item, payloads)
        // Plain ViewBindings have nothing pending; for data binding, executing now applies the
        // variables set in bindItem at once instead of on the next frame.
        if ((holder.binding is ViewDataBinding) && holder.binding.hasPendingBindings()) {
            holder.binding.executePendingBindings()
        }
    }


}
