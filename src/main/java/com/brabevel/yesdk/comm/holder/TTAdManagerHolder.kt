/*
 * Starts the TTAdSdk ad library at most once and exposes its manager. init drops a blank id, then
 * doInit calls TTAdSdk.init only while _sInit is false. It passes a config from buildConfig that
 * carries the customController answers. The library's callback is what sets _sInit, so isInit
 * reads true only after the success callback has run. get() hands out the manager regardless of
 * that flag.
 */
package com.brabevel.yesdk.comm.holder

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.brabevel.yesdk.business.YOUEAdManager
import com.brabevel.yesdk.utils.UELogger
import com.brabevel.yesdk.utils.UESpUtils

internal object TTAdManagerHolder {
    /**
     * Seeded from the library's own state when this object is first touched, so a library already
     * started elsewhere is not started again.
     */
    private var _sInit: Boolean = TTAdSdk.isInitSuccess()

    val isInit: Boolean
        get() = _sInit

    fun get(): TTAdManager {
        return TTAdSdk.getAdManager()
    }

    fun init(context: Context, config: YOUEAdManager, id: String?) {
        // Null, empty or whitespace-only ids return here without touching the library or _sInit.
        if (id.isNullOrBlank()) {
            return
        }
        doInit(context, config, id)
    }

    private fun doInit(context: Context, config: YOUEAdManager, id: String) {
        if (!_sInit) {
            UELogger.i("Module-C Start Loading")
            TTAdSdk.init(
                context,
                buildConfig(context, config, id),
                object : TTAdSdk.InitCallback {
                    override fun success() {
                        // Set only from the callback; until it runs, another doInit call would
                        // pass the guard above.
                        _sInit = true
                        UELogger.i("C-Module Init Success")
                    }

                    override fun fail(code: Int, msg: String?) {
                        _sInit = false
                        UELogger.i("C-Module Init Failed $code $msg")
                    }
                }
            )
        }
    }

    private fun buildConfig(context: Context, config: YOUEAdManager, appId: String): TTAdConfig {
        // App name, debug and multi-process come from config, while texture view and notifications
        // are always switched on.
        return TTAdConfig.Builder().appId(appId)
            .appName(config.appName)
            .useTextureView(true)
            .allowShowNotify(true)
            .debug(config.isDeBug)
            .directDownloadNetworkType()
            .supportMultiProcess(config.isMultiProcess)
            .needClearTaskReset()
            .customController(customController(context, config))
            .build()
    }

    /**
     * Custom Setting
     */
    private fun customController(context: Context, config: YOUEAdManager): TTCustomController {
        // Each override reads config.setCustomController when the library asks, not when the
        // controller is built, so later changes to that controller are seen.
        return object : TTCustomController() {
            override fun isCanUseLocation(): Boolean {
                return config.setCustomController.isAllowLocation
            }

            // Falls back to the stored OAID when none was supplied
            override fun getDevOaid(): String? {
                // When OAID is not allowed this returns null whatever is stored; otherwise the
                // stored "yy_auid" value is the one YYAdManagerHolder.doInit writes.
                return if (config.setCustomController.isAllowGetOaid)
                    config.setCustomController.devOaid ?: UESpUtils.getString(context, "yy_auid")
                else null
            }
        }
    }
}
