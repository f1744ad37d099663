/*
 * Base class for native stream ad implementations. setConfig stores the activity, placement,
 * stream listener and error callback in lateinit fields that subclasses read when load is called,
 * so setConfig has to come first.
 */
package com.brabevel.yesdk.comm.event

import android.app.Activity
import com.brabevel.yesdk.business.AdPlacement
import com.brabevel.yesdk.listener.StreamAdListener

/**
 * 该类用来统一各平台的接口
 */
abstract class YYStreamProxy {
    val tag = "native streamAds"

    lateinit var context: Activity
        protected set
    protected lateinit var mPlacement: AdPlacement
    lateinit var mAdListener: StreamAdListener
        protected set
    lateinit var mEvent: UEEventListener
        protected set

    //设置相关
    fun setConfig(
        context: Activity,
        placement: AdPlacement,
        listener: StreamAdListener,
        event: UEEventListener
    ) {

        this.context = context
        this.mPlacement = placement
        this.mAdListener = listener
        this.mEvent = event

    }

    /******************************************广告相关******************************************/
    //添加拉取广告
    abstract fun load(id: String)


    /**
     * Subclasses report failures here, and code and msg may be null.
     */
    interface UEEventListener {
        fun onError(errorP: Int, code: Int?, msg: String?)

    }
}
