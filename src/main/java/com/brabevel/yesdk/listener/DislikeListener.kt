/*
 * Dislike events for a feed ad; the chosen value may be null.
 */
package com.brabevel.yesdk.listener

/**
 * 信息流广告的"不感兴趣"回调
 */
interface DislikeListener {

    fun onSelected(position: Int, value: String?, enforce: Boolean)

    fun onCancel()

    fun onShow()
}
