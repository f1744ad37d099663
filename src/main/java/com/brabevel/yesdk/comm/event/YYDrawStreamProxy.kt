package com.brabevel.yesdk.comm.event

import android.app.Activity

import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.listener.StreamAdListener

/**
 * Base for draw/stream ad backends. Call setConfig before load, because every field is lateinit.
 */
abstract class YYDrawStreamProxy {
    /**
     * internal event
     */
    interface UEEventListener {
        /**
         * internal error
         */
        fun onError(errorP: Int, code: Int?, msg: String?)
    }
    /**
     * context
     */
    protected lateinit var context: Activity
    /**
     * advertisement placement information
     */
    lateinit var mPlacement: AdPlacement
            protected set
    /**
     * third part ad listener/callback
     */
    lateinit var mAdListener: StreamAdListener
            protected set
    /**
     * internal sdk logic callback
     */
    lateinit var mEvent: UEEventListener
            protected set

    val tag :String = "draw native streamAds"
    /**
     * init config
     */
    fun setConfig(
        context: Activity,
        placement: AdPlacement,
        adListener: StreamAdListener,
        event: UEEventListener
    ) {
        // mEvent is non-null here, so callers must always pass an event listener.
        this.context = context
        this.mPlacement = placement
        this.mAdListener = adListener
        this.mEvent = event
    }
    /**
     * asynchronously loading ad, the result responds by [mAdListener]
     */
    abstract fun load(id: String)

}
