/*
 * Serves as the base for interstitial ad adapters. setConfig stores the Activity, placement,
 * listener and error callback, and a subclass then implements loadAd, show and destroy. The shared
 * click helpers work as follows: wakeupApp tries a deep link for an installed package and
 * otherwise opens its market page, downloadApp launches an app or shows a download dialog, and
 * openWebsite routes a link by jumpWay. Reports from wakeupApp and openWebsite carry the placement
 * id and the string "2", and they are sent only when isClicked is false.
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
import com.brabevel.yesdk.listener.InterstitialAdListener
import com.brabevel.yesdk.listener.UEDownloadConfirmListener
import com.brabevel.yesdk.utils.UELogger

abstract class YYInterstitialProxy {
    /**
     * runtime context information
     */
    lateinit var context: Activity
        protected set

    /**
     * advertisement specification information
     */
    lateinit var mPlacement: AdPlacement
        protected set

    /**
     * third part ad listener
     */
    lateinit var mAdListener: InterstitialAdListener
        protected set

    /**
     * in sdk logic callback
     */
    lateinit var mEvent: UEInternalEventListener
        /**
         * This field is non-null, so setConfig needs a real error callback, and reading mEvent
         * before setConfig throws.
         */
        protected set


    val tag: String = "interstitialAds"

    /**
     * config
     */
    fun setConfig(
        context: Activity,
        adPlacement: AdPlacement,
        adListener: InterstitialAdListener,
        event: UEInternalEventListener,
    ) {
        this.context = context
        this.mPlacement = adPlacement
        this.mAdListener = adListener
        // All four fields are assigned together, and the click helpers below fail with an
        // uninitialized-property error if this has not run.
        this.mEvent = event
    }

    /**
     * start to load advertisement information
     */
    abstract fun loadAd(id: String)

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
     * show advertisement view
     */
    abstract fun show()

    /**
     * release related resource
     */
    abstract fun destroy()


    /**
     * internal exception callback to external(sdk)
     */
     interface UEInternalEventListener {
        fun onError(errorP: Int, code: Int?, msg: String?)
    }


    /**
     * Processing links after ad clicks.
     * If the app is installed, wake it up by [link], otherwise open its market page.
     */
    fun wakeupApp(isClicked: Boolean, link: String?, linkId: String?, pkgName: String?) {
        // Without a link nothing happens: there is no report and no market fallback.
        link ?: return
        // The package check chooses between the deep link and the market page for pkgName.
        if (YYAppUtils.checkPackage(context, pkgName)) {
            try {
                val schemeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                schemeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // startActivity throws when nothing can handle the link, and the catch records
                // that as a failed wakeup.
                context.startActivity(schemeIntent)
                // linkId is asserted with !! in each reporting branch, so it must be non-null
                // whenever isClicked is false.
                if (!isClicked) {
                    UERepository.reportWakeup(
                        context,
                        true,
                        linkId!!,
                        mPlacement.adID,
                        "2"
                    )
                }
            } catch (e: Throwable) {
                if (!isClicked) {
                    UERepository.reportWakeup(
                        context,
                        false,
                        linkId!!,
                        mPlacement.adID,
                        "2"
                    )
                }
                UELogger.e("$tag scheme link exception")
                e.printStackTrace()
            }
        } else {
            // A missing package counts as a failed wakeup and is reported before the market
            // attempt.
            if (!isClicked) {
                UERepository.reportWakeup(
                    context,
                    false,
                    linkId!!,
                    mPlacement.adID,
                    "2"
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
                    // A failure to open the market page is only printed and is not reported.
                    e.printStackTrace()
                }
            }
        }
    }

    fun downloadApp(data: PersonaliseAdMode?) {
        data ?: return

        // A null appInfo or packageName makes the call a no-op.
        data.appInfo?.packageName?.let { pkg ->
            context.packageManager.getLaunchIntentForPackage(pkg)?.let { context.startActivity(it) } ?: run {
                YYDownloadDialog(context, data, mPlacement.adID, "2").show()
            }
        }
    }

    /**
     * jumpWay 1 opens the in-app web view and 2 opens the URI externally; null or any other value
     * does nothing after the blank-link check.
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
                // If isClicked is true, only yy_url reaches the web view and the reporting extras
                // are left out.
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
                    val schemeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(adLink))
                    context.startActivity(schemeIntent)
                    // The open is reported only after startActivity succeeds, and a null cookie
                    // becomes an empty string.
                    if (!isClicked) {
                        UERepository.reportOpenWebsite(
                            context,
                            mPlacement.adID,
                            "2",
                            linkId,
                            cookie ?: ""
                        )
                    }
                } catch (ex: Throwable) {
                    //  打不开url 改用备用链接打开
                    try {
                        // No report is sent for the fallback, and a null planB or an unhandled URI
                        // only prints a stack trace.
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
