/*
 * Answers questions about this app and other packages through the given Context and its
 * PackageManager; the permission check reads inverted, returning true when the permission is not
 * granted.
 */
package com.brabevel.yesdk.base.utils

import android.content.Context
import android.content.pm.PackageManager

class YYAppUtils {
    companion object {
        /**
         * 获取应用包名
         */
        fun getPackageName(context: Context): String {
            return context.packageName
        }

        /**
         * 检查权限: true when the permission is not granted (the callers then take their "missing permission" path)
         */
        fun checkPermission(context: Context, permission: String): Boolean {
            return context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
        }

        /**
         * 检查应用是否已安装
         */
        fun checkPackage(context: Context, pkgName: String?): Boolean {
            // Null or empty names return false without asking the PackageManager.
            if (pkgName.isNullOrEmpty()) return false
            return try {
                context.packageManager.getPackageInfo(pkgName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }
}
