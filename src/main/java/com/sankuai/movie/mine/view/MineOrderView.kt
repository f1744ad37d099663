/*
 * Shows an order card made of four order-entry tabs and, under them, a horizontal snapping
 * RecyclerView of recommended orders with four arrow images that follow the item on screen.
 * setData drives the flow: it fills the tabs from OrderCard.orderEntrances, then
 * bindRecommendOrders loads the adapter, sets up the list once and posts autoScrollTask, then
 * startCountDown runs a one-second timer that updates payment countdowns on items currently laid
 * out. reportItemExposure records reported positions in the adapter's countDownIndexes set, so
 * each position is sent once. onDestroy stops the timer and the posted task when a lifecycle this
 * view observes is destroyed.
 */
package com.sankuai.movie.mine.view

import android.content.Context
import android.content.res.Resources
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarevel.rest.model.mine.OrderCard
import com.drarevel.rest.model.mine.OrderCard.RecommendOrderVO
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.sankuai.movie.R
import com.sankuai.movie.databinding.ViewMineOrderBinding
import com.sankuai.movie.ktx.utils.sendEvent
import kotlin.math.ceil

class MineOrderView : ConstraintLayout, LifecycleObserver {
    constructor(context: Context) : this(context, null, 0) {
        // Every method opens with this PatchProxy check: when isSupport is true for the method's
        // id, the call goes to accessDispatch, and methods with code after the check return at
        // once.
        if (PatchProxy.isSupport(arrayOf(context), this, changeQuickRedirect, 13169804)) {
            PatchProxy.accessDispatch(arrayOf(context), this, changeQuickRedirect, 13169804)
        }
    }

    /**
     * Returns the single horizontal LinearLayoutManager that LayoutManagerFactory builds on first
     * access, so the RecyclerView, the scroll listener, autoScrollTask and the timer all query one
     * instance.
     */
    private fun getLayoutManager(): LinearLayoutManager {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, 1879776)) {
            return PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, 1879776) as LinearLayoutManager
        }
        return layoutManagerLazy.value
    }

    /**
     * Returns the single MarginSnapHelper that SnapHelperFactory builds on first access; the
     * scroll listener must ask this same helper for the snap view it attached to the list.
     */
    private fun getSnapHelper(): MarginSnapHelper {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, 13421019)) {
            return PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, 13421019) as MarginSnapHelper
        }
        return snapHelperLazy.value
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        if (PatchProxy.isSupport(arrayOf(context, attrs), this, changeQuickRedirect, 14551761)) {
            PatchProxy.accessDispatch(arrayOf(context, attrs), this, changeQuickRedirect, 14551761)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (PatchProxy.isSupport(arrayOf(context, attrs, defStyleAttr), this, changeQuickRedirect, 7913793)) {
            PatchProxy.accessDispatch(arrayOf(context, attrs, defStyleAttr), this, changeQuickRedirect, 7913793)
            return
        }
        // Inflated with attachToRoot true, so the layout's views become children of this
        // ConstraintLayout; all lateinit fields are assigned in this body, so no other method may
        // run before it ends.
        binding = ViewMineOrderBinding.inflate(LayoutInflater.from(context), this, true)
        noticeAdapter = RecommendOrderAdapter(context)
        snapHelperLazy = lazy(SnapHelperFactory)
        layoutManagerLazy = lazy(LayoutManagerFactory(context))
        // Posted by bindRecommendOrders after the adapter has data; it finds the item fully on
        // screen and shows its arrows. Example: three items with pos 2 use item 2, while pos -1
        // (not laid out yet), pos 0 or a one-item list all scroll back to 0 and use item 0.
        autoScrollTask = object : Runnable {
            override fun run() {
                var pos = getLayoutManager().findFirstCompletelyVisibleItemPosition()
                // 处理只有一项、越界或未初始化的情况
                if (noticeAdapter.data.size == 1 || pos <= 0 || pos >= noticeAdapter.data.size) {
                    binding.recommendOrderNotice.scrollToPosition(0)
                    pos = 0
                }
                // Each arrow image tracks one flag of the current item, so at most the arrows
                // whose flags are true stay visible.
                binding.ivArrowTop1.isVisible = (noticeAdapter.data[pos] as RecommendOrderVO).isMovieType
                binding.ivArrowTop2.isVisible = (noticeAdapter.data[pos] as RecommendOrderVO).isShowType
                binding.ivArrowTop3.isVisible = (noticeAdapter.data[pos] as RecommendOrderVO).isOnlineType
                binding.ivArrowTop4.isVisible = (noticeAdapter.data[pos] as RecommendOrderVO).isMerchandiseType
                reportItemExposure(pos)
            }
        }
        // Starts in the empty state until setData supplies a card.
        resetViews()
    }

    private lateinit var binding: ViewMineOrderBinding
    private lateinit var noticeAdapter: RecommendOrderAdapter
    private lateinit var snapHelperLazy: Lazy<MarginSnapHelper>
    private lateinit var layoutManagerLazy: Lazy<LinearLayoutManager>
    /**
     * Held so cancelCountDown can stop the running timer before a new one starts or the view is
     * destroyed.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Guards the one-time RecyclerView setup, since bindRecommendOrders runs on every non-empty
     * setData.
     */
    private var scrollListenerAttached = false
    private lateinit var autoScrollTask: Runnable

    /**
     * Puts the views into the empty state: tabs with count 0 and the default labels of their
     * TabType, the recommend list and all four arrows hidden; it only touches views, not adapter
     * data or the timer.
     */
    private fun resetViews() {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, 8868168)) {
            PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, 8868168)
            return
        }
        binding.run {
            viewMovieTicketItem.setData(MineOrderItemView.TabType.MovieTicketType(0))
            viewShowTicketItem.setData(MineOrderItemView.TabType.ShowTicketType(0))
            viewOnlineTicketItem.setData(MineOrderItemView.TabType.OnlineTabType())
            viewShoppingTicketItem.setData(MineOrderItemView.TabType.NearbyTabType())
            recommendOrderNotice.isVisible = false
            ivArrowTop1.isVisible = false
            ivArrowTop2.isVisible = false
            ivArrowTop3.isVisible = false
            ivArrowTop4.isVisible = false
        }
    }

    /**
     * A null card resets the views; otherwise the tabs are filled, then the recommend list is
     * bound and the countdown started, in that order.
     */
    fun setData(data: OrderCard?) {
        if (PatchProxy.isSupport(arrayOf(data), this, changeQuickRedirect, 707684)) {
            PatchProxy.accessDispatch(arrayOf(data), this, changeQuickRedirect, 707684)
            return
        }
        if (null == data) {
            resetViews()
            return
        }
        binding.run {
            // order type info
            val movieNumberUncommented = data.orderEntrances?.get("movie")?.unOverCount ?: 0
            val showNumberUncommented = data.orderEntrances?.get("show")?.unOverCount ?: 0

            // 4 view items
            viewMovieTicketItem.setData(
                MineOrderItemView.TabType.MovieTicketType(
                    movieNumberUncommented,
                    data.orderEntrances?.get("movie")?.text ?: "电影票"
                )
            )
            viewShowTicketItem.setData(
                MineOrderItemView.TabType.ShowTicketType(
                    showNumberUncommented,
                    data.orderEntrances?.get("show")?.text ?: "演出/玩乐"
                )
            )
            // The "vod" and "derivative" entries supply only a label; these two tabs take no
            // count.
            viewOnlineTicketItem.setData(MineOrderItemView.TabType.OnlineTabType(data.orderEntrances?.get("vod")?.text ?: "在线观影"))
            viewShoppingTicketItem.setData(MineOrderItemView.TabType.NearbyTabType(data.orderEntrances?.get("derivative")?.text ?: "周边"))

            bindRecommendOrders(data.recommendOrders)
            // startCountDown reads the adapter's maxRemainingPayTime and countDownTimes, so it
            // runs after bindRecommendOrders has handed the adapter the new list.
            startCountDown()
        }
    }

    /**
     * Each listener goes to one tab, in the order movie, show, online, shopping.
     */
    fun setItemClickListeners(
        movie: OnClickListener,
        show: OnClickListener,
        online: OnClickListener,
        shopping: OnClickListener
    ) {
        if (PatchProxy.isSupport(
                arrayOf(movie, show, online, shopping),
                this,
                changeQuickRedirect,
                12743283
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(movie, show, online, shopping),
                this,
                changeQuickRedirect,
                12743283
            )
            return
        }
        binding.run {
            viewMovieTicketItem.setOnClickListener(movie)
            viewShowTicketItem.setOnClickListener(show)
            viewOnlineTicketItem.setOnClickListener(online)
            viewShoppingTicketItem.setOnClickListener(shopping)
        }
    }

    private fun bindRecommendOrders(recommendOrders: List<RecommendOrderVO>?) {
        if (PatchProxy.isSupport(arrayOf(recommendOrders), this, changeQuickRedirect, 16500155)
        ) {
            PatchProxy.accessDispatch(
                arrayOf(recommendOrders),
                this,
                changeQuickRedirect,
                16500155
            )
            return
        }
        // With no orders the list and arrows are hidden and the method returns before posting
        // autoScrollTask, so that task is not posted for an empty list from here.
        if (recommendOrders.isNullOrEmpty()) {
            binding.recommendOrderNotice.isVisible = false
            binding.ivArrowTop1.isVisible = false
            binding.ivArrowTop2.isVisible = false
            binding.ivArrowTop3.isVisible = false
            binding.ivArrowTop4.isVisible = false
            return
        }
        binding.recommendOrderNotice.isVisible = true
        noticeAdapter.setData(recommendOrders)
        // Layout manager, snap helper, adapter and scroll listener are set once; a second listener
        // would handle every scroll-state change twice.
        if (!scrollListenerAttached) {
            binding.recommendOrderNotice.run {
                layoutManager = this@MineOrderView.getLayoutManager()
                setHasFixedSize(true)
                // Keeps up to 5 recycled views of view type 0.
                recycledViewPool.setMaxRecycledViews(0, 5)
                getSnapHelper().attachToRecyclerView(this)
                adapter = noticeAdapter
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        when (newState) {
                            RecyclerView.SCROLL_STATE_IDLE -> {
                                // When scrolling stops, the position is the snapped view's; if
                                // there is none but the last item is fully visible, the last index
                                // is used (a list of 4 gives 3); otherwise -1.
                                getSnapHelper().findSnapView(this@MineOrderView.getLayoutManager())?.let { view ->
                                    recyclerView.getChildAdapterPosition(view)
                                } ?: if (this@MineOrderView.getLayoutManager().findLastCompletelyVisibleItemPosition() == this@MineOrderView.getLayoutManager()
                                        .itemCount - 1
                                ) {
                                    this@MineOrderView.getLayoutManager().itemCount - 1
                                } else {
                                    -1
                                }
                            }
                            // While the list moves, the arrows are hidden and -1 skips the update
                            // below.
                            RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                                binding.ivArrowTop1.isVisible = false
                                binding.ivArrowTop2.isVisible = false
                                binding.ivArrowTop3.isVisible = false
                                binding.ivArrowTop4.isVisible = false
                                -1
                            }
                            else -> -1
                        }.let { pos ->
                            if (pos >= 0) {
                                // Only a settled position reaches this block, so the arrows follow
                                // the item the list rests on, and the item is reported if not
                                // reported before.
                                reportItemExposure(pos)
                                val vo = noticeAdapter.data[pos] as RecommendOrderVO
                                binding.ivArrowTop1.isVisible = vo.isMovieType
                                binding.ivArrowTop2.isVisible = vo.isShowType
                                binding.ivArrowTop3.isVisible = vo.isOnlineType
                                binding.ivArrowTop4.isVisible = vo.isMerchandiseType
                            }
                        }
                        // Calls the base implementation after the position handling.
                        super.onScrollStateChanged(recyclerView, newState)
                    }
                })
            }
            scrollListenerAttached = true
        }
        // The 200 ms delay gives the list time to lay out; if it has not, autoScrollTask sees -1
        // and falls back to item 0.
        postDelayed(autoScrollTask, 200)
    }

    private fun startCountDown() {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, 15788307)) {
            PatchProxy.accessDispatch(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                15788307
            )
            return
        }
        // Nothing to count down: no positive remaining time or no items with a countdown.
        if (noticeAdapter.maxRemainingPayTime <= 0 || noticeAdapter.countDownTimes
                .isNullOrEmpty()
        ) {
            return
        }
        // Stops any earlier timer so only one ticks at a time.
        cancelCountDown()
        // Runs maxRemainingPayTime seconds with a tick each second; 90 gives 90000 ms and about 90
        // ticks.
        countDownTimer = object : CountDownTimer(
            noticeAdapter.maxRemainingPayTime * 1000,
            1000
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // The adapter's currentTime goes up by one per tick and is passed to each item
                // view with that item's own time.
                noticeAdapter.currentTime = noticeAdapter.currentTime + 1
                // Finished indexes are gathered and removed after the loop rather than while
                // iterating countDownTimes.
                val hasRefreshed: MutableList<Int> = ArrayList()
                // Only items whose views are laid out are updated; off-screen entries stay in the
                // map for later ticks.
                noticeAdapter.countDownTimes.forEach { (index, time) ->
                    getLayoutManager().findViewByPosition(index)?.findViewById<MineOrdersNoticeView?>(
                        R.id.order_notice_item_view
                    )?.let { noticeView ->
                        if (noticeView.updateCountDown(time, noticeAdapter.currentTime))
                            // An item leaves the map once its view's updateCountDown returns true.
                            hasRefreshed.add(index)
                    }
                }
                for (i in hasRefreshed) {
                    noticeAdapter.countDownTimes.remove(i)
                }
            }

            override fun onFinish() {
                // Items still in the map when time runs out show as expired if their view is laid
                // out; the map is then cleared.
                noticeAdapter.countDownTimes.forEach { (index, _) ->
                    getLayoutManager().findViewByPosition(index)?.findViewById<MineOrdersNoticeView?>(
                        R.id.order_notice_item_view
                    )?.showExpired()
                }
                noticeAdapter.countDownTimes.clear()
                cancelCountDown()
            }
        }.also {
            it.start()
        }
    }

    private fun cancelCountDown() {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, 2273141)) {
            PatchProxy.accessDispatch(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                2273141
            )
            return
        }
        countDownTimer?.cancel()
    }

    /**
     * Runs only when this view has been added as an observer to a lifecycle; it stops the timer
     * and drops a pending autoScrollTask.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (PatchProxy.isSupport(arrayOfNulls<Any>(0), this, changeQuickRedirect, 12561318)) {
            PatchProxy.accessDispatch(arrayOfNulls<Any>(0), this, changeQuickRedirect, 12561318)
            return
        }
        cancelCountDown()
        removeCallbacks(autoScrollTask)
    }

    private fun reportItemExposure(position: Int) {
        if (PatchProxy.isSupport(arrayOf(position), this, changeQuickRedirect, 13694422)) {
            PatchProxy.accessDispatch(
                arrayOf(position),
                this,
                changeQuickRedirect,
                13694422
            )
            return
        }
        // each position is reported only once
        if (noticeAdapter.countDownIndexes.contains(position)) {
            return
        }
        // The event's fields come from the item at this position in the adapter's data.
        sendEvent("b_movie_smaqfvxl_mv", "view", "c_movie_oexqynfo", true) {
            it["index"] = position
            it["order_st"] = (noticeAdapter.data[position] as RecommendOrderVO).reportOrderSt
            it["type"] = (noticeAdapter.data[position] as RecommendOrderVO).reportOrderType
            it["order_id"] = (noticeAdapter.data[position] as RecommendOrderVO).orderId
        }
        // Recorded after sending, so later calls for the same position return early.
        noticeAdapter.countDownIndexes.add(position)
    }

    /**
     * Builds the snap helper with an 8 dp margin from the system display metrics, rounded up:
     * density 2.75 gives 22.0 px, so 22, and density 1.5 gives 12.
     */
    private object SnapHelperFactory : () -> MarginSnapHelper {
        private fun createSnapHelper() = MarginSnapHelper(
            ceil(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    Resources.getSystem().displayMetrics
                )
            ).toInt()
        )

        override fun invoke() = createSnapHelper()

    }

    /**
     * Holds the context and builds a horizontal LinearLayoutManager when the lazy first calls it.
     */
    private class LayoutManagerFactory(private val context: Context) : () -> LinearLayoutManager {
        private fun createLayoutManager() = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        override fun invoke() = createLayoutManager()
    }

    companion object {
        /**
         * Static field that every PatchProxy.isSupport check in this class reads.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
