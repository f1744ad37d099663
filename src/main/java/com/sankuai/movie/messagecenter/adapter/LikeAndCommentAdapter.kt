package com.sankuai.movie.messagecenter.adapter

import com.sankuai.movie.ktx.utils.imageLoader
import com.sankuai.movie.ktx.utils.sendEvent
import com.drarevel.ktx.scenes.ApplicationProvider
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import com.drarevel.android.image.service.quality.ImageUrlUtils
import com.drarevel.ktx.scenes.recyclerview.adapter.BaseBindingAdapter
import com.drarevel.ktx.scenes.recyclerview.adapter.data.setItems
import com.drarevel.ktx.scenes.recyclerview.viewholder.BaseBindingViewHolder
import com.drarevel.utils.MovieIntents
import com.drarevel.utils.DimensionUtils
import com.sankuai.movie.R
import com.sankuai.movie.databinding.ListItemLikeCommentBinding
import com.sankuai.movie.messagecenter.model.MessageItem
import com.sankuai.movie.messagecenter.view.SlidingDeleteState
import com.sankuai.movie.messagecenter.view.SlidingDeleteView
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter

class LikeAndCommentAdapter(
    var sendReadedRequest: (Long, Int) -> Unit,
    var sendDeleteRequest: (Long, Int) -> Unit
) : BaseBindingAdapter<MessageItem, ListItemLikeCommentBinding>() {

    private var clickItem: MessageItem? = null
    private var deleteItem: MessageItem? = null
    private var onShowView: SlidingDeleteView? = null

    override fun onBindDataViewHolder(
        holder: BaseBindingViewHolder<ListItemLikeCommentBinding>,
        binding: ListItemLikeCommentBinding,
        dataPosition: Int,
        item: MessageItem,
        payloads: List<Any>
    ) {

        binding.apply {
            itemContentLl.layoutParams.width = DimensionUtils.getScreenWidth()
            rootView.setOnDeleteViewStateChangedListener(object : SlidingDeleteView.OnDeleteViewStateChangedListener {
                override fun onOpened() {
                    onShowView = rootView
                    SlidingDeleteState.shown = true
                }

                override fun onTouchOutside() {
                    SlidingDeleteState.shown = false
                    onShowView?.close()
                }

                override fun onItemClick() {
                    if (item.url.isNullOrEmpty()) {
                        return
                    }
                    sendEvent("")
                    clickItem = item
                    sendReadedRequest(item.id, 0)
                    readView(binding)
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse(item.url)
                    MovieIntents.startIntent(rootView.context, intent)
                }

                // The row's delete button reports here once the row has been measured.
                override fun onDeleteClick() {
                    deleteItem = item
                    onShowView?.close()
                    sendDeleteRequest(item.id, calculateOffset(holder.dataPosition))
                }
            })

            if (item.unread == 1) {
                readView(binding)
            } else {
                unreadView(binding)
            }

            dealWithContent(binding, item)

            if (item.relatedUrl.isNullOrEmpty()) {
                moviePost.visibility = View.GONE
            } else {
                moviePost.visibility = View.VISIBLE
                imageLoader.loadWithPlaceHoderAndError(
                    moviePost,
                    ImageUrlUtils.getResizedUrl(item.relatedUrl, 57, 80),
                    R.drawable.push_movie_poster_default,
                    R.drawable.push_movie_poster_default
                )
            }
        }
    }

    private fun dealWithContent(binding: ListItemLikeCommentBinding, item: MessageItem) {
        binding.apply {
            item.sender?.apply {
                if (item.senderTotal <= 1) {
                    likeCommentTitle.text = nickName
                } else {
                    likeCommentTitle.text = "${nickName}${""}${item.senderTotal}${""}"
                }

                if (avatarurl.isNullOrEmpty()) {
                    authorImg.setImageResource(R.drawable.user_header_image_default)
                } else {
                    imageLoader.loadWithPlaceHoderAndError(
                        authorImg,
                        ImageUrlUtils.getResizedUrl(avatarurl, 45, 45),
                        R.drawable.user_header_image_default,
                        R.drawable.user_header_image_default
                    )
                }
            }
            commentDetail.visibility = if (!item.reply.isNullOrEmpty()) View.VISIBLE else View.GONE
            commentDetail.text = if (!item.reply.isNullOrEmpty()) item.reply else ""
            if (!item.text.isNullOrEmpty()) {
                likeContent.visibility = View.VISIBLE
                likeContent.text =
                    item.text + if (!item.topic.isNullOrEmpty()) "\"" + item.topic + "\"" else ""
            } else {
                likeContent.visibility = View.INVISIBLE
            }

            time.text =
                if (item.receiveTime > 0L) RelativeTimeFormatter.getRelativeTime(item.receiveTime) else ""
        }

    }

    // Rounds the position up to a multiple of the page size (15), at least one page.
    private fun calculateOffset(dataIndex: Int): Int {
        val page = dataIndex / 15
        return if (dataIndex % 15 == 0) {
            if (page > 0) page * 15 else 15
        } else {
            (page + 1) * 15
        }
    }


    private fun readView(binding: ListItemLikeCommentBinding) {
        binding.likeCommentTitle.setTextColor(
            ContextCompat.getColor(
                ApplicationProvider.getApplication(),
                R.color.hex_999999
            )
        )
        binding.likeContent.setTextColor(
            ContextCompat.getColor(
                ApplicationProvider.getApplication(),
                R.color.hex_999999
            )
        )
        binding.commentDetail.setTextColor(
            ContextCompat.getColor(
                ApplicationProvider.getApplication(),
                R.color.hex_999999
            )
        )
    }

    private fun unreadView(binding: ListItemLikeCommentBinding) {
        binding.likeCommentTitle.setTextColor(
            ContextCompat.getColor(
                ApplicationProvider.getApplication(),
                R.color.hex_333333
            )
        )
        binding.likeContent.setTextColor(
            ContextCompat.getColor(
                ApplicationProvider.getApplication(),
                R.color.hex_666666
            )
        )
        binding.commentDetail.setTextColor(
            ContextCompat.getColor(
                ApplicationProvider.getApplication(),
                R.color.hex_333333
            )
        )
    }


    fun changeItemReadStatus(status: Int) {
        if (!dataList.isNullOrEmpty() && clickItem != null) {
            val userItems = dataList.filter {
                it.id == clickItem?.id
            }
            userItems.forEach {
                it.unread = status
            }
        }
    }

    fun deleteData() {
        onShowView = null
        if (deleteItem != null) {
            setItems(dataList - deleteItem!!)
        }
    }


    override fun onCreateView(dataViewType: Int): Int = R.layout.list_item_like_comment
}
