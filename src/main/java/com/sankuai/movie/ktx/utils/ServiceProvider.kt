/*
 * Top-level shortcuts that forward to helper functions for services, toasts, implicit-intent
 * navigation and the login prompt. Each property has only a getter with no backing field, so every
 * read calls its helper again instead of reusing a stored result.
 */
package com.sankuai.movie.ktx.utils

import android.content.Context
import android.widget.Toast
import com.drarevel.android.image.service.ImageLoader
import com.drarevel.android.local.service.LocalWishProvider
import com.drarevel.android.router.medium.MediumRouter
import com.drarevel.android.service.environment.IEnvironment
import com.drarevel.android.service.login.ILoginSession
import com.drarevel.android.service.net.CacheTime
import com.drarevel.android.service.net.INetService
import com.sankuai.movie.R
import com.sankuai.movie.account.service.AccountService

val accountService: AccountService
    get() {
        return getAccountService()
    }

/**
 * Without a cache policy the request goes to the network and is not cached.
 */
fun <T> createService(clz: Class<T>, cachePolicy: String = "force_network", cacheTime: String = CacheTime.NO_CACHE): T {
    // Both cache arguments are passed unchanged to the create extension on Class.
    return clz.create(cachePolicy, cacheTime)
}


/**
 * With no message given, this shows a fixed string resource for Toast.LENGTH_SHORT.
 */
fun showToast(context: Context, msgResId: Int = R.string.ugc_need_for_login_actor_data, duration: Int = Toast.LENGTH_SHORT) {
    context.showToast(msgResId, duration)
}


fun showMessage(context: Context, url: String) {
    context.startImplictActivityIntent(url)
}

fun showConfirmDialog(context: Context, onCompleted: (() -> Unit)? = null, onCancel: () -> Unit) {
    // requireLogin takes the cancel callback before the completion callback, so the two are passed
    // in the opposite order from this signature. onCompleted may be null, but onCancel must always
    // be given.
    requireLogin(context, onCancel, onCompleted)
}


val environment: IEnvironment get() {
    return getEnvironment()
}

val imageLoader: ImageLoader get() {
    return getImageLoader()
}

val wishProvider: LocalWishProvider get() {
    return getLocalWishProvider()
}

val loginSession: ILoginSession get() {
    return getLoginSession()
}

val router: MediumRouter get() {
    return getMediumRouter()
}

val netService: INetService get() {
    return getNetService()
}
