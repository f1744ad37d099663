/*
 * Holds the detail of one post and records through the origin callback whether that data came from
 * the network.
 */
package com.drarevel.rest.model.community;

import com.meituan.android.movie.cache.OriginAware;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PostDetailInfoVO implements OriginAware {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Post topic;
    public boolean dataIsFromNet;
    @Override
    public void setOriginFrom(OriginAware.Origin origin) {
        Object[] os = {origin};
        ChangeQuickRedirect changeQuickRedirect = PostDetailInfoVO.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 4092981)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 4092981);
            return;
        }
        // Only NET sets the flag. Any other origin leaves it as it was, so once the flag is true
        // it stays true for this object, and an object never told NET keeps false.
        if (origin == OriginAware.Origin.NET) {
            dataIsFromNet = true;
        }
    }
}
