package com.brabevel.yesdk.comm.event

import android.app.Activity

import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.listener.FullVideoListener
import com.brabevel.yesdk.listener.UEDownloadConfirmListener

/**
 * Base for full-screen video backends. context and mPlacement are visible only to subclasses,
 * unlike in the other ad proxies.
 */
abstract class YYFullScreenVideoProxy {

    /**
     * internal exception callback
     */
    interface UEInternalEvent {
        /**
         * internal error
         */
        fun onError(errorP: Int, code: Int?, msg: String?)
    }

    /**
     * runtime environment
     */
    protected lateinit var context: Activity

    /**
     * advertisement parameters information
     */
    protected lateinit var mPlacement: AdPlacement

    /**
     * third part ad lifecycle callback.
     */
    lateinit var mAdListener: FullVideoListener
        protected set

    /**
     * internal event
     */
    lateinit var mEvent: UEInternalEvent
        protected set

    /**
     * tag
     */
    val tag: String = "fullscreenVideoAds"

    /**
     * setting config
     */
    fun setConfig(
        context: Activity,
        adPlacement: AdPlacement,
        listener: FullVideoListener,
        event: UEInternalEvent
    ) {
        // Must run before load, show or destroy, since these members read lateinit fields that
        // throw when unset.
        this.context = context
        this.mPlacement = adPlacement
        this.mAdListener = listener
        this.mEvent = event
    }

    /**
     * start to load Ad
     */
    abstract fun load(id: String)

    /**
     * show Ad
     */
    abstract fun show()

    /**
     * destroy Ad view, release and recycle res
     */
    abstract fun destroy()

    /**
     * setting download listener
     */
    open fun setDownloadListener() {

    }

    /**
     * Does nothing by default. Subclasses override only the variant their backend supports.
     */
    open fun setDownloadListener(listener: UEDownloadConfirmListener) {

    }
}
