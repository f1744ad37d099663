/*
 * Page of actor works read by Gson from the JSON key "movies"; getData returns that list, and
 * showAvatarDetail starts false.
 */
package com.drarevel.rest.model;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.android.movie.cache.OriginAware;
import com.meituan.movie.model.datarequest.movie.bean.ActorWork;

import java.util.List;

public class ActorWorkVo extends PageBase<ActorWork> implements OriginAware {
    public boolean showAvatarDetail = false;

    @SerializedName("movies")
    public List<ActorWork> data;

    public boolean dataIsFromNet;

    @Override
    public List<ActorWork> getData() {
        return data;
    }

    /**
     * Only a NET origin sets the flag; any other origin leaves it unchanged, so it is never reset
     * to false here.
     */
    @Override
    public void setOriginFrom(OriginAware.Origin origin) {
        if (origin == OriginAware.Origin.NET) {
            dataIsFromNet = true;
        }
    }
}
