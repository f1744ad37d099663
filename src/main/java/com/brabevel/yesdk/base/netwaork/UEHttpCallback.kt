/*
 * Delivers typed HTTP results to the main thread. On construction the callback reads its own
 * generic type argument by reflection and stores a Gson-canonicalized form in mType. The inner
 * Builder posts start, end, success and error events as Messages to a main-looper Handler. The
 * handler passes an optional cookie to onReceiveCookie before success, and unpacks error type,
 * code and message for error.
 */
package com.brabevel.yesdk.base.netwaork

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.google.gson.internal.`$Gson$Types`

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class UEHttpCallback<T> {

    var mType: Type? = null

    /**
     * For an anonymous subclass such as object : UEHttpCallback<List<String>>() {},
     * genericSuperclass is a ParameterizedType and mType becomes List<String>. If the direct
     * superclass is a plain Class, for example a subclass of a non-generic subclass, mType stays
     * null.
     */
    init {
        val superclass = javaClass.genericSuperclass
        mType = if (superclass is Class<*>) {
            null
        } else {
            val typeReference = superclass as ParameterizedType
            `$Gson$Types`.canonicalize(typeReference.actualTypeArguments[0])
        }
    }

    abstract fun success(result: T?)

    abstract fun error(errType: Int, errCode: Int, errMsg: String?)

    /**
     * The default does nothing. When a non-blank cookie arrives, the handler calls this before
     * success, so overrides see the cookie first.
     */
    open fun onReceiveCookie(cookie: String?){

    }


    inner class Builder {
        val START = 2001
        val END = 2002
        val SUCCESS = 2003
        val ERROR = 2004

        internal val errCodeTag = "errCode"
        internal val errMsgTag = "errMsg"
        internal val errTypeTag = "errType"
        internal val mCookie = "cookie"
        /**
         * The handler is bound to the main looper, so success, error and onReceiveCookie all run
         * on the main thread.
         */
        var handle = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                val what = msg.what
                if (what == START) {
                    //start

                } else if (what == END) {
                    //end

                } else if (what == SUCCESS) {
                    //success
                    val data = msg.data
                    val cookie = data?.getString(mCookie)
                    // Only a non-blank cookie triggers onReceiveCookie. The one-argument
                    // successHandle puts no cookie in the message, so that path never reaches it.
                    if (data != null && !cookie.isNullOrBlank()) {
                        onReceiveCookie(data.getString(mCookie))
                    }
                    // This cast is unchecked against T. A null obj reaches success as null, which
                    // matches the nullable parameter.
                    success(msg.obj as T)
                } else if (what == ERROR) {
                    //error
                    val data = msg.data
                    if (data != null) {
                        val errType = data.getInt(errTypeTag)
                        val errCode = data.getInt(errCodeTag)
                        // Missing ints read as 0, and a null message is replaced by the default
                        // text before error is called.
                        val errMsg = data.getString(errMsgTag) ?: "数据请求失败"
                        error(errType, errCode, errMsg)
                    }
                }
            }
        }

        /**
         * The cookie travels in the Bundle and the payload in obj. The handler reads both from the
         * same message.
         */
        fun successHandle(data: T?, cookie: String?) {
            val message = Message()
            val dataBundle = Bundle()
            dataBundle.putString(mCookie, cookie)
            message.data = dataBundle
            message.obj = data
            message.what = SUCCESS
            handle.sendMessage(message)
        }

        fun successHandle(data: T?) {
            val message = Message()
            message.obj = data
            message.what = SUCCESS
            handle.sendMessage(message)
        }

        fun errorHandle(errorType: Int, errCode: Int?, errMsg: String?) {
            val message = Message()
            val dataBundle = Bundle()
            dataBundle.putInt(errTypeTag, errorType)
            // A null errCode becomes -200, so the handler always receives an Int code.
            if (errCode == null) {
                dataBundle.putInt(errCodeTag, -200)
            } else {
                dataBundle.putInt(errCodeTag, errCode)
            }
            dataBundle.putString(errMsgTag, errMsg)
            message.data = dataBundle
            message.what = ERROR
            handle.sendMessage(message)
        }

        fun startRequest() {
            val message = Message()
            message.what = START
            handle.sendMessage(message)
        }

        fun endRequest() {
            val message = Message()
            message.what = END
            handle.sendMessage(message)
        }
    }

}
