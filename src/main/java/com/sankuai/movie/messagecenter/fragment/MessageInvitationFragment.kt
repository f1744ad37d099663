/*
 * Shows the list of question invitations in a recycler view with a refresh layout, backed by a
 * fragment-scoped MessageCenterVM set to tab type 2. When nothing is returned, it shows an
 * empty-state message and image. A local broadcast receiver is registered in onCreate and removed
 * in onDestroy, so it stays active for the whole fragment lifetime rather than one view's
 * lifetime. Each "AnswerEdit" broadcast triggers a fresh load.
 */
package com.sankuai.movie.messagecenter.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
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
import com.sankuai.movie.ktx.utils.localBroadcastManager
import com.sankuai.movie.messagecenter.view.SlidingDeleteState
import com.sankuai.movie.messagecenter.viewmodel.MessageCenterVM

class MessageInvitationFragment : BaseFragment() {
    /**
     * Inflated lazily on first access and handed to BaseFragment through getViewBinding; its
     * refreshLayout, stateView and recyclerView are wired in onViewCreated.
     */
    private val binding by ViewBindingLazy(this, { layoutInflater }, true, CommonRecyclerViewBinding::class.java)
    private val viewModel by viewModels<MessageCenterVM>()
    //回答编辑后刷新邀请列表
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.let {
                val action = it.action
                // The filter already limits delivery to "AnswerEdit", and this check also drops
                // any intent with a null or empty action.
                if (action != null && action.isNotEmpty() && "AnswerEdit" == it.action) {
                    viewModel.load(this@MessageInvitationFragment, true)
                }
            }

        }

    }

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        localBroadcastManager.registerReceiver(
            receiver,
            IntentFilter("AnswerEdit")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both message screens reset this shared flag whenever their view is created.
        SlidingDeleteState.shown = false
        // Set before load, so the first load uses type 2; the like screen uses 1 on its own view
        // model.
        viewModel.tabType = 2
        binding.refreshLayout.bindState(this, viewModel)
        binding.stateView.bindState(this, viewModel)
        //设置空页面描述
        binding.stateView.emptyView.apply {
            showMessage("还没有收到提问邀请哦")
            // If the drawable cannot be resolved, the empty view shows only the message.
            val get = ContextCompat.getDrawable(ApplicationProvider.getApplication(), R.drawable.ic_page_empty)
            if (get != null) {
                showImage(get)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = viewModel.askAdapter
        viewModel.load(this, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so broadcasts stop reaching this fragment once
        // it is destroyed.
        localBroadcastManager.unregisterReceiver(receiver)
    }
}
