/*
 * Page of answers backed by a MovieAnswerList. Its answers list is the page data, or null when no
 * list object is set, and setOriginFrom records whether the content came from the network.
 */
package com.drarevel.android.domain.qanswer.model;

import androidx.annotation.Keep;

import com.drarevel.android.data.qanswer.model.MovieAnswer;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.android.movie.cache.OriginAware;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Keep tells code shrinking not to strip or rename this class.
 */
@Keep
public class MovieAnswerListVo extends PageBase<MovieAnswer> implements OriginAware {

    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieAnswerList data;
    public boolean dataIsFromNet;

    public MovieAnswerListVo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2e54a36ecfbd0601cfe08a00a5f03be3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2e54a36ecfbd0601cfe08a00a5f03be3", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void setOriginFrom(Origin origin) {
        if (origin == Origin.NET) {
            // Only a NET origin sets the flag; other origins leave an earlier true value as it is.
            this.dataIsFromNet = true;
        }

    }

    @Override
    public List<MovieAnswer> getData() {
        return this.data==null?null:this.data.answers;
    }
}
