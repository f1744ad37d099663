/*
 * Maps constants of two Tencent IM enums to small case numbers indexed by ordinal, so code can
 * switch on an int; constants not listed keep the default 0.
 */
package com.drarevel.android.presentation.liveroom.roomutil.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupSystemElemType;

public class IMMessageMgrSwitchMaps {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sized from values() at class load, so the array fits whatever enum the running SDK supplies.
     */
    public static final int[] ELEM_TYPE_CASES = new int[TIMElemType.values().length];
    public static final int[] GROUP_SYSTEM_ELEM_TYPE_CASES;

    static {
        // Each store is guarded separately: if the SDK lacks a constant, the NoSuchFieldError is
        // swallowed and only that slot stays 0, instead of class initialisation failing.
        try {
            ELEM_TYPE_CASES[TIMElemType.GroupSystem.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ELEM_TYPE_CASES[TIMElemType.Custom.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ELEM_TYPE_CASES[TIMElemType.GroupTips.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        GROUP_SYSTEM_ELEM_TYPE_CASES = new int[TIMGroupSystemElemType.values().length];
        try {
            GROUP_SYSTEM_ELEM_TYPE_CASES[TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            GROUP_SYSTEM_ELEM_TYPE_CASES[TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
