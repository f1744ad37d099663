/*
 * News detail wrapper holding the NewsDetailResult and a flag for whether it was loaded from the
 * network. The OriginAware callback sets that flag.
 */
package com.meituan.movie.model.datarequest.community.news;

import com.meituan.android.movie.cache.OriginAware;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NewsDetailInfo implements OriginAware {

    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean originFromNet;
    public NewsDetailResult news;

    /**
     * Only Origin.NET changes the flag, setting it true. Any other origin leaves originFromNet as
     * it was and does not reset it to false, so a cached copy loaded after a network one keeps
     * true.
     */
    @Override
    public void setOriginFrom(Origin origin) {
        if (PatchProxy.isSupport(new Object[]{origin}, this, changeQuickRedirect, 9910182)) {
            PatchProxy.accessDispatch(new Object[]{origin}, this, changeQuickRedirect, 9910182);
        } else if (origin == Origin.NET) {
            originFromNet = true;
        }
    }
}
