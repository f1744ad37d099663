/*
 * Passes the DID from a UEDeviceTag response to the supplied block. A null result or a failed
 * request only logs a warning, so block is not called in either case.
 */
package com.brabevel.yesdk.comm

import com.brabevel.yesdk.base.netwaork.UEHttpCallback
import com.brabevel.yesdk.comm.bean.UEDeviceTag
import com.brabevel.yesdk.utils.UELogger

internal class UERepositoryGenerateIdentifierCallback(
    private val block: (String) -> Unit
) : UEHttpCallback<UEDeviceTag>() {

    override fun success(result: UEDeviceTag?) {
        if (result != null) {
            block(result.DID)
            UELogger.m("special equipment identifier is generated")
        } else UELogger.w("special equipment identifier generate failed")
    }

    override fun error(errType: Int, errCode: Int, errMsg: String?) {
        UELogger.w("Request Failed, Can not generate special equipment identifier, Please check your network >> code: $errCode, msg: $errMsg")
    }
}
