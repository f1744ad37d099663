/*
 * Groups three separate callback contracts, one for each ad view kind, inside an otherwise empty
 * interface; load errors carry a code and message that may both be null.
 */
package com.brabevel.yesdk.comm.core.listener

import android.view.View

/**
 * 自有广告视图(开屏、横幅、插屏)报给其控制器的事件; position and size are the view's touch/show
 * coordinates and size as the report sends them
 */
interface YYCoreEvent {

    interface SplashResult {

        fun onShow(position: String, size: String)

        fun onClick(position: String, size: String)

        fun onCancel()

        fun onLoadError(errorCode: Int?, msg: String?)

        fun detachedFromWindow()
    }

    interface BannerResult {

        fun onAdLoad(view: View)

        fun onAdShow(position: String, size: String)

        fun onAdClick(position: String, size: String)

        fun onAdClosed()

        fun onShowAdOverLay()

        fun onLoadError(errorCode: Int?, msg: String?)
    }

    interface InterstitialResult {

        fun onAdCached()

        fun onAdShow(position: String, size: String)

        fun onAdClicked(position: String, size: String)

        fun onLoadError(errorCode: Int?, msg: String?)

        /**
         * Has an empty default body, so implementers may leave it out; every other method here
         * must be implemented.
         */
        fun onCancel() {
        }
    }
}
