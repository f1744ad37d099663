/*
 * Full-screen video lifecycle events; the error's code and message may both be null.
 */
package com.brabevel.yesdk.listener

/**
 * 全屏视频广告回调
 */
interface FullVideoListener {

    fun onAdLoaded()

    fun onAdCached()

    fun onAdSkipped()

    fun onAdShow()

    fun onAdClicked()

    fun onAdComplete()

    fun onAdClosed()

    fun onError(code: Int?, msg: String?)
}
