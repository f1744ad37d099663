/*
 * Null-tolerant helpers: a non-empty check where null counts as empty, and a runner for true only.
 */
package com.drarevel.ktx.scenes.util

/**
 * 判断字符串是否不为空
 */
fun CharSequence?.isNotNullOrEmpty() = this?.isNotEmpty() == true

/**
 * bool值为true时执行block并返回true
 *
 */
inline fun Boolean?.runIfTrue(block: () -> Unit): Boolean {
    return if (this == true) {
        block()
        true
    } else false
}
