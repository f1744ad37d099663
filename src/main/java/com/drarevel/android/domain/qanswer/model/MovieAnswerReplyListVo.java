/*
 * Page of replies backed by a MovieAnswerReplyList. Its replies list is the page data, or null
 * when no list object is set, and setOriginFrom records whether the content came from the network.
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
public class MovieAnswerReplyListVo extends PageBase<MovieAnswer> implements OriginAware {

    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieAnswerReplyList data;
    public boolean dataIsFromNet;

    public MovieAnswerReplyListVo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "708ab969c1a6cb4239116a58bf43de92", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "708ab969c1a6cb4239116a58bf43de92", new Class[0], Void.TYPE);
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
        return this.data==null?null:this.data.replies;
    }
}
