/*
 * Shows likes and comments in a recycler view with a refresh layout, backed by its own
 * fragment-scoped MessageCenterVM set to tab type 1. When the list is empty, it shows an
 * empty-state message and image. Unlike the invitation screen it registers no broadcast receiver,
 * so answer edits do not trigger a reload here.
 */
package com.sankuai.movie.messagecenter.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.ApplicationProvider
import com.drarevel.ktx.scenes.databinding.CommonRecyclerViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.refreshview.bindState
import com.drarevel.ktx.scenes.stateview.bindState
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel
import com.sankuai.movie.R
import com.sankuai.movie.ktx.base.BaseFragment
import com.sankuai.movie.messagecenter.view.SlidingDeleteState
import com.sankuai.movie.messagecenter.viewmodel.MessageCenterVM

class MessageLikeFragment : BaseFragment() {
    private val binding by ViewBindingLazy(this, { layoutInflater }, true, CommonRecyclerViewBinding::class.java)
    private val viewModel by viewModels<MessageCenterVM>()

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SlidingDeleteState.shown = false
        // Type 1 is set before load is called.
        viewModel.tabType = 1
        // Here the first load starts before the refresh and state views are bound and before the
        // adapter is attached, the reverse of the invitation screen's order.
        viewModel.load(this, true)
        binding.refreshLayout.bindState(this, viewModel)
        binding.stateView.bindState(this, viewModel)
        //设置空页面描述
        binding.stateView.emptyView.apply {
            showMessage("还没有赞或评论哦")
            val get = ContextCompat.getDrawable(ApplicationProvider.getApplication(), R.drawable.ic_page_empty)
            if (get != null) {
                showImage(get)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        // The view model exposes separate adapters: this screen attaches likeCommentAdapter to
        // match tab type 1, while the invitation screen uses askAdapter.
        binding.recyclerView.adapter = viewModel.likeCommentAdapter
    }
}
