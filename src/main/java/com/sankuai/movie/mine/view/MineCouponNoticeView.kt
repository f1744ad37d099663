/*
 * Shows one coupon notice card in one of three inflated layouts, chosen per bean, with a
 * per-second countdown that rewrites the description and hides the card when it ends. setData is
 * the single entry point: it clears any earlier timer and child views, caches the display strings
 * in fields, inflates a layout, logs a view event and wires an optional click-through. The span
 * builders read those cached fields, so each tick only has to refresh receiveDesc and rebuild the
 * text. Lifecycle callbacks pause text updates while stopped and defer the hide until resume, but
 * they run only once the view is added as an observer to a lifecycle.
 */
package com.sankuai.movie.mine.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.drarevel.ktx.scenes.util.isNotNullOrEmpty
import com.drarevel.rest.model.mine.MineCouponNoticeBean
import com.drarevel.utils.DimensionUtils
import com.drarevel.utils.MovieIntents
import com.sankuai.common.utils.TimeUtils
import com.sankuai.movie.R
import com.sankuai.movie.databinding.MineCouponNoticeViewCustomLineLayoutKtBinding
import com.sankuai.movie.databinding.MineCouponNoticeViewDoubleLineLayoutKtBinding
import com.sankuai.movie.databinding.MineCouponNoticeViewSingleLineLayoutKtBinding
import com.sankuai.movie.ktx.utils.Size2
import com.sankuai.movie.ktx.utils.loadImage
import com.sankuai.movie.ktx.utils.sendEvent

import java.util.Date
import java.util.TimeZone

import kotlin.math.ceil

class MineCouponNoticeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr),
    LifecycleObserver {
    private lateinit var couponBody: String
    private lateinit var couponValue: String
    private lateinit var couponDesc: String
    private lateinit var endDesc: String
    /**
     * Only one timer is live at a time: resetState cancels it before a new bind, and onDestroy
     * cancels it at the end.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * True between ON_STOP and ON_RESUME; while it is set, ticks keep time but leave the text
     * alone, and the finish does not hide the view.
     */
    private var stopped = false
    /**
     * Set when the countdown finishes while stopped, so onResume can apply the hide that onFinish
     * skipped.
     */
    private var hideOnResume = false
    private var remainingMillis = 0L

    private lateinit var binding: ViewDataBinding

    /**
     * Read once at construction; the width limits in the bind methods are fractions of it.
     */
    private val screenWidth = DimensionUtils.getScreenWidth()
    /**
     * Time part of the description, rebuilt on every tick; both span builders append it last.
     */
    private lateinit var receiveDesc: String

    init {
        orientation = VERTICAL
    }

    fun setData(data: MineCouponNoticeBean?) {
        // A null bean hides the view and returns before resetState, so the previous layout and
        // timer are left as they were.
        if (data == null) {
            visibility = View.GONE
            return
        }
        // Must run before inflating, because every bind attaches its layout to this view; without
        // removeAllViews a rebind would stack layouts and leave the old timer writing into an old
        // one.
        resetState()

        data.run {
            // Null or empty fields become empty strings, so the span builders can concatenate and
            // take lengths without null checks.
            couponBody = if (body.isNullOrEmpty()) "" else this.body!!
            couponValue = if (isCouponValueHide()) "" else couponValueDesc
            couponDesc = if (couponDescribe.isNullOrEmpty()) "" else couponDescribe!!
            endDesc = if (receiveDescribe.isNullOrEmpty()) "" else receiveDescribe!!
            // endDesc must be assigned first, since formatEndText appends it; endTimeStamp is
            // treated as a remaining duration in milliseconds, the same value that seeds the
            // countdown.
            receiveDesc = formatEndText(endTimeStamp)

            // showType 1 picks the single-line layout; showType 2 with marketingStyle 1 picks the
            // custom layout; every other combination, including showType 2 with another style,
            // falls back to the double-line layout.
            when {
                showType == 1 -> {
                    bindSingleLine(data)
                }

                showType == 2 && marketingStyle == 1 -> {
                    bindCustomLine(data)
                }

                else -> {
                    bindDoubleLine(data)
                }
            }
        }
        visibility = View.VISIBLE

        // The view event and the click event below send the same six fields from the bean.
        sendEvent("b_movie_v0cdj1v3_mv", "view", "c_movie_oexqynfo") { lab ->
            lab.put("type", data.cardType)
            lab.put("bu_id", data.productType)
            lab.put("couponId", data.batchId)
            lab.put("label", data.labelType)
            lab.put("stype", data.marketingStyle)
            lab.put("scene", data.type)

        }

        // Without a jump URL no listener is set in this call, and resetState has already turned
        // clickability off.
        if (data.jumpUrl.isNotNullOrEmpty()) {
            isClickable = true
            setOnClickListener { v ->

                sendEvent("b_movie_v0cdj1v3_mc", "click", "c_movie_oexqynfo", true) { lab ->
                    lab.put("type", data.cardType)
                    lab.put("bu_id", data.productType)
                    lab.put("couponId", data.batchId)
                    lab.put("label", data.labelType)
                    lab.put("stype", data.marketingStyle)
                    lab.put("scene", data.type)
                }
                MovieIntents.openUri(v.context, data.jumpUrl)
            }
        }
    }

    private fun bindCustomLine(bean: MineCouponNoticeBean) {
        val binding =
            MineCouponNoticeViewCustomLineLayoutKtBinding.inflate(LayoutInflater.from(context), this, true)
        this.binding = binding

        // Empty URLs show a fixed default at once; otherwise the default is only the placeholder,
        // and load errors show the gray background.
        if (bean.imageUrl.isNullOrEmpty()) {
            binding.smallIcon.setImageResource(R.color.hex_1a000000)
        } else {
            binding.smallIcon.loadImage(bean.imageUrl, Size2(13, 13)) {
                errorResId(R.drawable.bg_default_cat_gray)
                    .placeholderResId(R.color.hex_1a000000)
                    .disableDiskCache()
            }
        }
        if (bean.marketingImageUrl.isNullOrEmpty()) {
            binding.ivIcon.setImageResource(R.drawable.mine_coupon_notice_custom_defaut_icon)
        } else {
            binding.ivIcon.loadImage(bean.marketingImageUrl, Size2(52, 50)) {
                errorResId(R.drawable.bg_default_cat_gray)
                    .placeholderResId(R.drawable.mine_coupon_notice_custom_defaut_icon)
                    .disableDiskCache()
            }
        }

        binding.bodyName.text = bean.body
        binding.tvCouponDescribe.text = createSingleLineSpanString()

        // The lambda rebuilds the whole span each tick, because only receiveDesc changes while the
        // value and description stay fixed.
        startCountdown(
            bean.endTimeStamp,
            binding.tvCouponDescribe
        ) { createSingleLineSpanString() }
    }


    private fun bindDoubleLine(bean: MineCouponNoticeBean) {
        val binding =
            MineCouponNoticeViewDoubleLineLayoutKtBinding.inflate(LayoutInflater.from(context), this, true)
        this.binding = binding

        if (bean.imageUrl.isNullOrEmpty()) {
            binding.ivIcon.setImageResource(R.drawable.ic_mine_cheif_coupon)
        } else {
            binding.ivIcon.loadImage(bean.imageUrl, Size2(32, 32)) {
                errorResId(R.drawable.bg_default_cat_gray)
                    .placeholderResId(R.drawable.ic_mine_cheif_coupon)
                    .disableDiskCache()
            }
        }

        // 25dp converted with the system display metrics and rounded up; at density 3.0 that is 75
        // px.
        val textViewMinWidth = ceil(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                25f,
                Resources.getSystem().displayMetrics
            )
        ).toInt()
        // Up to 26% of the screen width for the chief name, e.g. 280 px on a 1080 px wide screen.
        val textViewMaxWidth = (screenWidth * 0.26).toInt()
        layoutLines(
            textViewMinWidth,
            textViewMaxWidth,
            binding.llFirstLine,
            binding.tvChiefName,
            binding.tvMovieName,
            bean.chiefName,
            bean.movieName
        )
        // Set here because layoutLines fills only the first row; the countdown then keeps
        // replacing this text.
        binding.tvCouponDescribe.text = createSecondLineSpanString()
        startCountdown(
            bean.endTimeStamp,
            binding.tvCouponDescribe
        ) { createSecondLineSpanString() }
    }

    private fun bindSingleLine(bean: MineCouponNoticeBean) {
        val binding =
            MineCouponNoticeViewSingleLineLayoutKtBinding.inflate(LayoutInflater.from(context), this, true)
        this.binding = binding
        if (bean.imageUrl.isNullOrEmpty()) {
            binding.ivIcon.setImageResource(R.color.hex_1a000000)
        } else {
            binding.ivIcon.loadImage(bean.imageUrl, Size2(13, 13)) {
                errorResId(R.drawable.bg_default_cat_gray)
                    .placeholderResId(R.color.hex_1a000000)
                    .disableDiskCache()
            }
        }
        binding.tvBody.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        // Limits are 10% and 30% of the screen plus the body view's end padding; on a 1080 px
        // screen with 8 px padding that gives 116 and 332.
        val textViewMinWidth =
            (screenWidth * 0.1).toInt() + binding.tvBody.paddingEnd
        val textViewMaxWidth =
            (screenWidth * 0.3).toInt() + binding.tvBody.paddingEnd

        // The description is the second text, so its natural width decides how much room the bold
        // body gets.
        layoutLines(
            textViewMinWidth,
            textViewMaxWidth,
            binding.llSecondLine,
            binding.tvBody,
            binding.tvCouponDescribe,
            couponBody,
            createSingleLineSpanString()
        )
        startCountdown(
            bean.endTimeStamp,
            binding.tvCouponDescribe
        ) { createSingleLineSpanString() }
    }


    private fun resetState() {
        stopped = false
        hideOnResume = false
        remainingMillis = 0L
        countDownTimer?.cancel()
        countDownTimer = null
        removeAllViews()
        isClickable = false
    }

    private fun startCountdown(millis: Long, textView: TextView, spanProvider: () -> CharSequence) {
        // A zero or negative duration starts no timer, so the text keeps the setData value, which
        // is endDesc alone, and the view is never hidden by a countdown.
        if (millis <= 0L) return
        remainingMillis = millis
        countDownTimer = object : CountDownTimer(millis, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // remainingMillis follows the timer's own remaining time on every tick, including
                // ticks skipped while stopped, so the text is current again on the first tick after resume.
                remainingMillis = millisUntilFinished
                if (!stopped) {
                    receiveDesc = formatEndText(remainingMillis)
                    textView.text = spanProvider()
                }
            }

            override fun onFinish() {
                // When the end arrives while stopped, the hide waits for onResume instead of
                // changing visibility in the background.
                if (stopped) {
                    hideOnResume = true
                } else {
                    visibility = View.GONE
                }
                countDownTimer?.cancel()
            }
        }.also { it.start() }
    }

    private fun formatEndText(remainingMillis: Long): String {
        return when {
            // Chooses the format by size: one hour or more goes through formatDate, anything above
            // zero and under an hour through formatMinuteSecond, and zero or less gives endDesc
            // alone; 3_599_999 still takes the minute-second branch.
            remainingMillis >= 3_600_000L -> formatDate(remainingMillis) + endDesc
            remainingMillis > 0L -> TimeUtils.formatMinuteSecond(remainingMillis) + endDesc
            else -> endDesc
        }
    }

    private fun createSingleLineSpanString(): SpannableString {
        val text = couponValue + couponDesc + receiveDesc
        return SpannableString(text).apply {
            // The value comes first in the text, so a two-character value is colored over indices
            // 0 to 2 and the rest keeps the view's color.
            if (couponValue.isNotEmpty()) {
                setSpan(
                    ForegroundColorSpan(-1032905),
                    0,
                    couponValue.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    private fun createSecondLineSpanString(): SpannableString {
        val text = couponBody + couponValue + couponDesc + receiveDesc
        return SpannableString(text).apply {
            // Here the value follows the body, so the span is shifted by the body length: a
            // 4-character body and 2-character value color indices 4 to 6.
            if (couponValue.isNotEmpty()) {
                setSpan(
                    ForegroundColorSpan(-1032905),
                    couponBody.length,
                    couponBody.length + couponValue.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        stopped = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Clearing the flag lets the next tick refresh the text; nothing redraws it at the moment
        // of resume.
        stopped = false
        if (hideOnResume) {
            visibility = View.GONE
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Only stops the timer; the binding and the last text stay in place.
        countDownTimer?.cancel()
    }

    private fun formatDate(cd: Long): String {
        val df = TimeUtils.timeFormat.get()!!
        // The duration is formatted as a point in time from the epoch in GMT so no local offset is
        // added; 5_400_000 ms comes out with hour field 1 and minute field 30.
        df.timeZone = TimeZone.getTimeZone("GMT+0")
        return df.format(Date(cd))
    }

    // Once laid out, splits the row width between the two text views.
    private fun layoutLines(
        textViewMinWidth: Int,
        textViewMaxWidth: Int,
        topView: LinearLayout,
        firstView: TextView,
        secondView: TextView,
        firstText: CharSequence?,
        secondText: CharSequence?
    ) {
        // Posted to run later, after the row has had a chance to be measured, because the split
        // depends on topView.measuredWidth.
        post {
            if (firstText.isNullOrEmpty()) {
                // With no first text the first view is hidden and the second simply wraps its
                // content.
                firstView.visibility = View.GONE
                secondView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                secondView.text = secondText
            } else {
                // The first view is emptied and given zero width so it takes no room while the
                // second view's natural width is found.
                firstView.text = ""
                firstView.layoutParams.width = 0
                secondView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                secondView.text = secondText
                // Unspecified specs give the text's unconstrained width, to which 3dp rounded up
                // is added as a gap.
                secondView.measure(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                val secondWidth =
                    secondView.measuredWidth + ceil(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            3f,
                            Resources.getSystem().displayMetrics
                        )
                    ).toInt()

                // With a row width W of 1000, a minimum of 100 and a maximum of 300: a second
                // width of 950 squeezes the first view to 100 and the second to 900; 600 lets the
                // first wrap up to 300; 800 keeps the second at 800 and caps the first at 200.
                if (secondWidth >= topView.measuredWidth - textViewMinWidth) {
                    firstView.layoutParams.width = textViewMinWidth
                    secondView.layoutParams.width = topView.measuredWidth - textViewMinWidth

                } else if (secondWidth <= topView.measuredWidth - textViewMaxWidth) {
                    firstView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    firstView.maxWidth = textViewMaxWidth
                    secondView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

                } else {
                    secondView.layoutParams.width = secondWidth
                    firstView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    firstView.maxWidth = topView.measuredWidth - secondWidth
                }
                // The first text is set only after the widths are fixed, and then the row is made
                // visible.
                firstView.text = firstText
                topView.visibility = View.VISIBLE

            }
        }

    }
}
