package com.sankuai.movie.messagecenter.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.drarevel.ktx.scenes.ApplicationProvider
import com.drarevel.ktx.scenes.databinding.CommonRecyclerViewBinding
import com.drarevel.ktx.scenes.databinding.ViewBindingLazy
import com.drarevel.ktx.scenes.adapter.ItemClickListener
import com.drarevel.ktx.scenes.viewholder.BindingViewHolder
import com.drarevel.ktx.scenes.refreshview.bindState
import com.drarevel.ktx.scenes.stateview.bindState
import com.drarevel.ktx.scenes.util.isNotNullOrEmpty
import com.drarevel.utils.MovieIntents
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.R
import com.sankuai.movie.databinding.ListItemMessageCenterBinding
import com.sankuai.movie.ktx.base.BaseFragment
import com.sankuai.movie.ktx.utils.sendEvent
import com.sankuai.movie.messagecenter.activity.AskAndAnswerListActivity
import com.sankuai.movie.messagecenter.activity.LikeAndCommentListActivity
import com.meituan.movie.model.dao.MessageCenterItem
import com.sankuai.movie.messagecenter.viewmodel.MessageCenterVM

class MessageCenterFragment : BaseFragment() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val bindingLazy = ViewBindingLazy(this, { layoutInflater }, true, CommonRecyclerViewBinding::class.java)

    private val binding: CommonRecyclerViewBinding
        get() = if (PatchProxy.isSupport(
                arrayOfNulls(0),
                this,
                changeQuickRedirect,
                14305515
            )
        ) PatchProxy.accessDispatch(
            arrayOfNulls(0),
            this,
            changeQuickRedirect,
            14305515
        ) as CommonRecyclerViewBinding else bindingLazy.value

    private val viewModelLazy = viewModels<MessageCenterVM>()

    override fun getViewBinding(): ViewBinding = binding as ViewBinding

    override fun getViewModel(): MessageCenterVM =
        if (PatchProxy.isSupport(arrayOfNulls(0), this, changeQuickRedirect, 10397151)) PatchProxy.accessDispatch(
            arrayOfNulls(0), this, changeQuickRedirect, 10397151) as MessageCenterVM else viewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(view, savedInstanceState),
                this, changeQuickRedirect, 15029689)) {
            PatchProxy.accessDispatch(arrayOf(
                view, savedInstanceState), this, changeQuickRedirect, 15029689)
            return
        }
        super.onViewCreated(view, savedInstanceState)
        getViewModel().tabType = 0
        binding.refreshLayout.apply {
            bindState(
                this@MessageCenterFragment,
                getViewModel()
            )
            setEnableLoadMore(false)
        }
        binding.stateView.apply {
            bindState(
                this@MessageCenterFragment,
                getViewModel()
            )
            emptyView.showMessage(getString(R.string.txt_page_empty))
            val drawable =
                ContextCompat.getDrawable(ApplicationProvider.getApplication(), R.drawable.ic_page_empty)
            drawable?.also {
                emptyView.showImage(drawable)
            }
        }
        getViewModel().messageAdapter.setClickListener(object : ItemClickListener<MessageCenterItem, BindingViewHolder<ListItemMessageCenterBinding>> {
            override fun onItemClick(
                position: Int,
                item: MessageCenterItem,
                holder: BindingViewHolder<ListItemMessageCenterBinding>
            ) {
                handleItemClick(
                    position,
                    item,
                    holder
                )
            }

            private fun handleItemClick(
                position: Int,
                messageCenterItem: MessageCenterItem,
                bindingViewHolder: BindingViewHolder<ListItemMessageCenterBinding>
            ) {
                when (messageCenterItem.messageGroupId) {
                    1 -> sendEvent("")
                    2 -> sendEvent("")
                    3 -> sendEvent("")
                    4 -> sendEvent("")
                    5 -> sendEvent("")
                    7 -> sendEvent("")
                }
                when (messageCenterItem.messageGroupId) {
                    1 -> {
                        activity?.startActivity(
                            Intent(activity, LikeAndCommentListActivity::class.java)
                        )
                    }
                    2 -> {
                        activity?.startActivity(
                            Intent(activity, AskAndAnswerListActivity::class.java)
                        )
                    }
                    3, 4, 5, 7 -> {
                        messageCenterItem.url.apply {
                            if (this.isNotNullOrEmpty()) {
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse(this)
                                MovieIntents.startIntent(activity, intent)
                            }
                        }
                    }
                }
            }
        })
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = getViewModel().messageAdapter
        }
        getViewModel().load(this, true)
    }
}
