package com.sankuai.movie.luacher.sdks;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.GetUUID;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.luacher.AbstractAppInitializer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class UuidInit extends AbstractAppInitializer {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    public static volatile boolean uuidReceived = false;

    public static void handleUuid(Context context, String str) {
        onUuidReceived(context, str);
    }

    public static void onPushUuid(String str) {
        resetPush(str);
    }

    private static void onUuidReceived(Context context, String str) {
        if (PatchProxy.isSupport(new Object[]{context, str}, null, changeQuickRedirect, 11769393)) {
            PatchProxy.accessDispatch(new Object[]{context, str}, null, changeQuickRedirect, 11769393);
            return;
        }
        uuidReceived = true;
        // Wakes up threads waiting on this class for the uuid.
        synchronized (UuidInit.class) {
            DeviceInfo2.uuid = str;
            UuidInit.class.notifyAll();
        }
        Observable.just(DeviceInfo2.uuid).observeOn(AndroidSchedulers.mainThread()).subscribe(PushResetAction.instance, ErrorPrintAction.instance);
    }

    private static void resetPush(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, 1795535)) {
            PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, 1795535);
        } else if (!TextUtils.isEmpty(DeviceInfo2.uuid)) {
            com.dianping.base.push.pushservice.PushEnvironment.getInstance().refresh();
        }
    }

    @Override
    public void asyncInit(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 13343683)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 13343683);
            return;
        }
        super.asyncInit(application);
        GetUUID.getInstance().getSyncUUID(application, UuidCallback.instance);
    }

    @Override
    public String tag() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14272279) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14272279) : "";
    }
}
