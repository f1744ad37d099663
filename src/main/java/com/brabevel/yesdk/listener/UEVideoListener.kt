/*
 * Feed video playback events; progress gives current position and duration as longs, and errors
 * give two int codes.
 */
package com.brabevel.yesdk.listener

/**
 * 信息流视频广告的播放回调
 */
interface UEVideoListener {

    fun onVideoAdLoad()

    fun onVideoAdError(error: Int, extraCode: Int)

    fun onVideoAdStartPlay()

    fun onVideoAdPaused()

    fun onProgressUpdate(current: Long, duration: Long)

    fun onVideoAdComplete()

    fun onClickRetry()
}
