/*
 * Horizontal scroll row that slides open to reveal a delete button, and reports taps, openings and
 * outside touches to a listener. The child views are looked up on the first measure. Each gesture
 * is tracked from down to release, and a release beyond the touch slop snaps the row open or
 * closed. While SlidingDeleteState.shown is set, the view stops scrolling and only routes touches
 * to the delete button or to the outside-touch callback.
 */
package com.sankuai.movie.messagecenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.sankuai.movie.R

class SlidingDeleteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : HorizontalScrollView(context, attrs, defStyleAttr) {
    /**
     * When false, move events are rejected, so the row cannot be dragged.
     */
    var enable = true
    var deleteViewVisible = false
    /**
     * Makes sure the child views are looked up in onMeasure only once.
     */
    var layoutPending = true
    private lateinit var slidingParent: LinearLayout
    private lateinit var tvDelete: TextView
    private val touchSlop: Int
    /**
     * Must be set before the first touch or delete click, because every callback path calls it
     * without a check.
     */
    private lateinit var onStateChangedListener: OnDeleteViewStateChangedListener
    private var downX = 0
    private var downY = 0
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (!layoutPending) {
            return
        }
        // Needs children with the ids lay_sliding and tv_delete, and the casts fail if those
        // children are of other types.
        slidingParent = findViewById<View>(R.id.lay_sliding) as LinearLayout
        tvDelete = findViewById<View>(R.id.tv_delete) as TextView
        tvDelete.setOnClickListener { onStateChangedListener.onDeleteClick() }
        layoutPending = false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // While the shared flag is set, touches never scroll this view. A touch inside the sliding
        // area fires the delete button, and any other touch reports onTouchOutside.
        if (SlidingDeleteState.shown) {
            if (!isTouchInside(ev)) {
                onStateChangedListener.onTouchOutside()
            } else {
                tvDelete.performClick()
            }
            return false
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
            }
            MotionEvent.ACTION_MOVE -> {
                if (!enable) {
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val deltaX = Math.abs((ev.x - downX).toInt())
                val deltaY = Math.abs((ev.y - downY).toInt())
                // A release within the slop on both axes counts as a tap, for example a 3 px move
                // against a slop of 8.
                if (deltaX < touchSlop && deltaY < touchSlop) {
                    onStateChangedListener.onItemClick()
                } else {
                    settle()
                }
                return true
            }
        }
        // The start point is recorded after the switch, and the release check measures the
        // movement from it.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x.toInt()
            downY = ev.y.toInt()
        }
        return super.onTouchEvent(ev)
    }

    fun setOnDeleteViewStateChangedListener(onStateChangedListener: OnDeleteViewStateChangedListener) {
        this.onStateChangedListener = onStateChangedListener
    }

    private fun settle() {
        // The row snaps open once scrolled past a third of the sliding width: with a width of 300,
        // scrollX 99 closes and scrollX 100 opens.
        if (scrollX < slidingParent.width / 3) {
            close()
        } else {
            open()
        }
    }

    fun close() {
        deleteViewVisible = false
        smoothScrollTo(0, 0)
    }

    private fun open() {
        deleteViewVisible = true
        smoothScrollTo(slidingParent.width, 0)
        onStateChangedListener.onOpened()
    }

    private fun isTouchInside(event: MotionEvent): Boolean {
        val location = IntArray(2)
        slidingParent.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        // Compares screen coordinates with the edges included, because rawX and rawY are not
        // relative to this view.
        return (event.rawX >= left && event.rawX <= left + slidingParent.width
                && event.rawY >= top && event.rawY <= top + slidingParent.height)
    }

    interface OnDeleteViewStateChangedListener {
        fun onOpened()
        fun onTouchOutside()
        fun onItemClick()
        fun onDeleteClick()
    }

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }
}
