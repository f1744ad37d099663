/*
 * Hosts one CollectListFragment, built with a true argument, inside the layout's fragment
 * container. The view binding and an EmptyViewModel are created lazily and handed to
 * BaseActivityKt through its two getters. The init block and onCreate first ask PatchProxy whether
 * it supports their method id, and onCreate skips its own body when it does.
 */
package com.sankuai.movie.wishmovie.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.drarevel.ktx.scenes.viewmodel.EmptyViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.databinding.ActivityShowCollectionBinding
import com.sankuai.movie.ktx.base.BaseActivityKt
import com.sankuai.movie.wishmovie.tabs.CollectListFragment

class MovieShowCollectionActivity : BaseActivityKt() {

    companion object {
        @JvmField
        var changeQuickRedirect:ChangeQuickRedirect? = null
    }
    init {
        if (PatchProxy.isSupport(arrayOf<Any?>(), this, changeQuickRedirect, 7562062)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(), this, changeQuickRedirect, 7562062)
        }
    }
    /**
     * Inflated from layoutInflater on first access, which onCreate triggers when it reads
     * fragmentContainer.
     */
    private val binding by ViewBindingLazy(this, { layoutInflater }, true, ActivityShowCollectionBinding::class.java)
    private val viewModel by viewModels<EmptyViewModel>()
    override fun getViewBinding(): ViewBinding = binding
    override fun getViewModel(): BaseViewModel = viewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, 12067020)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, 12067020)
        } else {
            super.onCreate(savedInstanceState)
            // This runs on every create, including recreation, so any restored fragment in the
            // container is replaced by a new one tagged with the class name.
            // commitAllowingStateLoss lets the commit go through even after state has been saved.
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, CollectListFragment(true), CollectListFragment::class.java.name)
                .commitAllowingStateLoss()
        }
    }
}
