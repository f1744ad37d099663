package com.sankuai.movie.usercenter.nation

import android.view.MotionEvent
import android.view.View

class RawYTouchListener(
    private val onRawY: (Float) -> Unit,
) : View.OnTouchListener {
    override fun onTouch(
        view: View?,
        event: MotionEvent,
    ): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> onRawY(event.rawY)
        }
        return true
    }
}
