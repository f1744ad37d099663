/*
 * Page of an actor's works that also records whether its data came from the network. getData
 * exposes movies as the page items. The cache layer's OriginAware callback sets dataIsFromNet when
 * the origin is NET.
 */
package com.drarevel.android.data.actor.model;

import com.drarevel.android.domain.actor.repository.model.ActorWork;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.android.movie.cache.OriginAware;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ActorWorks extends PageBase<ActorWork> implements OriginAware {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<ActorWork> movies;
    public boolean showAvatarDetail;
    /**
     * Starts false and is only ever set to true, by setOriginFrom. No origin clears it again.
     */
    public boolean dataIsFromNet;

    public ActorWorks() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a Robust patch is registered for this constructor, the patched code runs instead
        // and the default assignment below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9184550)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9184550);
            return;
        }
        this.showAvatarDetail = false;
    }

    @Override
    public List<ActorWork> getData() {
        return this.movies;
    }

    @Override // com.meituan.android.movie.cache.OriginAware
    public void setOriginFrom(OriginAware.Origin origin) {
        Object[] objArr = {origin};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16572984)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16572984);
        } else if (origin == OriginAware.Origin.NET) {
            this.dataIsFromNet = true;
        }
    }
}
