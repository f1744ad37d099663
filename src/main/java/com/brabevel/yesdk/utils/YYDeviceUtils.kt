package com.brabevel.yesdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.brabevel.yesdk.base.utils.UEEncryptUtil

/**
 * 设备信息: the device's serial and an identifier made from the device when no serial is readable
 */
object YYDeviceUtils {

    /** The hardware serial; "unknown" where the system hides it, null when reading it fails */
    @SuppressLint("HardwareIds", "MissingPermission")
    @JvmStatic
    fun getDeviceSerial(context: Context): String? {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Build.getSerial() else Build.SERIAL
        } catch (e: Throwable) {
            UELogger.w("device serial not readable")
            null
        }
    }

    /** The MD5 of the device's Android id, model and brand, followed by the given suffix */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getMyIdentifier(context: Context, suffix: String): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        return UEEncryptUtil.encodeMD5(androidId + Build.MODEL + Build.BRAND) + suffix
    }
}
