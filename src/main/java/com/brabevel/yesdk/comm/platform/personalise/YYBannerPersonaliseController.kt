/*
 * Loads a custom banner ad for one placement. startLoad builds a YYBannerView wired to the
 * callbacks from bindEventResult, then posts a signed request to the ad/apicustom/ad endpoint. A
 * successful response is kept in adData and its ad_file is handed to the view, while failures go
 * to mEvent.onError. The view callbacks forward show, click and close to mAdListener, send show
 * and click tracking through UERepository.reportData, and run the action chosen by the ad's
 * customadtype. The network callback writes adData and mCookie, and the view callbacks read them.
 */
package com.brabevel.yesdk.comm.platform.personalise

import android.view.View
import com.brabevel.yesdk.base.netwaork.UEHttpCallback
import com.brabevel.yesdk.base.netwaork.UEOkhttpUtils
import com.brabevel.yesdk.base.netwaork.YYBaseBean
import com.brabevel.yesdk.base.utils.YYAppUtils
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.comm.bean.PersonaliseAdMode
import com.brabevel.yesdk.comm.core.listener.YYCoreEvent
import com.brabevel.yesdk.comm.core.view.YYBannerView
import com.brabevel.yesdk.comm.event.YYBannerProxy
import com.brabevel.yesdk.comm.network.URL
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorInfo
import com.brabevel.yesdk.utils.MyCountDownTimer
import com.brabevel.yesdk.utils.UELogger
import com.brabevel.yesdk.utils.UESpUtils

class YYBannerPersonaliseController : YYBannerProxy() {
    private var mBannerView: YYBannerView? = null
    /**
     * Stays null until a non-null response arrives, so until then a click only notifies the
     * listener and a show schedules no report.
     */
    private var adData: PersonaliseAdMode? = null
    /**
     * Turns true after the first click and is never reset, so the click report is sent at most
     * once, while the customadtype action runs on every click.
     */
    private var isClicked = false
    /**
     * Cookie from the ad response, passed on to openWebsite; a null cookie is kept as an empty
     * string.
     */
    private var mCookie = ""

    override fun startLoad(id: String?) {
        // A null or blank id is only logged: no view is created, no request is sent and no error
        // event is raised.
        if (!id.isNullOrBlank()) {
            // The view is created before the request so that success has a target for
            // loadResource.
            mBannerView = YYBannerView(context, mPlacement.width, mPlacement.height, bindEventResult())
            getBannerAdInfo(id)
        } else {
            UELogger.e("$tag Something happened ,THE ad id is null")
        }
    }

    /**
     * 获取广告资源
     */
    private fun getBannerAdInfo(id: String) {
        val responseCallBack: UEHttpCallback<PersonaliseAdMode> =
            object : UEHttpCallback<PersonaliseAdMode>() {
                override fun onReceiveCookie(cookie: String?) {
                    mCookie = cookie ?: ""
                }

                override fun success(result: PersonaliseAdMode?) {
                    // A successful call with no body is reported as a NO_DATA error rather than
                    // ignored.
                    if (result == null) {
                        val errorInfo = getErrorInfo(YYError.NO_DATA)
                        mEvent?.onError(
                            11,
                            errorInfo.code, errorInfo.msg
                        )
                    } else {
                        mBannerView?.loadResource(result.ad_file, null, 3)
                        adData = result
                    }
                }

                override fun error(errType: Int, errCode: Int, errMsg: String?) {
                    // Only HTTP and server errors reach mEvent; any other error type is dropped
                    // without a callback.
                    if (errType == YYBaseBean.HTTP_ERROR || errType == YYBaseBean.SERVER_ERROR) {
                        mEvent?.onError(11, errCode, errMsg)
                    }
                }
            }
        val params = HashMap<String, String>()
        // ye_id must already be stored, because a null result throws at the !! operator.
        val yeId = UESpUtils.getString(context, "ye_id")!!
        UERepository.ParameterUtils.spliceCommonParams(yeId, params)
        UERepository.ParameterUtils.spliceOAID(context, params)
        UERepository.ParameterUtils.hasDeviceIdentifier(context, params)
        UERepository.ParameterUtils.spliceDeviceInfo(context, params)
        params["ad_id"] = id
        params["ad_type"] = "3"
        val packName = YYAppUtils.getPackageName(context)
        params["package_name"] = packName
        // The sign is computed over every parameter added so far and is put in last, so it is not
        // part of its own input; any parameter added after this line would not be signed.
        params["sign"] = UERepository.ParameterUtils.createSignValue(params)
        UEOkhttpUtils.post(URL.getAPI("ad/apicustom/ad"))
            .setParams(params).request(responseCallBack)
    }

    private fun bindEventResult(): YYCoreEvent.BannerResult {
        return object : YYCoreEvent.BannerResult {
            private var countDownTimer: MyCountDownTimer? = null
            override fun onAdLoad(view: View) {
                mAdListener.onLoaded(view)
            }

            override fun onAdShow(position: String, size: String) {
                mAdListener.onShow()
                UELogger.shownPlatform(tag, 11)
                // This local tag shadows the proxy's tag: the line above logs the proxy's tag, and
                // the report below uses the ad's tag.
                val tag = adData?.tag
                if (tag != null) {
                    // The show report runs through a MyCountDownTimer, which onAdClosed cancels.
                    countDownTimer = MyCountDownTimer(1000) {
                        UELogger.m("Display coordinates: $position")
                        UERepository.reportData(
                            context, mPlacement.adID, tag,
                            position, size, 1
                        )
                    }
                }
            }

            override fun onAdClick(position: String, size: String) {
                mAdListener.onClicked()
                // This guard also makes the adData!! calls below non-null.
                if (adData == null) return
                //避免重复上报
                if (!isClicked) {
                    val tag = adData?.tag
                    if (tag != null) {
                        UELogger.m("click coordinates ,$position")
                        UERepository.reportData(
                            context, mPlacement.adID, tag,
                            position, size, 2
                        )
                    }
                }
                val type = adData?.customadtype
                when (type) {
                    PersonaliseAdMode.DOWNLOAD_APP -> downloadApp(adData)
                    // On the first click isClicked is still false here, because it is set only
                    // after the action runs.
                    PersonaliseAdMode.WAKEUP_APP -> wakeupApp(isClicked, adData?.ad_link, adData!!.link_id.toString(), adData?.pkgName)
                    PersonaliseAdMode.OPEN_WEBSITE -> openWebsite(isClicked, adData?.jumpWay, adData?.pkgName, adData?.ad_link, adData!!.link_id.toString(), mCookie)
                }
                isClicked = true
            }

            override fun onShowAdOverLay() {
                mAdListener.onShowAdOverLay()
            }

            override fun onAdClosed() {
                countDownTimer?.cancel()
                mAdListener.onClosed()
            }

            override fun onLoadError(errorCode: Int?, msg: String?) {
                mEvent?.onError(11, errorCode, msg)
            }
        }
    }

    override fun destroy() {
        mBannerView?.destroy()
    }

}
