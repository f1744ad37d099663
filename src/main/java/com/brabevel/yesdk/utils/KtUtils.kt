/*
 * Small Kotlin helpers: an initialization check for a property's lazy delegate, run-if-not-blank,
 * an installed-package check, and child-count tests on ViewGroup.
 */
package com.brabevel.yesdk.utils

import android.content.Context
import android.content.pm.PackageManager
import android.view.ViewGroup
import kotlin.reflect.KProperty0
import kotlin.reflect.jvm.isAccessible

val <T> KProperty0<T>.isInitialized: Boolean
    get() {
        isAccessible = true
        // Any delegate that is not a Lazy, or no delegate at all, gives null here, which counts as
        // initialized.
        return  (getDelegate() as? Lazy<*>)?.isInitialized() != false
    }

/**
 * 字符串非空白时执行闭包，否则返回 null
 */
fun <R> String.notBlank(block: String.()-> R):R? = if (!this.isBlank()) block() else null

fun isAppInstalled(context: Context, packageName: String): Boolean =
    try {
        // Any throwable, including a package not being found, is printed and yields false.
        context.packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
        true
    } catch (e: Throwable) {
        e.printStackTrace()
        false
    }

fun ViewGroup.isNotEmpty(): Boolean = this.childCount != 0

fun ViewGroup.isEmpty(): Boolean = this.childCount == 0
