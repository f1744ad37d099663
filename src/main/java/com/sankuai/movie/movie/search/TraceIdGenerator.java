package com.sankuai.movie.movie.search;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;

import java.util.Random;

public final class TraceIdGenerator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String generateTraceId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 1480996)) {
            return (String) PatchProxy.accessDispatch(objArr, null, redirect, 1480996);
        }
        return randomAlphanumeric(6) + "_" + System.currentTimeMillis() + "_" + DeviceInfo2.uuid;
    }

    private static String randomAlphanumeric(int count) {
        Object[] objArr = {Integer.valueOf(count)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, 16133113)) {
            return (String) PatchProxy.accessDispatch(objArr, null, redirect, 16133113);
        }
        Random random = new Random();
        StringBuffer randomStr = new StringBuffer();
        for (int i = 0; i < count; i++) {
            randomStr.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(random.nextInt("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".length())));
        }
        return randomStr.toString();
    }
}
