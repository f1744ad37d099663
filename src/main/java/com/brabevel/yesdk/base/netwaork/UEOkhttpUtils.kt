/*
 * Wraps OkHttp as a chainable request builder for SDK code. It keeps one pending request's URL,
 * headers, parameters and download target in the object's own mutable fields. A chain starts with
 * post, get or getFile, which wipe the previous state, then continues with addHeader and
 * setParams, and ends with request, getBitmap or download, which read those fields and enqueue an
 * asynchronous call. Results reach the supplied callback's Builder as success or error: request
 * and getBitmap use -200 for transport failure, -201 for unusable data and the HTTP status for any
 * reply other than 200. All callers share this state, so each chain must finish before the next
 * one starts.
 */
package com.brabevel.yesdk.base.netwaork

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.google.gson.Gson
import com.brabevel.yesdk.base.disk.UEAsyncFileCallback
import com.brabevel.yesdk.base.disk.UEAutoCleanController
import com.brabevel.yesdk.base.disk.UECacheManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import com.brabevel.yesdk.base.utils.BaseLogger
import com.brabevel.yesdk.base.utils.UEFileUtils

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * 类的功能描述：网络请求工具包装类（仅供框架内部使用）
 */
internal object UEOkhttpUtils {
    private const val REQUEST_POST = 1001
    private const val REQUEST_GET = 1002
    /**
     * Request kind flag: post sets REQUEST_POST and get sets REQUEST_GET, and request branches on
     * it to build either a query URL or a body.
     */
    private var REQUEST_METHOD = REQUEST_POST
    private const val TYPE_JSON = 1101
    private const val TYPE_FORM = 1102
    private const val TYPE_FILE = 1103
    /**
     * Read by request to choose how params become a body; with TYPE_FORM each entry becomes one
     * form field.
     */
    private var BUILD_TYPE = TYPE_FORM
    private val JSONType: MediaType =
        MediaType.parse("application/json; charset=utf-8")!!
    /**
     * Target of request and getBitmap; set by post or get and cleared to null at every chain
     * start.
     */
    private var requestUrl: String? = null
    /**
     * Values are stored as Any and sent through string templates, so each one goes out as its
     * toString() text.
     */
    private var headers: MutableMap<String, Any>? = null
    /**
     * Sent as query parameters for GET and as form fields for POST.
     */
    private var params: HashMap<String, Any>? = null
    /**
     * Filled by the File overload of setParams and cleared with the other collections by
     * instance().
     */
    private var files: MutableList<File>? = null

    //下载文件相关
    private var fileURL: String? = null
    /**
     * Save directory for download. It is reset to null at every chain start, which is why download
     * copies it before enqueuing.
     */
    internal var filePath: String? = null
    /**
     * Holds the Call of the most recent download.
     */
    private var downCall: Call? = null   //下载文件被调用的okhttp请求

    /**
     * Shared by request and getBitmap; only the connect timeout is set (2000 ms), and the read and
     * write timeouts keep OkHttp's defaults.
     */
    private val okHttpClient: OkHttpClient =
        OkHttpClient.Builder().connectTimeout(2000, TimeUnit.MILLISECONDS)
            .build()

    /**
     *全局清空参数等
     */
    private fun instance() {
        // Resets per-chain state. The collections are reused when they already exist, so once a
        // chain has started, params, files and headers are never null.
        requestUrl = null
        fileURL = null
        filePath = null
        if (params == null) {
            params = HashMap()
        } else {
            params?.clear()
        }
        if (files == null) {
            files = ArrayList()
        } else {
            files?.clear()
        }
        if (headers == null) {
            headers = HashMap()
        } else {
            headers?.clear()
        }
    }

    /**
     * State is reset before the method and URL are recorded, so headers or params added before
     * this call are lost.
     */
    fun post(url: String): UEOkhttpUtils {
        instance()
        REQUEST_METHOD = REQUEST_POST
        requestUrl = url
        return this
    }

    /**
     * Same reset as post; params added afterwards are appended to the URL as query parameters.
     */
    fun get(url: String): UEOkhttpUtils {
        instance()
        REQUEST_METHOD = REQUEST_GET
        requestUrl = url
        return this
    }

    /**
     *预备下载动作，设置下载地址与保存路径
     */
    fun getFile(downUrl: String, path: String): UEOkhttpUtils {
        // REQUEST_METHOD is left as it was, because download does not read it.
        instance()
        fileURL = downUrl
        filePath = path
        return this
    }

    /**
     * 添加请求头
     */
    fun addHeader(name: String, value: String): UEOkhttpUtils {
        // The map is keyed by name, so adding the same header name twice keeps only the last
        // value.
        headers?.put(name, value)
        return this
    }


    /**
     * An existing key is overwritten.
     */
    fun setParams(key: String, value: String): UEOkhttpUtils {
        params?.put(key, value)
        return this
    }

    /**
     * putAll merges and later values win: an existing "page"="1" plus the map {"page": 2} leaves
     * page=2.
     */
    fun setParams(map: Map<String, Any>): UEOkhttpUtils {
        params?.putAll(map)
        return this
    }

    /**
     * Appends to files; adding the same File twice puts it in the list twice.
     */
    fun setParams(key: String, file: File): UEOkhttpUtils {
        files?.add(file)
        return this
    }

    /**
     *发起网络请求,传入回调接口
     */
    fun <T> request(httpCallback: UEHttpCallback<T>) {
        // The body is built before the method is checked. With TYPE_FORM, params {"page": 1} gives
        // the field page=1.
        var body: RequestBody? = null
        if (BUILD_TYPE == TYPE_JSON) {
            body = RequestBody.create(JSONType, Gson().toJson(params))
        } else if (BUILD_TYPE == TYPE_FORM) {
            // A null params means no chain was started; request then returns without calling the
            // callback at all.
            params?.let {
                val formBodyBuilder = FormBody.Builder()
                for (key in it.keys) {
                    formBodyBuilder.add(key, "${it[key]}")
                }
                body = formBodyBuilder.build()
            } ?: return
        } else if (BUILD_TYPE == TYPE_FILE) {
        }

        var request: Request? = null
        // GET sends params as query parameters. Both branches apply the stored headers.
        if (REQUEST_METHOD == REQUEST_GET) {
            //设置url参数
            val urlBuilder = HttpUrl.parse(requestUrl!!)!!.newBuilder()
            // params is non-null once a chain has begun. HttpUrl.Builder URL-encodes each entry,
            // so the value "a b" is sent as a%20b.
            params!!.let {
                for (key in it.keys) {
                    urlBuilder.addQueryParameter(key, "${it[key]}")
                }
            }
            val url = urlBuilder.build()
            val requestBuilder = Request.Builder().url(url).get()
            headers?.forEach { (key, value) -> requestBuilder.addHeader(key, "$value") }
            request = requestBuilder.build()
        } else if (REQUEST_METHOD == REQUEST_POST) {
            // requestUrl!! and body!! need post(url) to have run first; with form encoding, a body
            // exists whenever params does.
            val requestBuilder = Request.Builder().url(requestUrl!!).post(body!!)
            headers?.let {
                if (it.isNotEmpty()) {
                    for (key in it.keys) {
                        requestBuilder.addHeader(key, "${it[key]}")
                    }
                }
            }
            request = requestBuilder.build()
        }

        // enqueue returns at once; onResponse or onFailure runs later on an OkHttp dispatcher
        // thread, so the callback's handlers are invoked there.
        okHttpClient.newCall(request!!).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // Only a status of exactly 200 is parsed; 204 or 302 go to the else branch and
                // report that status as the error code.
                if (response.code() == 200) {
                    try {
                        // string() reads the whole body into memory.
                        val jsonStr = response.body()?.string()
                        // A blank 200 body is reported as the -201 data error.
                        if (!jsonStr.isNullOrBlank()) {
                            //解析结果，成功时提取cookie
                            val json = JSONObject(jsonStr)
                            // getInt and getString throw when the field is missing or has the
                            // wrong type; the catch below turns that into -201.
                            val code = json.getInt(YYBaseBean.FIELD_CODE)
                            val msg = json.getString(YYBaseBean.FIELD_MSG)
                            if (code == YYBaseBean.SUCCESS_CODE) {
                                // Reads every Set-Cookie header of the response, in order.
                                val ckList = response.headers().values("Set-Cookie")
                                var cookie = ""
                                if (ckList.size > 0) {
                                    for (str in ckList) {
                                        if (str.startsWith("ad_t")) {
                                            // Keeps only the name=value part of the last "ad_t"
                                            // cookie, so "ad_t=abc; Path=/" gives "ad_t=abc". A
                                            // cookie with no ";" is kept whole. The
                                            // cookie stays empty when none matches.
                                            cookie = str.substringBefore(";")
                                        }
                                    }
                                }
                                // The data field is read as a string and converted with the
                                // callback's mType, so that type must match T.
                                val obj = GsonBinder.toObj<T>(
                                    json.getString(YYBaseBean.FIELD_DATA),
                                    httpCallback.mType
                                )
                                // The success handler receives the parsed object and the cookie,
                                // which is an empty string when no matching header came.
                                httpCallback.Builder().successHandle(obj, cookie)
                            } else {
                                // A non-success code in the body is reported as SERVER_ERROR with
                                // the server's own code and message, even though the HTTP status
                                // was 200.
                                httpCallback.Builder().errorHandle(YYBaseBean.SERVER_ERROR, code, msg)
                            }
                        } else {
                            httpCallback.Builder().errorHandle(
                                YYBaseBean.HTTP_ERROR, -201, "网络数据异常"
                            )
                        }
                        // The response is closed on every path, including the catch below.
                        response.close()
                    } catch (th: Throwable) {
                        response.close()
                        // Any throwable raised while parsing, or by the handlers called above,
                        // ends here as -201.
                        httpCallback.Builder().errorHandle(
                            YYBaseBean.HTTP_ERROR, -201, "网络数据异常"
                        )
                        th.printStackTrace()
                    }
                } else {
                    response.close()
                    httpCallback.Builder()
                        .errorHandle(YYBaseBean.HTTP_ERROR, response.code(), "http error")
                }
            }

            // Called for connection, timeout or cancellation failures. No Response exists here, so
            // nothing is closed.
            override fun onFailure(call: Call, e: IOException) {
                httpCallback.Builder().errorHandle(YYBaseBean.HTTP_ERROR, -200, "网络异常，请求失败")
                e.printStackTrace()
            }
        })

    }

    /**
     *发起网络请求,传入回调接口
     */
    fun getBitmap(httpCallback: UEHttpCallback<Bitmap>) {
        // Only requestUrl is used, so a chain started with either post or get becomes a plain GET
        // here, and its params and headers are not sent.
        val request = Request.Builder().url(requestUrl!!).get().build()

        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                if (response.code() == 200) {
                    try {
                        // decodeStream returns null for data it cannot decode; that case is
                        // reported as -202 below.
                        val obj = BitmapFactory.decodeStream(response.body()?.byteStream())
                        if (obj != null) {
                            httpCallback.Builder().successHandle(obj)
                        } else {
                            httpCallback.Builder().errorHandle(
                                YYBaseBean.SERVER_ERROR,
                                -202, "Source load failed, Please retry"
                            )
                        }
                        response.close()
                    } catch (th: Throwable) {
                        response.close()
                        httpCallback.Builder().errorHandle(
                            YYBaseBean.HTTP_ERROR, -201, "网络数据异常"
                        )
                        th.printStackTrace()
                    }
                } else {
                    response.close()
                    httpCallback.Builder()
                        .errorHandle(YYBaseBean.HTTP_ERROR, response.code(), "http error")
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                httpCallback.Builder().errorHandle(YYBaseBean.HTTP_ERROR, -200, "网络异常，请求失败")
                e.printStackTrace()
            }
        })
    }

    /***
     * 文件下载
     */
    fun download(context: Context, fileCallback: UEFileCallback) {
        // Without getFile there is no URL, and download returns without calling the callback.
        if (fileURL == null) {
            return
        }
        // Copied now because a chain started before the response arrives would reset filePath to
        // null.
        val savePath = filePath
        // Each download uses its own new client with the same 2000 ms connect timeout, separate
        // from okHttpClient.
        val client = OkHttpClient.Builder().connectTimeout(2000, TimeUnit.MILLISECONDS).build()
        downCall = client.newCall(Request.Builder().url(fileURL!!).build())
        downCall?.let {
            it.enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    if (response.code() == 200) {
                        val urlPath = call.request().url().toString()
                        // The file name comes from the request URL. Matching ignores case, so
                        // "app.APK" also selects the download cap.
                        val fileName = UEFileUtils.getFileNameFormUrlPath(urlPath)
                        val maxSize: Long =
                            if (fileName.endsWith(".apk", true))
                                UEAutoCleanController.mMaxSize_download
                            else UEAutoCleanController.mMaxSize_resource
                        // A blank path or a cap of 0 or less reports a download error.
                        if (savePath.isNullOrBlank() || maxSize <= 0) {
                            BaseLogger.d("filePath.isNullOrBlank() || maxSize <= 0")
                            response.close()
                            fileCallback.Builder().errorHandle(-201, "file download failed")
                            return
                        }
                        val manager = UECacheManager.getInstance(context.applicationContext)
                        val cache = manager.getDiskCache(savePath!!, maxSize)!!
                        val file = cache.get(fileName)
                        // A cached file counts as current when its length equals the reported
                        // Content-Length: a 5120-byte file with Content-Length 5120 succeeds with
                        // true and skips the transfer. OkHttp reports -1 for an unknown length,
                        // which never matches.
                        if (file != null && file.exists()) {
                            val fLen = file.length()
                            val rLen = response.body()?.contentLength()
                            if (rLen != null) {
                                if (fLen == rLen) {
                                    response.close()
                                    fileCallback.Builder().successHandle(true, file)
                                    return
                                }
                            }
                        }
                        // When there is no cached file or the lengths differ, the old file is
                        // replaced by a new empty one before writing; if that fails, -202 is
                        // reported.
                        if (!UEFileUtils.createNewFileAfterDeleteOldFile(file)) {
                            BaseLogger.d("文件删除或创建失败")
                            response.close()
                            fileCallback.Builder().errorHandle(-202, "file create failed")
                            return
                        }
                        try {
                            val iStream = response.body()!!.byteStream()
                            // total is -1 when the server sends no length, and 0 only when the
                            // response has no body.
                            val total = response.body()?.contentLength() ?: 0L
                            fileCallback.Builder().startHandle(total)
                            //将流写入文件,并处理进度
                            val manager = UECacheManager.getInstance(context.applicationContext)
                            val cache = manager.getDiskCache(savePath!!, maxSize)
                            // If no cache is returned here, a download error is reported.
                            cache?.let {
                                // put writes the stream into the file and reports through the
                                // three callbacks below. finish passes false to mark a fresh
                                // download, unlike the true of the cache hit above.
                                it.put(iStream, file, object : UEAsyncFileCallback {
                                    override fun progressed(progress: Long) {
                                        fileCallback.Builder().progressHandle(progress)
                                    }

                                    override fun finish(file: File?) {
                                        fileCallback.Builder().successHandle(false, file)
                                    }

                                    override fun error(errCode: Int, errMsg: String) {
                                        fileCallback.Builder().errorHandle(errCode, errMsg)
                                    }
                                })
                            }
                            if (cache == null) {
                                response.close()
                                fileCallback.Builder().errorHandle(-201, "file download failed")
                            }
                        } catch (e: Exception) {
                            // Errors while opening the stream or starting the write are reported
                            // as -201.
                            fileCallback.Builder().errorHandle(-201, "file download failed")
                        }
                    } else {
                        // The HTTP status becomes the error code; for example, a 404 reply gives
                        // errorHandle(404, ...).
                        fileCallback.Builder().errorHandle(response.code(), "file download failed")
                        response.close()
                    }
                }

                override fun onFailure(call: Call, e: IOException) {
                    // e.message can be null, and it is passed on as is.
                    fileCallback.Builder().errorHandle(-200, e.message)
                    e.printStackTrace()
                }
            })
        }
    }

}
