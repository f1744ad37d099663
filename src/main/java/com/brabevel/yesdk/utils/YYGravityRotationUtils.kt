/*
 * Reads and writes the system auto-rotate setting through Settings.System, storing 1 for on and 0
 * for off. The two setters write with no error handling, so any exception from the content
 * resolver reaches the caller. The getter catches failures and falls back to off.
 */
package com.brabevel.yesdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

class YYGravityRotationUtils {
    companion object {
        val OPEN = 1
        val CLOSE = 0

        /**
         * 打开重力感应
         */
        @SuppressLint("InlinedApi")
        @JvmStatic
        fun openGravitySensor(context: Context) {
            Settings.System.putInt(
                context.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                OPEN
            )
        }
        /**
         * 关闭重力感应
         */
        @SuppressLint("InlinedApi")
        @JvmStatic
        fun closeGravitySensor(context: Context) {
            Settings.System.putInt(
                context.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                CLOSE
            )
        }
        /**
         * 获得重力感应的状态
         */
        @JvmStatic
        fun getSensorState(context: Context): Int {
            // Starts as CLOSE, so a missing or unreadable setting is reported as off instead of
            // throwing.
            var state = CLOSE
            try {
                state = Settings.System.getInt(
                    context.contentResolver,
                    Settings.System.ACCELEROMETER_ROTATION
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            return state
        }
        /**
         * 重力感应是否打开
         */
        @JvmStatic
        fun isOpenSensor(context: Context): Boolean {
            // Only the value 1 counts as on; any other stored value reads as off.
            return getSensorState(context) == OPEN
        }
    }

}
