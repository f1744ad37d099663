/*
 * Loads a banner ad for a placement id. startLoad builds a YYBannerView sized from mPlacement,
 * then requests a custom ad of type "3" for the stored YOUE_ID user and passes the returned file,
 * link and jump mode to the view. Every callback from the view is passed straight on to
 * mAdListener. The view must exist before the request, because the success callback loads into
 * mBannerView.
 */
package com.brabevel.yesdk.comm.platform.yy

import android.view.View
import com.brabevel.yesdk.base.netwaork.UEHttpCallback
import com.brabevel.yesdk.base.netwaork.YYBaseBean
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.comm.bean.CustomAdMode
import com.brabevel.yesdk.comm.core.listener.YYCoreEvent
import com.brabevel.yesdk.comm.core.view.YYBannerView
import com.brabevel.yesdk.comm.event.YYBannerProxy
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorInfo
import com.brabevel.yesdk.utils.UELogger
import com.brabevel.yesdk.utils.UESpUtils

internal class YYBannerController() : YYBannerProxy(){

    private var mBannerView: YYBannerView? = null

    override fun startLoad(id: String?) {
        if (!id.isNullOrBlank()) {
            // The view is created before the request so that success has a target. A blank or null
            // id creates no view, makes no request and only logs.
            mBannerView = YYBannerView(context, mPlacement.width, mPlacement.height, bindEventResult())
            getBannerAdInfo(id)
        } else {
            UELogger.e("$tag Something happened ,THE ad id is null")
        }
    }

    private fun getBannerAdInfo(id: String?) {
        val uid = UESpUtils.getString(context, UESpUtils.YOUE_ID)
        // uid!! throws when no YOUE_ID has been saved.
        UERepository.requestCustomAd(context, uid!!, id, "3", object : UEHttpCallback<CustomAdMode>() {
            override fun success(result: CustomAdMode?) {
                if (result != null) {
                    mBannerView?.loadResource(result.ad_file, result.ad_link, result.jump_way)
                } else {
                    val error = YYError.NO_DATA.getErrorInfo()
                    UELogger.w("$tag AdPlacement Exception: ${error.code} msg:${error.msg}")
                    this@YYBannerController.mAdListener.onError(error.code, error.msg)
                }
            }

            override fun error(errType: Int, errCode: Int, errMsg: String?) {
                // Other error types are only logged, so the listener hears nothing about them.
                if (errType == YYBaseBean.SERVER_ERROR || errType == YYBaseBean.HTTP_ERROR) {
                    this@YYBannerController.mAdListener.onError(errCode, errMsg)
                }
                UELogger.i("$tag Module-YY Error:$errCode msg: $errMsg")
            }
        })
    }

    private fun bindEventResult() = object : YYCoreEvent.BannerResult{
        override fun onLoadError(errorCode: Int?, msg: String?) {
            mAdListener.onError(errorCode, msg)
        }

        override fun onAdLoad(view: View){
            mAdListener.onLoaded(view)
        }

        override fun onAdShow(position: String, size: String) {
            mAdListener.onShow()
        }

        override fun onAdClick(position: String, size: String) {
           mAdListener.onClicked()
        }

        override fun onShowAdOverLay() {
            mAdListener.onShowAdOverLay()
        }

        override fun onAdClosed() {
            mAdListener.onClosed()
        }
    }

    /**
     * When no view was ever created this returns Unit and does nothing.
     */
    override fun destroy() =  mBannerView?.destroy() ?: Unit

}
