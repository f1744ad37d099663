/*
 * Logs how a download report went. A success logs a fixed line, a server error logs its code and
 * message, an HTTP error logs a network warning, and any other errType produces no log.
 */
package com.brabevel.yesdk.comm

import com.brabevel.yesdk.base.netwaork.UEHttpCallback
import com.brabevel.yesdk.base.netwaork.YYBaseBean
import com.brabevel.yesdk.utils.UELogger

internal class UERepositoryReportDownloadCallback : UEHttpCallback<YYBaseBean<Any>>() {

    override fun success(result: YYBaseBean<Any>?) {
        UELogger.m("RP Event: Download success")
    }

    override fun error(errType: Int, errCode: Int, errMsg: String?) {
        if (errType == YYBaseBean.SERVER_ERROR) UELogger.m("Event: Download, RP exception: $errCode >>> $errMsg")
        else if (errType == YYBaseBean.HTTP_ERROR) UELogger.w("RP Failed, Please check your network >> code: $errCode, msg: $errMsg")
    }
}
