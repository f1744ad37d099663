/*
 * A network interceptor that strips the myriskcode header from requests to an API of a privacy
 * scene item the user has not granted. intercept reads PrivacySceneManager.grantedItems and builds
 * a lowercased host-plus-path key, which drops scheme, port and query. It then asks the shared
 * ApiMatcher whether any of an item's APIs fits that key. The request is always passed on to
 * chain.proceed, and any exception during matching is only printed.
 */
package com.sankuai.movie.privacy.scene

import android.net.Uri
import com.dianping.nvnetwork.Response
import com.dianping.nvnetwork.RxInterceptor
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import rx.Observable
import java.util.Collections
import java.util.regex.Pattern

class PrivacyInterceptor : RxInterceptor {

    override fun intercept(chain: RxInterceptor.Chain): Observable<Response> {
        // When PatchProxy redirects this method, its dispatched result is returned and no header
        // is touched.
        if (PatchProxy.isSupport(arrayOf<Any>(chain), this, changeQuickRedirect, 7636812)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(chain), this, changeQuickRedirect, 7636812) as Observable<Response>
        }
        val request = chain.request
        try {
            val privacyItems = PrivacySceneManager.grantedItems
            if (privacyItems.isNotEmpty()) {
                val url = request.url()
                val uri = Uri.parse(url)
                // For example, host h with path /A/b and query ?x=1 gives h/A/b, which is
                // lowercased to h/a/b.
                val urlPath = uri.host + uri.path
                val lowerUrlPath = urlPath.lowercase()
                // Requests to an API of a scene the user has not granted lose the risk header
                val item = privacyItems.find { item ->
                    !item.granted &&
                            item.apis?.any { api -> matcher.matchApi(api.lowercase(), lowerUrlPath) } ?: false
                }
                if (item != null) {
                    // The header is removed from this same request object, which is the one then
                    // handed to proceed.
                    request.headers().remove("myriskcode")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return chain.proceed(request)
    }

    class ApiMatcher {
        /**
         * Keyed by the lowercased API. The value is a compiled pattern when the API contains
         * {string}, and null otherwise.
         */
        private val patternCache: MutableMap<String, Pattern?> = Collections.synchronizedMap(mutableMapOf())

        fun matchApi(api: String, urlPath: String): Boolean {
            if (PatchProxy.isSupport(arrayOf<Any>(api, urlPath), this, changeQuickRedirect, 16328080)) {
                return PatchProxy.accessDispatch(arrayOf<Any>(api, urlPath), this, changeQuickRedirect, 16328080) as Boolean
            }
            // "{string}" in an API stands for any run of non-whitespace characters
            val pattern = patternCache.getOrPut(api.lowercase()) {
                if (api.contains("{string}")) {
                    // Only {string} is rewritten; every other character is used as regex syntax as
                    // it stands, so a dot matches any character. For example, a/item/{string}/info
                    // matches a/item/42/info and a/item/1/2/info, but not a/item//info.
                    val regex = api.replace("{string}", "[^\\s]+")
                    Pattern.compile(regex)
                } else {
                    null
                }
            }
            // Exact equality is tried first. matches() then needs the whole path to fit the
            // pattern, not just part of it.
            return api == urlPath || pattern?.matcher(urlPath)?.matches() ?: false
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * One matcher, and so one pattern cache, is shared by every interceptor instance.
         */
        private val matcher = PrivacyInterceptor.ApiMatcher()
    }

}
