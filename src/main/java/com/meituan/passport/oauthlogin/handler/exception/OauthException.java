package com.meituan.passport.oauthlogin.handler.exception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 第三方登录Exception
 */
public class OauthException extends Exception {
    public int code = -1; // 错误码
    public String type; // 错误类型
    public static ChangeQuickRedirect changeQuickRedirect;

    public OauthException(String detailMessage) {
        super(detailMessage);
        if (PatchProxy.isSupport(new Object[]{detailMessage}, this, changeQuickRedirect, 151550)) {
            PatchProxy.accessDispatch(new Object[]{detailMessage}, this, changeQuickRedirect, 151550);
            return;
        }
    }

    public OauthException(int code, String detailMessage, String type) {
        super(detailMessage);
        if (PatchProxy.isSupport(new Object[]{code, detailMessage, type}, this, changeQuickRedirect, 1870901)) {
            PatchProxy.accessDispatch(new Object[]{code, detailMessage, type}, this, changeQuickRedirect, 1870901);
            return;
        }
        this.code = code;
        this.type = type;
    }

    public OauthException(int code, String detailMessage, String type, Throwable throwable) {
        super(detailMessage, throwable);
        if (PatchProxy.isSupport(new Object[]{code, detailMessage, type, throwable}, this, changeQuickRedirect, 14337735)) {
            PatchProxy.accessDispatch(new Object[]{code, detailMessage, type, throwable}, this, changeQuickRedirect, 14337735);
            return;
        }
        this.code = code;
        this.type = type;
    }

    public int getCode() {
        return this.code;
    }

    public String getType() {
        return this.type;
    }
}
