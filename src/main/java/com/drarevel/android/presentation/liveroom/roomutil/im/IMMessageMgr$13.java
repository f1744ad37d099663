package com.drarevel.android.presentation.liveroom.roomutil.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupSystemElemType;

/**
 * Lookup tables from IM SDK enum ordinals to the case numbers IMMessageMgr switches on. A slot
 * left at 0 matches no case.
 */
public class IMMessageMgr$13 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int[] $SwitchMap$com$tencent$imsdk$TIMElemType = new int[TIMElemType.values().length];
    public static final int[] $SwitchMap$com$tencent$imsdk$TIMGroupSystemElemType;

    static {
        // Each entry is guarded on its own. If a constant is missing from the IM SDK at runtime,
        // NoSuchFieldError leaves only that slot at 0, and class initialisation still succeeds.
        try {
            $SwitchMap$com$tencent$imsdk$TIMElemType[TIMElemType.GroupSystem.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tencent$imsdk$TIMElemType[TIMElemType.Custom.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tencent$imsdk$TIMElemType[TIMElemType.GroupTips.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$tencent$imsdk$TIMGroupSystemElemType = new int[TIMGroupSystemElemType.values().length];
        try {
            $SwitchMap$com$tencent$imsdk$TIMGroupSystemElemType[TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$tencent$imsdk$TIMGroupSystemElemType[TIMGroupSystemElemType.TIM_GROUP_SYSTEM_CUSTOM_INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
