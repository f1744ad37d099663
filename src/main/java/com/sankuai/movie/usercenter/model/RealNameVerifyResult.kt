/*
 * Parses the real-name verification response, whose only field is the bound identity.
 * customJsonParse throws ServerLogicException when "success" is false, using -1 and an empty
 * message if the error details are absent. Otherwise it returns a new instance that Gson binds
 * from "data".
 */
package com.sankuai.movie.usercenter.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.drarevel.android.net.convert.CustomJsonParser
import com.drarevel.android.net.netutils.exception.ServerLogicException

class RealNameVerifyResult : CustomJsonParser<RealNameVerifyResult> {
    var realNameInfo: RealNameInfo? = null

    override fun customJsonParse(gson: Gson, root: JsonElement): RealNameVerifyResult {
        val parsedJsonObject = root.asJsonObject
        val successElement = parsedJsonObject["success"]
        // A failed response carries its code and message in "error", with a top-level "message" as fallback
        if (successElement != null && !successElement.asBoolean) {
            val errorObject = parsedJsonObject.getAsJsonObject("error")
            val code = errorObject?.get("code")?.asInt ?: -1
            val message: String = errorObject?.get("message")?.asString ?: parsedJsonObject["message"]?.asString ?: ""
            throw ServerLogicException(code, message)
        }
        // A response with no "success" key also reaches this line.
        return gson.fromJson(parsedJsonObject["data"], RealNameVerifyResult::class.java)
    }
}
