/*
 * Hooks a lifecycle owner so that the user center's data refresh and page-entry reporting follow
 * that owner's lifecycle. The constructor takes the AccountService singleton and then registers
 * this object as an observer of the owner. From then on, each ON_START re-requests user and VIP
 * info, and each ON_RESUME reports the page to GoldManager and AnalyseManager. Every method first
 * asks PatchProxy whether the call is redirected. If it is, accessDispatch runs in place of the
 * body.
 */
package com.sankuai.movie.mine;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.account.service.AccountService;
import com.drarevel.android.analyse.AnalyseManager;
import com.sankuai.movie.gold.GoldManager;

/**
 * 描述：原生页面的支持类
 */

public final class MineCenterNativeSupport implements androidx.lifecycle.LifecycleEventObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor before observer registration; refreshMineData reads it on every
     * ON_START.
     */
    public AccountService accountService;

    public MineCenterNativeSupport(LifecycleOwner owner) {
        Object[] objArr = {owner};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7494501)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7494501);
            return;
        }
        this.accountService = AccountService.getInstance();
        // Registration comes after accountService is set because LifecycleRegistry replays missed
        // events during addObserver: for an already started owner, ON_START arrives here
        // synchronously and refreshMineData needs the service.
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        Object[] objArr = {owner, event};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3650262)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3650262);
        } else if (event == Lifecycle.Event.ON_START) {
            // Runs on every ON_START, not only the first, so returning to the page re-requests the
            // data.
            refreshMineData();
        } else if (event == Lifecycle.Event.ON_RESUME) {
            GoldManager.getInstance().enterPage("page_mine");
            AnalyseManager.onPageResume(owner);
        }
    }

    private void refreshMineData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3589890)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3589890);
            return;
        }
        // User info and VIP info are requested with different strategy strings, force_network and
        // prefer_network, and both requests are sent on each refresh.
        this.accountService.refreshUserInfo("force_network");
        this.accountService.refreshVipInfo("prefer_network");
    }
}
