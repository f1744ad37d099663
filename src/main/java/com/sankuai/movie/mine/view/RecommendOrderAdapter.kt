/*
 * Turns a list of RecommendOrderVO into order cards and tracks their payment countdowns. setData
 * first records the remaining pay time of each item that needs a timer, along with the largest
 * such time. Only after that does it hand the list to the base adapter. bindItemView then sizes
 * and spaces each card from the screen width and passes the item, its position and currentTime to
 * the card's MineOrdersNoticeView.
 */
package com.sankuai.movie.mine.view

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter
import com.drarevel.rest.model.mine.OrderCard.RecommendOrderVO
import com.drarevel.utils.DimensionUtils
import com.sankuai.movie.R
import kotlin.math.max

class RecommendOrderAdapter(context: Context) : RecyclerAdapter<RecommendOrderVO>(context) {

    /**
     * Largest remainingPayTime among items that need a countdown, or 0 when none do; only setData
     * changes it.
     */
    var maxRemainingPayTime: Long = 0
        private set
    /**
     * Handed unchanged to every bound card; setData resets it to 0, and it is otherwise set from
     * outside.
     */
    var currentTime: Long = 0
    val countDownTimes = mutableMapOf<Int, Long>() // key表示位置, value表示倒计时耗时
    val countDownIndexes = mutableSetOf<Int>() // 需要倒计时的位置集合

    override fun setData(data: List<RecommendOrderVO>) {
        countDownTimes.clear()
        countDownIndexes.clear()
        maxRemainingPayTime = 0
        currentTime = 0
        data.forEach { recommendOrderVO ->
            if (recommendOrderVO.needCountDownTimer()) {
                // indexOf returns the first equal element, so an item equal to an earlier one is
                // stored under that earlier index.
                countDownTimes[data.indexOf(recommendOrderVO)] = recommendOrderVO.remainingPayTime
                maxRemainingPayTime =
                    max(maxRemainingPayTime, recommendOrderVO.remainingPayTime)
            }
        }
        // The base adapter receives the list only after the countdown data has been rebuilt.
        super.setData(data)
    }

    /**
     * The type depends only on the list size, not on the position, so every card in one list
     * follows the same width rule.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data.isNullOrEmpty()) {
            TYPE_EMPTY_VIEW
        } else {
            if (data.size == 1) {
                TYPE_SINGLE_CARD
            } else {
                TYPE_MULTIPLE_CARD
            }
        }
    }

    override fun createItemView(parent: ViewGroup?, viewType: Int): View {
        return LayoutInflater.from(mContext)
            .inflate(R.layout.mine_order_notice_adapter_item, parent, false)
    }

    override fun bindItemView(holder: ChainViewHolder?, position: Int) {
        val recommendOrderVo = getItem(position) as RecommendOrderVO
        holder?.itemView?.let {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            // The first card gets a 10 dp start margin and the last card a 10 dp end margin, while
            // cards in between are separated by an 8 dp end margin; a single card gets both 10 dp
            // margins. Pixels are rounded up from the system display metrics, not from the
            // context's.
            params.marginStart = if (position == 0) {
                Math.ceil(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        Resources.getSystem().displayMetrics
                    ).toDouble()
                ).toInt()
            } else {
                0
            }
            if (position == data.size - 1) {
                params.marginEnd =
                    Math.ceil(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            10f,
                            Resources.getSystem().displayMetrics
                        ).toDouble()
                    ).toInt()
            } else {
                params.marginEnd =
                    Math.ceil(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            8f,
                            Resources.getSystem().displayMetrics
                        ).toDouble()
                    ).toInt()
            }

            //设置ItemView的宽度
            params.width =
                when (getItemViewType(position)) {
                    TYPE_SINGLE_CARD -> {
                        // Example at density 2 on a 1080 px screen: 1080 - 48 - 40 = 992 px.
                        val mWidth = ((DimensionUtils.getScreenWidth() - Math.ceil(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics
                            ).toDouble()
                        ).toInt())
                                - Math.ceil(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
                            ).toDouble()
                        ).toInt())
                        mWidth
                    }
                    else -> {
                        // With several cards, 24, 10 and 23 dp are subtracted instead, e.g. 1080 -
                        // 48 - 20 - 46 = 966 px at density 2.
                        val mWidth = (((DimensionUtils.getScreenWidth() - Math.ceil(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics
                            ).toDouble()
                        ).toInt())
                                - Math.ceil(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                            ).toDouble()
                        ).toInt())
                                - Math.ceil(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 23f, Resources.getSystem().displayMetrics
                            ).toDouble()
                        ).toInt())
                        mWidth
                    }
                }
            // If the inflated layout has no view with this id, the card is left unbound.
            it.findViewById<MineOrdersNoticeView>(R.id.order_notice_item_view)
                ?.bind(recommendOrderVo, position, currentTime)
        }
    }

    companion object {
        private const val TYPE_EMPTY_VIEW = 0
        private const val TYPE_SINGLE_CARD = 0
        private const val TYPE_MULTIPLE_CARD = 1
    }
}
