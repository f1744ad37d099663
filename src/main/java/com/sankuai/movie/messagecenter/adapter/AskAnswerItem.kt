package com.sankuai.movie.messagecenter.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.drarevel.android.image.service.quality.ImageUrlUtils
import com.drarevel.android.presentation.qanswer.router.QARouter
import com.drarevel.android.router.medium.ActivityLauncher
import com.drarevel.android.serviceloader.ServiceLoaderFacade
import com.drarevel.ktx.scenes.ApplicationProvider
import com.drarevel.ktx.scenes.adapter.DataBindingAdapter
import com.drarevel.ktx.scenes.adapter.data.removeData
import com.drarevel.ktx.scenes.viewholder.BindingViewHolder
import com.drarevel.utils.DimensionUtils
import com.drarevel.utils.MovieIntents
import com.sankuai.movie.R
import com.sankuai.movie.databinding.ListItemAskAnswerBinding
import com.sankuai.movie.ktx.utils.imageLoader
import com.sankuai.movie.ktx.utils.sendEvent
import com.sankuai.movie.messagecenter.model.MessageItem
import com.sankuai.movie.messagecenter.view.SlidingDeleteState
import com.sankuai.movie.messagecenter.view.SlidingDeleteView
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter

class AskAnswerItem(
    private val requestRead: ((id: Long, type: Int) -> Unit),
    private val sendDeleteRequest: ((id: Long, position: Int) -> Unit)
) :
    DataBindingAdapter<MessageItem, ListItemAskAnswerBinding>() {

    private var selectedItem: MessageItem? = null
    private var slidingDeleteView: SlidingDeleteView? = null
    private var writeAnswerView: TextView? = null
    private var pendingItem: MessageItem? = null

    fun setSelectedItem(item: MessageItem) {
        selectedItem = item
    }

    override fun bindItem(
        holder: BindingViewHolder<ListItemAskAnswerBinding>,
        binding: ListItemAskAnswerBinding,
        position: Int,
        item: MessageItem?,
        payloads: List<Any>
    ) {
        item ?: return
        binding.itemContentLl.layoutParams.width = DimensionUtils.getScreenWidth()
        val rootView: SlidingDeleteView = binding.rootView
        rootView.setOnDeleteViewStateChangedListener(
            object : SlidingDeleteView.OnDeleteViewStateChangedListener {
                override fun onOpened() {
                    slidingDeleteView = rootView
                    SlidingDeleteState.shown = true
                }

                override fun onTouchOutside() {
                    SlidingDeleteState.shown = false
                    slidingDeleteView?.close()
                }

                override fun onItemClick() {
                    if (item.url.isNullOrEmpty()) {
                        return
                    }
                    setSelectedItem(item)
                    openMessageUrl(item, rootView.context)
                }

                override fun onDeleteClick() {
                    pendingItem = item
                    slidingDeleteView?.close()
                    sendDeleteRequest.invoke(item.id, roundToPageSize(getDataPosition(holder)))
                }
            }
        )
        item.sender?.run {
            binding.authorTitle.text = nickName
            if (avatarurl.isNullOrEmpty()) {
                binding.authorImg.setImageResource(R.drawable.user_header_image_default)
            } else {
                imageLoader.loadWithPlaceHoderAndError(
                    binding.authorImg as ImageView?,
                    ImageUrlUtils.getResizedUrl(avatarurl, 45, 45),
                    R.drawable.user_header_image_default,
                    R.drawable.user_header_image_default
                )
            }
        } ?: run {
            binding.authorTitle.text = ""
            binding.authorImg.setImageResource(R.drawable.user_header_image_default)
        }
        binding.authorTitleOther.text = if (item.text.isNullOrEmpty()) "" else item.text
        binding.answerDetail.text = if (item.topic.isNullOrEmpty()) "" else item.topic
        // The unread state decides the write icon and the text colours
        when (item.unread) {
            0 -> {
                showWriteIcon(binding)
                applyNormalColors(binding)
            }
            1 -> {
                showWriteIcon(binding)
                applyHintColors(binding)
            }
            2 -> {
                hideWriteIcon(binding)
                applyHintColors(binding)
            }
        }
        binding.writeAnswer.visibility = if (item.isHistoric) View.GONE else View.VISIBLE
        binding.writeAnswer.setOnClickListener {
            if (TextUtils.equals(binding.writeAnswer.text.toString(), "")) {
                openMessageUrl(item, it.context)
            } else {
                openAnswerEditor(item, binding, it.context)
            }
        }
        binding.time.text = if (item.receiveTime > 0L) RelativeTimeFormatter.getRelativeTime(item.receiveTime) else ""
        if (item.relatedUrl.isNullOrEmpty()) {
            binding.moviePost.visibility = View.GONE
        } else {
            binding.moviePost.visibility = View.VISIBLE
            imageLoader.loadWithPlaceHoderAndError(
                binding.moviePost as ImageView?,
                ImageUrlUtils.getResizedUrl(item.relatedUrl, 57, 80),
                R.drawable.push_movie_poster_default,
                R.drawable.push_movie_poster_default
            )
        }
    }

    override fun isHeaderViewType(viewType: Int): Int {
        return R.layout.list_item_ask_answer
    }

    // Rounds a position up to the next multiple of 15, at least 15
    private fun roundToPageSize(pos: Int): Int {
        val leftover = pos / 15
        val baseNum = when {
            pos % 15 == 0 -> {
                when {
                    leftover > 0 -> (leftover * 15)
                    else -> 15
                }
            }

            else -> {
                (leftover + 1) * 15
            }
        }
        return baseNum
    }

    private fun applyHintColors(binding: ListItemAskAnswerBinding) {
        binding.authorTitle.setTextColor(
            ContextCompat.getColor(
                ApplicationProvider.getApplication(),
                R.color.hex_999999
            )
        )
        binding.answerDetail.setTextColor(
            ContextCompat.getColor(
                ApplicationProvider.getApplication(),
                R.color.hex_999999
            )
        )
    }

    private fun applyNormalColors(binding: ListItemAskAnswerBinding) {
        binding.authorTitle.setTextColor(
            ContextCompat.getColor(
                ApplicationProvider.getApplication(),
                R.color.hex_333333
            )
        )
        binding.answerDetail.setTextColor(
            ContextCompat.getColor(
                ApplicationProvider.getApplication(),
                R.color.hex_666666
            )
        )
    }

    private fun showWriteIcon(binding: ListItemAskAnswerBinding) {
        with(binding.writeAnswer) {
            text = ""
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_write, 0, 0, 0)
        }
    }

    private fun hideWriteIcon(binding: ListItemAskAnswerBinding) {
        with(binding.writeAnswer) {
            text = ""
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    private fun openAnswerEditor(
        item: MessageItem,
        binding: ListItemAskAnswerBinding,
        context: Context
    ) {
        writeAnswerView = binding.writeAnswer
        sendEvent("")
        requestRead.invoke(item.id, 1)
        applyHintColors(binding)
        ActivityLauncher.startActivitySafely(
            context,
            ServiceLoaderFacade.load(context, QARouter::class.java)
                .createAnswerEditIntent(
                    item.movieId,
                    item.questionId,
                    0L,
                    item.topic,
                    item.reply
                )
        )
    }

    fun openMessageUrl(item: MessageItem, context: Context) {
        if (item.url.isNullOrEmpty()) {
            return
        }
        sendEvent("")
        requestRead.invoke(item.id, 0)
        val scheme = Intent(Intent.ACTION_VIEW)
        scheme.data = Uri.parse(item.url)
        MovieIntents.startIntent(context, scheme)
    }

    fun updateUnread(unread: Int) {
        if (selectedItem == null || items.isEmpty()) {
            return
        }
        for (i in items) {
            if (i.id == selectedItem?.id) {
                i.unread = unread
            }
        }
    }

    fun getHeaderViewCount() {
        writeAnswerView?.text = ""
        writeAnswerView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    fun closeSwipeItem() {
        slidingDeleteView = null
        pendingItem?.let {
            removeData(it)
        }
    }

    companion object
}
