/*
 * Builds a tracking tag string from the values held in BaseConfig, marking each segment with a
 * single letter.
 */
package com.meituan.android.base.tag;

import android.text.TextUtils;

import com.meituan.android.base.BaseConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 跟踪日志的标签
 */
public final class TrackingTag {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @param operationType 大于 0 时以 "D" 段写入标签
     */
    public static String buildTag(int operationType) {
        Object[] objArr = {Integer.valueOf(operationType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2522105)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2522105);
        }
        // The A segment is always the literal "group", and the D segment comes directly after the
        // channel, only when operationType is positive. With the defaults and operationType 5 this
        // gives "AgroupBgroupC0D5E0"; with 0 it gives "AgroupBgroupC0E0".
        String tag = String.format("A%sB%sC%s%sE%s",
                new Object[]{"group", BaseConfig.groupName, BaseConfig.channel,
                        operationType > 0 ? "D"+operationType : "",
                    BaseConfig.appId});
        // The G and H segments are appended only when their values are non-empty, and always in
        // that order.
        if (!TextUtils.isEmpty(BaseConfig.sessionId)) {
            tag = tag + "G" + BaseConfig.sessionId;
        }
        if (!TextUtils.isEmpty(BaseConfig.extraInfo)) {
            tag = tag + "H" + BaseConfig.extraInfo;
        }
        return tag;
    }

}
