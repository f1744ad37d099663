/*
 * Feeds a ViewPager of anchor pages that loops around. When there is more than one anchor, it adds
 * a copy of the last anchor before the first and a copy of the first after the last, so positions
 * 0 and dataSize + 1 are edge pages. The page listener is attached from instantiateItem once
 * setViewPager has supplied the pager. When scrolling settles on an edge page, the listener jumps
 * without animation to the matching real page, and it forwards every callback to the listener from
 * setOnPageChangeListener. currentPage and isDown track the real page and the direction, and
 * setNextItem uses them to move to the neighbouring room and drop the room that was left.
 */
package com.belvevex.live.app.sdk.adapter

import android.net.Uri
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.belvevex.live.R
import com.belvevex.live.common.util.Logger
import com.belvevex.live.core.biz.model.AnchorInfo
import com.belvevex.live.lib.widget.RoomViewPager

class RoomInfiniteLoopAdapter : PagerAdapter() {
    private val tag = RoomInfiniteLoopAdapter::class.java.simpleName

    /**
     * Counts real anchors only, without the two edge pages that getCount adds.
     */
    val dataSize: Int
        get() = this.anchors.size

    /**
     * 数据集
     */
    private val anchors: ArrayList<AnchorInfo> = ArrayList()
    /**
     * 装监听器（上下滑动）的容器
     */
    private var viewPager: RoomViewPager? = null
    /**
     * Outside listener that receives every callback after the adapter's own wrap handling has run.
     */
    private var pageListener: ViewPager.OnPageChangeListener? = null
    /**
     * 是否已经添加了页面滑动监听器
     */
    private var listenerAdded: Boolean = false
    /**
     * 当前页的下标
     */
    @Volatile
    var currentPage = 0
    /**
     * 是否向下翻页，上下滑动
     */
    var isDown: Boolean = false

    /**
     * Runs from each instantiateItem call and attaches only one listener for the adapter's
     * lifetime. If the pager is still null, it does nothing, and a later call tries again.
     */
    private fun addPageListener() {
        // 如果已经添加了监听器，就不需要添加了
        if (this.listenerAdded) {
            return
        }
        val viewPager = this.viewPager
        // 如果已经添加了ViewPager到适配器中
        if (viewPager != null) {
            // 监听 页面滑动（上下滑动）
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // 记录目的下标
                private var wrapTarget: Int = 0
                // 是否是翻页的状态
                private var isWrapping: Boolean = false

                /**
                 * 页面滑动（上下滑动）状态变化的回调
                 * @param state 滚动状态
                 */
                override fun onPageScrollStateChanged(state: Int) {
                    // 是翻页的状态，并且滚动状态为空闲（也就是说已经不再滑动）
                    if (this.isWrapping && state == 0) {
                        // 滚动到目的下标，出现翻页效果
                        this@RoomInfiniteLoopAdapter.scrollTo(this.wrapTarget)
                    }
                    // The jump above runs before forwarding, so the outside listener sees the idle
                    // state after the pager already sits on the real page.
                    val listener = this@RoomInfiniteLoopAdapter.pageListener
                    listener?.onPageScrollStateChanged(state)
                }

                /**
                 * 页面滑动位置变化的回调
                 * @param position 目标下标
                 * @param positionOffset 从左至右（从上至下），位置滑动百分比
                 * @param positionOffsetPixels 从左至右（从上至下），滑动像素值（位置偏移像素值）
                 */
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    val listener = this@RoomInfiniteLoopAdapter.pageListener
                    listener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                /**
                 * 页面滑动到某个下标的回调（也就是说，要滑到某个下标的页面了，但是页面正在过渡中。这里以下拉为例）
                 * @param position 页面的下标
                 */
                override fun onPageSelected(position: Int) {
                    // isDown is set only for real pages. scrollTo sets currentPage before it moves
                    // the pager, so the onPageSelected call that a jump causes sees an equal
                    // position and keeps the direction.
                    Logger.log("livefeed", "FUNC Scrolled onPageSelected position=$position")
                    // 不是翻页状态，并且当前选择的page和以往的currentPage不一样
                    if (!this.isWrapping && position != this@RoomInfiniteLoopAdapter.currentPage) {
                        // 是否是向下翻（下拉）页，是的话置为true，否则为false
                        this@RoomInfiniteLoopAdapter.isDown = position > this@RoomInfiniteLoopAdapter.currentPage
                        Logger.log(this@RoomInfiniteLoopAdapter.tag,
                                "direction=" + if (this@RoomInfiniteLoopAdapter.isDown) "向下" else "向上")
                    }
                    // 刚从第一页滑出（目前是第0页），目的下标为数据集大小
                    if (position == 0) {
                        // 标志为翻页状态
                        this.isWrapping = true
                        // 滚动到目的下标
                        this.wrapTarget = this@RoomInfiniteLoopAdapter.dataSize
                        // 刚从最后一页滑出
                    } else if (position == this@RoomInfiniteLoopAdapter.dataSize + 1) {
                        this.isWrapping = true
                        // 滚动到目的下标
                        this.wrapTarget = 1
                        // 不是首尾的过渡页
                    } else {
                        this.isWrapping = false
                        // 当前页下标变更
                        this@RoomInfiniteLoopAdapter.currentPage = position
                        Logger.log(this@RoomInfiniteLoopAdapter.tag, "FUNC onPageSelected currentPage=" + this@RoomInfiniteLoopAdapter.currentPage)
                    }
                    // 不是第一页和最后一页时，就不会出现翻页的效果
                    val listener = this@RoomInfiniteLoopAdapter.pageListener
                    listener?.onPageSelected(position)
                }
            })
            // Set only inside the null check, so a call made before setViewPager does not block a
            // later attachment.
            this.listenerAdded = true
        }
    }

    /**
     * The container must be a RoomViewPager, or the cast throws.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (container as RoomViewPager).removeView(obj as View)
    }

    /**
     * Example: with 3 anchors this returns 5 positions, 0 to 4, with an edge page at each end.
     * With 1 anchor it returns 1, and with 0 anchors it returns 0, so there is no looping.
     */
    override fun getCount(): Int {
        return if (this.dataSize > 1) this.dataSize + 2 else this.dataSize
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        this.addPageListener()
        // The layout is inflated without a parent, and the view is added to the container below.
        val view: View = LayoutInflater.from(container.context).inflate(R.layout.qiju_view_room_item, null)
        // Example with 3 anchors: position 0 shows anchors[2], position 4 shows anchors[0], and
        // positions 1 to 3 show anchors[0] to anchors[2]. With 1 anchor, every position shows
        // anchors[0].
        val anchor: AnchorInfo = if (this.dataSize == 1) {
            this.anchors[0]
        } else {
            when (position) {
                0 -> this.anchors[this.dataSize - 1]
                this.dataSize + 1 -> this.anchors[0]
                else -> this.anchors[position - 1]
            }
        }
        val avatarImage = view.findViewById<SimpleDraweeView>(R.id.sdv_anchor_img)
        avatarImage.setVisibility(View.VISIBLE)
        // The avatar is loaded as a blurred image through Fresco. Any exception while building the
        // request is printed, and the page is still added without the image.
        try {
            val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(anchor.imageUrl))
                    .setPostprocessor(com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor(2, 25))
                    .build()
            var builder: PipelineDraweeControllerBuilder
            // Passing the drawee's current controller lets Fresco reuse it instead of creating a
            // new one.
            builder = Fresco.newDraweeControllerBuilder().setOldController(avatarImage.getController())
            builder = builder.setImageRequest(request)
            avatarImage.setController(builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        container.addView(view)
        return view
    }

    /**
     * instantiateItem returns the page view itself as its key, so the pager's view and the key
     * must be the same object.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * 下滑进入下一个房间时(已对ViewPager某个页面产生了翻页的效果)，滚动到该居中的页面（已非上一个页面），
     * 移除被滑出屏幕的数据（前一个页面）
     */
    fun setNextItem(homeAnchor: AnchorInfo) {
        // The target is the page next to currentPage in the direction of the last swipe. It is
        // then wrapped into the range 1 to dataSize. Example with 4 anchors: moving down from page
        // 4 gives 5, which becomes 1; moving up from page 1 gives 0, which becomes 4.
        var target = if (this.isDown) this@RoomInfiniteLoopAdapter.currentPage + 1 else this@RoomInfiniteLoopAdapter.currentPage - 1
        Logger.log(this.tag, "FUNC getDataSize anchors.size=" + this.anchors.size)
        if (target <= 0) {
            target = this.dataSize
        } else if (target >= this.dataSize + 1) {
            target = 1
        }
        // The pager moves to the new room before the departed anchor is removed and the data set
        // is refreshed.
        this@RoomInfiniteLoopAdapter.scrollTo(target)
        removeAnchor(homeAnchor)
        this@RoomInfiniteLoopAdapter.notifyDataSetChanged()
        // Moving down without wrapping, the removed anchor is taken to precede the target, so the
        // target's index drops by one. For example, with A, B, C, D at page 2, the target is 3 (C);
        // removing B leaves C at page 2.
        if (this.isDown && target > 1) {
            this@RoomInfiniteLoopAdapter.currentPage--
        }
        // Once only one anchor is left, getCount stops adding edge pages, so swiping is turned
        // off.
        if (this.dataSize == 1) {
            viewPager?.setScrollable(false)
        }
    }

    /**
     * Returns false when the anchor is not in the list, and then nothing changes.
     */
    fun removeAnchor(anchor: AnchorInfo): Boolean {
        return this.anchors.remove(anchor)
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        this.pageListener = listener
    }

    /**
     * This must be called before the pager first asks for a page, or the wrap listener is not
     * attached until a later instantiateItem call.
     */
    fun setViewPager(viewPager: RoomViewPager?) {
        this.viewPager = viewPager
    }

    /**
     * 滚动到指定下标的页面
     * @param target 滚动到的视图下标
     */
    fun scrollTo(target: Int) {
        // Without a pager, the call does nothing and currentPage stays unchanged.
        viewPager?.let {
            this.currentPage = target
            Logger.log(this.tag, "FUNC setCurrentItem currentPage=" + this.currentPage)
            //重新setCurrentItem
            it.setCurrentItem(target, false)
        }
    }

}
