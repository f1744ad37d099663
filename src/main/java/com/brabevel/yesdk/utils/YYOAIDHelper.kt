/*
 * Asks the MSA identifier SDK for the OAID, VAID and AAID and hands them to the caller's callback.
 * getDeviceId starts the SDK through callMSAInit, logs any known init error code and returns the
 * helper itself for chaining. The identifiers arrive only through the listener, so the callback
 * may never run.
 */
package com.brabevel.yesdk.utils

import android.content.Context
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier

/**
 * 通过 MSA 获取 OAID 等设备 ID
 */
class YYOAIDHelper(private val context: Context) {

    /**
     * 获取设备 ID
     */
    fun getDeviceId(block: (String, String, String) -> Unit): YYOAIDHelper {
        try {
            val ret = callMSAInit(block)
            // MSA SDK 初始化返回的错误码
            when (ret) {
                1008611 -> UELogger.e("MSA: INIT_ERROR_MANUFACTURER_NOSUPPORT")
                1008612 -> UELogger.e("MSA: INIT_ERROR_DEVICE_NOSUPPORT")
                1008613 -> UELogger.e("MSA: INIT_ERROR_LOAD_CONFIGFILE")
                1008614 -> UELogger.w("MSA: INIT_ERROR_RESULT_DELAY")
                1008615 -> UELogger.e("MSA: INIT_HELPER_CALL_ERROR")
            }
        } catch (e: Throwable) {
            // Catching Throwable also covers linkage errors raised when the MSA classes are absent
            // at runtime.
            UELogger.e("Missing required library, Use device Id")
            e.printStackTrace()
        }

        return this
    }

    private fun callMSAInit(block: (String, String, String) -> Unit): Int {
        return MdidSdkHelper.InitSdk(context, true, object :
            IIdentifierListener {
            override fun OnSupport(isSupport: Boolean, supplier: IdSupplier?) {
                if (!isSupport){
                    UELogger.w("Not support supplementary device identifiers")
                    return
                }
                supplier?.let {
                    // A null OAID is passed on as the literal text "null", while VAID and AAID are
                    // forwarded as read. Nothing is invoked when the device is unsupported or the
                    // supplier is null.
                    val oaid = it.oaid ?: "null"
                    val vaid = it.vaid
                    val aaid = it.aaid
                    block.invoke(oaid ,vaid, aaid)
                }
            }
        })
    }
}
