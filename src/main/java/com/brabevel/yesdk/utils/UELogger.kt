/*
 * Static logging helpers over android.util.Log with two tags: TAG for general messages and MsgTAG
 * for platform and ad messages. Most methods write only when BuildConfig.DEBUG is true. The w and
 * e overloads that take a Throwable have no debug check, so they also log in release builds, but
 * only when the throwable is non-null.
 */
package com.brabevel.yesdk.utils

import android.util.Log
import com.brabevel.yesdk.BuildConfig

class UELogger {

    companion object {

        private const val TAG = "UEAds "
        private const val MsgTAG = "UEAd_Msg "


        fun d(msg: String) {
            if (BuildConfig.DEBUG) {
                Log.d(TAG, msg)
            }
        }

        fun i(msg: String) {
            if (BuildConfig.DEBUG) {
                Log.i(TAG, msg)
            }
        }

        /**
         * Maps the platform code to a short name through getPlatformStr before logging.
         */
        fun shownPlatform(adTag: String, platform : Int) {
            if (BuildConfig.DEBUG){
                val platformStr = getPlatformStr(platform)
                Log.i(MsgTAG, "$adTag Present Module-$platformStr")
            }
        }

        fun m(msg: String) {
            if (BuildConfig.DEBUG) {
                // Appends a period to every message.
                Log.i(MsgTAG, "${msg}.")
            }
        }

        /**
         * warning (non-exception).
         */
        fun w(msg: String) {
            if (BuildConfig.DEBUG) {
                Log.w(TAG, msg)
            }
        }

        fun w(msg: String,e:Throwable?) {
                // A null throwable logs nothing, even in debug builds.
                if (e != null){
                    Log.w(TAG, msg,e)
                }
        }

        fun platformErrorMsg(adTag: String,platform : Int, code: Int?, msg: String?){
            if (BuildConfig.DEBUG) {
                val platformStr = getPlatformStr(platform)
                Log.w(MsgTAG, "$adTag Module-${platformStr}:${code} msg: ${msg}")
            }
        }

        /**
         * error (non-exception).
         */
        fun e(msg: String) {
            if (BuildConfig.DEBUG) {
                Log.e(TAG, msg)
            }

        }

        fun e(msg: String,e: Throwable?) {
            if (e != null){
                Log.e(TAG, msg,e)
            }
        }

        /**
         * Codes 1, 6, 10 and 11 have names; any other code, such as 0, gives "Unknown".
         */
        private fun getPlatformStr(platform : Int): String {
            var platformStr = "Unknown"
            when (platform) {
                1  -> platformStr = "C"
                6  -> platformStr = "YY"
                10 -> platformStr = "YYStore"
                11 -> platformStr = "YYAppStore"
            }
            return platformStr
        }
    }

}
