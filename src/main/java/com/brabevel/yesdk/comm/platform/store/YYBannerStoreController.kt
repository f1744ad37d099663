/*
 * Fetches a store banner ad and passes the banner view's events on to the SDK listeners. startLoad
 * builds a YYBannerView wired to the callback object from bindEventResult, then getBannerAdInfo
 * asks UERepository for the ad with type "3". On success the view gets the file and link, and the
 * returned tag is kept. The show and click callbacks need that tag to send reports, so nothing is
 * reported until a request has succeeded.
 */
package com.brabevel.yesdk.comm.platform.store

import android.view.View
import com.brabevel.yesdk.base.netwaork.UEHttpCallback
import com.brabevel.yesdk.base.netwaork.YYBaseBean
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.comm.bean.CustomAdMode
import com.brabevel.yesdk.comm.core.listener.YYCoreEvent
import com.brabevel.yesdk.comm.core.view.YYBannerView
import com.brabevel.yesdk.comm.event.YYBannerProxy
import com.brabevel.yesdk.utils.MyCountDownTimer
import com.brabevel.yesdk.utils.UELogger

internal class YYBannerStoreController : YYBannerProxy() {

    /**
     * Created in startLoad before the request starts, so the success callback has a view to feed;
     * stays null when the id is blank.
     */
    private var mBannerView: YYBannerView? = null

    /**
     * Tag from the last successful response; while it is null, display and click reports are
     * skipped.
     */
    private var commodityTag: String? = null
    /**
     * Becomes true only after a click report is actually sent, so a click that arrives before the
     * tag exists does not use up the single report.
     */
    private var isClicked = false

    override fun startLoad(id: String?) {
        // A null, empty or whitespace id only logs; no view is built and mEvent gets no error.
        if (id.isNullOrBlank().not()) {
            mBannerView = YYBannerView(
                context,
                mPlacement.width,
                mPlacement.height,
                bindEventResult()
            )
            getBannerAdInfo(id!!)
        } else {
            UELogger.e("$tag Something happened ,THE ad id is null")
        }
    }

    private fun getBannerAdInfo(id: String) {
        UERepository.getStoreAlliance(
            context,
            id,
            "3",
            object : UEHttpCallback<CustomAdMode>() {
                override fun success(result: CustomAdMode?) {
                    if (null != result) {
                        mBannerView?.loadResource(result.ad_file, result.ad_link, 1)
                        commodityTag = result.tag
                    } else {
                        mEvent?.onError(
                            10,
                            -203,
                            "数据请求或解析失败"
                        )
                    }
                }

                override fun error(errType: Int, errCode: Int, errMsg: String?) {
                    // Only the server and HTTP error types reach mEvent; any other errType
                    // produces no callback.
                    when {
                        errType == YYBaseBean.SERVER_ERROR -> {
                            mEvent?.onError(
                                10,
                                errCode,
                                errMsg
                            )
                        }
                        errType == YYBaseBean.HTTP_ERROR -> {
                            mEvent?.onError(
                                10,
                                errCode,
                                errMsg
                            )
                        }
                    }
                }
            })
    }


    private fun bindEventResult(): YYCoreEvent.BannerResult {
        return object : YYCoreEvent.BannerResult {

            /**
             * Kept on the callback object so onAdClosed can cancel the display-report timer
             * created in onAdShow.
             */
            private var timer: MyCountDownTimer? = null

            override fun onLoadError(errorCode: Int?, msg: String?) {
                mEvent?.onError(10, errorCode, msg)
            }

            override fun onAdLoad(view: View) {
                mAdListener.onLoaded(view)
            }

            override fun onAdShow(position: String, size: String) {
                mAdListener.onShow()
                UELogger.shownPlatform(tag, 10)
                // The listener hears about the show every time, but a report timer is created only
                // when a tag is present.
                commodityTag?.also {
                    timer = MyCountDownTimer(1000) {
                        UELogger.m("Display coordinates: $position")
                        UERepository.reportData(context, mPlacement.adID, it, position, size, 1)
                    }
                }
            }

            override fun onAdClick(position: String, size: String) {
                mAdListener.onClicked()
                // Every click notifies the listener, but at most one click report goes out for
                // this controller.
                if (isClicked.not()) {
                    commodityTag?.also {
                        UELogger.m("click coordinates ," + position)
                        UERepository.reportData(context, mPlacement.adID, it, position, size, 2)
                        isClicked = true
                    }
                }
            }

            override fun onShowAdOverLay() {
                mAdListener.onShowAdOverLay()
            }

            override fun onAdClosed() {
                timer?.cancel()
                mAdListener.onClosed()
            }
        }
    }

    override fun destroy() {
        mBannerView?.destroy()
    }

}
