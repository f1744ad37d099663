/*
 * Holds a page of user feeds. getData returns feedList, and the OriginAware callback records
 * whether the contents came from the network.
 */
package com.drarevel.rest.model.mine;

import com.drarevel.rest.model.CustomPageBean;
import com.meituan.android.movie.cache.OriginAware;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class UserFeedVO extends CustomPageBean<UserFeed> implements OriginAware {

    public static ChangeQuickRedirect changeQuickRedirect;
    public  boolean dataFromNetwork;

    public List<UserFeed> feedList;

    @Override
    public List<UserFeed> getData() {
        return feedList;
    }

    @Override
    public void setOriginFrom(OriginAware.Origin origin) {
        if (PatchProxy.isSupport(new Object[]{origin}, this, changeQuickRedirect, 14267160)) {
            PatchProxy.accessDispatch(new Object[]{origin}, this, changeQuickRedirect, 14267160);
        } else if (origin == OriginAware.Origin.NET) {
            this.dataFromNetwork = true;
        }
    }
}
