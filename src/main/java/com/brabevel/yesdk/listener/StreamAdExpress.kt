/*
 * Describes a stream ad that exposes its view and image mode, renders, and is destroyed. Every
 * listener setter defaults to a no-op, so an implementer overrides only the ones it supports.
 */
package com.brabevel.yesdk.listener

import android.view.View

interface StreamAdExpress {

    fun getStreamView(): View?

    fun getImgMode(): Int

    fun render()

    fun setStreamVideoAdListener(videoListener: UEVideoListener) { }

    fun setStreamAdInteractionListener(listener: StreamAdInteractionListener) { }

    fun setStreamAdDislikeCallback(dislikeListener: DislikeListener) { }

    fun setDownloadConfirmListener(downloadListener: UEDownloadConfirmListener) { }

    fun setDownloadConfirmListener(){ }

    fun destroy()
}
