package com.sankuai.movie.usercenter.nation

import android.widget.FrameLayout

/**
 * 把列表容器的高度限制为不超过 maxHeight。
 */
class ListHeightRunnable(
    private val listContainer: FrameLayout,
    private val maxHeight: Int,
) : Runnable {
    override fun run() {
        val measuredHeight = listContainer.height
        val targetHeight = measuredHeight.coerceAtMost(maxHeight)
        val layoutParams = listContainer.layoutParams
        layoutParams.height = targetHeight
        listContainer.layoutParams = layoutParams
    }
}
