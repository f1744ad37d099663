/*
 * Builds the ad service's calls: each request fills a map with the common app fields, adds the
 * stored device identifier (all but generateIdentifier do), adds its own fields, then signs the
 * map last with createSignValue and posts it to a path under URL.getAPI. Reports start from
 * reportParams and hand the reply to their own callback classes. File calls download through
 * UEOkhttpUtils.getFile into the ye_resource cache. ParameterUtils holds the field builders and
 * the signing.
 */
package com.brabevel.yesdk.comm

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import com.brabevel.yesdk.base.netwaork.UEFileCallback
import com.brabevel.yesdk.base.netwaork.UEHttpCallback
import com.brabevel.yesdk.base.netwaork.UEOkhttpUtils
import com.brabevel.yesdk.base.utils.UEFileUtils
import com.brabevel.yesdk.base.utils.YYAppUtils
import com.brabevel.yesdk.base.utils.YYNetInfoUtils
import com.brabevel.yesdk.comm.bean.CustomAdMode
import com.brabevel.yesdk.comm.core.component.YYNotificationUtil
import com.brabevel.yesdk.comm.network.URL
import com.brabevel.yesdk.utils.UESpUtils
import java.io.File
import java.security.MessageDigest
import kotlin.jvm.internal.Ref

/**
 * 广告服务的请求与上报: every request carries the app's common parameters and is signed
 */
internal object UERepository {

    /** 缓存目录 */
    private const val CACHE_DIR = "ye_resource"

    /**
     * 自有广告(自定义广告)
     */
    fun requestCustomAd(context: Context, uid: String, id: String?, adType: String, callback: UEHttpCallback<CustomAdMode>) {
        // The uid argument becomes app_id here, whereas getStoreAlliance and the reports read the
        // stored YOUE_ID instead.
        val params = HashMap<String, String>()
        ParameterUtils.spliceCommonParams(uid, params)
        ParameterUtils.hasDeviceIdentifier(context, params)
        // A null id is sent as an empty ad_id rather than left out, so the key is always part of
        // the signed text.
        params["ad_id"] = id.orEmpty()
        params["ad_type"] = adType
        params["package_name"] = YYAppUtils.getPackageName(context)
        // The sign must be the last field set: it hashes the map as it stands, so any field added
        // after it would go unsigned.
        params["sign"] = ParameterUtils.createSignValue(params)
        UEOkhttpUtils.post(URL.getAPI("ad/apicustom/custom")).setParams(params).request(callback)
    }

    /**
     * 应用商店联盟广告
     */
    fun getStoreAlliance(context: Context, id: String, adType: String, callback: UEHttpCallback<CustomAdMode>) {
        val params = HashMap<String, String>()
        ParameterUtils.spliceCommonParams(UESpUtils.getString(context, UESpUtils.YOUE_ID) ?: "", params)
        ParameterUtils.hasDeviceIdentifier(context, params)
        // Only the store request sends brand, model, OS version and network state.
        ParameterUtils.spliceDeviceInfo(context, params)
        params["ad_id"] = id
        params["ad_type"] = adType
        params["package_name"] = YYAppUtils.getPackageName(context)
        params["sign"] = ParameterUtils.createSignValue(params)
        UEOkhttpUtils.post(URL.getAPI("ad/apicustom/store")).setParams(params).request(callback)
    }

    /**
     * 展示(event 1)/点击(event 2)上报
     */
    fun reportData(context: Context, adId: String, tag: String, position: String, size: String, event: Int) {
        // reportParams already holds app_id, timestamp, package_name, ad_id and d_id when stored;
        // the sign is added only after the report's own fields.
        val params = reportParams(context, adId)
        params["tag"] = tag
        params["position"] = position
        params["size"] = size
        params["event"] = event.toString()
        params["sign"] = ParameterUtils.createSignValue(params)
        UEOkhttpUtils.post(URL.getAPI("ad/report/data")).setParams(params).request(UERepositoryReportDataCallback(event))
    }

    /**
     * 唤起应用的结果上报
     */
    fun reportWakeup(context: Context, isSuccess: Boolean, linkId: String, adId: String, adType: String) {
        val params = reportParams(context, adId)
        params["link_id"] = linkId
        params["ad_type"] = adType
        // status is "1" for a successful wake-up and "0" otherwise, and the same flag is given to
        // the callback.
        params["status"] = if (isSuccess) "1" else "0"
        params["sign"] = ParameterUtils.createSignValue(params)
        UEOkhttpUtils.post(URL.getAPI("ad/report/wakeup")).setParams(params).request(UERepositoryReportWakeupCallback(isSuccess))
    }

    /**
     * 打开落地页上报
     */
    fun reportOpenWebsite(context: Context, adID: String, adType: String, linkId: String?, coockie: String) {
        val params = reportParams(context, adID)
        params["ad_type"] = adType
        // When linkId is null the key is left out altogether, so it is neither sent nor part of
        // the sign.
        if (linkId != null) params["link_id"] = linkId
        params["sign"] = ParameterUtils.createSignValue(params)
        // The cookie travels as a header, outside the parameter map, so the sign does not cover
        // it.
        UEOkhttpUtils.post(URL.getAPI("ad/report/website")).addHeader(HEADER_COOKIE, coockie).setParams(params)
            .request(UERepositoryReportOpenWebsiteCallback())
    }

    /**
     * 下载完成上报
     */
    fun reportDownload(context: Context, appId: String, adId: String, adType: String) {
        val params = reportParams(context, adId)
        params["download_app_id"] = appId
        params["ad_type"] = adType
        params["sign"] = ParameterUtils.createSignValue(params)
        UEOkhttpUtils.post(URL.getAPI("ad/report/download")).setParams(params).request(UERepositoryReportDownloadCallback())
    }

    /**
     * 图片; the client's own connect timeout applies
     */
    fun getBitMap(url: String, timeOut: Int, callback: UEHttpCallback<Bitmap>) {
        UEOkhttpUtils.get(url).getBitmap(callback)
    }

    /**
     * 缓存文件(gif/视频): the file from the cache when it is whole, else downloaded into it
     */
    fun cachingFile(context: Context, url: String, timeOut: Int, block: (File?, Int, String?) -> Unit) {
        // Whether the file came from the cache or the network, success hands it on with code 0 and
        // no message; on error the file is null and the code and message pass through, while start
        // and progress are ignored.
        UEOkhttpUtils.getFile(url, CACHE_DIR).download(context, object : UEFileCallback() {
            override fun start(totalSize: Int) {
            }

            override fun success(fromLocal: Boolean, file: File) {
                block(file, 0, null)
            }

            override fun progress(sum: Int) {
            }

            override fun error(errCode: Int, msg: String) {
                block(null, errCode, msg)
            }
        })
    }

    /**
     * 应用下载: the apk into the cache, its progress in a notification, installed when done; the
     * client's own connect timeout applies
     */
    fun downloadFile(context: Activity, url: String, appId: String, appName: String?, adId: String, adType: String, timeOut: Int) {
        // The file name taken from the URL also names the notification and its builder.
        val fileName = UEFileUtils.getFileNameFormUrlPath(url)
        val notifyManager = YYNotificationUtil.getInstance().create(context, fileName)
        // These Ref boxes are mutable holders handed into the callback: the string starts empty,
        // and the IntRef and LongRef start at 0.
        val totalSizeFormat = Ref.ObjectRef<String>().apply { element = "" }
        UEOkhttpUtils.getFile(url, CACHE_DIR).download(context, UERepositoryDownloadFileCallback(Ref.IntRef(), totalSizeFormat,
            context, notifyManager.createBuilder(context, fileName), Ref.LongRef(), notifyManager, fileName, appName ?: "", appId, adId, adType))
    }

    /**
     * 生成设备标识
     */
    fun generateIdentifier(appId: String, dValue: String, block: (String) -> Unit) {
        // Unlike the other requests, no stored device identifier or package name is added; the map
        // carries only the common fields, d_value and the sign.
        val params = HashMap<String, String>()
        ParameterUtils.spliceCommonParams(appId, params)
        params["d_value"] = dValue
        params["sign"] = ParameterUtils.createSignValue(params)
        UEOkhttpUtils.post(URL.getAPI("ad/device/identifier")).setParams(params)
            .request(UERepositoryGenerateIdentifierCallback(block))
    }

    private const val HEADER_COOKIE = "Cookie"

    /**
     * Returns the map unsigned, so each report can add its own fields before signing.
     */
    private fun reportParams(context: Context, adId: String): HashMap<String, String> {
        val params = HashMap<String, String>()
        ParameterUtils.spliceCommonParams(UESpUtils.getString(context, UESpUtils.YOUE_ID) ?: "", params)
        ParameterUtils.hasDeviceIdentifier(context, params)
        params["ad_id"] = adId
        params["package_name"] = YYAppUtils.getPackageName(context)
        return params
    }

    /**
     * 请求参数
     */
    object ParameterUtils {

        /**
         * 26 lower-case letters and 10 digits, the pool getRandomCharacter draws from.
         */
        private const val CHARACTERS = "abcdefghijklmnopqrstuvwxyz0123456789"

        /** app id, platform, sdk version and the time of the request */
        fun spliceCommonParams(yeId: String, params: MutableMap<String, String>) {
            params["app_id"] = yeId
            params["app_type"] = "Android"
            params["sdk_version"] = Constants.UE_VERSION
            // Seconds, truncated by integer division: 1234567890 ms becomes "1234567".
            params["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        }

        /** the OAID that the init stored, when there is one */
        fun spliceOAID(context: Context, params: MutableMap<String, String>) {
            val oaid = UESpUtils.getString(context, UESpUtils.Y_AUID)
            // A blank value and the literal text "null" both count as no OAID, and the key is then
            // left out.
            if (!oaid.isNullOrBlank() && oaid != "null") params["oaid"] = oaid
        }

        /** the device identifier that the init stored, when there is one */
        fun hasDeviceIdentifier(context: Context, params: MutableMap<String, String>) {
            val did = UESpUtils.getString(context, "yy_d_id")
            // Without a stored value under yy_d_id the key is omitted, so d_id enters the sign
            // only when it is sent.
            if (!did.isNullOrBlank()) params["d_id"] = did
        }

        /**
         * A null Build field is sent as an empty string rather than dropped.
         */
        fun spliceDeviceInfo(context: Context, params: MutableMap<String, String>) {
            params["brand"] = Build.BRAND ?: ""
            params["model"] = Build.MODEL ?: ""
            params["os_version"] = Build.VERSION.RELEASE ?: ""
            params["network"] = YYNetInfoUtils.getNetworkState(context)
        }

        /** md5 of the parameters sorted by name (name=value joined by &) and the secret */
        fun createSignValue(params: Map<String, String>): String {
            // Keys sort in natural String order, so {b=2, a=1} becomes "a=1&b=2" with the secret
            // appended directly after; values are joined raw, not URL-encoded, and callers set
            // sign from the result, so it is not yet in the map.
            val text = params.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" } + Constants.secret
            val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray())
            // %02x keeps each byte's leading zero, so the 16 digest bytes give 32 lower-case hex
            // digits.
            return digest.joinToString("") { "%02x".format(it) }
        }

        /** 8 random letters and digits */
        fun getRandomCharacter(): String {
            // Each of the 8 places is drawn on its own from the 36-character pool, so characters
            // may repeat.
            return (1..8).map { CHARACTERS.random() }.joinToString("")
        }
    }
}
