/*
 * Page of episodes whose getData returns the episodes of the TVPlay held in data, unless a
 * PatchProxy hook takes the call.
 */
package com.drarevel.rest.model;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.datarequest.movie.bean.Episodes;
import com.meituan.movie.model.datarequest.movie.bean.TVPlay;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class TvPlayVo extends PageBase<Episodes> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public TVPlay data;

    public TvPlayVo() {
    }

    @Override
    public List<Episodes> getData() {
        // data must be set before this is called, because it is dereferenced without a null check.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11235833) ? (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11235833) : this.data.getEpisodes();
    }
}
