/*
 * Shows a custom interstitial ad in a dialog. loadAd sizes a YYUniversalDialog and a
 * YYInterstitialStoreImg for the placement's orientation, attaches the close listener and posts a
 * signed request to ad/apicustom/ad. On success the listener learns the ad loaded, the image gets
 * the ad_file and the response is kept in appData; show() later puts the image into the dialog
 * only if the image reports itself valid. The image callbacks send show and click tracking through
 * UERepository.reportData and run the action for the ad's customadtype. The shared timer holds the
 * delayed show report and is cancelled on load error, on close and in destroy.
 */
package com.brabevel.yesdk.comm.platform.personalise

import com.brabevel.yesdk.base.netwaork.UEHttpCallback
import com.brabevel.yesdk.base.netwaork.UEOkhttpUtils
import com.brabevel.yesdk.base.netwaork.YYBaseBean
import com.brabevel.yesdk.base.utils.DensityUtil
import com.brabevel.yesdk.base.utils.YYAppUtils
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.comm.bean.PersonaliseAdMode
import com.brabevel.yesdk.comm.core.listener.YYCoreEvent
import com.brabevel.yesdk.comm.core.view.YYInterstitialStoreImg
import com.brabevel.yesdk.comm.core.view.YYUniversalDialog
import com.brabevel.yesdk.comm.event.YYInterstitialProxy
import com.brabevel.yesdk.comm.network.URL
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorInfo
import com.brabevel.yesdk.utils.MyCountDownTimer
import com.brabevel.yesdk.utils.UELogger
import com.brabevel.yesdk.utils.UESpUtils

/**
 * @description 个性化插屏广告
 */
class YYInterstitialPersonaliseController : YYInterstitialProxy() {
    /**
     * Written by onAdShow, and cancelled by onLoadError, onCancel and destroy.
     */
    private var timer: MyCountDownTimer? = null
    private var mInterstitialImg: YYInterstitialStoreImg? = null
    private var mInterstitialDialog: YYUniversalDialog? = null
    private var appData: PersonaliseAdMode? = null
    /**
     * Set after the first click and never reset, so the click report goes out once while the click
     * action repeats on every click.
     */
    private var isClicked = false
    /**
     * Cookie from the ad response, later handed to openWebsite; a null cookie becomes an empty
     * string.
     */
    private var mCookie = ""

    override fun loadAd(id: String) {
        // The vertical layout is 345 by 629.3333 dp and the horizontal one 354 by 194.0625 dp.
        // Both are converted to pixels, and the dialog and the image share the same size.
        if (mPlacement.vertical) {
            val dialogWidth = DensityUtil.dip2px(context,345f)
            val dialogHeight = DensityUtil.dip2px(context, 629.3333f)

            mInterstitialDialog = YYUniversalDialog(context, dialogWidth, dialogHeight)
            mInterstitialImg = YYInterstitialStoreImg(context, dialogWidth, dialogHeight, bindEventResult())
        } else {
            val dialogWidth = DensityUtil.dip2px(context,354f)
            val dialogHeight = DensityUtil.dip2px(context,194.0625f)

            mInterstitialDialog = YYUniversalDialog(context, dialogWidth, dialogHeight)
            mInterstitialImg = YYInterstitialStoreImg(context, dialogWidth, dialogHeight, bindEventResult())
        }

        // The close listener is attached before the request, so a close can be handled even if the
        // response has not arrived.
        mInterstitialDialog?.setCloseClickListener(bindCloseClickListener())
        getInterstitialInfo(id)
    }
    /**
     * 获取插屏资源
     */
    private fun getInterstitialInfo(id: String) {
        val responseCallBack: UEHttpCallback<PersonaliseAdMode> =
            object : UEHttpCallback<PersonaliseAdMode>() {
                override fun onReceiveCookie(cookie: String?) {
                    mCookie = cookie ?: ""
                }
                override fun success(result: PersonaliseAdMode?) {
                    if (result == null) {
                        val errorInfo = getErrorInfo(YYError.NO_DATA)
                        // A null body is turned into a NO_DATA error.
                        mEvent.onError(11, errorInfo.code, errorInfo.msg)
                    } else {
                        // onAdLoaded fires before the image gets its resource and before appData
                        // is set.
                        mAdListener.onAdLoaded()
                        mInterstitialImg?.setResource(result.ad_file,"download")
                        appData = result
                    }
                }

                override fun error(errType: Int, errCode: Int, errMsg: String?) {
                    // Error types other than HTTP or server errors are dropped silently.
                    if (errType == YYBaseBean.HTTP_ERROR || errType == YYBaseBean.SERVER_ERROR) {
                        mEvent.onError(11,errCode,errMsg)
                    }
                }

            }
        val params = HashMap<String, String>()
        // Requires ye_id in shared preferences; a null value throws at the !! operator.
        val yeId = UESpUtils.getString(context, "ye_id")!!
        UERepository.ParameterUtils.spliceCommonParams(yeId, params)
        UERepository.ParameterUtils.spliceOAID(context, params)
        UERepository.ParameterUtils.hasDeviceIdentifier(context, params)
        UERepository.ParameterUtils.spliceDeviceInfo(context, params)
        params["ad_id"] = id
        // Same request shape as the banner controller except for this ad_type value.
        params["ad_type"] = "2"
        val packName = YYAppUtils.getPackageName(context)
        params["package_name"] = packName
        // Added after every other parameter so the sign covers them all and excludes itself.
        params["sign"] = UERepository.ParameterUtils.createSignValue(params)

        UEOkhttpUtils.post(URL.getAPI("ad/apicustom/ad"))
            .setParams(params).request(responseCallBack)
    }

    private fun bindEventResult(): YYCoreEvent.InterstitialResult {
        return object : YYCoreEvent.InterstitialResult {
            override fun onLoadError(errorCode: Int?, msg: String?) {
                // Cancelling here drops any pending show report once the image fails to load.
                if (null != timer) {
                    timer!!.cancel()
                }
                mEvent.onError(11, errorCode, msg)
            }

            override fun onAdCached() {
                mAdListener.onAdCached()
            }

            override fun onAdShow(position: String, size: String) {
                mAdListener.onAdShow()
                UELogger.shownPlatform(tag, 11)
                // This local tag shadows the proxy's tag used on the line above; the report uses
                // the ad's tag.
                val tag = appData?.tag
                if (tag != null) {
                    // The show report is scheduled through MyCountDownTimer with 1500, compared
                    // with 1000 in the banner controller.
                    timer = MyCountDownTimer(1500) {
                        UELogger.m("Display coordinates: $position")
                        UERepository.reportData(
                            context, mPlacement.adID, tag,
                            position, size, 1
                        )
                    }
                }
            }

            override fun onAdClicked(position: String, size: String) {
                mAdListener.onAdClicked()
                if (!isClicked) {
                    val tag = appData?.tag
                    if (tag != null) {
                        UELogger.m("click coordinates ,$position")
                        UERepository.reportData(
                            context, mPlacement.adID, tag,
                            position, size, 2
                        )
                    }

                }
                val type = appData?.customadtype
                when (type) {
                    PersonaliseAdMode.DOWNLOAD_APP -> downloadApp(appData)
                    // isClicked is still false on the first click, so wakeupApp and openWebsite
                    // can tell a first click from a repeat.
                    PersonaliseAdMode.WAKEUP_APP -> wakeupApp(isClicked, appData?.ad_link, appData!!.link_id.toString(), appData?.pkgName)
                    PersonaliseAdMode.OPEN_WEBSITE -> openWebsite(isClicked, appData?.jumpWay, appData?.pkgName, appData?.ad_link, appData!!.link_id.toString(), mCookie)
                }
                isClicked = true
            }
        }
    }

    private fun bindCloseClickListener(): YYUniversalDialog.IMBInterstitialListener {
        return object : YYUniversalDialog.IMBInterstitialListener {
            override fun onCancel() {
                // Closing cancels the pending show report before telling the listener the ad
                // closed.
                if (null != timer) {
                    timer!!.cancel()
                }
                mAdListener.onAdClosed()
            }
        }
    }

    override fun show() {
        if (mInterstitialImg != null) {
            // Nothing is shown, and no callback is raised, when no image exists or the image is
            // not valid.
            val isValid = mInterstitialImg!!.isValid()
            if (isValid) {
                mInterstitialDialog?.show()
                // The dialog is shown first and the image view is attached to it afterwards.
                mInterstitialDialog?.setAdView(mInterstitialImg!!)
            }
        }
    }

    override fun destroy() {
        timer?.cancel()
        // Cleared so that later callbacks find no timer to cancel.
        timer = null
        mInterstitialDialog?.dismiss()
    }
}
