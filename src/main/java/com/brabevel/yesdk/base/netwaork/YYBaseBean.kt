/*
 * Holds one network response as a status code, a typed payload and a message.
 */
package com.brabevel.yesdk.base.netwaork

/**
 * desc: 网络请求返回实体基类
 */
data class YYBaseBean<T>(
        var code: Int = HTTP_ERROR,
        var data: T? = null,
        var msg: String? = null
) {
    /**
     * The constructor defaults code to HTTP_ERROR, so an instance built without arguments never
     * equals SUCCESS_CODE.
     */
    companion object{
        val SUCCESS_CODE:Int = 1
        val HTTP_ERROR:Int = -1
        val SERVER_ERROR:Int = -2
        val FIELD_CODE:String = "code"
        val FIELD_MSG:String = "msg"
        val FIELD_DATA:String = "data"
        val HEADER_COOKIE:String = "cookie"

    }
}
