/*
 * Hands IMapiServiceProvider callers the MApiService that MTMapiServiceFactory.getInstance returns
 * for the given context.
 */
package com.sankuai.network;

import android.content.Context;

import com.dianping.dataservice.mapi.MApiService;
import com.dianping.mapi.msi.IMapiServiceProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MTMapiServiceProviderImpl implements IMapiServiceProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final MApiService getMApiService(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3624643)) {
            return (MApiService) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3624643);
        }
        try {
            return MTMapiServiceFactory.getInstance(context).getService();
        } catch (Throwable th) {
            return null;
        }
    }
}
