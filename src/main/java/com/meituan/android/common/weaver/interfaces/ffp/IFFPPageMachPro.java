/*
 * Supplies a page's first-screen template bundle name, which may be null.
 */
package com.meituan.android.common.weaver.interfaces.ffp;

import androidx.annotation.Nullable;

public interface IFFPPageMachPro {
    /**
     * 设置首屏的动态模版bundle name
     */
    @Nullable
    String getMachProBundleName();
}
