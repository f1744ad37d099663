/*
 * Interstitial ad lifecycle events; the error's code and message may both be null.
 */
package com.brabevel.yesdk.listener

/**
 * 插屏广告回调
 */
interface InterstitialAdListener {

    fun onAdLoaded()

    fun onAdCached()

    fun onAdShow()

    fun onAdClicked()

    fun onAdClosed()

    fun onVideoComplete()

    fun onError(code: Int?, msg: String?)
}
