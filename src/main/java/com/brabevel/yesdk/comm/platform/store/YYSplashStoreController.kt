/*
 * Fetches a store splash ad, places its view in the caller's container and passes its events on.
 * startLoad stores the container and, for a non-blank id, builds a YYSplashView bound to
 * bindEventResult before requesting type "1". On success the view loads the file and link, the tag
 * is kept, a deferred size check is queued, and the container's children are replaced by the
 * splash view. Show and click callbacks send reports with the tag. Cancel or detach stops the
 * display timer.
 */
package com.brabevel.yesdk.comm.platform.store

import android.view.ViewGroup
import com.brabevel.yesdk.base.netwaork.UEHttpCallback
import com.brabevel.yesdk.base.utils.EffectiveConfirm
import com.brabevel.yesdk.base.utils.YYUIUtils
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.comm.bean.CustomAdMode
import com.brabevel.yesdk.comm.core.listener.YYCoreEvent
import com.brabevel.yesdk.comm.core.view.YYSplashView
import com.brabevel.yesdk.comm.event.YYSplashProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.utils.MyCountDownTimer
import com.brabevel.yesdk.utils.UELogger

internal class YYSplashStoreController : YYSplashProxy() {

    /**
     * Set at the start of startLoad even when the id is blank, and read only in the success
     * callback, so that callback never sees it uninitialised.
     */
    private lateinit var mContainer: ViewGroup

    private var mSplashView: YYSplashView? = null

    private var commodityTag: String? = null

    /**
     * Set only after a click report is sent, which keeps the report to one per controller.
     */
    private var isClicked = false

    override fun startLoad(id: String?, container: ViewGroup) {
        mContainer = container
        // A blank or null id only logs; no view is built and no request is made.
        if (id.isNullOrBlank().not()) {
            mSplashView = YYSplashView(context, mPlacement, bindEventResult())
            requestSplashContent(id!!)
        } else {
            UELogger.e("$tag Something happened ,THE ad id is null")
        }
    }

    private fun requestSplashContent(id: String) {
        UERepository.getStoreAlliance(
            context,
            id,
            "1",
            object : UEHttpCallback<CustomAdMode>() {
                override fun success(result: CustomAdMode?) {
                    if (result != null) {
                        mSplashView?.loadResource(result.ad_file, result.ad_link, 1)
                        commodityTag = result.tag
                        verifySize()
                        // Removes whatever the container held, so the splash view is its only
                        // child.
                        mContainer.removeAllViews()
                        mContainer.addView(mSplashView?.getView())
                    } else {
                        mEvent?.onError(
                            10,
                            -203,
                            "数据请求或解析失败"
                        )
                    }
                }

                override fun error(errType: Int, errCode: Int, errMsg: String?) {
                    // Every error type is forwarded, with the code and message passed through
                    // unchanged.
                    mEvent?.onError(10, errCode, errMsg)
                }
            })
    }

    private fun bindEventResult(): YYCoreEvent.SplashResult {
        return object : YYCoreEvent.SplashResult {

            /**
             * Kept on the callback object so onCancel and detachedFromWindow can cancel the
             * display-report timer started in onShow.
             */
            private var timer: MyCountDownTimer? = null

            override fun onLoadError(errorCode: Int?, msg: String?) {
                mEvent?.onError(10, errorCode, msg)
            }

            override fun onCancel() {
                mAdListener.onAdCanceled()
                timer?.cancel()
            }

            override fun onShow(position: String, size: String) {
                mAdListener.onAdShow()
                UELogger.shownPlatform(tag, 10)
                commodityTag?.also {
                    // Given 2 * 1000 and the display-report block, and only when a tag is present.
                    timer = MyCountDownTimer(2 * 1000) {
                        UELogger.m("Display coordinates: $position")
                        UERepository.reportData(context, mPlacement.adID, it, position, size, 1)
                    }
                }
            }

            override fun onClick(position: String, size: String) {
                mAdListener.onAdClicked()
                // Every click reaches the listener, but only the first click made while a tag
                // exists is reported.
                if (isClicked.not()) {
                    commodityTag?.also {
                        UELogger.m("Click coordinates: $position")
                        UERepository.reportData(context, mPlacement.adID, it, position, size, 2)
                        isClicked = true
                    }
                }
            }

            override fun detachedFromWindow() {
                // Leaving the window also cancels the display report, so a view removed without
                // onCancel stops it too.
                timer?.cancel()
            }
        }
    }

    /**
     * 开屏尺寸检测
     */
    private fun verifySize() {
        // Screen size is read when the method is called; the view's own size is read later, inside
        // the posted block.
        val screenWidth = YYUIUtils.getScreenWidth(context)
        val screenHeight = YYUIUtils.getScreenHeight(context)
        mSplashView?.let {
            // Posting defers the size read until after the success callback has added the view to
            // the container.
            it.getView().post {
                val width = it.getView().width
                val height = it.getView().height
                // Width must equal the screen width exactly, and height must be at least three
                // quarters of the screen height. For example, on a 1080 by 2400 screen a 1080 by
                // 1700 view fails because 2400 * 0.75 = 1800 > 1700, while 1080 by 1800 passes.
                if (screenWidth != width || screenHeight * 0.75 > height) {
                    mAdListener.onError(
                        getErrorCode(YYError.SP_ILLEGAL_SIZE),
                        "开屏广告位尺寸不合法"
                    )
                    // Besides sending the listener error, the message is passed to
                    // EffectiveConfirm.confirm.
                    EffectiveConfirm.confirm("广告位尺寸不合法，请严格按照规定尺寸进行展示")
                }
            }
        }
    }

    override fun destroy() {
    }

}
