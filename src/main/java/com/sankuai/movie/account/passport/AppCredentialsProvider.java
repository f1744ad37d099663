/*
 * Overrides four ThirdPartyIdsProvider getters so that the passport library reads this app's fixed
 * identifiers. Each getter first lets PatchProxy handle the call and returns its literal only when
 * no patch does.
 */
package com.sankuai.movie.account.passport;

import com.meituan.passport.j.ThirdPartyIdsProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Fixed identifiers returned to the passport superclass slots getQQAppId(), c(), d() and e().
 * getQQAppId() must stay equal to the app id that TencentLoginCallback builds its token with. Each
 * value is a literal and never varies between calls.
 */
public final class AppCredentialsProvider extends ThirdPartyIdsProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String getQQAppId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Because the patch check comes first, a registered patch can return a value other than
        // the literal, and then the match with TencentLoginCallback's id depends on that patch
        // too.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3876189)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3876189);
        }
        return "YOUR_QQ_APP_ID";
    }

    @Override
    public final String c() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2271669)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2271669);
        }
        return "qq_app_drarevel";
    }

    @Override
    public final String d() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2537009)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2537009);
        }
        return "drarevel_app_weixin";
    }

    @Override
    public final String e() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7180270)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7180270);
        }
        return "drarevel_unified_network_identity";
    }
}
