package com.sankuai.movie.messagecenter.fragment

import com.sankuai.movie.ktx.utils.sendEvent
import com.drarevel.ktx.scenes.ApplicationProvider
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.drarevel.ktx.scenes.databinding.KtCommonRecyclerViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.refreshview.bindState
import com.drarevel.ktx.scenes.stateview.bindState
import com.drarevel.utils.MovieIntents
import com.sankuai.movie.R
import com.sankuai.movie.ktx.base.BaseFragmentKt
import com.sankuai.movie.messagecenter.activity.AskAndAnswerListActivity
import com.sankuai.movie.messagecenter.activity.LikeAndCommentListActivity
import com.sankuai.movie.messagecenter.viewmodel.MessageCenterVM

class MessageCenterListFragment : BaseFragmentKt() {

    override val binding: KtCommonRecyclerViewBinding by ViewBindingLazy(this, { layoutInflater }, true, KtCommonRecyclerViewBinding::class.java)

    override val viewModel: MessageCenterVM by createViewModelLazy(MessageCenterVM::class,
            { viewModelStore }, null)

    companion object {
        //总入口
        const val MESSAGE_CENTER = 0
        //点赞评论
        const val LIKE_COMMENT_GROUP_ID = 1
        //问答
        const val QA = 2
        //会员中心
        const val VIP_CENTER = 3
        //猫福利
        const val CAT_WELFARE = 4
        //头条
        const val HEADLINE = 5
        //其他消息
        const val OTHER_MESSAGE = 7
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.tabType = MESSAGE_CENTER
        binding.refreshLayout.run {
            bindState(this@MessageCenterListFragment, viewModel)
            setEnableLoadMore(false)
        }
        binding.stateView.run {
            bindState(this@MessageCenterListFragment, viewModel)
            emptyView.showMessage(getString(R.string.txt_page_empty))
            ContextCompat.getDrawable(ApplicationProvider.getApplication(), R.drawable.ic_page_empty)?.let {
                emptyView.showImage(it)
            }
        }
        viewModel.messageAdapter.setClickListener { _, item, _ ->
            // Report the click for the item's group
            when (item.messageGroupId) {
                // 点赞评论
                LIKE_COMMENT_GROUP_ID -> sendEvent("")
                // 问答
                QA -> sendEvent("")
                // 猫会员
                VIP_CENTER -> sendEvent("")
                // 猫福利
                CAT_WELFARE -> sendEvent("")
                // 头条
                HEADLINE -> sendEvent("")
                // 其他消息
                OTHER_MESSAGE -> sendEvent("")
            }
            // Open the page for the item's group
            when (item.messageGroupId) {
                // 点赞评论
                LIKE_COMMENT_GROUP_ID -> {
                    activity?.startActivity(Intent(activity, LikeAndCommentListActivity::class.java))
                }
                // 问答
                QA -> {
                    activity?.startActivity(Intent(activity, AskAndAnswerListActivity::class.java))
                }
                // 猫会员
                // 头条
                // 猫福利
                VIP_CENTER,
                HEADLINE,
                CAT_WELFARE,
                // 其他消息
                OTHER_MESSAGE -> {
                    if (!item.url.isNullOrEmpty()) {
                        MovieIntents.startIntent(activity, Intent("").apply {
                            data = Uri.parse(item.url)
                        })
                    }
                }
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = viewModel.messageAdapter
        viewModel.load(this, true)
    }
}
