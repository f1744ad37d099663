package com.sankuai.movie.newslist.adapter

import com.sankuai.movie.ktx.utils.imageLoader
import com.sankuai.movie.ktx.utils.sendEvent
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.drarevel.android.image.service.quality.ImageUrlUtils
import com.drarevel.ktx.scenes.recyclerview.adapter.BaseBindingAdapter
import com.drarevel.ktx.scenes.recyclerview.viewholder.BaseBindingViewHolder
import com.drarevel.ktx.scenes.util.isNotNullOrEmpty
import com.drarevel.utils.TimeFormatUtils
import com.drarevel.utils.MovieIntents
import com.meituan.movie.model.datarequest.movie.bean.NewsSimple
import com.sankuai.movie.R
import com.sankuai.movie.community.FeedVideoHelper
import com.sankuai.movie.community.images.pickimages.PickImageUtils
import com.sankuai.movie.databinding.FeedStreamImage1Binding
import com.sankuai.movie.databinding.FeedStreamTopicImage3Binding

import kotlin.math.ceil

class MovieNewsAdapter(val mContext: Context, private val targetId: Long) : BaseBindingAdapter<NewsSimple, ViewBinding>() {
    init {
        setOnDataItemClickListener { position, dataItem, holder ->
            sendEvent("") {
                it["newsId"] = targetId
                it["index"] = position
            }
            MovieIntents.startIntentWithCallback(holder.itemView.context, MovieIntents.resolveIntent(dataItem.url), null)
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (position < 0 || getDataSize() <= position) {
            return super.getItemViewType(position)
        }
        val item = dataList[position]
        return if (item.previewImages.size >= 3) {
            TYPE_IMAGE_3
        } else {
            TYPE_IMAGE_1
        }
    }

    override fun onBindDataViewHolder(holder: BaseBindingViewHolder<ViewBinding>, binding: ViewBinding, dataPosition: Int, item: NewsSimple, payloads: List<Any>) {
        try {
            if (binding is FeedStreamImage1Binding) {
                bindOneImageItem(binding, item)
            } else if (binding is FeedStreamTopicImage3Binding) {
                bindThreeImageItem(binding, item)
            }
        } catch (e: Throwable) {
            // Binding failures are ignored so one bad item does not break the list
        }
    }

    private fun bindOneImageItem(binding: FeedStreamImage1Binding, feedInfo: NewsSimple) {
        bindOneImage(binding, feedInfo)
        binding.author.apply {
            bindTitle(binding.author.tvFeedTag, binding.title.title, feedInfo)
            bindFeedAuthorInfo(user, feedInfo)
            bindReadAndReplyCount(tvPostReply, tvPostLikeNum, feedInfo)
        }
    }

    private fun bindThreeImageItem(binding: FeedStreamTopicImage3Binding, feedInfo: NewsSimple) {
        bindThreeImages(binding, feedInfo)
        binding.includedAuthor.apply {
            bindTitle(binding.includedAuthor.tvFeedTag, binding.includedTitle.title, feedInfo)
            bindFeedAuthorInfo(user, feedInfo)
            bindReadAndReplyCount(tvPostReply, tvPostLikeNum, feedInfo)
        }
    }

    private fun bindOneImage(binding: FeedStreamImage1Binding, feedInfo: NewsSimple) {
        val images = feedInfo.previewImages
        binding.avatar.layoutParams.apply {
            this.width = PickImageUtils.getThumbWidth()
            this.height = PickImageUtils.getThumbHeight()
        }
        if (images.isNullOrEmpty()) {
            binding.avatar.setImageResource(R.drawable.bg_default_cat_gray)
        } else {
            imageLoader.let {
                val realUrl = ImageUrlUtils.getResizedUrl(images[0].url, 100, 75)
                it.advanceLoad(binding.avatar, realUrl, FeedVideoHelper.buildDefaultOptions(mContext))
            }
        }
    }

    private fun bindThreeImages(binding: FeedStreamTopicImage3Binding, feedInfo: NewsSimple) {
        val images = feedInfo.previewImages
        if (images.isNullOrEmpty()) {
            binding.imageLayout.visibility = View.GONE
        } else {
            binding.imageLayout.visibility = View.VISIBLE
            val imgViewArray = arrayOf<ImageView>(binding.image1, binding.image2, binding.image3)
            PickImageUtils.applyThumbLayout(imgViewArray, mContext)
            for (index in 0..2) {
                if (index > images.size - 1) {
                    imgViewArray[index].visibility = View.INVISIBLE
                } else {
                    imgViewArray[index].visibility = View.VISIBLE
                    images[index]?.also {
                        imageLoader.let {
                            val realUrl = ImageUrlUtils.getResizedUrl(images[index].url, 100, 75)
                            it.advanceLoad(imgViewArray[index], realUrl, FeedVideoHelper.buildDefaultOptions(mContext))
                        }
                    }
                }
            }
        }
    }

    private fun bindTitle(tvTag: TextView, tvTitle: TextView, feedInfo: NewsSimple) {
        var feedTitle = feedInfo.title
        if (feedInfo.text.isNotNullOrEmpty()) {
            val tagTextWidth = tvTag.paint.measureText(feedInfo.text)
            (tvTag.layoutParams as ViewGroup.MarginLayoutParams).also {
                // Prefix the title with enough spaces to leave room for the tag drawn over it
                val tagShowWidth = tagTextWidth + (it.leftMargin + it.rightMargin + tvTag.paddingLeft + tvTag.paddingRight)
                val spaceNum = (ceil(tagShowWidth / tvTitle.paint.measureText(" ")) + 1).toInt()
                var spaceText = ""
                for (index in spaceNum downTo 1) {
                    spaceText += " "
                }
                feedTitle = spaceText + feedTitle
            }
            tvTag.visibility = View.VISIBLE
            tvTag.text = feedInfo.text
        } else {
            tvTag.visibility = View.GONE
        }
        tvTitle.text = feedTitle
    }

    private fun bindReadAndReplyCount(tvReply: TextView, tvLikeNum: TextView, feedInfo: NewsSimple) {
        if (feedInfo.viewCount > 0) {
            tvReply.text = feedInfo.commentCount.toString()
            tvReply.visibility = View.VISIBLE
            tvLikeNum.text = TimeFormatUtils.formatCount(feedInfo.viewCount.toLong())
            tvLikeNum.visibility = View.VISIBLE
        } else {
            tvReply.visibility = View.GONE
            tvLikeNum.visibility = View.GONE
        }
    }

    private fun bindFeedAuthorInfo(tvAuthor: TextView, feedInfo: NewsSimple) {
        if (feedInfo.source.isNotNullOrEmpty()) {
            tvAuthor.visibility = View.VISIBLE
            tvAuthor.text = feedInfo.source
        } else {
            tvAuthor.visibility = View.INVISIBLE
        }
    }

    override fun onCreateView(dataViewType: Int): Int {
        return if (dataViewType == TYPE_IMAGE_1) {
            R.layout.feed_stream_image1
        } else {
            R.layout.feed_stream_topic_image3
        }
    }

    companion object {
        const val TYPE_IMAGE_1 = 0
        const val TYPE_IMAGE_3 = 1
    }
}
