/*
 * Logs each OkHttp call. It prints request headers, body, URL and method before passing the
 * request on, then the elapsed time, URL, method and response body afterwards, all through
 * UEHttpLogger.d. Bodies are rendered as text only when that is possible. Unknown content
 * encodings, binary data, and duplex or one-shot request bodies are replaced by short notes. Gzip
 * responses are decompressed from a copy, and JSON is pretty-printed with a three-space indent.
 * The response body is buffered rather than consumed, so later readers still get it.
 */
package com.brabevel.yesdk.base.netwaork

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import okio.GzipSource

import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class UELoggingInterceptor : Interceptor {
    private val JSON_INDENT = 3
    private val LINE_SEPARATOR = System.getProperty("line.separator")
    /**
     * This text replaces the body when pretty-printing the JSON runs out of memory.
     */
    private val OOM_OMITTED = LINE_SEPARATOR + "Output omitted because of Object size."

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        // The start time is taken before proceed, so processTime covers everything below this
        // interceptor, including the network exchange.
        val requestStartTime = System.nanoTime()

        // The request body is rendered before proceed by writing it into a separate Buffer, so the
        // original body is still sent.
        UEHttpLogger.d("\n请求 INFO::>>>>>>>>>\n--------------- Request ---------------" +
                "\nHeaders: ${request.headers()}" +
                "\nParams: ${bodyToString(request.body(), request.headers())}" +
                "\nURL: ${request.url()}" +
                "\nMethod: ${request.method()}\n")

        val response = chain.proceed(request)

        val processTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - requestStartTime)
        val responseBody = getResponseBody(response)

        val responseLog = "\n响应 INFO::>>>>>>>>>" +
                "\n--------------- Response ---------------" +
                "\nreceivedMs: ${processTime} ms" +
                "\nURL: ${response.request().url().toString()}" +
                "\nMethod: ${response.request().method().toString()}" + "\n" + responseBody

        UEHttpLogger.d(responseLog)

        return response
    }

    private fun getResponseBody(response: Response): String {
        val responseBody = response.body()!!
        val headers = response.headers()
        val contentLength = responseBody.contentLength()
        if (!bodyHasUnknownEncoding(response.headers())) {
            val source = responseBody.source()
            // Requesting Long.MAX_VALUE loads the whole body into the source's buffer. The later
            // reads use clones, so the bytes stay unread for the code that consumes the response.
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            var buffer = source.buffer
            var gzippedLength: Long? = null
            // For gzip, the compressed size is recorded first. A clone is then decompressed into a
            // fresh Buffer, which leaves the buffered original untouched.
            if ("gzip".equals(headers.get("Content-Encoding"), ignoreCase = true)) {
                gzippedLength = buffer.size()
                GzipSource(buffer.clone()).use { gzippedResponseBody ->
                    buffer = Buffer()
                    buffer.writeAll(gzippedResponseBody)
                }
            }
            val contentType = responseBody.contentType()
            val charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            // If the body looks binary, only its byte count is reported. For gzip this is the
            // decompressed size.
            if (!buffer.isProbablyUtf8()) {
                return "End request - " + "binary " + buffer.size() + ":byte body omitted"
            }
            // Only a declared length of exactly 0 takes the summary path. An unknown length of -1,
            // such as a chunked body, is still read and printed.
            if (contentLength != 0L) {
                val result = getJsonString(buffer.clone().readString(charset))

                return result
            }
            // A gzip body reports both its decompressed and compressed sizes; any other body
            // reports its size alone.
            return gzippedLength?.let { "End request - " + buffer.size() + ":byte, " + gzippedLength + "-gzipped-byte body" }
                ?: response.let { "End request - " + buffer.size() + ":byte body" }

        } else {
            return "encoded body omitted"
        }
    }

    private fun bodyToString(requestBody: RequestBody?, headers: Headers): String {
        try {
            if (requestBody == null) return ""

            return when {
                // The checks run in order. The encoding check comes first, and duplex and one-shot
                // bodies are skipped because writeTo may be called only once on them.
                bodyHasUnknownEncoding(headers) -> "encoded body omitted)"
                requestBody.isDuplex -> "duplex request body omitted"
                requestBody.isOneShot -> "one-shot body omitted"
                else -> {
                    var buffer = Buffer()
                    // The body is written into a local buffer, so reading it here consumes only
                    // the local copy.
                    requestBody.writeTo(buffer)
                    val charset: Charset = requestBody.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                    if (buffer.isProbablyUtf8()) {
                        val result = getJsonString(buffer.readString(charset))
                        return "$result$LINE_SEPARATOR${requestBody.contentLength()}-byte body"

                    } else {
                        return "binary ${requestBody.contentLength()}-byte body omitted"
                    }
                }
            }
        } catch (e: IOException) {
            // An IOException while writing the body is turned into a small JSON-style string
            // instead of failing the call.
            return "{\"err\": \"${e.message}\"}"
        }
    }

    private fun getJsonString(msg: String): String {
        var message: String
        try {
            when {
                // The format is chosen by the first character, so text with leading whitespace is
                // returned as is. Malformed JSON falls back to the raw text through the catch.
                msg.startsWith("{") -> {
                    val jsonObject = JSONObject(msg)
                    message = jsonObject.toString(JSON_INDENT)
                }
                msg.startsWith("[") -> {
                    val jsonArray = JSONArray(msg)
                    message = jsonArray.toString(JSON_INDENT)
                }
                else -> message = msg
            }
        } catch (e: JSONException) {
            message = msg
        } catch (e1: OutOfMemoryError) {
            message = OOM_OMITTED
        }

        return message
    }


    private fun bodyHasUnknownEncoding(headers: Headers): Boolean {
        // With no header this returns false. identity or gzip in any letter case also returns
        // false; any other value, such as br, returns true.
        val contentEncoding = headers.get("Content-Encoding") ?: return false

        return !contentEncoding.equals("identity", ignoreCase = true) &&
                !contentEncoding.equals("gzip", ignoreCase = true)
    }

    /**
     * Copies at most the first 64 bytes and decodes up to 16 code points from them. It returns
     * false at the first ISO control character that is not whitespace. A NUL byte fails, a tab
     * passes, and an empty buffer counts as text.
     */
    internal fun Buffer.isProbablyUtf8(): Boolean {
        try {
            val prefix = Buffer()
            val byteCount = size().coerceAtMost(64)
            copyTo(prefix, 0, byteCount)
            var i = 0
            while (i < 16) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
                i++
            }
            return true
        } catch (_: EOFException) {
            return false // Truncated UTF-8 sequence.
        }
    }

}
