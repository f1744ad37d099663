/*
 * Shows one order entry as an icon, a title and, for ticket entries, a count held in the
 * data-binding layout. Callers pass a TabType to setData, and its subclass sets the drawable, the
 * default title and whether a count is written.
 */
package com.sankuai.movie.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.sankuai.movie.R
import com.sankuai.movie.databinding.ViewMineOrderItemBinding

class MineOrderItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true adds the layout's views directly under this
     * ConstraintLayout.
     */
    private val binding: ViewMineOrderItemBinding = ViewMineOrderItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read from the binding on first access and kept, so later setData calls do not change what
     * getMessage returns.
     */
    private val messageCount by lazy {
        binding.count
    }

    fun setData(type: TabType) {
        binding.icon.setImageResource(type.icon)
        binding.tvTitle.text = type.title
        // Online and nearby types leave the binding's count as it was.
        when (type) {
            is TabType.MovieTicketType -> {
                binding.count = type.movieTicketCount
            }
            is TabType.ShowTicketType -> {
                binding.count = type.showTicketCount
            }
            else -> {}
        }
    }

    fun getMessage(): Int {
        return messageCount
    }

    /**
     * Each subtype fixes its drawable, while its title has a default that callers can override.
     */
    sealed class TabType(val icon: Int, val title: String) {
        class MovieTicketType(val movieTicketCount: Int = 0, tabName: String = "电影票") : TabType(R.drawable.ic_mine_order_movie_ticket, tabName)
        class ShowTicketType(val showTicketCount: Int = 0, tabName: String = "演出/玩乐") : TabType(R.drawable.ic_mine_order_show_ticked, tabName)
        class OnlineTabType(tabName: String = "在线观影") : TabType(R.drawable.ic_mine_order_show_online, tabName)
        class NearbyTabType(tabName: String = "周边") : TabType(R.drawable.ic_mine_order_show_shopping, tabName)
    }
}
