package com.sankuai.meituan.status;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MockLocationDetector {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile int status;
    public static double firstReading;
    public static double secondReading;

    public static boolean isMockLocation() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15224464)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15224464)).booleanValue();
        }
        return status == 2;
    }
}
