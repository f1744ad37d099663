/*
 * Wrappers over getLongOrDefault and getBooleanOrDefault; a null Bundle or missing key yields the
 * default, 0L or false.
 */
package com.drarevel.ktx.scenes.util

import android.os.Bundle

/**
 * 获取long值, 如果不存在或者存在异常, 获取默认值
 */
fun Bundle?.getLongValue(name: String, defaultValue: Long = 0L): Long {
    return getLongOrDefault(name, defaultValue)
}

/**
 * 获取boolean值, 如果不存在或者存在异常, 获取默认值
 */
fun Bundle?.getBooleanValue(name: String, defaultValue: Boolean = false): Boolean {
    return getBooleanOrDefault(name, defaultValue)
}
