/*
 * Loads and shows a custom splash ad. startLoad builds the splash view, then posts signed device
 * and app parameters to the custom ad API. A successful response is stored, the view loads the ad
 * file and replaces the container's contents, and its size is checked after layout. The event
 * object bound into the view forwards show, click and cancel events, reports data keyed by the
 * ad's tag, and on click acts on the ad type: download, wake up an app or open a website. appData,
 * mCookie and isClicked are set by the network callback or by clicks and read by later events;
 * startLoad must run before any response arrives.
 */
package com.brabevel.yesdk.comm.platform.personalise

import android.view.ViewGroup
import com.brabevel.yesdk.base.netwaork.UEHttpCallback
import com.brabevel.yesdk.base.netwaork.UEOkhttpUtils
import com.brabevel.yesdk.base.netwaork.YYBaseBean
import com.brabevel.yesdk.base.utils.EffectiveConfirm
import com.brabevel.yesdk.base.utils.YYAppUtils
import com.brabevel.yesdk.base.utils.YYUIUtils
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.comm.bean.PersonaliseAdMode
import com.brabevel.yesdk.comm.core.listener.YYCoreEvent
import com.brabevel.yesdk.comm.core.view.YYDownloadDialog
import com.brabevel.yesdk.comm.core.view.YYSplashView
import com.brabevel.yesdk.comm.event.YYSplashProxy
import com.brabevel.yesdk.comm.network.URL
import com.brabevel.yesdk.comm.platform.YYError
import com.brabevel.yesdk.comm.platform.getErrorCode
import com.brabevel.yesdk.comm.platform.getErrorInfo
import com.brabevel.yesdk.utils.MyCountDownTimer
import com.brabevel.yesdk.utils.UELogger
import com.brabevel.yesdk.utils.UESpUtils

class YYSplashPersonaliseController : YYSplashProxy() {
    private var mSplashView: YYSplashView? = null
    private var appData: PersonaliseAdMode? = null
    /**
     * Taken from the ad response cookie and passed to openWebsite when the ad is clicked.
     */
    private var mCookie: String? = null
    /**
     * Set after the first click is handled. Later clicks skip the click report and pass true to
     * wakeupApp and openWebsite.
     */
    private var isClicked = false
    private lateinit var mContainer: ViewGroup

    override fun startLoad(id: String?, container: ViewGroup) {
        // Assigned before the id check, so the success callback can always read it once startLoad
        // has run.
        this.mContainer = container
        // A blank id returns without creating a view or sending a request, and no error event is
        // raised.
        if (id.isNullOrBlank()) {
            UELogger.e("$tag Something happened ,THE ad id is null")
            return
        }

        mSplashView =
            YYSplashView(context, mPlacement, bindEventResult())

        requestSplashContent(id)
    }

    private fun requestSplashContent(id: String) {
        val httpCallback = object : UEHttpCallback<PersonaliseAdMode>() {
            override fun onReceiveCookie(cookie: String?) {
                mCookie = cookie
            }

            override fun success(result: PersonaliseAdMode?) {
                result?.let {
                    appData = it


                    // The view is attached to the container only after the resource is loaded and
                    // the size check is posted.
                    mSplashView?.loadResource(it.ad_file, null, 3)
                    verifySize()
                    mContainer.apply {
                        // Clearing the container first makes the splash view its only child.
                        removeAllViews()
                        addView(mSplashView?.getView())
                    }
                    return
                }

                // A null body is reported as NO_DATA through the same error channel as network
                // failures.
                val errorInfo = getErrorInfo(YYError.NO_DATA)
                mEvent.onError(11, errorInfo.code, errorInfo.msg)
            }

            override fun error(errType: Int, errCode: Int, errMsg: String?) {
                // Only HTTP and server error types reach mEvent; any other errType produces no
                // event.
                if (errType == YYBaseBean.HTTP_ERROR || errType == YYBaseBean.SERVER_ERROR) {
                    mEvent.onError(
                        11,
                        errCode,
                        errMsg
                    )
                }
            }
        }

        // Build the signed request parameters for the custom ad API
        val params = HashMap<String, String>()
        val yeId = UESpUtils.getString(context, "ye_id")
        // A missing ye_id makes the !! throw before any request is sent.
        UERepository.ParameterUtils.spliceCommonParams(yeId!!, params)
        UERepository.ParameterUtils.spliceOAID(context, params)
        UERepository.ParameterUtils.hasDeviceIdentifier(context, params)
        UERepository.ParameterUtils.spliceDeviceInfo(context, params)
        params["ad_id"] = id
        params["ad_type"] = "1"
        params["package_name"] = YYAppUtils.getPackageName(context)
        // The sign is computed last, over every parameter added above it, so any new parameter
        // must be added before this line.
        params["sign"] = UERepository.ParameterUtils.createSignValue(params)
        UEOkhttpUtils.post(URL.getAPI("ad/apicustom/ad")).setParams(params).request(httpCallback)
    }

    override fun destroy() {

    }

    private fun bindEventResult(): YYCoreEvent.SplashResult {
        return object : YYCoreEvent.SplashResult {
            /**
             * Kept on the callback object so that onCancel and detachedFromWindow can cancel the
             * pending show report.
             */
            var timer: MyCountDownTimer? = null

            override fun onCancel() {
                mAdListener.onAdCanceled()
                timer?.cancel()
            }

            override fun onShow(position: String, size: String) {
                mAdListener.onAdShow()

                UELogger.shownPlatform(tag, 10)

                // The show report (type 1) is scheduled only when the ad has a tag and runs when
                // the 2000 timer completes.
                appData?.tag?.let {
                    timer = MyCountDownTimer(2000) {
                        UELogger.m("Display coordinates: $position")
                        UERepository.reportData(context, mPlacement.adID, it, position, size, 1)
                    }
                }
            }

            override fun onClick(position: String, size: String) {
                mAdListener.onAdClicked()
                // onAdClicked fires on every click, but the click report (type 2) is sent only for
                // the first one.
                if (!isClicked) {
                    appData?.tag?.let {
                        UELogger.m("Click coordinates: $position")

                        UERepository.reportData(context, mPlacement.adID, it, position, size, 2)
                    }
                }
                // A null appData or an unmatched type matches no branch, so the appData!! calls
                // run only when appData is present.
                when (appData?.customadtype) {
                    PersonaliseAdMode.DOWNLOAD_APP -> {
                        mDownload()
                    }
                    PersonaliseAdMode.WAKEUP_APP -> {
                        wakeupApp(isClicked, appData?.ad_link, appData!!.link_id.toString(), appData?.pkgName)
                    }
                    PersonaliseAdMode.OPEN_WEBSITE -> {
                        openWebsite(isClicked, appData?.jumpWay, appData?.pkgName, appData?.ad_link, appData!!.link_id.toString(), mCookie)
                    }
                }
                isClicked = true
            }

            override fun detachedFromWindow() {
                timer?.cancel()
            }

            override fun onLoadError(errorCode: Int?, msg: String?) {
                mEvent.onError(11, errorCode, msg)
            }
        }
    }

    private fun mDownload() {
        val pkgName = appData?.appInfo?.packageName
        // Without a package name the click does nothing further.
        pkgName?.let {
            val launcher = context.packageManager.getLaunchIntentForPackage(it)
            // If the app is not installed, a download dialog is shown; otherwise its launch intent
            // is started.
            if (launcher == null) {
                val dialog = YYDownloadDialog(context, appData, mPlacement.adID, "1")

                dialog.show()

                // The splash countdown is paused while the dialog is visible and restarted when
                // the dialog is cancelled.
                if (dialog.isShowing) {
                    mSplashView?.getTimer()?.cancel()
                }

                dialog.setOnCancelListener { mSplashView?.startTimer() }
            } else context.startActivity(launcher)
        }
    }

    private fun verifySize() {
        val screemWidth = YYUIUtils.getScreenWidth(context)
        val screemHeight = YYUIUtils.getScreenHeight(context)

        mSplashView?.let { _splashView ->
            _splashView.getView().post {
                val viewWidth = _splashView.getView().width
                val viewHeight = _splashView.getView().height
                // For a 1080×2340 screen, the view must be exactly 1080 wide and at least 1755
                // (0.75 × 2340) tall. Otherwise the ad stays shown, and an illegal-size error and
                // a confirm message are raised.
                if (screemWidth != viewWidth || screemHeight * 0.75 > viewHeight) {
                    mAdListener.onError(
                        getErrorCode(YYError.SP_ILLEGAL_SIZE),
                        "开屏广告位尺寸不合法"
                    )
                    EffectiveConfirm.confirm("广告位尺寸不合法，请严格按照规定尺寸进行展示")
                }
            }
        }
    }
}
