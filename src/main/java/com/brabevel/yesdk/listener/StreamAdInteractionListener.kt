/*
 * Feed ad show, click and render results; a failed render gives a code.
 */
package com.brabevel.yesdk.listener

/**
 * 信息流广告的展示、点击与渲染回调
 */
interface StreamAdInteractionListener {

    fun onAdClicked()

    fun onAdShow()

    fun onRenderSuccess()

    fun onRenderFailed(code: Int, msg: String?)
}
