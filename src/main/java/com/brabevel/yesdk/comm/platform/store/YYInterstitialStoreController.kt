/*
 * Loads a store interstitial and shows it inside a dialog. loadAd sizes the image view and the
 * dialog from the placement's orientation, attaches the close listener, then requests the ad with
 * type "2". On success the listener hears that the ad has loaded, the image gets the file and
 * link, and the tag is kept. show puts the image into the dialog only when the image says it is
 * valid. The single timer field is used for display reports and is cancelled by dialog cancel,
 * image load errors and destroy.
 */
package com.brabevel.yesdk.comm.platform.store

import com.brabevel.yesdk.base.netwaork.UEHttpCallback
import com.brabevel.yesdk.base.netwaork.YYBaseBean
import com.brabevel.yesdk.base.utils.DensityUtil
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.comm.bean.CustomAdMode
import com.brabevel.yesdk.comm.core.listener.YYCoreEvent
import com.brabevel.yesdk.comm.core.view.YYInterstitialStoreImg
import com.brabevel.yesdk.comm.core.view.YYUniversalDialog
import com.brabevel.yesdk.comm.event.YYInterstitialProxy
import com.brabevel.yesdk.utils.MyCountDownTimer
import com.brabevel.yesdk.utils.UELogger

internal class YYInterstitialStoreController : YYInterstitialProxy() {

    /**
     * Held by the controller so the close listener, the load-error callback and destroy can all
     * cancel the display-report timer.
     */
    private var timer: MyCountDownTimer? = null
    private var mInterstitialImg: YYInterstitialStoreImg? = null
    private var mInterstitialDialog: YYUniversalDialog? = null

    private var commodityTag: String? = null
    /**
     * Set only when a click report is sent, which keeps the report to one per controller while
     * every click still reaches the listener.
     */
    private var isClicked = false

    override fun loadAd(id: String) {
        // Both branches give the dialog and the image the same pixel size, converted from fixed dp
        // values by dip2px: vertical uses 345 by 629.3333 dp, horizontal uses 354 by 194.0625 dp.
        if (mPlacement.vertical) {
            val width = DensityUtil.dip2px(context, (345).toFloat())
            val height = DensityUtil.dip2px(context, (629.3333f))
            mInterstitialDialog = YYUniversalDialog(context, width, height)
            mInterstitialImg =
                YYInterstitialStoreImg(
                    context,
                    width,
                    height,
                    bindEventResult()
                )
        } else {
            val width = DensityUtil.dip2px(context, (354).toFloat())
            val height = DensityUtil.dip2px(context, (194.0625f))
            mInterstitialDialog = YYUniversalDialog(context, width, height)
            mInterstitialImg =
                YYInterstitialStoreImg(
                    context,
                    width,
                    height,
                    bindEventResult()
                )
        }
        // The close listener must be attached before the dialog is shown, because dialog cancel is
        // the only path that calls onAdClosed.
        mInterstitialDialog?.setCloseClickListener(bindCloseClickListener())
        getInterstitialInfo(id)
    }

    private fun getInterstitialInfo(id: String) {
        UERepository.getStoreAlliance(
            context,
            id,
            "2",
            object : UEHttpCallback<CustomAdMode>() {
                override fun success(result: CustomAdMode?) {
                    if (null != result) {
                        // The listener is told the ad has loaded as soon as data arrives, before
                        // the image gets its resource; the image reports caching separately
                        // through onAdCached.
                        mAdListener.onAdLoaded()
                        mInterstitialImg?.setResource(result.ad_file, result.ad_link)
                        commodityTag = result.tag
                    } else {
                        // A null body is treated as a failure and sent on with fixed codes.
                        mEvent.onError(
                            10,
                            -203,
                            "数据请求或解析失败"
                        )
                    }
                }

                override fun error(errType: Int, errCode: Int, errMsg: String?) {
                    // Only server and HTTP error types are forwarded; any other errType produces
                    // no callback.
                    when {
                        errType == YYBaseBean.SERVER_ERROR -> {
                            mEvent.onError(10, errCode, errMsg)
                        }
                        errType == YYBaseBean.HTTP_ERROR -> {
                            mEvent.onError(10, errCode, errMsg)
                        }
                    }
                }
            })
    }

    override fun show() {
        mInterstitialImg?.apply {
            // If the image is not valid, nothing is shown and no callback fires.
            if (isValid()) {
                mInterstitialDialog?.show()
                mInterstitialDialog?.setAdView(mInterstitialImg!!)
            }
        }
    }


    private fun bindCloseClickListener(): YYUniversalDialog.IMBInterstitialListener {
        return object : YYUniversalDialog.IMBInterstitialListener {

            override fun onCancel() {
                timer?.cancel()
                mAdListener.onAdClosed()
            }
        }
    }

    private fun bindEventResult(): YYCoreEvent.InterstitialResult {
        return object : YYCoreEvent.InterstitialResult {
            override fun onLoadError(errorCode: Int?, msg: String?) {
                // A failed image load also cancels any pending display report.
                timer?.cancel()
                mEvent.onError(10, errorCode, msg)
            }

            override fun onAdCached() {
                mAdListener.onAdCached()
            }

            override fun onAdShow(position: String, size: String) {
                mAdListener.onAdShow()
                UELogger.shownPlatform(tag, 10)
                // The tag is read from the controller, which the success callback set; without it,
                // no timer is created and no display report is sent.
                this@YYInterstitialStoreController.commodityTag?.also {
                    timer = MyCountDownTimer(1500) {
                        UELogger.m("Display coordinates: $position")
                        UERepository.reportData(context, mPlacement.adID, it, position, size, 1)
                    }
                }

            }

            override fun onAdClicked(position: String, size: String) {
                mAdListener.onAdClicked()
                if (isClicked.not()) {
                    commodityTag?.also {
                        UELogger.m("click coordinates ," + position)
                        UERepository.reportData(context, mPlacement.adID, it, position, size, 2)
                        isClicked = true
                    }
                }
            }
        }
    }

    override fun destroy() {
        // Cancels the report timer first, then dismisses the dialog and releases the image.
        timer?.cancel()
        mInterstitialDialog?.dismiss()
        mInterstitialImg?.destroy()
    }

}
