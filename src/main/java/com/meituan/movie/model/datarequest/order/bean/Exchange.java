/*
 * Holds one exchange-code record: the code, its display name, a QR code string, and an origin id
 * with its name. All of these are public Strings that callers read directly or through plain
 * getters and setters. The no-argument constructor is the only place a default is set.
 */
package com.meituan.movie.model.datarequest.order.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class Exchange implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String exchangeCode; // 兑换码
    public String exchangeCodeName; // 兑换码名称
    public String qrcode;// 兑换码二维码

    public String originId;//原ID
    public String originIdName;//原ID名称

    public Exchange() {
        // When PatchProxy.isSupport reports a replacement for this constructor,
        // PatchProxy.accessDispatch does the work instead. The early return then skips the
        // defaults below, so every field stays null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8bf892aa8d7766356d79db70fd01be23",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8bf892aa8d7766356d79db70fd01be23");
            return;
        }
        // Four of the five fields start as empty strings, so they can be read without a null
        // check. originIdName gets no default and stays null until setOriginIdName runs.
        this.exchangeCode = "";
        this.exchangeCodeName = "";
        this.qrcode = "";
        this.originId = "";
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public String getExchangeCodeName() {
        return exchangeCodeName;
    }

    public void setExchangeCodeName(String exchangeCodeName) {
        this.exchangeCodeName = exchangeCodeName;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getOriginIdName() {
        return originIdName;
    }

    public void setOriginIdName(String originIdName) {
        this.originIdName = originIdName;
    }
}
