package com.sankuai.movie.newslist.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.drarevel.android.image.service.quality.ImageUrlUtils
import com.drarevel.ktx.scenes.adapter.DataBindingAdapter
import com.drarevel.ktx.scenes.adapter.ItemClickListener
import com.drarevel.ktx.scenes.util.isNotNullOrEmpty
import com.drarevel.ktx.scenes.viewholder.BindingViewHolder
import com.drarevel.utils.MovieIntents
import com.drarevel.utils.TimeFormatUtils
import com.meituan.movie.model.datarequest.movie.bean.NewsSimple
import com.sankuai.movie.R
import com.sankuai.movie.community.FeedVideoHelper
import com.sankuai.movie.community.images.pickimages.PickImageUtils
import com.sankuai.movie.databinding.FeedStreamAuthorWithApproveReplyBinding
import com.sankuai.movie.databinding.FeedStreamImage1Binding
import com.sankuai.movie.databinding.FeedStreamTopicImage3Binding
import com.sankuai.movie.ktx.utils.imageLoader
import com.sankuai.movie.ktx.utils.sendEvent

/**
 * 资讯列表适配器：不足三张预览图时使用单图布局，否则使用三图布局
 */
class NewsListAdapter(mContext: Context, targetId: Long) : DataBindingAdapter<NewsSimple, ViewDataBinding>() {
    private val context: Context
    private val targetId: Long

    override fun getItemViewType(position: Int): Int {
        return if (position in 0 until getDataCount()) {
            if (items[position].previewImages.size < 3) 0 else 1
        } else super.getItemViewType(position)
    }

    override fun isHeaderViewType(viewType: Int): Int {
        return if (viewType == 0) R.layout.feed_stream_image1 else R.layout.feed_stream_topic_image3
    }

    override fun bindItem(
        holder: BindingViewHolder<ViewDataBinding>,
        binding: ViewDataBinding,
        position: Int,
        simple: NewsSimple?,
        payloads: List<Any>
    ) {
        try {
            if (binding is FeedStreamImage1Binding) {
                bindSingleImageItem(binding, simple!!)
            } else if (binding is FeedStreamTopicImage3Binding) {
                bindThreeImageItem(binding, simple!!)
            }
        } catch (ignored: Throwable) {
        }
    }

    private fun bindSingleImageItem(binding: FeedStreamImage1Binding, simple: NewsSimple) {
        bindCoverImage(binding, simple)
        val authorBinding: FeedStreamAuthorWithApproveReplyBinding = binding.author
        bindTitle(authorBinding.tvFeedTag, binding.title.title, simple)
        bindSource(authorBinding.user, simple)
        bindCounts(authorBinding.tvPostReply, authorBinding.tvPostLikeNum, simple)
    }

    private fun bindThreeImageItem(binding: FeedStreamTopicImage3Binding, simple: NewsSimple) {
        bindImageGrid(binding, simple)
        val authorBinding: FeedStreamAuthorWithApproveReplyBinding = binding.includedAuthor
        bindTitle(authorBinding.tvFeedTag, binding.includedTitle.title, simple)
        bindSource(authorBinding.user, simple)
        bindCounts(authorBinding.tvPostReply, authorBinding.tvPostLikeNum, simple)
    }

    private fun bindCoverImage(binding: FeedStreamImage1Binding, simple: NewsSimple) {
        val images = simple.previewImages
        val params = binding.avatar.layoutParams
        params.width = PickImageUtils.getThumbWidth()
        params.height = PickImageUtils.getThumbHeight()
        if (images.isNullOrEmpty()) {
            binding.avatar.setImageResource(R.drawable.bg_default_cat_gray)
        } else {
            imageLoader.advanceLoad(
                binding.avatar,
                ImageUrlUtils.getResizedUrl(images[0].url, 100, 75),
                FeedVideoHelper.buildDefaultOptions(context)
            )
        }
    }

    private fun bindImageGrid(binding: FeedStreamTopicImage3Binding, simple: NewsSimple) {
        val images = simple.previewImages
        if (images.isNullOrEmpty()) {
            binding.imageLayout.visibility = View.GONE
        } else {
            binding.imageLayout.visibility = View.VISIBLE
            val views = arrayOf(binding.image1, binding.image2, binding.image3)
            PickImageUtils.applyThumbLayout(views, context)
            for (i in 0..2) {
                if (i > images.size - 1) {
                    views[i].visibility = View.INVISIBLE
                } else {
                    views[i].visibility = View.VISIBLE
                    if (images[i] != null) {
                        imageLoader.advanceLoad(
                            views[i],
                            ImageUrlUtils.getResizedUrl(images[i].url, 100, 75),
                            FeedVideoHelper.buildDefaultOptions(context)
                        )
                    }
                }
            }
        }
    }

    private fun bindTitle(titleView: TextView, textView: TextView, newsSimple: NewsSimple) {
        var title = newsSimple.title
        if (newsSimple.text.isNotNullOrEmpty()) {
            val bodyWidth: Float = titleView.paint.measureText(newsSimple.text)
            //实际边距
            val params: ViewGroup.MarginLayoutParams =
                titleView.layoutParams as ViewGroup.MarginLayoutParams
            //在标题前补空格，为标签留出位置
            val i =
                Math.ceil(
                    ((bodyWidth + params.leftMargin + params.rightMargin + titleView.paddingLeft
                            + titleView.paddingRight)
                            / textView.paint.measureText(" ")).toDouble()
                ).toInt() + 1
            var s = ""
            for (j in i downTo 1) {
                s += " "
            }
            title = s + title
            titleView.visibility = View.VISIBLE
            titleView.text = newsSimple.text
        } else {
            titleView.visibility = View.GONE
        }
        textView.text = title
    }

    private fun bindCounts(reply: TextView, like: TextView, simple: NewsSimple) {
        if (simple.viewCount > 0) {
            reply.text = simple.commentCount.toString() + ""
            reply.visibility = View.VISIBLE
            like.text = TimeFormatUtils.formatCount(simple.viewCount.toLong())
            like.visibility = View.VISIBLE
        } else {
            reply.visibility = View.GONE
            like.visibility = View.GONE
        }
    }

    private fun bindSource(textView: TextView, newsSimple: NewsSimple) {
        if (newsSimple.source.isNotNullOrEmpty()) {
            textView.visibility = View.VISIBLE
            textView.text = newsSimple.source
        } else {
            textView.visibility = View.INVISIBLE
        }
    }

    companion object {}

    init {
        context = mContext
        this.targetId = targetId
        setClickListener(object : ItemClickListener<NewsSimple, BindingViewHolder<ViewDataBinding>> {
            override fun onItemClick(position: Int, item: NewsSimple, holder: BindingViewHolder<ViewDataBinding>) {
                sendEvent("") {
                    it.put("newsId", targetId)
                    it.put("index", position)
                }
                MovieIntents.startIntentWithCallback(
                    holder.itemView.context,
                    MovieIntents.resolveIntent(item.url),
                    null
                )
            }
        })
    }
}
