package com.drarevel.ktx.scenes.util

import android.os.Bundle

/**
 * 获取Long, 如果 [this] 或 [key] 对应的值 null, 返回 [defaultValue]
 */
fun Bundle?.getLongOrDefault(key: String, defaultValue: Long): Long{
    // getLong already returns defaultValue for a missing key. The elvis only covers a null bundle.
    return this@getLongOrDefault?.getLong(key, defaultValue) ?: defaultValue
}

/**
 * 获取Boolean, 如果 [this] 或 [key] 对应的值 null, 返回 [defaultValue]
 */
fun Bundle?.getBooleanOrDefault(key: String, defaultValue: Boolean = false): Boolean {
    return this@getBooleanOrDefault?.getBoolean(key, defaultValue) ?: defaultValue
}
