/*
 * Startup step that gives the location utilities their identity data: a fixed channel, the device
 * uuid from DeviceInfo2 and the signed-in user id. Each method first checks PatchProxy and returns
 * after dispatching when a replacement exists.
 */
package com.sankuai.movie.luacher.sdks;

import android.app.Application;

import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.luacher.AbstractAppInitializer;

public final class LocateInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void init(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 7106915)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 7106915);
            return;
        }
        super.init(application);
        LocationUtils.setChannel(LocationUtils.CHANNEL.MEITUAN);
        // Passes the uuid string held at this moment; a later reassignment of DeviceInfo2.uuid
        // does not change what was handed over here.
        LocationUtils.setUuid(DeviceInfo2.uuid);
        long userId = AccountService.getInstance().getUserId();
        // Non-positive ids count as signed out. For example, 12345 becomes "12345", while 0 or -1
        // become "-1".
        LocationUtils.setUserid(userId > 0 ? String.valueOf(userId) : "-1");
    }

    @Override
    public final String tag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12693280)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12693280);
        }
        return "LocateInit";
    }
}
