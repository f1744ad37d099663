/*
 * Holds the bind status of three third-party accounts, one BindInfo per provider, read and written
 * through plain accessors. With no constructor, any field that is never set stays null.
 */
package com.meituan.movie.model.datarequest.account.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class BindData {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BindInfo sina;
    public BindInfo tencent;
    public BindInfo weixin;

    public BindInfo getSina() {
        return sina;
    }

    public void setSina(BindInfo sina) {
        this.sina = sina;
    }

    public BindInfo getTencent() {
        return tencent;
    }

    public void setTencent(BindInfo tencent) {
        this.tencent = tencent;
    }

    public BindInfo getWeixin() {
        return weixin;
    }

    public void setWeixin(BindInfo weixin) {
        this.weixin = weixin;
    }
}
