/*
 * Decides whether the share target with id 131072 must be hidden for the bean held in data. Other
 * targets pass; for this one the base filter runs first, then the target is hidden unless the bean
 * asks for a separate mini program and gives both its id and its path.
 */
package com.sankuai.android.share.common.filter;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.bean.ShareTargetItem;

public final class MiniProgramValidator extends BaseFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MiniProgramValidator(ShareBaseBean shareBaseBean) {
        Object[] objArr = {shareBaseBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch redirect supports this constructor it runs instead, and data is left unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14664445)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14664445);
        } else {
            this.data = shareBaseBean;
        }
    }

    @Override
    public final boolean shouldFilter(ShareTargetItem target) {
        Object[] objArr = {target};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 319526)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 319526);
        }
        if (target == null || target.getId() != 131072) {
            return false;
        }
        if (super.shouldFilter(target)) {
            return true;
        }
        // data is read without a null check, so the constructor's bean must be non-null once this
        // target is checked.
        if (!data.getSeparateMiniProgram()) {
            return true;
        }
        // Example: separate mini program on, id set, path empty, so the target is hidden.
        if (TextUtils.isEmpty(data.getMiniProgramId()) || TextUtils.isEmpty(data.getMiniProgramPath())) {
            return true;
        }
        return false;
    }
}
