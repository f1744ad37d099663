/*
 * Reads the cid and title from a share bean for reporting. When a value is missing, it substitutes
 * a fallback and then the literal "-999", so callers always receive a non-empty string.
 */
package com.sankuai.android.share.helper;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;

public final class ShareBeanHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String resolveCid(ShareBaseBean bean) {
        Object[] objArr = new Object[1];
        objArr[0] = bean;
        ChangeQuickRedirect changeQuickRedirect = ShareBeanHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12923548)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12923548);
        } else if (bean != null && !TextUtils.isEmpty(bean.getCid())) {
            return bean.getCid();
        } else {
            // The fallback is always asked with null, not with the bean, so the bean's other
            // fields play no part in it.
            String fallbackCid = ShareUtils.fallbackCid((ShareBaseBean) null);
            if (TextUtils.isEmpty(fallbackCid)) {
                // Both the bean's cid and the fallback are empty here. For example, a null bean
                // with an empty fallback yields "-999".
                return "-999";
            }
            return fallbackCid;
        }
    }

    public static String resolveTitle(ShareBaseBean bean) {
        Object[] objArr = new Object[1];
        objArr[0] = bean;
        ChangeQuickRedirect changeQuickRedirect = ShareBeanHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11901802)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11901802);
        } else if (bean == null || TextUtils.isEmpty(bean.getTitle())) {
            // Title has no second fallback: a null bean or an empty title goes straight to "-999".
            return "-999";
        } else {
            return bean.getTitle();
        }
    }
}
