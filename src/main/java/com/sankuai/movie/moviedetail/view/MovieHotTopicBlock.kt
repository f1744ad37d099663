/*
 * Shows up to three hot topics for one movie on the movie detail page, hiding itself when there
 * are none. CachedRequestBlock calls fetchSource to request the topic list for movieId and passes
 * the result to onDataLoaded, which calls bindTopics. bindTopics rebuilds the rows and the "more"
 * link on every call. binding is set only in getContentView, so that must run before any data is
 * bound.
 */
package com.sankuai.movie.moviedetail.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.drarevel.android.data.mc.bean.TopicHotList
import com.drarevel.android.domain.base.paging.PageParams
import com.drarevel.android.presentation.comment.ShortCommentRepositoryProvider
import com.drarevel.android.presentation.mc.topic.block.HotTopicBlockViewItem
import com.drarevel.android.presentation.mc.topic.list.TopicHotListActivity
import com.drarevel.utils.CollectionUtils2
import com.sankuai.movie.R
import com.sankuai.movie.base.block.CachedRequestBlock
import com.sankuai.movie.databinding.MovieDetailHotTopicBlockLayoutBinding
import com.sankuai.movie.ktx.utils.sendEvent
import rx.Observable

/**
 * 影片详情页-热门话题
 */
class MovieHotTopicBlock(context: Context, private var movieId: Long) : CachedRequestBlock<TopicHotList>(context) {

    /**
     * Accessing this before getContentView assigns it throws.
     */
    lateinit var binding: MovieDetailHotTopicBlockLayoutBinding

    var hasContent = false //是否有内容

    var commentCount = 0L //总数

    var topicIds: MutableSet<Long> = mutableSetOf()

    /**
     * Kept so a later bind can detach the previous listener, and so the listener can remove itself
     * after it fires once.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onDataLoaded(data: TopicHotList?) {
        bindTopics(data)
    }

    override fun getContentView(): View {
        binding = MovieDetailHotTopicBlockLayoutBinding.inflate(layoutInflater, this, false)
        return binding.root
    }

    private fun bindTopics(topicHotList: TopicHotList?) {
        // A null result, a count of zero or an empty topicList hides the whole block; commentCount
        // and any earlier rows are left unchanged.
        if (topicHotList == null || topicHotList.count == 0 || CollectionUtils2.isEmpty(topicHotList.topicList)) {
            hasContent = false
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        hasContent = true
        commentCount = topicHotList.commentCount
        topicIds.clear()
        val container = binding.referencedLlListContainer
        // Old rows are cleared first so that a repeated bind does not stack rows.
        container.removeAllViews()
        var count = 0
        val maxCount = 3
        for (item in topicHotList.topicList) {
            // Null entries are skipped and do not count toward the cap, so [null, a, b, c, d]
            // still shows a, b and c.
            val topicItem = item ?: continue
            val itemView = HotTopicBlockViewItem(context)
            itemView.setData(topicItem, movieId)
            container.addView(itemView)
            count++
            if (count >= maxCount) {
                break
            }
        }
        (container.getChildAt(container.childCount - 1) as? HotTopicBlockViewItem)?.setLastItem()
        // This uses the server count, not the number of rows shown. A count of 5 shows "more" with
        // 5 in its text; a count of 3 hides it.
        if (topicHotList.count <= 3) {
            binding.moreView.visibility = View.GONE
        } else {
            binding.moreView.visibility = View.VISIBLE
            binding.moreView.setText(String.format(
                context.getString(R.string.movie_block_hot_topic_block_more),
                topicHotList.count
            ))
            // The click first records a tracking event for this movie and then opens the full
            // topic list.
            binding.moreView.setOnClickListener {
                sendEvent(bid = "b_movie_zwwq1kyr_mc") {
                    it["movie_id"] = movieId
                }
                TopicHotListActivity.start(context, movieId)
            }
        }

        if (globalLayoutListener != null) {
            binding.moreView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The view event fires only once moreView is partly on screen. After that, the
                // listener unregisters, so the event is sent once per bind.
                if (binding.moreView.getGlobalVisibleRect(Rect())) {
                    sendEvent(bid = "b_movie_zwwq1kyr_mv", eventType = "view") {
                        it["movie_id"] = movieId
                    }
                    binding.moreView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                }
            }
        }
        binding.moreView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * The source argument is ignored, and the request always uses movieId.
     */
    override fun fetchSource(source: String?): Observable<out TopicHotList> {
        return ShortCommentRepositoryProvider.createRepository(context).fetchTopicHotList(PageParams(movieId))
    }
}
