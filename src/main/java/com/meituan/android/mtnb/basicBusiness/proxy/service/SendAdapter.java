/*
 * Builds a Retrofit SendService for a caller-supplied base URL and exposes its send request as a
 * Call<String>. Unlike CheckAuthorityAdapter, the host is chosen per instance, so one adapter
 * serves one base URL.
 */
package com.meituan.android.mtnb.basicBusiness.proxy.service;

import com.meituan.android.mtnb.MTNB;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;

public class SendAdapter{
    public static ChangeQuickRedirect changeQuickRedirect;
    private SendService service;

    public SendAdapter(String str) {
        if (PatchProxy.isSupportConstructor(new Object[]{str}, this, changeQuickRedirect, false, "ff329d7c32156a1c7a0974f8ff5ba4c7", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "ff329d7c32156a1c7a0974f8ff5ba4c7", new Class[]{String.class}, Void.TYPE);
        } else {
            // str is the base URL handed to MTNB.getRetrofit; each SendAdapter creates its own
            // service proxy for it.
            this.service = MTNB.getRetrofit(str).create(SendService.class);
        }
    }

    /**
     * Returns the Call without running it, and the response body is typed as a plain String.
     */
    public Call<String> getSendMessage(String str) {
        return PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "d19cb408aa92ee6efcf4ff5aae96a016", new Class[]{String.class}, Call.class) ? (Call) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "d19cb408aa92ee6efcf4ff5aae96a016", new Class[]{String.class}, Call.class) : this.service.getSendMessage(str);
    }
}
