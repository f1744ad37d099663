/*
 * Wraps a Retrofit-built CheckAuthorityService, so callers get an authority-check Call without
 * setting up Retrofit themselves. The constructor creates the service once against a fixed base
 * URL. getCheckAuthority then forwards the query map to it. Both first ask PatchProxy whether to
 * redirect the call, and skip their own body when it does.
 */
package com.meituan.android.mtnb.basicBusiness.core.service;

import com.meituan.android.mtnb.MTNB;
import com.meituan.android.mtnb.basicBusiness.core.CheckAuthenticationCommand;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;

import java.util.Map;

public class CheckAuthorityAdapter{
    public static ChangeQuickRedirect changeQuickRedirect;
    private CheckAuthorityService service;

    public CheckAuthorityAdapter() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "0c97b654a830c1a856381a55c4e5bbc5", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0c97b654a830c1a856381a55c4e5bbc5", new Class[0], Void.TYPE);
        } else {
            // The base URL is fixed here, so every instance of this adapter talks to the same
            // host.
            this.service = MTNB.getRetrofit("https://api.vendor.example/").create(CheckAuthorityService.class);
        }
    }

    /**
     * Returns an unexecuted Call; the caller decides whether to execute or enqueue it, and the map
     * entries become the request parameters CheckAuthorityService declares.
     */
    public Call<CheckAuthenticationCommand.Result> getCheckAuthority(Map<String, String> map) {
        return PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, false, "4f9678ef997d464bc385b6bb742b0e10", new Class[]{Map.class}, Call.class) ? (Call) PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, false, "4f9678ef997d464bc385b6bb742b0e10", new Class[]{Map.class}, Call.class) : this.service.getCheckAuthority(map);
    }
}
