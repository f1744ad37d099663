/*
 * Records whether a value came from the network. originFromNet stays false until setOriginFrom
 * receives NET, and no later origin clears it.
 */
package com.meituan.movie.model.datarequest;

import com.meituan.android.movie.cache.OriginAware;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OriginFromProviderImpl implements OriginAware {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean originFromNet;

    @Override
    public void setOriginFrom(Origin origin) {
        if (PatchProxy.isSupport(new Object[]{origin}, this, changeQuickRedirect, 9906324)) {
            PatchProxy.accessDispatch(new Object[]{origin}, this, changeQuickRedirect, 9906324);
        } else if (origin == OriginAware.Origin.NET) {
            this.originFromNet = true;
        }
    }
}
