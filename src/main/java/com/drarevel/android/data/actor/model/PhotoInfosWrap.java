/*
 * Wraps a list of photo infos and records, through the OriginAware callback, whether they were
 * loaded from the network.
 */
package com.drarevel.android.data.actor.model;

import com.drarevel.android.domain.actor.repository.model.PhotoInfo;
import com.meituan.android.movie.cache.OriginAware;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class PhotoInfosWrap implements OriginAware {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean dataIsFromNet;
    public List<PhotoInfo> photos;

    @Override // com.meituan.android.movie.cache.OriginAware
    public void setOriginFrom(OriginAware.Origin origin) {
        Object[] objArr = {origin};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A registered Robust patch takes over the call. Otherwise only a NET origin sets
        // dataIsFromNet, and nothing here resets it to false.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9428499)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9428499);
        } else if (origin == OriginAware.Origin.NET) {
            this.dataIsFromNet = true;
        }
    }
}
