/*
 * Splash ad events; a timeout is reported apart from errors.
 */
package com.brabevel.yesdk.listener

/**
 * 开屏广告回调
 */
interface SplashListener {

    fun onAdShow()

    fun onAdClicked()

    fun onAdCanceled()

    fun onTimeOut()

    fun onError(code: Int?, msg: String?)
}
