/*
 * Banner events for the host; the loaded view, the dislike value and the error code and message
 * may be null.
 */
package com.brabevel.yesdk.listener

import android.view.View

/**
 * 横幅广告回调
 */
interface BannerAdListener {

    fun onLoaded(view: View?)

    fun onShow()

    fun onClicked()

    fun onClosed()

    fun onShowAdOverLay()

    fun onDislikeShow()

    fun onDislikeSelected(position: Int, value: String?)

    fun onDislikeCanceled()

    fun onError(code: Int?, msg: String?)
}
