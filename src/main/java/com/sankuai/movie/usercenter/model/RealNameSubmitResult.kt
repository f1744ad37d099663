/*
 * Parses the real-name submit response into plain string fields. An explicit false "success" flag
 * raises ServerLogicException with the server's code and message. Otherwise Gson maps the "data"
 * object by field name onto a new instance.
 */
package com.sankuai.movie.usercenter.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.drarevel.android.net.convert.CustomJsonParser
import com.drarevel.android.net.netutils.exception.ServerLogicException

class RealNameSubmitResult : CustomJsonParser<RealNameSubmitResult> {
        var appId: String? = null
        var nonce: String? = null
        var sign: String? = null
        var userId: String? = null
        var version: String? = null
        var licence: String? = null
        var verifyId: String? = null
        var faceId: String? = null

        /**
         * The call fails only on an explicit false "success". A payload without that key is
         * treated as successful.
         */
        override fun customJsonParse(gson: Gson, root: JsonElement): RealNameSubmitResult {
                val jsonObject = root.asJsonObject
                val successElement = jsonObject["success"]
                // A failed response carries its code and message in "error", with a top-level "message" as fallback
                if (successElement != null && !successElement.asBoolean) {
                        val errorObject = jsonObject.getAsJsonObject("error")
                        // The code falls back to -1 when "error" or its "code" is absent.
                        val code = errorObject?.get("code")?.asInt ?: -1
                        val message: String = errorObject?.get("message")?.asString
                                ?: jsonObject["message"]?.asString ?: ""
                        throw ServerLogicException(code, message)
                }
                // Returns the instance built from "data", not this parser object.
                return gson.fromJson(jsonObject["data"], RealNameSubmitResult::class.java)
        }
}
