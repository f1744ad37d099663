/*
 * Gives Kotlin code one place to reach app-wide services, each built on first use and then reused:
 * most come from ServiceLoaderFacade with the application context, while AccountService and
 * SyncManager come from their own getInstance calls. The getters only read these lazy holders.
 * create and requireLogin build on getNetService and getLoginSession, and the Context extensions
 * hand off to SnackbarUtils and MovieIntents. The JvmName makes these top-level functions visible
 * to Java as static members of AppServices.
 */
@file:JvmName("AppServices")

package com.sankuai.movie.ktx.utils

import android.content.Context
import com.drarevel.android.data.sync.SyncManager
import com.drarevel.android.image.service.ImageLoader
import com.drarevel.android.local.service.LocalWishProvider
import com.drarevel.android.router.medium.MediumRouter
import com.drarevel.android.service.environment.IEnvironment
import com.drarevel.android.service.login.ILoginSession
import com.drarevel.android.service.net.CacheTime
import com.drarevel.android.service.net.INetService
import com.drarevel.android.service.net.IRetrofitService
import com.drarevel.android.serviceloader.ServiceLoaderFacade
import com.drarevel.ktx.scenes.ApplicationProvider
import com.drarevel.utils.MovieIntents
import com.sankuai.common.utils.SnackbarUtils
import com.sankuai.movie.account.service.AccountService

//用Lazy保证了有且仅有一个实例，且工作在多线程环境时是线程安全的
//Lazy默认内置准备好处理发布过程的同步锁。如果跨线程使用这种模式而又不想要同步语义的话，可以传入模式参数LazyThreadSafetyMode.PUBLICATION
private val imageLoaderLazy = lazy { ServiceLoaderFacade.load(ApplicationProvider.getApplication(), ImageLoader::class.java) }
private val loginSessionLazy = lazy { ServiceLoaderFacade.load(ApplicationProvider.getApplication(), ILoginSession::class.java) }
private val environmentLazy = lazy { ServiceLoaderFacade.load(ApplicationProvider.getApplication(), IEnvironment::class.java) }
private val accountServiceLazy = lazy { AccountService.getInstance() }
private val netServiceLazy = lazy { ServiceLoaderFacade.load(ApplicationProvider.getApplication(), INetService::class.java) }
private val retrofitServiceLazy = lazy { ServiceLoaderFacade.load(ApplicationProvider.getApplication(), IRetrofitService::class.java) }
private val dataSyncServiceLazy = lazy { SyncManager.getInstance(ApplicationProvider.getApplication()) }
private val localWishProviderLazy = lazy { ServiceLoaderFacade.load(ApplicationProvider.getApplication(), LocalWishProvider::class.java) }
private val mediumRouterLazy = lazy { ServiceLoaderFacade.load(ApplicationProvider.getApplication(), MediumRouter::class.java) }

/**
 * 构建网络访问服务。
 *
 * @receiver Api 接口，必须是 Interface。
 * @param cachePolicy 请求策略。
 * @param cacheTime 缓存时间。
 * @return 一个具体 Api 接口的服务。
 */
fun <T> Class<T>.create(cachePolicy: String = "force_network", cacheTime: String = CacheTime.NO_CACHE): T {
    // Only interfaces are accepted: any other class fails here with IllegalArgumentException
    // naming the class, before the net service is loaded.
    if (!this.isInterface) {
        throw IllegalArgumentException("${this.getCanonicalName()} 必须是 Interface.")
    }
    // Both policy strings go to the net service unchanged, so what they mean is decided there.
    return getNetService().create(this, cachePolicy, cacheTime)
}

/**
 * 要求登陆，登陆完成后回调。
 * 如果已经登陆，直接执行处理任务 onSuccess()。
 */
fun requireLogin(context: Context, onCancel: (() -> Unit)? = null, onSuccess: (() -> Unit)? = null) {
    // When already logged in, onSuccess runs at once on the calling thread and no login flow
    // starts.
    if (getLoginSession().isLogin) {
        onSuccess?.invoke()
    } else getLoginSession().login(context, object : ILoginSession.LoginCallback {
        override fun onSuccess() {
            onSuccess?.invoke()
        }

        override fun onCancel() {
            onCancel?.invoke()
        }

    })
}

/**
 * 快速弹出一个吐司。
 */
fun Context.showToast(resId: Int, duration: Int = -1) {
    // The default duration of -1 is passed to SnackbarUtils as is.
    SnackbarUtils.showResourceWithDuration(this, resId, duration)
}

/**
 * 打开指定 url。
 */
fun Context.startImplictActivityIntent(relatedUrl: String) {
    // MovieIntents.openWebUrl wraps the url into an intent, which is then started from this
    // context.
    MovieIntents.startIntent(this, MovieIntents.openWebUrl(relatedUrl))
}

/**
 * 获取图片加载工具。
 */
fun getImageLoader() = imageLoaderLazy.value

/**
 * 获取登陆工具。
 */
fun getLoginSession() = loginSessionLazy.value

/**
 * 获取一些软件参数数据。
 */
fun getEnvironment() = environmentLazy.value

/**
 * 获取账号数据。
 */
fun getAccountService() = accountServiceLazy.value

/**
 * 获取网络访问工具。
 */
fun getNetService() = netServiceLazy.value

/**
 * Like the other getters, the first call loads the provider and later calls return that same
 * instance.
 */
fun getLocalWishProvider() = localWishProviderLazy.value

/**
 * 获取全局跳转接口 [MediumRouter]，以 ServiceLoader 方式引用其实现。
 */
fun getMediumRouter() = mediumRouterLazy.value
