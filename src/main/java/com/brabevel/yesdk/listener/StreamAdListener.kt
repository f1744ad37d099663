/*
 * Feed load result: the loaded ads as a list, or an error.
 */
package com.brabevel.yesdk.listener

/**
 * 信息流/draw信息流广告的加载回调
 */
interface StreamAdListener {

    fun onAdLoaded(ads: List<StreamAdExpress>)

    fun onError(code: Int?, msg: String?)
}
