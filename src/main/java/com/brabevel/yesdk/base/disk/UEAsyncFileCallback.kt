package com.brabevel.yesdk.base.disk

import java.io.File

/**
 * 异步操作文件的回调
 */
interface UEAsyncFileCallback {

    /**
     * 下载进度
     * @param progress  当前下载的进度
     */
    fun progressed(progress: Long)

    /**
     * @param file
     */
    fun finish(file: File?)

    /**
     * 异常，包括网络异常和文件操作失败
     * CODE_EXC_FILE = -2001;//文件操作异常
     * @param errCode
     * @param errMsg
     */
    fun error(errCode: Int, errMsg: String)

}
