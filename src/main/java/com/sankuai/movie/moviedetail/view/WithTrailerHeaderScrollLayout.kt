/*
 * Lets the user drag a scroll view up and down inside a constraint layout by changing its top
 * margin, so a header or trailer area above it grows or shrinks. The margin moves between
 * minTopMargin and maxTopMargin, which setOffset sets; dragging, interception and snapping all
 * need that range. Touch interception decides when a vertical drag belongs to this layout rather
 * than the scroll view. onTouchEvent then turns the drag into margin changes. On release, an
 * animator snaps the margin to the nearer edge. Every actual margin change reports a progress
 * value to the registered OffsetCallbacks.
 */
package com.sankuai.movie.moviedetail.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.drarevel.android.videoplayer.PlayerView
import com.drarevel.utils.DimensionUtils
import com.sankuai.movie.R
import com.sankuai.movie.utils.BrandChecker
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class WithTrailerHeaderScrollLayout : ConstraintLayout {
    companion object {
        /**
         * Share of the range above which a release snaps to the expanded edge rather than the
         * collapsed one.
         */
        const val EDGE_SNAP_OFFSET_RATIO = 0.75f

        /**
         * Clamps to [0, 1] outside the bounds and maps linearly inside them; value 5 with min 0
         * and max 10 gives 0.5.
         */
        @JvmStatic
        fun computeFraction(value: Float, min: Float, max: Float): Float =
            when {
                value <= min -> 0f
                value >= max -> 1f
                else -> (value - min) / (max - min)
            }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(attrs, defStyleAttr)

        // Runs only once, after the attributes are read, so hasValidSize reflects the inflated
        // values.
        updateValidSize()
    }

    private var headerOffset = 0

    private var minHeight = 0

    private var hasValidSize = false

    private lateinit var headerView: View

    private lateinit var scrollView: NestedScrollView

    private lateinit var trailerPlayerView: PlayerView

    /**
     * The lazy delegate queries the height once, on first use, and caches it.
     */
    private val statusBarHeight by lazy(StatusBarHeightProvider)

    private var minTopMargin = 0

    private var maxTopMargin = 0

    private var touchDownY = 0f

    private var lastTouchY = 0f

    private var topMarginAtDown = 0

    private var touchInScrollArea = false

    private var offsetAnimator: ValueAnimator? = null

    private val callbacks = mutableListOf<OffsetCallback>()

    override fun onFinishInflate() {
        super.onFinishInflate()

        bindViews()
    }

    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.WithTrailerHeaderScrollLayout,
            defStyleAttr,
            0
        )

        // Reads the styled attributes by index: index 1 gives headerOffset and index 0 gives
        // minHeight, both defaulting to 0.
        headerOffset = typedArray.getDimensionPixelSize(1, 0)

        minHeight = typedArray.getDimensionPixelSize(0, 0)

        typedArray.recycle()
    }

    private fun updateValidSize() {
        hasValidSize = headerOffset >= 0 && minHeight > 0
    }

    private fun bindViews() {
        // Runs from onFinishInflate, so the lateinit views exist only after inflation; a missing
        // id throws here.
        headerView = findViewById(R.id.layout_trailer_header)!!

        scrollView = findViewById(R.id.scroll)!!

        trailerPlayerView = findViewById(R.id.view_trailer_play)!!
        val marginLayout = (trailerPlayerView.layoutParams as ViewGroup.MarginLayoutParams)
        // Pushes the trailer player below the status bar.
        marginLayout.topMargin = mStatusBarHeight
        trailerPlayerView.layoutParams = marginLayout
    }

    fun setHeaderVisible(visible: Boolean) {
        if (visible) {
            if (hasValidSize) {
                // Copies this layout's own visibility. The touch handlers compare the two, so a
                // GONE header turns off all drag handling.
                headerView.visibility = visibility
            } else {
                headerView.visibility = View.GONE
            }
        } else {
            headerView.visibility = View.GONE
        }
    }

    fun setOffset(offset: Int) {
        // Sets the drag range and resets the margin to the collapsed edge. For example,
        // headerOffset 100 and offset 20 give a minimum of 120; minHeight 600 plus a 60px status
        // bar gives a maximum of 660.
        minTopMargin = headerOffset + offset
        maxTopMargin = minHeight + mStatusBarHeight
        setScrollTopMargin(minTopMargin)
    }

    fun addCallback(callback: OffsetCallback) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: OffsetCallback) {
        callbacks.remove(callback)
    }

    fun setScrollTopMargin(margin: Int) {
        val scrollViewLayoutParams = scrollView.layoutParams as ViewGroup.MarginLayoutParams

        // Returning early when nothing changes means callbacks fire only on real changes.
        if (scrollViewLayoutParams.topMargin == margin) {
            return
        }

        scrollViewLayoutParams.topMargin = margin
        scrollView.layoutParams = scrollViewLayoutParams

        // With a range of 120..660, a margin of 390 gives (390 − 120) / 540 = 0.5. Overshoot
        // animation can briefly push it past 0 or 1.
        val progress = (margin - minTopMargin) / (maxTopMargin - minTopMargin).toFloat()
        callbacks.forEach {
            it.onOffsetChanged(progress)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return super.onInterceptTouchEvent(ev)
        }

        if (headerView.visibility != visibility) {
            return super.onInterceptTouchEvent(ev)
        }

        if (ev.action == MotionEvent.ACTION_DOWN) {
            // The choice made on DOWN holds for the whole gesture until the next DOWN.
            touchInScrollArea = isTouchInScrollArea(ev)
        }

        if (touchInScrollArea) {
            return super.onInterceptTouchEvent(ev)
        }
        var intercept = false
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // DOWN and UP are forwarded so the drag anchor is recorded and the snap runs even
                // when a child ends up consuming the gesture.
                onTouchEvent(ev)
            }
            MotionEvent.ACTION_UP -> {
                onTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                // On these devices small jitters below the threshold are not treated as movement
                val scrollDown =
                    if (BrandChecker.isSamsung()) ev.y - lastTouchY > 2.5
                    else ev.y > lastTouchY
                val scrollUp =
                    if (BrandChecker.isSamsung()) ev.y - lastTouchY < -2.5
                    else ev.y < lastTouchY
                // Only intercepts while the scroll view cannot scroll further up. A downward drag
                // expands the area; an upward drag collapses it while the margin is above the
                // minimum.
                val scrollAtTop = !scrollView.canScrollVertically(-1)
                if (scrollDown && scrollAtTop && isBelowMax()) {
                    intercept = true
                } else if (scrollUp && scrollAtTop && canCollapse()) {
                    intercept = true
                }
            }
        }
        // Updated on every event, so direction is judged against the previous event, not the DOWN
        // position.
        lastTouchY = ev.y

        if (intercept) {
            return true
        }

        return super.onInterceptTouchEvent(ev)
    }

    private fun isTouchInScrollArea(event: MotionEvent): Boolean {
        val height = (scrollView.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        // The rectangle covers the area above the scroll view, from this layout's top down to its
        // current top margin.
        val area = Rect(0, 0, DimensionUtils.getScreenWidth(), height)
        return area.contains(event.x.roundToInt(), event.y.roundToInt())
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }

        if (headerView.visibility != visibility) {
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops any running snap so the finger takes over from the animated margin.
                offsetAnimator?.cancel()
                touchDownY = event.y

                val layoutParams = scrollView.layoutParams as ViewGroup.MarginLayoutParams
                topMarginAtDown = layoutParams.topMargin
            }
            MotionEvent.ACTION_UP -> {
                if (isMidRange()) {
                    snapToNearestEdge()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val offsetYFromDown = event.y - touchDownY
                if (offsetYFromDown > 0) {
                    // Dragging down adds the distance since the anchor, capped at maxTopMargin.
                    // The lambda then moves the anchor to this event and the new margin. For
                    // example, down at y 300 with margin 200, then a move to 350, gives margin 250
                    // and a new anchor at 350/250.
                    scrollWithCallback(topMarginAtDown, abs(offsetYFromDown.toInt())) {
                        touchDownY = event.y

                        val layoutParams =
                            scrollView.layoutParams as ViewGroup.MarginLayoutParams
                        topMarginAtDown = layoutParams.topMargin
                    }
                }
                if (offsetYFromDown < 0) {
                    // Dragging up subtracts the distance from the anchor margin, floored at
                    // minTopMargin. The anchor is not moved here.
                    scrollUpBy(topMarginAtDown, abs(offsetYFromDown.toInt()))
                }
            }
        }

        // Consumes every event while the header is shown.
        return true
    }

    private fun scrollWithCallback(from: Int, offset: Int, cb: (Boolean) -> Unit) {
        setScrollTopMargin(min(maxTopMargin, from + offset))
        // The flag compares the raw offset, not the new margin, with maxTopMargin.
        cb(offset > maxTopMargin)
    }

    private fun scrollUpBy(from: Int, offset: Int) {
        setScrollTopMargin(max(minTopMargin, from - offset))
    }

    private fun isBelowMax(): Boolean {
        val layoutParams = scrollView.layoutParams as ViewGroup.MarginLayoutParams
        return layoutParams.topMargin <= maxTopMargin
    }

    private fun canCollapse(): Boolean {
        val layoutParams = scrollView.layoutParams as ViewGroup.MarginLayoutParams
        return layoutParams.topMargin > minTopMargin
    }

    private fun isMidRange(): Boolean {
        val min = minTopMargin
        val max = maxTopMargin

        val layoutParams = scrollView.layoutParams as ViewGroup.MarginLayoutParams
        val current = layoutParams.topMargin

        // Both ends are inclusive.
        return min <= current && max >= current
    }

    private fun snapToNearestEdge() {
        val layoutParams = scrollView.layoutParams as ViewGroup.MarginLayoutParams

        // For a range of 120..660 the divider is 120 + 540 × 0.75 = 525. A release at 530 animates
        // to 660, and one at 500 animates to 120.
        val divider =
            minTopMargin + (maxTopMargin - minTopMargin) * EDGE_SNAP_OFFSET_RATIO

        if (layoutParams.topMargin > divider) {
            offsetAnimator = ValueAnimator.ofInt(layoutParams.topMargin, maxTopMargin)
        } else {
            offsetAnimator = ValueAnimator.ofInt(layoutParams.topMargin, minTopMargin)
        }

        offsetAnimator?.duration = 250
        offsetAnimator?.interpolator = OvershootInterpolator()
        offsetAnimator?.addUpdateListener {
            val offset = it.animatedValue as Int
            // Each frame goes through setScrollTopMargin, so callbacks follow the animation.
            setScrollTopMargin(offset)
        }
        offsetAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops animation frames from updating a view that has left the window.
        offsetAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    private val mStatusBarHeight: Int
        get() = statusBarHeight

    interface OffsetCallback {
        /**
         * Progress is 0 at minTopMargin and 1 at maxTopMargin.
         */
        fun onOffsetChanged(progress: Float)
    }

    /**
     * Function object used as the lazy initializer for statusBarHeight.
     */
    private object StatusBarHeightProvider : () -> Int {
        override fun invoke(): Int {
            return DimensionUtils.getStatusBarHeight()
        }
    }
}
