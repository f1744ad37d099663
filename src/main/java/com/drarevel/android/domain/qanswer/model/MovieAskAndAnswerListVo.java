/*
 * Adapts a response holding a MovieAskAndAnswerList to the PageBase contract and records whether
 * the cache layer reports the data as fetched from the network.
 */
package com.drarevel.android.domain.qanswer.model;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.android.movie.cache.OriginAware;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MovieAskAndAnswerListVo extends PageBase<MovieAskAndAnswer> implements OriginAware {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MovieAskAndAnswerList data;

    @Override
    public List<MovieAskAndAnswer> getData() {
        // Yields null when data is absent, otherwise the inner questions list as is, so callers
        // must handle null at either level.
        return data == null ? null : data.questions;
    }

    public boolean dataIsFromNet;

    @Override
    public void setOriginFrom(Origin origin2) {
        Object[] os = {origin2};
        ChangeQuickRedirect changeQuickRedirect = MovieAskAndAnswerListVo.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 634779)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 634779);
            return;
        }
        // Only NET sets the flag and nothing clears it, so once true it stays true for this
        // instance whatever origin is reported later.
        if (origin2 == Origin.NET) {
            dataIsFromNet = true;
        }
    }
}
