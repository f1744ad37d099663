/*
 * Renders one recommended order as a padded notice card whose child views come from
 * OrderNoticeViewBinding. bind fills the avatar, title, count, subtitle and action button from an
 * OrderCard.RecommendOrderVO. It also installs a click handler that logs an event and opens the
 * action URL. For status 2 it shows a payment countdown. updateCountDown can be called again with
 * a later now, both values in seconds, and returns true once showExpired has greyed out the
 * action.
 */
package com.sankuai.movie.mine.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import com.drarevel.ktx.scenes.util.isNotNullOrEmpty
import com.drarevel.rest.model.mine.OrderCard
import com.drarevel.utils.MovieIntents
import com.sankuai.common.utils.SnackbarUtils
import com.sankuai.common.utils.TimeUtils
import com.sankuai.movie.R
import com.sankuai.movie.databinding.OrderNoticeViewBinding
import com.sankuai.movie.ktx.utils.Size2
import com.sankuai.movie.ktx.utils.loadImage
import com.sankuai.movie.ktx.utils.sendEvent
import java.text.DateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.math.ceil

class MineOrdersNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {
    /**
     * Assigned in init, so it is set before any other member can run.
     */
    lateinit var binding: OrderNoticeViewBinding

    init {
        binding = OrderNoticeViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Converts dp using the system display metrics rather than the context's. ceil rounds up,
        // so 6dp at density 2.75 gives 16.5 and then 17 px instead of 16.
        val leftPadding = ceil(TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6f,
            Resources.getSystem().displayMetrics
        )).toInt()
        val topPadding = ceil(TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6f,
            Resources.getSystem().displayMetrics
        )).toInt()
        val rightPadding = ceil(TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12f,
            Resources.getSystem().displayMetrics
        )).toInt()
        val bottomPadding = ceil(TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6f,
            Resources.getSystem().displayMetrics
        )).toInt()
        // The right padding is 12dp, twice the other three sides.
        setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
        setBackgroundResource(R.drawable.bg_mine_coupon_notice)
    }

    /**
     * index is used only in the click event. now must be in seconds, the same unit as
     * remainingPayTime.
     */
    fun bind(vo: OrderCard.RecommendOrderVO, index: Int, now: Long) {
        if (vo.pic.isNotNullOrEmpty()) {
            binding.avatar.loadImage(
                vo.pic,
                Size2(29, 40)
            ) {
                // error and placeholder images both use the default gray picture
                errorResId(R.drawable.bg_default_cat_gray).placeholderResId(R.drawable.bg_default_cat_gray)
                    .disableDiskCache()
            }
        } else {
            // With no picture, the avatar is filled with a flat colour and no image load starts.
            binding.avatar.setImageResource(R.color.hex_f5f5f5)
        }
        binding.titleText.text = vo.title ?: ""
        // Status 1 hides the count. Any other status, including 2, appends text such as " - 3张"
        // after the title.
        if (vo.status != 1) {
            val number = " - ${vo.count}张"
            binding.countText.visibility = View.VISIBLE
            binding.countText.text = number
        } else {
            binding.countText.visibility = View.GONE
        }
        binding.subtitleText.text = vo.content
        binding.actionText.text = vo.actionButton?.text ?: ""
        // Resets the active red style on every bind, because a reused view may still be grey from
        // showExpired.
        binding.actionText.setTextColor(0xFFF02D37.toInt())
        binding.actionText.setBackgroundResource(R.drawable.bg_transparent_rad14_stroke_f03d37_1dp)
        // Replaces any listener from an earlier bind, so clicks use the latest vo and index.
        // Setting a listener also makes the view clickable again.
        setOnClickListener {
            if (vo.actionButton?.actionUrl.isNotNullOrEmpty()) {
                sendEvent("b_movie_smaqfvxl_mc", "click", "c_movie_oexqynfo", true) { lab ->
                    lab.put("index", index)
                    lab.put("order_st", vo.reportOrderSt)
                    lab.put("type", vo.reportOrderType)
                    lab.put("order_id", vo.orderId)
                }
                MovieIntents.openUri(it.context, vo.actionButton.actionUrl)
            } else {
                SnackbarUtils.show(context, "系统异常，请稍后再试")
            }
        }
        // only orders with status 2 show the payment countdown
        if (vo.status == 2) {
            binding.timeText.visibility = View.VISIBLE
            updateCountDown(vo.remainingPayTime, now)
        } else {
            binding.timeText.visibility = View.GONE
        }
    }

    /**
     * Greys out the action and blocks clicks, but leaves timeText visible so "00:00" stays on
     * screen.
     */
    fun showExpired() {
        binding.actionText.setBackgroundResource(R.drawable.bg_transparent_rad14_stroke_e8e8e8_1dp)
        binding.actionText.setTextColor(0xFFE8E8E8.toInt())
        isClickable = false
        binding.timeText.text = "00:00"
    }

    // returns true once the countdown has run out
    fun updateCountDown(endTime: Long, now: Long): Boolean {
        // Example: endTime 1000 and now 400 give 600 s. That is under 3600, so formatMinuteSecond
        // receives 600000 ms. 5400 s would go to formatRemainTime instead.
        val remainTime = (endTime) - now
        if (remainTime > 0) {
            // Re-enables clicks that an earlier showExpired turned off.
            isClickable = true
            binding.timeText.text = if (remainTime < 3600) {
                TimeUtils.formatMinuteSecond(remainTime * 1000)
            } else {
                formatRemainTime(remainTime)
            }
            binding.actionText.setBackgroundResource(R.drawable.bg_transparent_rad14_stroke_f03d37_1dp)
            binding.actionText.setTextColor(0xFFF02D37.toInt())
            return false
        }
        // A remaining time of zero or less counts as run out.
        showExpired()
        return true
    }

    // formats a duration in seconds with the shared time format, read in GMT so it is not shifted by the local zone
    private fun formatRemainTime(seconds: Long): String {
        val formatter: DateFormat = TimeUtils.timeFormat.get()!!
        formatter.timeZone = TimeZone.getTimeZone("GMT+0")
        // The seconds become an epoch Date in milliseconds, so 5400 s is 01:30 GMT on the epoch
        // day. The output therefore depends on the pattern of timeFormat.
        return formatter.format(Date(seconds * 1000))
    }
}
