package com.brabevel.yesdk.base.netwaork

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * json与对象的转换
 */
object GsonBinder {

    private val gson = Gson()

    /**
     * Reads json into the callback's type; a callback with no type argument (type null) gets null.
     */
    fun <T> toObj(json: String?, type: Type?): T? {
        if (json == null || type == null) return null
        return gson.fromJson<T>(json, type)
    }
}
