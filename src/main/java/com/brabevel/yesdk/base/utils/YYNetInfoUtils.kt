/*
 * Reports the carrier name and the connection state from the platform ConnectivityManager and
 * TelephonyManager services, as readable labels or booleans. getNetworkState follows a fixed
 * order: a permission check, then whether there is an active available network, then Wi-Fi state,
 * then a second permission check. Last, it maps the cellular type to a generation label joined
 * with the radio technology name. isNetConnected and isWifiConnected are narrower boolean checks
 * on the active network only.
 */
package com.brabevel.yesdk.base.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager

class YYNetInfoUtils {
    companion object {
        /**
         * getNetworkState returns these labels; the cellular cases append the technology name to
         * them.
         */
        private val NETWORK_NONE = "无网络"

        private val NETWORK_WIFI = "WIFI"

        private val NETWORK_UNKNOWN = "移动流量"

        private val NETWORK_2G = "2G"

        private val NETWORK_3G = "3G"

        private val NETWORK_4G = "4G"

        private val NETWORK_5G = "5G"
        /**
         * 获取当前用户的运营商名称
         * @param context Context对象
         * @return 返回当前用户的运营商名称
         *
         */
        fun getOperatorName(context: Context): String {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val operatorName = telephonyManager.simOperatorName
            // A blank SIM operator name is reported as the literal Unknown.
            return if (operatorName.isBlank())
                "Unknown"
            else
                telephonyManager.simOperatorName
        }


        /**
         * 获取网络连接状态。
         *
         * @param context Context对象
         * @return 返回当前连接的网络类型
         */
        fun getNetworkState(context: Context): String {
            //ACCESS_NETWORK_STATE
            if (YYAppUtils.checkPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
                // This branch runs when YYAppUtils.checkPermission returns true, and it answers
                // NETWORK_UNKNOWN before ConnectivityManager is read.
                BaseLogger.e("Missing permission [ ACCESS_NETWORK_STATE ]")
                return NETWORK_UNKNOWN
            }

            val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            //网络状态
            val netWorkInfo = connManager.activeNetworkInfo

            // Without an active, available network the answer is NETWORK_NONE, before any Wi-Fi or
            // cellular details are read.
            if (netWorkInfo == null || !netWorkInfo.isAvailable) {
                return NETWORK_NONE//当前无网络连接
            } else {
                // 获取NetworkInfo对象
                val wifiNetworkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)

                if (wifiNetworkInfo != null) {
                    val netState = wifiNetworkInfo.state
                    // Wi-Fi is reported when its own NetworkInfo is connected or still connecting,
                    // even if it is not the active network.
                    if (netState != null && (netState == NetworkInfo.State.CONNECTED || netState == NetworkInfo.State.CONNECTING)) {
                        return NETWORK_WIFI
                    }
                }
                //READ_PHONE_STATE
                if (YYAppUtils.checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                    BaseLogger.e("Missing permission [ READ_PHONE_STATE ]")
                    // This is reached only when Wi-Fi is neither connected nor connecting. A true
                    // result from checkPermission again ends with NETWORK_UNKNOWN.
                    return NETWORK_UNKNOWN
                }
                // 获取TelephonyManager管理对象
                val operatorManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // From API 24 dataNetworkType is read; earlier releases use networkType.
                val networkType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    operatorManager.dataNetworkType
                else
                    operatorManager.networkType

                // 20 = NETWORK_TYPE_NR (5G)
                if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                    // LTE yields 4GLTE, because the label and the technology name are joined with
                    // no separator.
                    return NETWORK_4G + "LTE"
                } else if (networkType.equals(20)) {
                    return NETWORK_5G + "NR"
                } else {
                    // Each listed 2G or 3G type maps to its generation label plus its name, so
                    // HSPA gives 3GHSPA. GSM, unknown and any unlisted type all fall back to
                    // NETWORK_UNKNOWN.
                    when (networkType) {
                        TelephonyManager.NETWORK_TYPE_GPRS -> return NETWORK_2G + "GPRS"
                        TelephonyManager.NETWORK_TYPE_EDGE -> return NETWORK_2G + "EDGE"
                        TelephonyManager.NETWORK_TYPE_UMTS -> return NETWORK_3G + "UMTS"
                        TelephonyManager.NETWORK_TYPE_CDMA -> return NETWORK_2G + "CDMA"
                        TelephonyManager.NETWORK_TYPE_EVDO_0 -> return NETWORK_3G + "EVDO_0"
                        TelephonyManager.NETWORK_TYPE_EVDO_A -> return NETWORK_3G + "EVDO_A"
                        TelephonyManager.NETWORK_TYPE_1xRTT -> return NETWORK_2G + "1xRTT"
                        TelephonyManager.NETWORK_TYPE_HSDPA -> return NETWORK_3G + "HSDPA"
                        TelephonyManager.NETWORK_TYPE_HSUPA -> return NETWORK_3G + "HSUPA"
                        TelephonyManager.NETWORK_TYPE_HSPA -> return NETWORK_3G + "HSPA"
                        TelephonyManager.NETWORK_TYPE_IDEN -> return NETWORK_2G + "IDEN"
                        TelephonyManager.NETWORK_TYPE_EVDO_B -> return NETWORK_3G + "EVDO_B"
                        TelephonyManager.NETWORK_TYPE_EHRPD -> return NETWORK_3G + "EHRPD"
                        TelephonyManager.NETWORK_TYPE_HSPAP -> return NETWORK_3G + "HSPAP"

                        TelephonyManager.NETWORK_TYPE_UNKNOWN -> return NETWORK_UNKNOWN
                        TelephonyManager.NETWORK_TYPE_GSM -> return NETWORK_UNKNOWN
                        else -> return NETWORK_UNKNOWN
                    }
                }
            }
        }


        /**
         * 检查网络是否连接，包括wifi和3G、4G等移动数据
         *
         * @param context 应用上下文对象context
         * @return true是已经连接
         */
        fun isNetConnected(context: Context): Boolean {
            val cm = context.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager

            val gprs = cm.activeNetworkInfo
            // All three conditions must hold, so an active network that is still connecting
            // returns false.
            return (gprs != null
                    && gprs.isConnected
                    && gprs.state == NetworkInfo.State.CONNECTED)
        }


        /**
         * 检查Wifi（或以太网）是否连接。
         *
         * @param context 应用上下文对象context
         * @return true是已经连接
         */
        @Synchronized
        fun isWifiConnected(context: Context): Boolean {
            // Synchronized on the companion object, so concurrent callers run this check one at a
            // time.
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            @SuppressLint("MissingPermission") val mWiFiNetworkInfo = connectivityManager.activeNetworkInfo
            if (mWiFiNetworkInfo != null) {
                // Ethernet counts as Wi-Fi here; an active cellular network or no active network
                // returns false.
                if (mWiFiNetworkInfo.type == ConnectivityManager.TYPE_WIFI
                    || mWiFiNetworkInfo.type == ConnectivityManager.TYPE_ETHERNET
                ) {
                    return mWiFiNetworkInfo.isConnected
                }
            }

            return false
        }
    }
}
