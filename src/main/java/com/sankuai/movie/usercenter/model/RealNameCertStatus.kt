/*
 * Reads the real-name certification status response. customJsonParse throws ServerLogicException
 * when the "success" flag is false. Otherwise Gson binds the "data" object onto a new instance,
 * filling the fields below by their JSON names.
 */
package com.sankuai.movie.usercenter.model

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.drarevel.android.net.convert.CustomJsonParser
import com.drarevel.android.net.netutils.exception.ServerLogicException

class RealNameCertStatus : CustomJsonParser<RealNameCertStatus> {
    var realNameInfo: RealNameInfo? = null
    var tip: String? = null
    var list: List<IdTypeItem>? = null
    var agreementUrl: String? = null
    var nationGroupList: List<NationGroup>? = null
    var foreignerNationGroupList: List<NationGroup>? = null

    override fun customJsonParse(gson: Gson, root: JsonElement): RealNameCertStatus {
        val parsedJsonObject = root.asJsonObject
        val successElement = parsedJsonObject["success"]
        // A failed response carries its code and message in "error", with a top-level "message" as fallback
        if (successElement != null && !successElement.asBoolean) {
            val errorObject = parsedJsonObject.getAsJsonObject("error")
            // Without an "error" object or its "code", the exception carries -1.
            val code = errorObject?.get("code")?.asInt ?: -1
            val message: String = errorObject?.get("message")?.asString ?: parsedJsonObject["message"]?.asString ?: ""
            throw ServerLogicException(code, message)
        }
        // A missing "success" key counts as success, and the method returns this new object rather
        // than the parser it was called on.
        return gson.fromJson(parsedJsonObject["data"], RealNameCertStatus::class.java)
    }
}
