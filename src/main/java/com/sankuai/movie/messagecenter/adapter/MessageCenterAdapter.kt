/*
 * Binds MessageCenterItem rows into data-binding views; bindItem sets every part of a row, asking
 * detailOf for the summary line and iconOf for a fallback avatar.
 */
package com.sankuai.movie.messagecenter.adapter

import android.view.View
import com.drarevel.android.image.service.quality.ImageUrlUtils
import com.drarevel.ktx.scenes.adapter.DataBindingAdapter
import com.drarevel.ktx.scenes.viewholder.BindingViewHolder
import com.meituan.movie.model.dao.MessageCenterItem
import com.sankuai.movie.R
import com.sankuai.movie.databinding.ListItemMessageCenterBinding
import com.sankuai.movie.ktx.utils.imageLoader

/**
 * One row per message group: icon, title, unread count and the latest message.
 */
class MessageCenterAdapter : DataBindingAdapter<MessageCenterItem, ListItemMessageCenterBinding>() {

    override fun isHeaderViewType(viewType: Int): Int = R.layout.list_item_message_center

    override fun bindItem(
        holder: BindingViewHolder<ListItemMessageCenterBinding>,
        binding: ListItemMessageCenterBinding,
        position: Int,
        item: MessageCenterItem?,
        payloads: List<Any>
    ) {
        // A null item returns at once, leaving the recycled row as the previous item set it.
        item ?: return
        binding.messageTitle.text = item.title
        // Zero or negative counts show the arrow instead of a badge; counts above 99 are capped,
        // e.g. 150 shows 99+.
        if (item.unreadCount <= 0) {
            binding.messageNum.visibility = View.GONE
            binding.arrowIcon.visibility = View.VISIBLE
        } else {
            binding.arrowIcon.visibility = View.GONE
            binding.messageNum.visibility = View.VISIBLE
            binding.messageNum.text = if (item.unreadCount > 99) "99+" else item.unreadCount.toString()
        }
        // Only the first row gets the top space and loses the divider.
        binding.line.visibility = if (position == 0) View.GONE else View.VISIBLE
        binding.firstSpace.visibility = if (position == 0) View.VISIBLE else View.GONE
        // Without an icon url the group's bundled icon is used; with one, a 45x45 image is
        // fetched, showing the default header image while loading and on error.
        if (item.icon.isNullOrEmpty()) {
            binding.avatarImage.setImageResource(iconOf(item.messageGroupId))
        } else {
            imageLoader.loadWithPlaceHoderAndError(binding.avatarImage, ImageUrlUtils.getResizedUrl(item.icon, 45, 45),
                R.drawable.user_header_image_default, R.drawable.user_header_image_default)
        }
        // On a null result the text is not touched, so a recycled row keeps its old detail.
        detailOf(item)?.let { binding.messageDetail.text = it }
    }

    private fun detailOf(item: MessageCenterItem): String? {
        // With no recent message, the default message is used unless it is empty.
        val recent = item.recentMessage ?: return item.defaultMessage?.takeIf { it.isNotEmpty() }
        if (!recent.text.isNullOrEmpty()) {
            val nickName = recent.sender?.nickName
            if (nickName.isNullOrEmpty()) {
                return recent.text
            }
            // Nickname and text are joined with no separator and a topic is appended in double
            // quotes, e.g. N, " replied" and T give N replied"T".
            val text = nickName + recent.text
            return if (recent.topic.isNullOrEmpty()) text else text + "\"" + recent.topic + "\""
        }
        // A recent message with no text falls back to its title, then to the default message.
        if (!recent.title.isNullOrEmpty()) {
            return recent.title
        }
        return item.defaultMessage?.takeIf { it.isNotEmpty() }
    }

    /**
     * Group ids 1 to 5 have their own icons; any other id shows the default header image.
     */
    private fun iconOf(groupId: Int): Int = when (groupId) {
        1 -> R.drawable.icon_comment
        2 -> R.drawable.icon_qa
        3 -> R.drawable.icon_vip
        4 -> R.drawable.icon_welfare
        5 -> R.drawable.icon_headline
        else -> R.drawable.user_header_image_default
    }
}
