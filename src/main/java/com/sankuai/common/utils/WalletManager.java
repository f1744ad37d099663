/*
 * Loads the wallet entry for the mine page and keeps the last result for the getters. setListener
 * registers the page and starts one request; the result is stored and then the listener is told.
 * release drops the listener and cancels any request still pending.
 */
package com.sankuai.common.utils;

import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.service.PayService;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.mine.bean.WalletPayBean;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.account.service.AccountService;

import rx.Subscription;

/**
 * The mine page's wallet entry: loads the wallet's title, description and link, and tells its
 * listener when they change.
 */
public class WalletManager {
    public interface Listener {
        void onChanged();
    }

    public WalletPayBean walletPayBean;
    public Listener listener;
    public Subscription subscription;

    public static WalletManager instance;

    /**
     * The manager is created on the first call and shared by every later caller.
     */
    public static WalletManager getInstance() {
        if (instance == null) {
            instance = new WalletManager();
        }
        return instance;
    }

    public void setListener(Listener listener) {
        // Releasing first means only one listener and one request are live at a time; an earlier
        // listener gets no result from the new request.
        release();
        this.listener = listener;
        PayService service = ServiceLoaderFacade.load(MovieApplication.getInstance(), INetService.class).create(PayService.class, "prefer_network", NetCacheTime.ZERO);
        this.subscription = RxUtils.subscribe(service.getWalletPayInfo(AccountService.getInstance().getToken2(), null, null, DeviceInfo2.versionName), bean -> {
            // The bean is stored before onChanged runs, so getters called from the listener
            // already see the new values. On an error the trace is only printed, and the previous
            // bean stays.
            this.walletPayBean = bean;
            if (this.listener != null) {
                this.listener.onChanged();
            }
        }, Throwable::printStackTrace, null);
    }

    /**
     * All three getters return null until a result has arrived, or when the result has no
     * walletInfo.
     */
    public String getTitle() {
        return walletPayBean == null || walletPayBean.walletInfo == null ? null : walletPayBean.walletInfo.itemName;
    }

    public String getDesc() {
        return walletPayBean == null || walletPayBean.walletInfo == null ? null : walletPayBean.walletInfo.itemDesc;
    }

    public String getUrl() {
        return walletPayBean == null || walletPayBean.walletInfo == null ? null : walletPayBean.walletInfo.itemUrl;
    }

    /**
     * Clearing the subscription makes a second release do nothing. walletPayBean is kept, so the
     * getters go on returning the last loaded values.
     */
    public void release() {
        this.listener = null;
        if (this.subscription != null) {
            this.subscription.unsubscribe();
            this.subscription = null;
        }
    }
}
