/*
 * Keeps one shared instance holding wallet pay data and answers three questions from it, each with
 * a fallback: the password-free item's title, whether the item is shown, and its URL. Callers get
 * the shared object through getInstance and assign walletPayBean directly. Until they do, or while
 * its freePasswordInfo is missing, each getter returns its default.
 */
package com.sankuai.common.utils;

import android.content.res.Resources;

import com.meituan.movie.model.datarequest.mine.bean.WalletPayBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;

public final class FreePasswordHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Resources resources;
    public WalletPayBean walletPayBean;

    /**
     * Lazy holder: the JVM creates instance when this class is first initialized, which happens on
     * the first getInstance call. Class initialization makes that creation happen once across
     * threads.
     */
    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final FreePasswordHolder instance = new FreePasswordHolder();

        public static FreePasswordHolder getInstance() {
            return instance;
        }
    }

    private FreePasswordHolder() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 1138178)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 1138178);
            return;
        }
        this.resources = MovieApplication.getAppContext().getResources();
    }

    public static final FreePasswordHolder getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 4058814)) {
            return (FreePasswordHolder) PatchProxy.accessDispatch(objArr, null, redirect, 4058814);
        } else {
            return InstanceHolder.getInstance();
        }
    }

    public final String getFreePasswordTitle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12756981)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 12756981);
        }
        String string = MovieApplication.getAppContext().getString(R.string.free_password_pay);
        // Each link of the chain is checked because any of them may be null. A null itemName falls
        // back to the string resource, but an empty one is returned as it is.
        if (this.walletPayBean == null || this.walletPayBean.freePasswordInfo == null || this.walletPayBean.freePasswordInfo.itemName == null) {
            return string;
        }
        return this.walletPayBean.freePasswordInfo.itemName;
    }

    /**
     * False when no pay data or no freePasswordInfo has been set, otherwise the ifShow flag of
     * freePasswordInfo.
     */
    public final boolean isFreePasswordShown() {
        if (this.walletPayBean == null || this.walletPayBean.freePasswordInfo == null) {
            return false;
        }
        return this.walletPayBean.freePasswordInfo.ifShow;
    }

    public final String getFreePasswordUrl() {
        if (this.walletPayBean == null || this.walletPayBean.freePasswordInfo == null || this.walletPayBean.freePasswordInfo.itemUrl == null) {
            return "meituanpayment://wallet/nopasswordmanagement";
        }
        return this.walletPayBean.freePasswordInfo.itemUrl;
    }
}
