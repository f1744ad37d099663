/*
 * Base class for splash ad implementations. setConfig stores the activity, placement, listener and
 * error callback, and the shared helpers use that activity and the placement's adID to send the
 * user out of the ad. wakeupApp opens a deep link or falls back to a market page, openWebsite uses
 * the in-app web activity or an external browser, and downloadApp launches an installed app or
 * shows a download dialog. UERepository reports carry type "1" and are sent only when isClicked is
 * false. setConfig must come first, because every helper reads its lateinit fields.
 */
package com.brabevel.yesdk.comm.event

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.brabevel.yesdk.base.utils.YYAppUtils
import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.comm.bean.PersonaliseAdMode
import com.brabevel.yesdk.comm.core.view.YYDownloadDialog
import com.brabevel.yesdk.comm.core.view.YYWebViewActivity
import com.brabevel.yesdk.listener.SplashListener
import com.brabevel.yesdk.listener.UEDownloadConfirmListener
import com.brabevel.yesdk.utils.UELogger

abstract class YYSplashProxy {
    val tag = "splashAds"

    lateinit var context: Activity
        protected set
    lateinit var mPlacement: AdPlacement
        protected set

    lateinit var mAdListener: SplashListener
        protected set

    lateinit var mEvent: UEInternalEventListener
        protected set

    //setConfig
    fun setConfig(
        context: Activity,
        adConfig: AdPlacement,
        adListener: SplashListener,
        eventListener: UEInternalEventListener
    ) {

        this.context = context
        this.mPlacement = adConfig
        this.mAdListener = adListener
        this.mEvent = eventListener

    }

    /******************************************唤醒相关******************************************/
    fun wakeupApp(isClicked: Boolean, link: String?, linkId: String?, pkgName: String?) {
        // A null link skips everything, including the report, and the link is opened only when
        // checkPackage accepts pkgName.
        if (link != null) {
            //如果可以打开直接打开
            if (YYAppUtils.checkPackage(context, pkgName)) {

                try {
                    val lp = Uri.parse(link)
                    val it = Intent(Intent.ACTION_VIEW, lp)
                    it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(it)

                    // The success report is sent only after startActivity returns; if it throws,
                    // the catch reports failure instead, so one outcome is reported per call.
                    if (!isClicked) {
                        UERepository.reportWakeup(
                            this.context, true, linkId!!,
                            mPlacement.adID,
                            "1"
                        )
                    }
                } catch (e: Throwable) {
                    if (!isClicked) {
                        UERepository.reportWakeup(
                            this.context, false, linkId!!,
                            mPlacement.adID,
                            "1"
                        )
                    }

                    UELogger.e("$tag scheme link exception")
                    e.printStackTrace()
                }

            } else {
                // When the package check fails, the wakeup is reported as failed before the market
                // fallback is tried, whatever that fallback does.
                if (!isClicked) {
                    UERepository.reportWakeup(
                        this.context, false, linkId!!,
                        mPlacement.adID,
                        "1"
                    )
                }

                //包名不为空且没有安装客户端的时候跳转到market中的app详情页
                if (pkgName != null && !pkgName.isBlank()) {
                    try {
                        val lp = Uri.parse("market://details?id=$pkgName")
                        val it = Intent(Intent.ACTION_VIEW, lp)
                        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(it)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    protected fun downloadApp(data: PersonaliseAdMode?) {
        // 没有安装和安装但打不开时，可以申请安装
        data?.appInfo?.packageName?.also {
            // Null data, appInfo or packageName does nothing; a null launch intent means no
            // launchable activity for that package, so the download dialog is shown instead.
            val launchIntent = context.packageManager.getLaunchIntentForPackage(it)
            if (launchIntent == null) {
                YYDownloadDialog(context, data, mPlacement.adID, "1").show()
            } else {
                context.startActivity(launchIntent)
            }
        }
    }

    /******************************************网站相关******************************************/
    //点击跳转处
    fun openWebsite(
        isClicked: Boolean,
        jumpWay: Int?,
        planB: String?,
        adLink: String?,
        linkId: String,
        cookie: String?
    ) {
        // A null or blank adLink only logs. Otherwise jumpWay 1 uses the in-app web activity, 2
        // the external browser, and any other value, including null, does nothing.
        if (adLink != null && adLink.isNotBlank()) {
            //jump_way==1跳转到内嵌
            if (jumpWay == 1) {
                val intent = Intent(context, YYWebViewActivity::class.java)
                intent.putExtra("yy_url", adLink)

                val bundle = Bundle()
                // When isClicked is true the bundle stays empty and only yy_url reaches the web
                // activity; otherwise the backup URL (if not blank), ad id, type "3", link id and
                // cookie are added.
                if (!isClicked) {
                    if (!planB.isNullOrBlank()) {
                        bundle.putString("yy_other_url", planB)
                    }

                    bundle.putString("YY_ad_id", mPlacement.adID)
                    bundle.putString("yy_ad_type", "3")
                    bundle.putString("yy_link_id", linkId)
                    bundle.putString("yy_coockie", cookie)
                }
                intent.putExtras(bundle)

                context.startActivity(intent)
            } else if (jumpWay == 2) {
                try {
                    //jump_way==2跳转外部浏览器
                    val lp = Uri.parse(adLink)
                    val it = Intent(Intent.ACTION_VIEW, lp)
                    context.startActivity(it)

                    // The report is sent only after the browser intent started, and a null cookie
                    // is sent as an empty string.
                    if (!isClicked) {
                        UERepository.reportOpenWebsite(
                            context,
                            mPlacement.adID,
                            "1",
                            linkId,
                            cookie ?: ""
                        )
                    }
                } catch (e: Throwable) {
                    //jump一些比较特殊的URL找不到的时候尝试跳转备用
                    try {
                        // planB is tried without any report; a null planB makes the !! throw
                        // inside this try, where it is caught and printed.
                        val lp = Uri.parse(planB!!)
                        val it = Intent(Intent.ACTION_VIEW, lp)
                        context.startActivity(it)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            UELogger.e("$tag No link")
        }
    }

    /******************************************通用相关******************************************/
    protected fun setLimitTouchDelegate(context: Context, adView: View, targetView: View): View {
        // Both views go into a full-size FrameLayout, and targetView is added last, so it is drawn
        // above adView.
        val container: View = FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            addView(adView)
            addView(targetView)
            // Posting waits until after layout, when targetView has a size. For a 100x40 view with
            // no scroll, getDrawingRect gives (0,0,100,40), so touches in that top-left area of
            // the container are forwarded to targetView.
            post {
                val rect = Rect()
                targetView.getDrawingRect(rect)
                touchDelegate = TouchDelegate(rect, targetView)
            }
        }
        return container
    }


    /******************************************额外添加的方法******************************************/

    /**
     * 是否设置个性化下载安装dialog
     */
    open fun setDownloadConfirmListener() {

    }

    open fun setDownloadConfirmListener(downloadListener: UEDownloadConfirmListener) {

    }

    /******************************************广告相关******************************************/
    //加载广告
    abstract fun startLoad(id: String?, container: ViewGroup)

    //销毁对象
    abstract fun destroy()

    interface UEInternalEventListener {
        fun onError(errorP: Int, code: Int?, msg: String?)

    }
}
