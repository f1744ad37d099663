package com.sankuai.movie.usercenter.nation

import android.widget.FrameLayout

class ListContainerResizer(
    private val listContainer: FrameLayout,
    private val maxHeight: Int,
) : Runnable {
    override fun run() {
        val desired = listContainer.height.coerceAtMost(maxHeight)
        listContainer.layoutParams = listContainer.layoutParams.apply {
            height = desired
        }
    }
}
