package com.sankuai.android.share.common.config;

import com.meituan.android.common.horn.Horn;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final ShareConfig INSTANCE = new ShareConfig();

    public String userDefined;

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    public final String getUserDefined() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8699569)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8699569);
        }
        // The value is read from the Horn cache on first use. A null result is not kept, so each
        // later call queries again until a value is found.
        if (this.userDefined == null) {
            this.userDefined = Horn.accessCache("share_user_defined");
        }
        return this.userDefined;
    }
}
