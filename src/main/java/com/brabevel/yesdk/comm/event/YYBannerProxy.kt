/*
 * Serves as the base for banner ad adapters. setInitConfig hands a subclass its Activity,
 * placement, listener and optional error callback; the subclass then loads with startLoad and
 * releases with destroy. The shared helpers handle what follows a click: wakeupApp opens a deep
 * link or the market page, downloadApp launches an app or offers its download, and openWebsite
 * sends a link to the in-app web view or an external handler. These helpers read the lateinit
 * context and mPlacement, so setInitConfig must run first or the first access throws.
 */
package com.brabevel.yesdk.comm.event

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.brabevel.yesdk.base.utils.YYAppUtils
import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.comm.bean.PersonaliseAdMode
import com.brabevel.yesdk.comm.core.view.YYDownloadDialog
import com.brabevel.yesdk.comm.core.view.YYWebViewActivity
import com.brabevel.yesdk.listener.BannerAdListener
import com.brabevel.yesdk.listener.UEDownloadConfirmListener
import com.brabevel.yesdk.utils.UELogger

abstract class YYBannerProxy {
    /**
     * internal exception callback to external(sdk)
     */
    interface UEInternalEventListener {
        fun onError(errorP: Int, code: Int?, msg: String?)
    }

    /**
     * runtime environment(activity, anything other)
     */
    lateinit var context: Activity
        protected set
    /**
     * advertisement parameters for selector
     */
    lateinit var mPlacement: AdPlacement
        protected set
    /**
     * third part ad lifecycle callback.
     */
    lateinit var mAdListener: BannerAdListener
        protected set
    /**
     * in sdk logic callback
     */
    var mEvent: UEInternalEventListener? = null
        /**
         * This is the only nullable field, because setInitConfig accepts a null error callback.
         */
        protected set
    /**
     * logger tag
     */
    val tag: String = "bannerAds"
    /**
     * initialize runtime config
     */
    fun setInitConfig(
        context: Activity,
        adPlacement: AdPlacement,
        adListener: BannerAdListener,
        eventListener: UEInternalEventListener?
    ) {
        this.context = context
        this.mPlacement = adPlacement
        this.mAdListener = adListener
        this.mEvent = eventListener

    }

    /**
     * setting download confirm Listener
     */
    open fun setDownloadConfirmListener(downloadListener: UEDownloadConfirmListener) {

    }

    /**
     * setting download confirm Listener
     */
    open fun setDownloadConfirmListener() {

    }

    /**
     * asynchronously loading ad, the result responds by [mAdListener]
     */
    abstract fun startLoad(id: String?)

    /**
     * release related resource.
     */
    abstract fun destroy()

    /**
     * Processing links after ad clicks.
     * If the app is installed, wake it up by [link], otherwise open its market page.
     */
    fun wakeupApp(isClicked: Boolean, link: String?, linkId: String?, pkgName: String?) {
        // A null link ends the call with no report and no market fallback, even when pkgName is
        // set.
        link ?: return
        if (YYAppUtils.checkPackage(context, pkgName)) {
            try {
                val schemeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                schemeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // startActivity throws when no activity can handle the link, and the catch below
                // turns that into a failed wakeup report.
                context.startActivity(schemeIntent)
                // Reports are sent only when isClicked is false, and linkId must then be non-null
                // because every branch asserts it with !!.
                if (!isClicked) {
                    UERepository.reportWakeup(
                        context,
                        true,
                        linkId!!,
                        mPlacement.adID,
                        "3"
                    )
                }
            } catch (e: Throwable) {
                if (!isClicked) {
                    UERepository.reportWakeup(
                        context,
                        false,
                        linkId!!,
                        mPlacement.adID,
                        "3"
                    )
                }
                UELogger.e("$tag scheme link exception")
                e.printStackTrace()
            }
        } else {
            // An absent package is reported as a failed wakeup before the market page is tried.
            if (!isClicked) {
                UERepository.reportWakeup(
                    context,
                    false,
                    linkId!!,
                    mPlacement.adID,
                    "3"
                )
            }
            if (!pkgName.isNullOrBlank()) {
                try {
                    val schemeIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$pkgName")
                    )
                    schemeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(schemeIntent)
                } catch (e: Throwable) {
                    // A device with no handler for market links only prints the stack trace and
                    // sends no report.
                    e.printStackTrace()
                }
            }
        }
    }

    fun downloadApp(data: PersonaliseAdMode?) {
        data ?: return
        // A null appInfo or packageName leaves the call doing nothing.
        val pkg = data.appInfo?.packageName
        if (pkg != null) {
            val packageManager = context.packageManager
            val intent = packageManager.getLaunchIntentForPackage(pkg)
            // getLaunchIntentForPackage returns null when the package has no launchable entry, and
            // that case shows the download dialog for this placement.
            if (intent == null) { // not installed, and download
                val downDialog = YYDownloadDialog(context, data, mPlacement.adID, "3")
                downDialog.show()
            } else {
                context.startActivity(intent)
            }
        }
    }

    /**
     * Routes adLink by jumpWay: 1 opens the in-app web view, 2 hands the URI to whichever app
     * handles it, and any other value, including null, does nothing.
     */
    fun openWebsite(
        isClicked: Boolean,
        jumpWay: Int?,
        planB: String?,
        adLink: String?,
        linkId: String,
        cookie: String?
    ) {
        if (adLink.isNullOrBlank()) {
            UELogger.e("$tag No link")
            return
        }
        when (jumpWay) {
            1 -> {
                val intent = Intent(context, YYWebViewActivity::class.java)
                intent.putExtra("yy_url", adLink)
                val bundle = Bundle()
                // When isClicked is true the web view receives only yy_url; the fallback link,
                // placement id, link id and cookie are added only when it is false.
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
            }

            2 -> {
                try {
                    // Unlike wakeupApp, this intent gets no NEW_TASK flag and starts from the
                    // Activity context as is.
                    val schemeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(adLink))
                    context.startActivity(schemeIntent)
                    if (!isClicked) {
                        // The open is reported only after startActivity returns, and a null cookie
                        // is sent as an empty string.
                        UERepository.reportOpenWebsite(
                            context,
                            mPlacement.adID,
                            "3",
                            linkId,
                            cookie ?: ""
                        )
                    }
                } catch (ex: Throwable) {
                    // browser exception re callback another link
                    try {
                        // The fallback sends no report, and any failure here, including a null
                        // planB, is only printed.
                        val schemeIntent2 = Intent(Intent.ACTION_VIEW, Uri.parse(planB))
                        context.startActivity(schemeIntent2)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
