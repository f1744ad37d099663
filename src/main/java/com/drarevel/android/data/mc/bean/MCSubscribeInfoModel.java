/*
 * Holds a subscription switch state and an expired flag; both default to false.
 */
package com.drarevel.android.data.mc.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class MCSubscribeInfoModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    //提醒开关状态
    public boolean subscribeStatus;
    public boolean expired;

    public MCSubscribeInfoModel() {
    }
}
