/*
 * Starts counting down as soon as it is constructed and calls onFinished once, after time
 * milliseconds. cancel stops it before then.
 */
package com.brabevel.yesdk.utils

import android.os.CountDownTimer

internal class MyCountDownTimer(private val time: Int, private val onFinished: () -> Unit) {

    private var timer: CountDownTimer? = null

    init {
        timer = initTimer()
        timer?.start()
    }

    /*停止计时*/
    fun cancel() {
        timer?.cancel()
    }

    /**
     * The timer ticks every 500 ms, but onTick ignores the ticks; only onFinish acts.
     */
    private fun initTimer() = object : CountDownTimer(time.toLong(), 500) {
        override fun onFinish() = onFinished()
        override fun onTick(millisUntilFinished: Long) { }
    }

}
