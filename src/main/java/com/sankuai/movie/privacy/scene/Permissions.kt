/*
 * Defines eleven finer-grained permission identifiers as string constants, prefixed by area:
 * camera, calendar read and write, four location variants, media read and write, audio, and
 * PERMISSION_IDFA. StringDef makes lint limit any String annotated @Permissions to these values.
 */
package com.sankuai.movie.privacy.scene

import androidx.annotation.StringDef

/**
 * 系统权限定义
 */
@StringDef(
    Permissions.PERMISSION_CAMERA,
    Permissions.PERMISSION_CALENDAR_READ,
    Permissions.PERMISSION_CALENDAR_WRITE,
    Permissions.PERMISSION_LOCATION,
    Permissions.PERMISSION_LOCATION_BACKGROUND,
    Permissions.PERMISSION_LOCATION_COARSE,
    Permissions.PERMISSION_LOCATION_FINE,
    Permissions.PERMISSION_MEDIA_READ,
    Permissions.PERMISSION_MEDIA_WRITE,
    Permissions.PERMISSION_AUDIO,
    Permissions.PERMISSION_IDFA
)
@Retention(AnnotationRetention.RUNTIME)
annotation class Permissions {
    companion object {
        /**
         * 相机权限
         */
        const val PERMISSION_CAMERA = "permission_camera"
        /**
         * 日历-只读
         */
        const val PERMISSION_CALENDAR_READ = "permission_calendar_read"
        /**
         * 日历-只写
         */
        const val PERMISSION_CALENDAR_WRITE = "permission_calendar_write"
        /**
         * 位置权限
         */
        const val PERMISSION_LOCATION = "permission_location"
        /**
         * 位置-后台定位
         */
        const val PERMISSION_LOCATION_BACKGROUND = "permission_location_background"
        /**
         * 位置-近似位置
         */
        const val PERMISSION_LOCATION_COARSE = "permission_location_coarse"
        /**
         * 位置-精确位置
         */
        const val PERMISSION_LOCATION_FINE = "permission_location_fine"
        /**
         * 媒体-获取手机媒体内容
         */
        const val PERMISSION_MEDIA_READ = "permission_media_read"
        /**
         * 媒体-保存文件到本机
         */
        const val PERMISSION_MEDIA_WRITE = "permission_media_write"
        /**
         * 麦克风权限
         */
        const val PERMISSION_AUDIO = "permission_audio"
        /**
         * idfa
         */
        const val PERMISSION_IDFA = "permission_idfa"
    }
}
