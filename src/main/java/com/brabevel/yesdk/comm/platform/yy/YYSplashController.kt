/*
 * Loads a splash ad into a container the caller supplies. It creates a YYSplashView from
 * mPlacement, requests a custom ad of type "1", and on success loads the resource, schedules a
 * size check and swaps the container's contents for the splash view. Every transport error goes to
 * mAdListener, whatever its type. View callbacks go to the listener, except detachedFromWindow.
 * destroy does nothing.
 */
package com.brabevel.yesdk.comm.platform.yy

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
import com.brabevel.yesdk.comm.platform.getErrorInfo
import com.brabevel.yesdk.utils.UELogger
import com.brabevel.yesdk.utils.UESpUtils

internal class YYSplashController() : YYSplashProxy() {

    private lateinit var mContainer: ViewGroup
    private var splashView: YYSplashView? = null

    override fun startLoad(id: String?, container: ViewGroup) {
        // Stored before the id check, so the lateinit field is set on every call; the success
        // callback reads it later.
        mContainer = container
        if (id.isNullOrEmpty()) {
            UELogger.e("$tag Something happened ,THE ad id is null")
        } else {
            splashView = YYSplashView(context, mPlacement, bindEventResult())
            getSplashAdContent(id)
        }
    }

    private fun getSplashAdContent(id: String?){
        val uid = UESpUtils.getString(context, UESpUtils.YOUE_ID)
        // uid!! throws when no YOUE_ID has been saved.
        UERepository.requestCustomAd(context,uid!!, id,"1", object : UEHttpCallback<CustomAdMode>() {
            override fun success(result: CustomAdMode?) {
                if(result != null){
                    splashView?.loadResource(result.ad_file, result.ad_link, result.jump_way)
                    // verifySize only posts its check, so the view's width and height are read
                    // after the addView below has attached it.
                    verifySize()
                    mContainer.removeAllViews()
                    mContainer.addView(splashView?.getView())
                }else{
                    val error = YYError.NO_DATA.getErrorInfo()
                    UELogger.w("$tag AdPlacement Exception: ${error.code} msg:${error.msg}")
                    // A null result reports the fixed code -203 with its own message; the NO_DATA
                    // info is only logged.
                    mAdListener.onError(-203,"数据请求失败或解析异常")
                }
            }

            override fun error(errType: Int, errCode: Int, errMsg: String?) {
                mAdListener.onError(errCode,errMsg)
                UELogger.i("$tag Module-YY Error:$errCode msg: $errMsg")
            }

        })
    }

    /**
     * Runs after layout because it is posted to the view's queue. The view passes only if its
     * width equals the screen width and its height is at least 75% of the screen height. For
     * example, on a 1080x1920 screen the height must reach 1440, so a 1080x1400 view fails.
     */
    private fun verifySize(){
        val screenWidth = YYUIUtils.getScreenWidth(context)
        val screenHeight= YYUIUtils.getScreenHeight(context)

        splashView?.let {
            it.getView().post {
                val width =  it.getView().width
                val height = it.getView().height

                if (screenWidth != width || screenHeight * 0.75 > height) {
                    // A failure does not remove the view. It reports SP_ILLEGAL_SIZE to the
                    // listener and also calls EffectiveConfirm.confirm.
                    mAdListener.onError(YYError.SP_ILLEGAL_SIZE.getErrorCode(),"开屏广告位尺寸不合法")
                   EffectiveConfirm.confirm("广告位尺寸不合法，请严格按照规定尺寸进行展示")
                }
            }
        }
    }

    private fun bindEventResult() = object : YYCoreEvent.SplashResult{
        override fun onLoadError(errorCode: Int?, msg: String?) {
            mAdListener.onError(errorCode,msg)
        }

        override fun onCancel() {
            mAdListener.onAdCanceled()
        }

        override fun onShow(position: String, size: String) {
            mAdListener.onAdShow()
        }

        override fun onClick(position: String, size: String) {
            mAdListener.onAdClicked()
        }

        override fun detachedFromWindow() { }
    }

    override fun destroy() { }

}
