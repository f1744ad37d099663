package com.sankuai.movie.usercenter.nation

import com.sankuai.movie.ktx.utils.sendEvent

/**
 * 先调用[sendEvent]，再执行[next]
 */
class ToastThenRunAction(private val message: String, private val next: () -> Unit) : () -> Unit {

    override fun invoke() {
        toastThen()
    }

    private fun toastThen() {
        sendEvent(message, label = "")
        next()
    }
}
