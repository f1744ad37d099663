package com.meituan.metrics.exitinfo;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExitInfoProvider {


    public static ChangeQuickRedirect changeQuickRedirect;

    public static ExitInfoProvider getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6529671)) {
            return (ExitInfoProvider) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6529671);
        }
        return ExitInfoProvider.InstanceHolder.getInstance();
    }

    private ExitInfoProvider() {
    }

    public final String getStatus(int stage, Context context) {
        if (PatchProxy.isSupport(new Object[]{stage, context}, this, changeQuickRedirect, 1830149)) {
            return (String) PatchProxy.accessDispatch(new Object[]{stage, context}, this, changeQuickRedirect, 1830149);
        }
        return "disable";
    }

    static final class InstanceHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public static final ExitInfoProvider instance;

        public static ExitInfoProvider getInstance() {
            return instance;
        }

        static {
            instance = new ExitInfoProvider();
        }
    }

}
