/*
 * Logs how a wake-up report went. When the request succeeds, isSuccess only picks whether the
 * success or the failure text is logged. A server error logs its code and message, an HTTP error
 * logs a network warning, and any other errType is ignored.
 */
package com.brabevel.yesdk.comm

import com.brabevel.yesdk.base.netwaork.UEHttpCallback
import com.brabevel.yesdk.base.netwaork.YYBaseBean
import com.brabevel.yesdk.utils.UELogger

internal class UERepositoryReportWakeupCallback(private val isSuccess: Boolean) :
    UEHttpCallback<YYBaseBean<Any>>() {

    override fun success(result: YYBaseBean<Any>?) {
        if (isSuccess) {
            UELogger.m("RP Event: WakeUp Success")
        } else {
            UELogger.m("RP Event: WakeUp Failed")
        }
    }

    override fun error(errType: Int, errCode: Int, errMsg: String?) {
        if (errType == YYBaseBean.SERVER_ERROR) UELogger.m("Event: WakeUp, RP exception: $errCode >>> $errMsg")
        else if (errType == YYBaseBean.HTTP_ERROR) UELogger.w("RP Failed, Please check your network >> code: $errCode, msg: $errMsg")
    }
}
