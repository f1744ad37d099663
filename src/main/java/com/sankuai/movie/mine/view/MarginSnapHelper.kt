/*
 * Snaps a RecyclerView so the chosen item's leading edge stops startMargin pixels after the start
 * padding, instead of centring it as LinearSnapHelper does. For a LinearLayoutManager,
 * findSnapView picks the item nearest the start. calculateDistanceToFinalSnap then turns that item
 * into the scroll needed on each axis the layout can scroll. Other layout managers fall back to
 * the parent's choice of view, and both paths measure through OrientationHelpers created lazily
 * and then cached.
 */
package com.sankuai.movie.mine.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.LinearSnapHelper

class MarginSnapHelper @JvmOverloads constructor(marginStart: Int = 0) : LinearSnapHelper() {
    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null
    /**
     * Pixel offset from the start padding where a snapped item should rest; it is read on every
     * distance calculation, so changing it affects the next snap.
     */
    var startMargin = 0

    init {
        startMargin = marginStart
    }

    override fun calculateDistanceToFinalSnap(layoutManager: LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            // Example: decorated start 50, start padding 16 and startMargin 10 give 24, so the
            // list scrolls 24 px to bring the item onto the margin.
            out[0] = distanceFromStartEdge(targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceFromStartEdge(targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }
        return out
    }

    override fun findSnapView(layoutManager: LayoutManager?): View? {
        if (layoutManager is LinearLayoutManager) {
            return if (layoutManager.canScrollHorizontally()) {
                findStartView(layoutManager, getHorizontalHelper(layoutManager))
            } else {
                findStartView(layoutManager, getVerticalHelper(layoutManager))
            }
        }
        return super.findSnapView(layoutManager)
    }

    private fun distanceFromStartEdge(view: View, helper: OrientationHelper): Int {
        return helper.getDecoratedStart(view) - helper.startAfterPadding - startMargin
    }

    private fun findStartView(layoutManager: LayoutManager, helper: OrientationHelper): View? {
        return (layoutManager as? LinearLayoutManager)?.let { lLayoutManager ->
            var mFirstVisibleItemPos = lLayoutManager.findFirstVisibleItemPosition()
            var mLastVisibleItemPos = lLayoutManager.findLastCompletelyVisibleItemPosition()
            // When the last item is fully visible no view is returned, so the list is not pulled
            // back once it reaches its end; an empty or not yet laid out list gives NO_POSITION
            // and also returns null.
            val isLastItemEnd = mLastVisibleItemPos == lLayoutManager.itemCount - 1

            if (mFirstVisibleItemPos == RecyclerView.NO_POSITION || isLastItemEnd) {
                return null
            }
            var child = lLayoutManager.findViewByPosition(mFirstVisibleItemPos)
            // Keeps the first visible item while its end edge is at least half its size from the
            // layout's zero coordinate, otherwise moves on; e.g. size 300 with end at 200 snaps to
            // it, end at 100 snaps to the following item.
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2) {
                if (helper.getDecoratedEnd(child) > 0) {
                    return child
                } else {
                    return lLayoutManager.findViewByPosition(mFirstVisibleItemPos + 1)
                }
            } else {
                return lLayoutManager.findViewByPosition(mFirstVisibleItemPos + 1)
            }
        } ?: super.findSnapView(layoutManager)
    }

    /**
     * Built from the layout manager passed on first use and reused on later calls.
     */
    private fun getVerticalHelper(layoutManager: LayoutManager): OrientationHelper {
        return verticalHelper ?: OrientationHelper.createVerticalHelper(layoutManager).apply {
            verticalHelper = this
        }
    }

    private fun getHorizontalHelper(layoutManager: LayoutManager): OrientationHelper {
        return horizontalHelper ?: OrientationHelper.createHorizontalHelper(layoutManager).apply {
            horizontalHelper = this
        }
    }
}
