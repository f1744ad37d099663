package com.sankuai.movie.ktx.utils

import android.content.Context
import android.widget.Toast
import com.drarevel.android.image.service.ImageLoader
import com.drarevel.android.local.service.LocalWishProvider
import com.drarevel.android.router.medium.MediumRouter
import com.drarevel.android.service.environment.IEnvironment
import com.drarevel.android.service.login.ILoginSession
import com.drarevel.android.service.net.INetService
import com.sankuai.movie.R
import com.sankuai.movie.account.service.AccountService

/**
 * Looked up through AppServices on every read, not cached here.
 */
val accountService: AccountService
    get() {
        return AppServices.getAccountService();
    }

/**
 * A null host or urlPrefix is passed through to AppServices as null.
 */
fun <T> createService(clz: Class<T>, host: String? = null, urlPrefix: String? = null): T {
    return AppServices.createService(clz, host, urlPrefix)
}


/**
 * Without msgResId, the message shown is ugc_need_for_login_actor_data.
 */
fun showToast(context: Context, msgResId: Int = R.string.ugc_need_for_login_actor_data, duration: Int = Toast.LENGTH_SHORT) {
    AppServices.showToast(context, msgResId, duration);
}


fun showMessage(context: Context, url: String) {
    AppServices.openRelatedUrl(context, url)
}

/**
 * Goes through requireLogin; onCompleted may be null, but onCancel must always be given.
 */
fun showConfirmDialog(context: Context, onCompleted: (() -> Unit)? = null, onCancel: () -> Unit) {
    AppServices.requireLogin(context, onCompleted, onCancel)
}


val environment: IEnvironment get() {
    return AppServices.getEnvironment();
}

val imageLoader: ImageLoader get() {
    return AppServices.getImageLoader();
}

val wishProvider: LocalWishProvider get() {
    return AppServices.getLocalWishProvider();
}

val loginSession: ILoginSession get() {
    return AppServices.getLoginSession();
}

val router: MediumRouter get() {
    return AppServices.getMediumRouter();
}

val netService: INetService get() {
    return AppServices.getNetService();
}
