/*
 * Wraps a list of StillBean photos with a flag that records whether the data arrived from the
 * network.
 */
package com.meituan.movie.model.datarequest.movie.bean;

import com.meituan.android.movie.cache.OriginAware;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class StillBeanListWrapper implements OriginAware {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean dataIsFromNet;
    /**
     * This list is read directly from the field and has no accessor, so it may be null if nothing
     * set it.
     */
    public List<StillBean> photos;

    @Override
    public void setOriginFrom(OriginAware.Origin origin2) {
        if (PatchProxy.isSupport(new Object[]{origin2}, this, changeQuickRedirect, 10054376)) {
            PatchProxy.accessDispatch(new Object[]{origin2}, this, changeQuickRedirect, 10054376);
        } else if (origin2 == OriginAware.Origin.NET) {
            this.dataIsFromNet = true;
        }
    }
}
