/*
 * Hands file download and load events from any thread to the main thread. A caller reports start,
 * progress, success or failure through the inner Builder, which packs each event into a Message
 * with its own what code. A main-looper Handler then unpacks it and calls the matching abstract
 * method on the enclosing callback. Because Builder is an inner class, each Builder is tied to one
 * callback instance. Messages are delivered in the order they are sent.
 */
package com.brabevel.yesdk.base.netwaork

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message

import java.io.File

abstract class UEFileCallback {

    abstract fun start(totalSize: Int)

    abstract fun success(fromLocal: Boolean, file: File)

    abstract fun progress(sum: Int)

    abstract fun error(errCode: Int, msg: String)


    inner class Builder {

        // These what codes are the only link between the send methods and the handler.
        // FILE_SUCCESS and FILE_LOCAL both end in success() and differ only in the fromLocal flag
        // they produce.
        val FILE_START = 600001
        val FILE_SUCCESS = 600002
        val FILE_PROGRESS = 600003
        val FILE_ERROR = 600004
        val FILE_LOCAL = 600005
        // These bundle keys must match between errorHandle, which writes them, and the handler,
        // which reads them back.
        internal val errCodeTag = "errCode"
        internal val errMsgTag = "errMsg"
        private val errTypeTag = "errType"


        // The handler is bound to the main looper, so the abstract callbacks run on the main
        // thread whatever thread called the Builder.
        private val handler = object : Handler(Looper.getMainLooper()) {

            override fun handleMessage(msg: Message) {
                val what = msg.what
                if (what == FILE_START) {
                    // 获取起始的进度
                    start(msg.obj as Int)

                } else if (what == FILE_PROGRESS) {
                    // 获取文件下载进度
                    progress(msg.obj as Int)
                } else if (what == FILE_SUCCESS) {
                    // 获取文件下载完成
                    if (msg.obj != null) {
                        // A null file is dropped here, so success() is never called with null even
                        // though successHandle accepts File?.
                        success(false, msg.obj as File)
                    }
                } else if (what == FILE_LOCAL) {
                    // 获取文件加载完成
                    if (msg.obj != null) {
                        success(true, msg.obj as File)
                    }
                } else if (what == FILE_ERROR) {
                    // 获取文件下载/加载失败

                    val data = msg.data
                    // getInt yields 0 if the key is absent, and a null message is replaced by the
                    // default text.
                    if (data != null) {
                        val errType = data.getInt(errCodeTag)
                        val errMsg = data.getString(errMsgTag) ?: "数据请求失败"
                        error(errType, errMsg)
                    }
                }
            }
        }

        fun startHandle(total: Long) {
            val message = Message()
            // toInt keeps only the low 32 bits, so a total of 3_000_000_000L arrives at start() as
            // -1294967296.
            message.obj = total.toInt()
            message.what = FILE_START
            handler.sendMessage(message)
        }

        // fromLocal only selects the what code, FILE_LOCAL or FILE_SUCCESS, and the handler turns
        // that code back into the flag.
        fun successHandle(fromLocal: Boolean, file: File?) {
            val message = Message()
            message.obj = file
            if (fromLocal) {
                message.what = FILE_LOCAL
            } else {
                message.what = FILE_SUCCESS
            }
            handler.sendMessage(message)
        }

        fun progressHandle(progress: Long) {
            val message = Message()
            message.obj = progress.toInt()
            message.what = FILE_PROGRESS
            handler.sendMessage(message)
        }

        // The code and message travel in a Bundle rather than in obj, and the handler reads them
        // back under the same keys.
        fun errorHandle(errCode: Int, errMsg: String?) {
            val message = Message()
            val dataBundle = Bundle()
            dataBundle.putInt(errCodeTag, errCode)
            dataBundle.putString(errMsgTag, errMsg)
            message.data = dataBundle
            message.what = FILE_ERROR
            handler.sendMessage(message)
        }
    }
}
