/*
 * Stores a device id and an OAID in shared preferences for the rest of the program to read, once
 * per process. init keeps the latest context in appContext on every call, but runs doInit only on
 * the first. _isInit turns true as soon as doInit returns, even though both the identifier request
 * and the OAID lookup finish later through callbacks.
 */
package com.brabevel.yesdk.comm.holder

import android.content.Context
import com.brabevel.yesdk.base.utils.UEEncryptUtil
import com.brabevel.yesdk.business.YOUEAdManager
import com.brabevel.yesdk.business.YOUECustomController
import com.brabevel.yesdk.comm.UERepository
import com.brabevel.yesdk.utils.UELogger
import com.brabevel.yesdk.utils.UESpUtils
import com.brabevel.yesdk.utils.YYDeviceUtils
import com.brabevel.yesdk.utils.YYOAIDHelper

internal object YYAdManagerHolder {
    private var _isInit: Boolean = false
    /**
     * Reading this before the first init throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    val isInit: Boolean
        get() = _isInit

    fun init(context: Context, config: YOUEAdManager) {
        appContext = context
        if (_isInit) return
        doInit(context, config)
        _isInit = true
    }

    private fun doInit(context: Context, config: YOUEAdManager) {
        val customController: YOUECustomController = config.setCustomController
        val did = UESpUtils.getString(context, "yy_d_id")
        // An id is built only when none is saved, so a saved id persists across launches and
        // config.appId changes.
        if (did.isNullOrBlank()) {
            val d = YYDeviceUtils.getDeviceSerial(context)

            // A blank serial or one containing "unknown" falls back to getMyIdentifier; otherwise
            // the id is the serial's MD5 plus random characters.
            val dValue: String = if (d.isNullOrBlank() || d.contains("unknown")) {
                YYDeviceUtils.getMyIdentifier(context, UERepository.ParameterUtils.getRandomCharacter())
            } else {
                (UEEncryptUtil.encodeMD5(d) + UERepository.ParameterUtils.getRandomCharacter())
                    .also { UELogger.i("got device id is: $it") }
            }
            UERepository.generateIdentifier(config.appId, dValue) {
                // Saved as "<dValue>_<result>" only inside the callback; if it never fires, the
                // key stays blank and the next launch builds a new id.
                UESpUtils.saveString(context, "yy_d_id", "${dValue}_$it")
            }
        }
        if (customController.isAllowGetOaid) {
            // True when devOaid is null or blank, e.g. "" gives true and a device lookup, while
            // "abc" gives false and is saved as is.
            val isOaidGetFromServer = customController.devOaid?.isBlank() ?: true
            if (!isOaidGetFromServer) {
                UESpUtils.saveString(
                    context,
                    "yy_auid",
                    customController.devOaid
                )
            } else {
                UELogger.i("get OAID")
                YYOAIDHelper(context).getDeviceId { deviceId, _, _ ->
                    if (deviceId != null) UESpUtils.saveString(context, "yy_auid", deviceId)
                }
            }
        } else {
            // Stores the literal text "null", not an absent value.
            UESpUtils.saveString(context, "yy_auid", "null")
        }
    }
}
