/*
 * Inflation shortcuts taken from a Context, plus a one-call setup that attaches a layout manager
 * and adapter to a shared RecyclerView layout and binds its state and refresh views to a view
 * model.
 */
package com.drarevel.ktx.scenes.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarevel.ktx.scenes.databinding.CommonRecyclerViewBinding
import com.drarevel.ktx.scenes.databinding.inflateToBinding
import com.drarevel.ktx.scenes.paging.PagingLoader
import com.drarevel.ktx.scenes.refreshview.bindState
import com.drarevel.ktx.scenes.stateview.bindState
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel

/**
 * With attachToRoot left null, the view is attached exactly when a root is given, as
 * LayoutInflater's two-argument form does.
 */
fun Context.inflate(layoutId: Int, root: ViewGroup? = null, attachToRoot: Boolean? = null): View {
    val inflater = LayoutInflater.from(this)
    return inflater.inflate(layoutId, root, attachToRoot ?: (root != null))
}

fun <VDB : ViewDataBinding> Context.inflateBinding(
    @LayoutRes layoutId: Int,
    root: ViewGroup?,
    attachToRoot: Boolean,
): VDB {
    val inflater = LayoutInflater.from(this)
    // Unlike inflate, attachToRoot must be passed here, and the binding type comes from the
    // caller's VDB.
    return inflater.inflateToBinding(layoutId, root, attachToRoot)
}

/**
 * 通用RecyclerView绑定
 */
inline fun <reified VH : RecyclerView.ViewHolder, reified VM> CommonRecyclerViewBinding.bindRecyclerView(
        lifecycleOwner: LifecycleOwner,
        viewModel: VM,
        adapter: RecyclerView.Adapter<VH>,
        layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(root.context)
) where VM : BaseViewModel, VM : PagingLoader {
    // When no manager is passed, a LinearLayoutManager is built from root.context; the view model
    // must be both a BaseViewModel and a PagingLoader so both bindState overloads accept it.
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = adapter
    stateView.bindState(lifecycleOwner, viewModel)
    refreshLayout.bindState(lifecycleOwner, viewModel)
}
