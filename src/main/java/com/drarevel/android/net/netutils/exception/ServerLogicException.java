/*
 * Checked IOException for a response the server rejected, holding the server's numeric code and
 * message; NetErrorHandler treats code 401 as an invalid login and otherwise forwards the
 * exception or shows msg.
 */
package com.drarevel.android.net.netutils.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

/**
 * 请求了数据，但是服务端认为错误
 */
public final class ServerLogicException extends IOException {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int code;

    public String msg;

    public ServerLogicException(int code, String msg) {
        // super(msg) runs before the patch check, so getMessage() returns msg even when a patch
        // takes over the field assignments.
        super(msg);
        Object[] args = {code, msg};
        ChangeQuickRedirect releaseQuickRedirect = ServerLogicException.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, releaseQuickRedirect, 1219290)) {
            PatchProxy.accessDispatch(args, this, releaseQuickRedirect, 1219290);
            return;
        }
        this.code = code;
        this.msg = msg;
    }
}
