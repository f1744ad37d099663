/*
 * Builds names by appending the next value of one shared atomic counter to a fixed prefix, so the
 * numbers are unique across both name kinds.
 */
package com.sankuai.meituan.mapsdk.mt.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 名称生成器
 */
public final class NameGenerator {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts at -1, so the first name handed out ends in 0. Both methods draw from this counter,
     * so a first Typeface call followed by a DynamicFeatures call gives Typeface_0 and then
     * DynamicFeatures_1.
     */
    public static final AtomicInteger counter = new AtomicInteger(-1);

    /**
     * 生成Typeface名称
     * @return Typeface名称
     */
    public static String nextTypefaceName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // addAndGet is atomic, so concurrent callers get distinct numbers until the int passes
        // Integer.MAX_VALUE and wraps to negative values.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1686172) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1686172) : "Typeface_" + counter.addAndGet(1);
    }

    /**
     * 生成动态特征的名称
     *
     * @return 动态特征的名称
     */
    public static String nextDynamicFeaturesName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 339230) ? (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 339230) : "DynamicFeatures_" + counter.addAndGet(1);
    }

}
